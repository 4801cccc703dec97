/*
 * Models a paged list of a user's diary roots as extend, then page, with hasNextPage beside the
 * list. Each root has an id, a title and a diarys list; each diary has a raw creation time and its
 * own dirayIamge list, so images sit three lists deep. Any of these lists can be null when absent,
 * so each level needs a null check before iteration.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 用户的种植日记本列表（分页）
 */
public class UserGardenBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * False when the key is absent as well as on the last page.
             */
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int diaryRootId;
                private String diaryRootTitle;
                private List<DiarysBean> diarys;

                public int getDiaryRootId() {
                    return diaryRootId;
                }

                public String getDiaryRootTitle() {
                    return diaryRootTitle;
                }

                public List<DiarysBean> getDiarys() {
                    return diarys;
                }

                public static class DiarysBean {
                    private String dirayCreateTime;
                    private List<DirayIamgeBean> dirayIamge;

                    public String getDirayCreateTime() {
                        return dirayCreateTime;
                    }

                    public List<DirayIamgeBean> getDirayIamge() {
                        return dirayIamge;
                    }

                    /**
                     * Same shape as the DirayIamgeBean in NoteMsgBean but a distinct type, so
                     * values cannot pass between the two without copying diaryImageUrl.
                     */
                    public static class DirayIamgeBean {
                        private String diaryImageUrl;

                        public String getDiaryImageUrl() {
                            return diaryImageUrl;
                        }
                    }
                }
            }
        }
    }
}
