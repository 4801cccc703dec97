/*
 * Lists saved delivery addresses with contact name, phone, and a full address joined from
 * province, city, district and street text. The radio button, edit area and delete area are child
 * click targets for the host. The radio reflects the default flag, and refreshData swaps the whole
 * list in place.
 */
package com.quatalia.xinushop.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.AllAddressBean;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AllAddressBean.AddressListBean, BaseViewHolder> {
    public AddressManagerAdapter(List<AllAddressBean.AddressListBean> data) {
        super(R.layout.item_address_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAddressBean.AddressListBean item) {
        RadioButton rb = helper.getView(R.id.rb_address);
        helper.setText(R.id.tv_address_name, item.getConsignee())
                .setText(R.id.tv_address_phone, item.getContactWay())
                .setText(R.id.tv_address_detail, item.getProvince() + item.getCity() + item.getDistrict() + item.getContactAddress())
                .addOnClickListener(R.id.rb_address)
                .addOnClickListener(R.id.ll_edit_address)
                .addOnClickListener(R.id.ll_del_address);
        // Flag 1 checks the radio and 0 clears it; any other value leaves the button as the view
        // already had it.
        if (item.getIsDefaultAddress() == 1) {
            rb.setChecked(true);
        } else if (item.getIsDefaultAddress() == 0) {
            rb.setChecked(false);
        }
    }

    public void refreshData(List<AllAddressBean.AddressListBean> datas) {
        this.mData.clear();
        this.mData.addAll(datas);
        this.notifyDataSetChanged();
    }
}
