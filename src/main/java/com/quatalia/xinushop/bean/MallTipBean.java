/*
 * Bundles three lists for the mall home page under extend: carousel image addresses, keyword
 * entries and product categories with an image. Each list getter returns the stored reference,
 * null when absent.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 商城首页：轮播图、关键字标签和商品分类
 */
public class MallTipBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<ShopCarouselImageListBean> shopCarouselImageList;
        private List<KeyWordListBean> keyWordList;
        private List<CommodityTypeListBean> commodityTypeList;

        public List<ShopCarouselImageListBean> getShopCarouselImageList() {
            return shopCarouselImageList;
        }

        public List<KeyWordListBean> getKeyWordList() {
            return keyWordList;
        }

        public List<CommodityTypeListBean> getCommodityTypeList() {
            return commodityTypeList;
        }

        public static class ShopCarouselImageListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * Has setters for all three fields, so code can build an entry field by field; of the
         * three, only keyWordsStr has a getter.
         */
        public static class KeyWordListBean {
            private int id;
            private String keyWordsStr;
            private int state;

            public void setId(int id) {
                this.id = id;
            }

            public String getKeyWordsStr() {
                return keyWordsStr;
            }

            public void setKeyWordsStr(String keyWordsStr) {
                this.keyWordsStr = keyWordsStr;
            }

            public void setState(int state) {
                this.state = state;
            }
        }

        /**
         * Shares commodityTypeId and commodityName with GoodsItemBean.ListBean but adds an image;
         * the two are separate types, so one cannot be passed where the other is expected.
         */
        public static class CommodityTypeListBean {
            private int commodityTypeId;
            private String commodityName;
            private String commodityTypeImage;

            public int getCommodityTypeId() {
                return commodityTypeId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityTypeImage() {
                return commodityTypeImage;
            }
        }
    }
}
