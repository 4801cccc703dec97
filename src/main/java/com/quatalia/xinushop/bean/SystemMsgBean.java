/*
 * Models system messages as extend, then pageInfo, then list, each row giving an id, a title and a
 * creation time kept as a raw string. Unlike the other paged beans in this package, pageInfo
 * carries no hasNextPage, so this class alone cannot tell whether more pages exist. A missing list
 * reads as null.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 系统消息（退换货消息）列表
 */
public class SystemMsgBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private PageInfoBean pageInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int returnAreplacementId;
                private String returnAreplacementTitle;
                private String returnAreplacementCreateTime;

                public int getReturnAreplacementId() {
                    return returnAreplacementId;
                }

                public String getReturnAreplacementTitle() {
                    return returnAreplacementTitle;
                }

                public String getReturnAreplacementCreateTime() {
                    return returnAreplacementCreateTime;
                }
            }
        }
    }
}
