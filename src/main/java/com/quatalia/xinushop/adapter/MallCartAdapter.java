/*
 * Shows the shopping cart as a list of groups, each with a header checkbox and a nested list of
 * goods bound by MallCartItemAdapter. A tap on a good's checkbox updates that good's flag,
 * recomputes the group checkbox through changeCb, rebinds every group and then notifies the host
 * through ICartChange. A tap on a count control goes to the server through updateMyCar, which
 * writes the returned count into both the row and the bean before asking the host to recompute the
 * price. Group and item checked flags live on the data beans, so every rebind redraws the
 * checkboxes from them.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.CartNumBean;
import com.quatalia.xinushop.bean.MallCartBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCartAdapter extends BaseQuickAdapter<MallCartBean.ExtendBean.ListBean, BaseViewHolder> {

    /**
     * Used for the nested layout manager and item adapter, while mActivity is handed to the HTTP
     * callback.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Host callbacks: both run after every child checkbox change, and only changePrice runs after
     * a count change the server accepts.
     */
    public ICartChange cartChange;

    public MallCartAdapter(Context context, Activity activity, ICartChange iCartChange, List<MallCartBean.ExtendBean.ListBean> data) {
        super(R.layout.item_mall_cart, data);
        mContext = context;
        mActivity = activity;
        cartChange = iCartChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCartBean.ExtendBean.ListBean item) {
        RecyclerView rvCartList = helper.getView(R.id.rv_cart_list);
        CheckBox cbCartTop = helper.getView(R.id.cb_cart_top);
        // Header checkbox clicks are reported through this adapter's own item-child click
        // listener.
        helper.setText(R.id.tv_cart_username, item.getUserName())
                .setChecked(R.id.cb_cart_top, item.isChecked())
                .addOnClickListener(R.id.cb_cart_top);//父checkbox点击监听
        // A new layout manager and item adapter are created on every bind, so the nested list
        // always reflects the group's current commodity list.
        rvCartList.setLayoutManager(new LinearLayoutManager(mContext));
        MallCartItemAdapter mallCartItemAdapter = new MallCartItemAdapter(mContext, item.getCommodityList());
        rvCartList.setAdapter(mallCartItemAdapter);
        mallCartItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CheckBox cbItemCart = (CheckBox) mallCartItemAdapter.getViewByPosition(rvCartList, position, R.id.cb_item_cart);
            TextView tvItemCartNum = (TextView) mallCartItemAdapter.getViewByPosition(rvCartList, position, R.id.tv_item_cart_num);
            // Both values are read before the switch, and requireNonNull throws if the position no
            // longer maps to an item.
            int cartId = Objects.requireNonNull(mallCartItemAdapter.getItem(position)).getId();
            int number = Objects.requireNonNull(mallCartItemAdapter.getItem(position)).getNumber();
            MallCartBean.ExtendBean.ListBean.CommodityListBean commodityListBean = mallCartItemAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cb_item_cart://子checkbox点击监听
                    if (cbItemCart != null) {
                        cbItemCart.setChecked(cbItemCart.isChecked());
                        // The bean flag is what counts: changeCb and the full rebind below read
                        // it, not the view.
                        Objects.requireNonNull(mallCartItemAdapter.getItem(position)).setChecked(cbItemCart.isChecked());
                        changeCb(item, item.getCommodityList(), cbCartTop);
                        // Rebinding all groups redraws header and child checkboxes from the beans,
                        // so the host callbacks then run against the updated flags.
                        notifyDataSetChanged();
                        cartChange.changeCheckBox();
                        cartChange.changePrice();
                    }
                    break;
                // Each count control sends the new number; the shown count becomes whatever the
                // server returns.
                case R.id.tv_order_pay_num:
                    updateMyCar(tvItemCartNum, cartId, number + 1, commodityListBean);//更新后刷新数目
                    break;
                case R.id.tv_item_cart_subtract:
                    // No client-side bound is applied: with a count of 1 the minus control sends
                    // 0, and the server's reply decides what is shown.
                    updateMyCar(tvItemCartNum, cartId, number - 1, commodityListBean);
                    break;
            }
        });
    }

    /**
     * 根据每个子条目来确定父条目CheckBox是否选中
     */
    private void changeCb(MallCartBean.ExtendBean.ListBean list, List<MallCartBean.ExtendBean.ListBean.CommodityListBean> itemBean, CheckBox cbCartTop) {
        // The group counts as checked only when every good is checked, and the first unchecked
        // good clears it and returns early. For example, flags true, false, true stop at index 1
        // with the group unchecked. An empty list skips the loop and leaves the group checked.
        for (int i = 0; i < itemBean.size(); i++) {
            if (!itemBean.get(i).isChecked()) {
                cbCartTop.setChecked(false);
                list.setChecked(false);
                return;
            }
        }
        cbCartTop.setChecked(true);
        list.setChecked(true);
    }

    public interface ICartChange {//购物车修改
        void changeCheckBox();

        void changePrice();
    }

    /**
     * Sends the requested count for one cart entry. Only a response whose code field equals 100
     * changes anything: its count replaces the row text and the bean's number, then the price
     * callback fires. Any other code leaves row and bean unchanged, and a malformed body is only
     * logged.
     */
    private void updateMyCar(TextView tvNum, int cartId, int num, MallCartBean.ExtendBean.ListBean.CommodityListBean commodityListBean) {
        HttpUtil.updateMyCar(cartId, num, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> result) {
                Log.i("getMyCart", result.body());
                try {
                    JSONObject object = new JSONObject(result.body());
                    int code = object.getInt("code");
                    if (code == 100) {
                        // The body is parsed twice, once as a JSONObject to read the code and then
                        // by Gson into CartNumBean to get the count.
                        CartNumBean cartNumBean = new Gson().fromJson(result.body(), CartNumBean.class);
                        int number = cartNumBean.getExtend().getNumber();
                        tvNum.setText(String.valueOf(number));
                        commodityListBean.setNumber(number);
                        cartChange.changePrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the contents of the backing list in place, and passing that same list would empty
     * it, because clear runs before addAll.
     */
    public void refreshData(List<MallCartBean.ExtendBean.ListBean> dataBeans) {
        mData.clear();
        mData.addAll(dataBeans);
        notifyDataSetChanged();
    }
}
