/*
 * Wires AddressManagerActivity's bound fields and its click handler to views found under a source
 * view, and undoes that in unbind. Each lookup names the field or method it serves, and
 * findRequiredView throws when an id is missing, so the layout must hold every id used here. The
 * three click targets are kept in fields only so that unbind can detach their listeners, and each
 * listener forwards to target.onViewClicked, which tells them apart by id.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View viewIvLeft;

  private View viewTvAddAddress;

  private View viewTvSaveAddress;

  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class, so a view of another type with the same
    // id fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.llAddressForm = Utils.findRequiredViewAsType(source, R.id.ll_address_form, "field 'llAddressForm'", LinearLayout.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
    target.etContactAddress = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'etContactAddress'", EditText.class);
    target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_address, "field 'cbDefaultAddress'", CheckBox.class);
    // tv_add_address and tv_save_address have no field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_address, "method 'onViewClicked'");
    viewTvSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops every reference between the activity and
    // its views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.rvAddress = null;
    target.llAddressForm = null;
    target.etConsignee = null;
    target.etContactWay = null;
    target.etProvince = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etContactAddress = null;
    target.cbDefaultAddress = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;
    viewTvSaveAddress.setOnClickListener(null);
    viewTvSaveAddress = null;
  }
}
