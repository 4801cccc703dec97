/*
 * Lists the commodities of one category, whose id and title come from the intent extras, in pages
 * fetched from the server. Pull-to-refresh resets to page 1 and replaces the list, and load-more
 * moves to the next page and appends while the last response reported another page. Each request
 * captures refreshType when it is sent, and that value decides whether its response replaces the
 * list or appends to it. Tapping a row opens GoodsDetailActivity with that commodity's id.
 */
package com.quatalia.xinushop.find.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MallItemAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.MallItemBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 商城分类商品
 */
public class MallItemActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_mall)
    RecyclerView rvMall;

    @BindView(R.id.srl_mall)
    SmartRefreshLayout srlMall;

    private MallItemAdapter mallItemAdapter;

    /**
     * 1-based page number sent with each request; refresh resets it and load-more increments it
     * before fetching.
     */
    private int pn = 1;
    /**
     * Taken from the latest response; it is false until the first response arrives, so an early
     * load-more reports no more data.
     */
    private boolean hasNextPage;

    private int mallId;

    private String mallName;

    /**
     * The initial load also runs with 0, so the first page is appended to the empty adapter.
     */
    private int refreshType = 0;//0加载 1刷新
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_mall_item;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvMall.setLayoutManager(new LinearLayoutManager(mContext));
        mallItemAdapter = new MallItemAdapter(mContext, null);
        rvMall.setAdapter(mallItemAdapter);
        // Passes the tapped commodity's id to the detail screen under "goodsId".
        mallItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            int id = Objects.requireNonNull(mallItemAdapter.getItem(position)).getId();
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId",id);
            jumpToWithData(GoodsDetailActivity.class,bundle);
        });
        srlMall.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                refreshType = 0;
                // The page number only grows when the server said another page exists.
                if (hasNextPage){
                    pn++;
                    getCommodityByCommodityTypeId();
                    // The footer closes after 2000 ms whether or not the response has come back
                    // yet.
                    srlMall.finishLoadMore(2000);
                }else {
                    srlMall.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                refreshType = 1;
                pn = 1;
                getCommodityByCommodityTypeId();
                // As with load-more, the header closes after a fixed 2000 ms rather than when the
                // data arrives.
                srlMall.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void initData() {
        // Without extras, mallId stays 0 and the title is set to null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mallId = bundle.getInt("mallId");
            mallName = bundle.getString("mallName");
        }
        tvTitle.setText(mallName);
        getCommodityByCommodityTypeId();
    }

    private void getCommodityByCommodityTypeId() {
        // Captured now because refreshType can change before the response arrives, and the
        // response must be applied the way the request was made.
        final int type = refreshType;
        HttpUtil.getCommodityByCommodityTypeId(pn, mallId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getCommodityByTypeId", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 updates paging and the list; other codes change nothing, and a
                    // body that is not valid JSON only prints a stack trace.
                    if (jsonObject.getInt("code") == 100) {
                        MallItemBean mallItemBean = new Gson().fromJson(response.body(), MallItemBean.class);
                        hasNextPage = mallItemBean.getExtend().getData().isHasNextPage();
                        // 0 appends a further page; 1 replaces the list after a pull-to-refresh.
                        if (type == 0){
                            mallItemAdapter.addData(mallItemBean.getExtend().getData().getList());
                        }else if (type == 1){
                            mallItemAdapter.refreshData(mallItemBean.getExtend().getData().getList());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
