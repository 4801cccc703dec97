/*
 * Holds one page of note search hits: extend.lists is a single object, not a list, pairing
 * hasNextPage with the list of rows, and each row gives a diaryRootId, its title and a user name,
 * all read-only after parsing.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 日记搜索结果（分页）
 */
public class NoteSearchBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private ListsBean lists;

        public ListsBean getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * False both when there is no further page and when the key is missing, since false is
             * the boolean default.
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
                private String userName;

                public int getDiaryRootId() {
                    return diaryRootId;
                }

                public String getDiaryRootTitle() {
                    return diaryRootTitle;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
