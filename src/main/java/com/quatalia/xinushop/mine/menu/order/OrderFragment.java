/*
 * Loads the user's orders from the server page by page and shows them in a list with
 * pull-to-refresh and load-more, filtered by the tab index passed to newInstance. Each response is
 * parsed from JSON, and its hasNextPage flag decides whether another page may be requested.
 * getCurList either keeps the whole page (index 0) or keeps only the orders whose status maps to
 * this tab, and then appends to or replaces the adapter contents. The fields pn, refreshOrLoad and
 * hasNextPage are shared between the listeners and the response callback, and pn and refreshOrLoad
 * are set before each request.
 */
package com.quatalia.xinushop.mine.menu.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.OrderAdapter;
import com.quatalia.xinushop.base.BaseFragment;
import com.quatalia.xinushop.bean.MyOrderBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.srl_order)
    SmartRefreshLayout srlOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    private OrderAdapter orderAdapter;
    private int orderType;
    private boolean hasNextPage;
    /**
     * Server page number, starting at 1; it is raised before a load-more request and reset to 1 on
     * refresh.
     */
    private int pn = 1;
    /**
     * 0 means append the page to the adapter and 1 means replace its contents; the default of 0
     * makes the first load append to the empty adapter.
     */
    private int refreshOrLoad;
    /**
     * Holds only the matching orders from the latest response, not everything shown so far.
     */
    private List<MyOrderBean.PageInfoBean.ListBean> curList = new ArrayList<>();

    static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType",orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, orderType stays 0 and the page behaves as the unfiltered first
            // tab.
            orderType = args.getInt("orderType");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState, View userVisibleView) {
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter(mContext,null);
        rvOrder.setAdapter(orderAdapter);
        srlOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // hasNextPage stays false until a response arrives, so a load-more before the first
               // reply ends with the no-more-data footer.
               if (hasNextPage){
                   pn++;
                   refreshOrLoad = 0;
                   getOrdersByUserIdApi();
                   // The footer closes after a fixed 2000 ms delay, regardless of when or whether
                   // the response arrives.
                   srlOrder.finishLoadMore(2000);
               }else {
                   srlOrder.finishLoadMoreWithNoMoreData();
               }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pn = 1;
                refreshOrLoad = 1;
                getOrdersByUserIdApi();
                srlOrder.finishRefresh(2000);
            }
        });
        getOrdersByUserIdApi();
    }

    private void getOrdersByUserIdApi() {
        HttpUtil.getOrdersByUserIdApi(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                pn, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getOrdersByUserIdApi", response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            int code = json.getInt("code");
                            // Only code 1 is parsed; any other code leaves the list and the paging
                            // flags unchanged, and a malformed body is only logged.
                            if (code == 1){
                                Gson gson = new Gson();
                                MyOrderBean myOrderBean = gson.fromJson(response.body(),MyOrderBean.class);
                                hasNextPage = myOrderBean.getPageInfo().isHasNextPage();
                                List<MyOrderBean.PageInfoBean.ListBean> listBeans = myOrderBean.getPageInfo().getList();
                                getCurList(listBeans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Takes one page of orders and sends this tab's share of it to the adapter, appending or
     * replacing according to refreshOrLoad.
     */
    private void getCurList(List<MyOrderBean.PageInfoBean.ListBean> listBeans) {
        // An empty page after the first leaves the adapter and the no-data view untouched.
        if (!listBeans.isEmpty() || pn == 1){
            // curList is rebuilt from this response alone, so the previous page's orders are
            // dropped first.
            if (!curList.isEmpty()){
                curList.clear();
            }
            if (orderType == 0){
                curList.addAll(listBeans);
                if (refreshOrLoad == 0){
                    orderAdapter.addData(curList);
                }else {
                    orderAdapter.refreshData(curList);
                }
                if (curList.isEmpty() && pn == 1){
                    llNoData.setVisibility(View.VISIBLE);
                    ivNoData.setImageResource(R.drawable.daifahuo);
                }else if (!curList.isEmpty()){
                    llNoData.setVisibility(View.GONE);
                }
            }else {
                // 未付款 1 待发货 2 待收货 3 待评价 4 退款售后 5
                int curType = 1;
                for (int i=0;i<listBeans.size();i++){
                    MyOrderBean.PageInfoBean.ListBean listBean = listBeans.get(i);
                    int ordersStatus = listBean.getOrdersStatus(); // 0 待送货 1 待提货 2 已完成 -1 退款售后
                    int payStatus = listBean.getPayStatus(); // 0 未付款 1 已付款

                    // For example, payStatus 1 with ordersStatus 1 gives curType 3, so the order
                    // lands in tab 3; ordersStatus -1 is checked first and gives 5 whatever the
                    // payment state.
                    if (ordersStatus == -1){
                        curType = 5;
                    }else if (payStatus == 0){
                        curType = 1;
                    }else if (payStatus == 1){
                        if (ordersStatus == 0){
                            curType = 2;
                        }else if (ordersStatus == 1){
                            curType = 3;
                        }else if (ordersStatus == 2){
                            curType = 4;
                        }
                    }

                    List<MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean> orderCommodityList = listBean.getOrderCommodityList();

                    for (int j=0;j<orderCommodityList.size();j++){
                        MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean orderCommodityListBean = orderCommodityList.get(j);
                        int orderCommodityStatus = orderCommodityListBean.getOrderCommodityStatus();
                        String afterSaleStatus = orderCommodityListBean.getAfterSaleStatus();
                        // Any item with a status of 4 or above, or with a non-null after-sale
                        // status, turns the order into type 6, which equals no tab index from 1 to
                        // 5, so such orders appear only in the unfiltered tab; the break skips the
                        // remaining items.
                        if (orderCommodityStatus >= 4 || afterSaleStatus != null){
                            curType = 6;
                            break;
                        }
                    }

                    if (curType == orderType){
                        curList.add(listBean);
                    }
                }

                // Filtering works on each fetched page, so a page can add fewer orders than the
                // server returned, or none at all.
                if (refreshOrLoad == 0){
                    orderAdapter.addData(curList);
                }else {
                    orderAdapter.refreshData(curList);
                }
                // When nothing on page one matches, the no-data view is shown.
                if (curList.isEmpty() && pn == 1){
                    llNoData.setVisibility(View.VISIBLE);
                    // Empty-state picture follows the tab being shown
                    if (orderType == 1){
                        ivNoData.setImageResource(R.drawable.daifukuan);
                    }else if (orderType == 2){
                        ivNoData.setImageResource(R.drawable.daifahuo);
                    }else if (orderType == 3){
                        ivNoData.setImageResource(R.drawable.daishouhuo);
                    }else if (orderType == 4){
                        ivNoData.setImageResource(R.drawable.daipingjia);
                    }else if (orderType == 5){
                        ivNoData.setImageResource(R.drawable.daifukuan);
                    }
                }else if (!curList.isEmpty()){
                    llNoData.setVisibility(View.GONE);
                }
            }
        }
    }
}
