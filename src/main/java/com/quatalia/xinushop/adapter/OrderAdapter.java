/*
 * Renders the buyer's order list. Each row shows the seller name, the order's commodities in a
 * nested list through OrderItemAdapter, a status tip, and up to three action buttons whose labels
 * depend on a display state. getOrderStatus reduces the order status, pay status and commodity
 * after-sale fields to a state from 1 to 6, and convert picks the tip text and buttons from that
 * state. For the after-sale state, it builds a text from the first commodity's after-sale type and
 * status, adding the auto-close countdown from getCreateTime when the status is pending.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MyOrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrderBean.PageInfoBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public OrderAdapter(Context mContext, List<MyOrderBean.PageInfoBean.ListBean> list) {
        super(R.layout.item_my_order, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.PageInfoBean.ListBean bean) {
        RecyclerView rvMyOrderItem = helper.getView(R.id.rv_item_myorder);
        // A new layout manager and OrderItemAdapter are set on every bind, so the nested list
        // always shows this order's commodities.
        rvMyOrderItem.setLayoutManager(new LinearLayoutManager(mContext));
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mContext, bean.getOrderCommodityList());
        rvMyOrderItem.setAdapter(orderItemAdapter);

        helper.setText(R.id.tv_name, bean.getSellerName());

        int orderStatus = getOrderStatus(bean);
        TextView tvOrderTip = helper.getView(R.id.tv_order_tip);
        TextView tvAfterSale = helper.getView(R.id.tv_after_sale);
        TextView tvOrder0 = helper.getView(R.id.tv_order0);
        TextView tvOrder1 = helper.getView(R.id.tv_order1);
        TextView tvOrder2 = helper.getView(R.id.tv_order2);
        // Hidden on each bind and shown again only in state 6, so a recycled row does not show the
        // after-sale line unless this order is in after-sale.
        tvAfterSale.setVisibility(View.GONE);

        // State 0 comes from a null order or from a combination that none of the checks match, and
        // no case handles it.
        switch (orderStatus) {
            //待付款
            case 1:
                tvOrderTip.setText("等待买家付款");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.GONE);
                tvOrder2.setVisibility(View.VISIBLE);
                tvOrder0.setText("取消订单");
                tvOrder2.setText("付款");
                break;
            //待发货
            case 2:
                tvOrderTip.setText("买家已付款");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.GONE);
                tvOrder2.setVisibility(View.GONE);
                tvOrder0.setText("提醒发货");
                break;
            //待收货
            case 3:
                tvOrderTip.setText("卖家已发货");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.GONE);
                tvOrder2.setVisibility(View.VISIBLE);
                tvOrder0.setText("查看详情");
                tvOrder2.setText("确认收货");

                break;
            //待评价
            case 4:
                tvOrderTip.setText("待评价");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.VISIBLE);
                tvOrder2.setVisibility(View.VISIBLE);
                tvOrder0.setText("联系售后");
                tvOrder1.setText("查看详情");
                tvOrder2.setText("确认收货");
                break;
            //交易关闭
            case 5:
                tvOrderTip.setText("交易关闭");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.GONE);
                tvOrder2.setVisibility(View.GONE);
                tvOrder0.setText("删除订单");
                break;
            //售后
            case 6:
                tvAfterSale.setVisibility(View.VISIBLE);
                tvOrderTip.setVisibility(View.VISIBLE);
                tvOrderTip.setText("售后");
                tvOrder0.setVisibility(View.VISIBLE);
                tvOrder1.setVisibility(View.GONE);
                tvOrder2.setVisibility(View.GONE);
                tvOrder0.setText("查看详情");
                // Only the first commodity's after-sale fields are shown, and only when the list
                // is non-empty.
                if (!bean.getOrderCommodityList().isEmpty()) {
                    int afterSaleType = bean.getOrderCommodityList().get(0).getAfterSaleType();
                    String afterSaleStatus = bean.getOrderCommodityList().get(0).getAfterSaleStatus();
                    // For example, type 3 with status "0" gives "退货退款 待处理" followed by a countdown
                    // such as " 剩1天2小时30分自动关闭".
                    StringBuffer buffer = new StringBuffer();
                    //售后类型 1.退货 2.退款 3.退货退款
                    if (afterSaleStatus!= null) {
                        if (afterSaleType == 1) {
                            buffer.append("退货");
                        } else if (afterSaleType == 2) {
                            buffer.append("退款");
                        } else if (afterSaleType == 3) {
                            buffer.append("退货退款");
                        }
                    }

                    //退货退款状态 -1.退货退款关闭,0待处理,1售后中,2已完成
                    if (afterSaleStatus!=null){
                        // The status string must hold an integer. Values outside -1 to 2 add
                        // nothing after the type text.
                        switch (Integer.parseInt(afterSaleStatus)) {
                            case -1:
                                buffer.append(" 关闭");
                                break;
                            case 0:
                                buffer.append(" 待处理");
                                buffer.append(getCreateTime(bean.getOrderCommodityList().get(0).getUpdatedDate()));
                                break;
                            case 1:
                                buffer.append(" 售后中");
                                break;
                            case 2:
                                buffer.append(" 完成");
                        }
                        tvAfterSale.setText(buffer);
                    }
                }
                break;
        }
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List<MyOrderBean.PageInfoBean.ListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取订单状态
     */
    private int getOrderStatus(MyOrderBean.PageInfoBean.ListBean order) {
        // ordersStatus -1 gives 5 whatever the pay status, and otherwise payStatus 0 gives 1. A
        // paid order maps ordersStatus 0, 1 and 2 to 2, 3 and 4. Any after-sale sign in the
        // commodities then overrides all of these with 6.
        int orderState = 0;//订单状态
        int ordersStatus = 0;//订单状态（-1.交易关闭 0.待发货 1.待收货 2.已收货）
        int payStatus = 0;//是否支付(0否 1是)

        if (order != null) {
            ordersStatus = order.getOrdersStatus();
            payStatus = order.getPayStatus();

            if (ordersStatus == -1) {//交易关闭
                orderState = 5;
            } else if (payStatus == 0) {//待付款
                orderState = 1;
            } else if (payStatus == 1) {
                if (ordersStatus == 0) {//待发货
                    orderState = 2;
                } else if (ordersStatus == 1) {//待收货
                    orderState = 3;
                } else if (ordersStatus == 2) {//待评价
                    orderState = 4;
                }
            }

            boolean orderCommodityStatusAllDone = true;//商品状态是否全部完成
            boolean afterSaleStatusAllNull = true;//商品售后状态是否全部为空
            List<MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean> list = order.getOrderCommodityList();
            //遍历订单里的商品，检查是否有商品进入售后
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean item = list.get(i);
                    //商品状态>=4说明已经申请售后
                    if (item.getOrderCommodityStatus() >= 4) {
                        orderCommodityStatusAllDone = false;
                        break;
                    }
                    //商品售后不为空
                    if (item.getAfterSaleStatus() != null) {
                        afterSaleStatusAllNull = false;
                        break;
                    }
                }
            }

            if (!orderCommodityStatusAllDone || !afterSaleStatusAllNull) {
                orderState = 6;
            }

        }

        return orderState;
    }

    /**
     * Returns the time left before a pending after-sale request auto-closes, counted as three days
     * after createTime. The time must match yyyy-MM-dd HH:mm:ss and is read in the device time
     * zone. An empty or unparsable time, or a deadline already passed, gives an empty string.
     */
    public String getCreateTime(String createTime) {
        String stringBuffer = "";
        if (TextUtils.isEmpty(createTime)) return "";
        if (createTime != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            try {
                Calendar cl = Calendar.getInstance();
                cl.setTime(df.parse(createTime));
                long currentTimeMillis = System.currentTimeMillis();
                // This is the deadline minus now, in milliseconds. The term 3 * 24 * 60 * 60 *
                // 1000 is 259,200,000, which fits in an int.
                long timePoor = cl.getTimeInMillis() + 3 * 24 * 60 * 60 * 1000 - currentTimeMillis;
                // The gap is split into whole days, hours and minutes. For example, 95,400,000 ms
                // is 1 day (86,400,000), leaving 9,000,000 ms, which is 2 hours 30 minutes.
                long day = timePoor / (24 * 60 * 60 * 1000);
                long hour = (timePoor - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = ((timePoor - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                long s = (((timePoor - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                if (timePoor > 0){
                    // Days are left out when zero, and hours too when they are zero; for example,
                    // 45 minutes left gives " 剩45分自动关闭".
                    if (day <= 0) {
                        if (hour > 0) {
                            stringBuffer=" 剩" + hour + "小时" + min + "分自动关闭";
                        } else {
                            stringBuffer = " 剩" + min + "分自动关闭";
                        }
                    } else {
                        stringBuffer=  " 剩" + day + "天" + hour + "小时" + min + "分自动关闭";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer;
    }
}
