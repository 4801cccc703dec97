/*
 * Models wallet transaction rows directly under pageInfo, with no extend wrapper, so it is read as
 * getPageInfo().getList().
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 钱包交易明细列表
 */
public class TransactionBean {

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
            private String createdDate;
            private String detailContent;
            /**
             * A String, not a number; any sum or comparison must parse it first and handle text
             * that is not numeric.
             */
            private String detailPrice;
            /**
             * An int with no constants here; when missing it reads 0.
             */
            private int detailType;

            public String getCreatedDate() {
                return createdDate;
            }

            public String getDetailContent() {
                return detailContent;
            }

            public String getDetailPrice() {
                return detailPrice;
            }

            public int getDetailType() {
                return detailType;
            }
        }
    }
}
