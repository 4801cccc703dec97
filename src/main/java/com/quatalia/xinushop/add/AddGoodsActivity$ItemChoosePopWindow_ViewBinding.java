/*
 * Connects the popup's list field for ButterKnife: the constructor finds rv_pop_add_goods in the
 * given view as a RecyclerView and assigns it, and unbind clears that field again.
 */
package com.quatalia.xinushop.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class AddGoodsActivity$ItemChoosePopWindow_ViewBinding implements Unbinder {
    private AddGoodsActivity.ItemChoosePopWindow target;

    public AddGoodsActivity$ItemChoosePopWindow_ViewBinding(AddGoodsActivity.ItemChoosePopWindow target, View source) {
        this.target = target;

        target.rvPopAddGoods = Utils.findRequiredViewAsType(source, R.id.rv_pop_add_goods, "field 'rvPopAddGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddGoodsActivity.ItemChoosePopWindow target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPopAddGoods = null;
    }
}
