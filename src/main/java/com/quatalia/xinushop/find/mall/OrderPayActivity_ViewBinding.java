/*
 * Connects OrderPayActivity's eight view fields and four clickable views. The back icon, the
 * address row, the pay-type row and the pay button all forward to the activity's
 * onViewClicked(View), which switches on the view id. The constructor must run after the
 * activity's layout is set. unbind clears the fields, detaches the four listeners and can run only
 * once.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    private OrderPayActivity target;

    private View ivLeftView;
    private View rlPayAddressView;
    private View rlPayTypeView;
    private View tvPayOrderView;

    /**
     * Lookups start at the decor view, so every id must exist in the activity's content layout or
     * construction fails.
     */
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click source, so one lookup fills ivLeft and also
        // keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields that have no click are found and cast in one step, which fails if the id is
        // missing or names a view of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSureOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_sure_order_pay_type, "field 'tvSureOrderPayType'", TextView.class);
        target.rvPayOrder = Utils.findRequiredViewAsType(source, R.id.rv_pay_order, "field 'rvPayOrder'", RecyclerView.class);
        target.tvPayOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_money, "field 'tvPayOrderMoney'", TextView.class);
        target.tvPayOrderName = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_name, "field 'tvPayOrderName'", TextView.class);
        target.tvPayOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_address, "field 'tvPayOrderAddress'", TextView.class);
        target.tvPayOrderTel = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_tel, "field 'tvPayOrderTel'", TextView.class);
        // The address row, pay-type row and pay button are looked up only for clicks, so they are
        // held in this class rather than on the activity.
        view = Utils.findRequiredView(source, R.id.rl_pay_address, "method 'onViewClicked'");
        rlPayAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_type, "method 'onViewClicked'");
        rlPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
        tvPayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        // Nulling target before the cleanup makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvSureOrderPayType = null;
        target.rvPayOrder = null;
        target.tvPayOrderMoney = null;
        target.tvPayOrderName = null;
        target.tvPayOrderAddress = null;
        target.tvPayOrderTel = null;

        // Detaching the listeners releases each anonymous listener's reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        rlPayAddressView.setOnClickListener(null);
        rlPayAddressView = null;
        rlPayTypeView.setOnClickListener(null);
        rlPayTypeView = null;
        tvPayOrderView.setOnClickListener(null);
        tvPayOrderView = null;
    }
}
