/*
 * Holds a user's address list. Unlike most of the beans here, the list sits at the top level
 * rather than under extend. Each entry implements Serializable, which lets it be put in an Intent
 * extra or a Bundle.
 */
package com.quatalia.xinushop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收货地址列表
 */
public class AllAddressBean {

    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public static class AddressListBean implements Serializable {
        /**
         * The JSON key starts with a capital U, so Gson needs this mapping; without it the id
         * would stay 0.
         */
        @SerializedName("UserAddressID")
        private int userAddressID;
        private String consignee;
        private String contactWay;
        private String province;
        private String city;
        private String district;
        private String contactAddress;
        /**
         * Kept as an int; this class does not fix which value marks the default address.
         */
        private int isDefaultAddress;

        public int getUserAddressID() {
            return userAddressID;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getContactWay() {
            return contactWay;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public int getIsDefaultAddress() {
            return isDefaultAddress;
        }
    }
}
