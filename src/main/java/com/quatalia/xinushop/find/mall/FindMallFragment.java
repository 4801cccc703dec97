/*
 * Shows a shop home screen with a banner, a five-column category grid, keyword tabs and a paged
 * product list that has sort labels and pull-to-refresh. getShopHomeData fetches the home data
 * once and fills the banner, tabs and grid. Every product request goes through
 * getCommodityByKeyWord, which reads the shared fields type, pn, keywordStr and refreshType at the
 * moment it sends. Tab, sort-label and refresh handlers set those fields and then call it, each
 * resetting pn to 1 and refreshType to 1 so the reply replaces the list. Load-more sets
 * refreshType to 0 and advances pn so the reply is appended, and queryGeneration lets a newer
 * replacing query discard replies from older ones.
 */
package com.quatalia.xinushop.find.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MallItemAdapter;
import com.quatalia.xinushop.adapter.MallTipAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.MallItemBean;
import com.quatalia.xinushop.bean.MallTipBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.utils.GlideBannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FindMallFragment extends LazyLoadFragment {

    @BindView(R.id.banner_mall)
    Banner bannerMall;
    @BindView(R.id.rv_mall_tip)
    RecyclerView rvMallTip;
    @BindView(R.id.tl_mall)
    TabLayout tlMall;
    @BindView(R.id.tv_mall_one)
    TextView tvMallOne;
    @BindView(R.id.tv_mall_two)
    TextView tvMallTwo;
    @BindView(R.id.tv_mall_three)
    TextView tvMallThree;
    @BindView(R.id.iv_mall_price_choose)
    ImageView ivMallPriceChoose;
    @BindView(R.id.tv_mall_four)
    TextView tvMallFour;
    @BindView(R.id.rv_mall_item)
    RecyclerView rvMallItem;
    @BindView(R.id.srl_mall)
    SmartRefreshLayout srlMall;

    private MallTipAdapter mallTipAdapter;
    private MallItemAdapter mallItemAdapter;
    //类型 2最高价 3最低价
    private int type = 0;
    /**
     * Page number sent with each product request. It starts at 1, every replacing query resets it
     * to 1, and it grows by one per load-more only while hasNextPage is true.
     */
    private int pn = 1;
    private String keywordStr = "";//关键字
    /**
     * Its parity picks the price direction: odd means type 2 and even means type 3. The other sort
     * labels reset it to 0.
     */
    private int count;//价格按钮点击次数
    /**
     * Every caller sets this just before getCommodityByKeyWord. A value of 1 also bumps
     * queryGeneration there, and the value is captured when the request is sent, not when the
     * reply arrives.
     */
    private int refreshType = 0;// 0加载  1刷新
    // Bumped by every request that replaces the list; responses from an older query are dropped.
    private int queryGeneration = 0;
    /**
     * Taken from the latest accepted product reply. It stays false until such a reply arrives, so
     * a load-more before that makes no request and shows the no-more-data state.
     */
    private boolean hasNextPage;
    /**
     * Index 0 is a placeholder with an empty keyword, added in getShopHomeData, so tab position i
     * maps straight to element i.
     */
    private List<MallTipBean.ExtendBean.KeyWordListBean> keyWordListBeanList = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_find_mall;
    }

    /**
     * Wires both adapters, the refresh layout and the tab listener. The adapters start with no
     * data and are filled only by the network callbacks.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {
        //分类
        rvMallTip.setLayoutManager(new GridLayoutManager(mContext, 5));
        mallTipAdapter = new MallTipAdapter(mContext, null);
        rvMallTip.setAdapter(mallTipAdapter);
        // A tap on a category opens MallItemActivity with that category's id and name; it does not
        // change this screen's product list. getItem is wrapped in requireNonNull, so a position
        // with no item throws a NullPointerException.
        mallTipAdapter.setOnItemClickListener((adapter, view, position) -> {
            int commodityTypeId = Objects.requireNonNull(mallTipAdapter.getItem(position)).getCommodityTypeId();
            String commodityName = Objects.requireNonNull(mallTipAdapter.getItem(position)).getCommodityName();
            Bundle bundle = new Bundle();
            bundle.putInt("mallId", commodityTypeId);
            bundle.putString("mallName", commodityName);
            jumptoWithData(MallItemActivity.class, bundle);
        });

        //商品列表
        rvMallItem.setLayoutManager(new LinearLayoutManager(mContext));
        mallItemAdapter = new MallItemAdapter(mContext, null);
        rvMallItem.setAdapter(mallItemAdapter);
        // A tap on a product opens GoodsDetailActivity with only that product's id, under the key
        // goodsId.
        mallItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            int id = Objects.requireNonNull(mallItemAdapter.getItem(position)).getId();
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", id);
            jumptoWithData(GoodsDetailActivity.class, bundle);
        });

        //刷新
        srlMall.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Set before the check so the request below appends its page to the current list
                // instead of replacing it.
                refreshType = 0;
                // hasNextPage comes from the last accepted reply. When it is false, no request is
                // made and the footer switches to its no-more-data state.
                if (hasNextPage) {
                    pn++;
                    getCommodityByKeyWord();
                    // The load-more indicator closes after 2000 ms whether or not the reply has
                    // come back. The list itself is updated separately, in the callback.
                    srlMall.finishLoadMore(2000);
                } else {
                    srlMall.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 with the current type and keyword and replaces the list. Because
                // refreshType is 1, this bumps queryGeneration, so any load-more still in flight
                // is discarded.
                refreshType = 1;
                pn = 1;
                getCommodityByKeyWord();
                // As with load-more, the refresh indicator closes after 2000 ms, independent of
                // the reply.
                srlMall.finishRefresh(2000);
            }
        });

        // Selecting a tab switches the keyword and replaces the list with page 1. Reselecting the
        // current tab does nothing, because onTabReselected is empty.
        tlMall.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshType = 1;
                pn = 1;
                if (tab.getPosition() == 0) {
                    // Tab 0 is the all-items tab, which sends an empty keyword.
                    keywordStr = "";
                } else {
                    // Example: if the server keywords are A and B, the list is [placeholder, A,
                    // B], so tab 2 sends B.
                    keywordStr = keyWordListBeanList.get(tab.getPosition()).getKeyWordsStr();
                }
                getCommodityByKeyWord();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The two requests run independently. The product request uses the initial fields (type 0,
     * page 1, empty keyword, refreshType 0), so its reply is appended to the still-empty list
     * without bumping queryGeneration.
     */
    @Override
    protected void loadData() {
        getShopHomeData();
        getCommodityByKeyWord();
    }

    //获取首页数据（关键字  shopCarouselImageList  分类）
    private void getShopHomeData() {
        HttpUtil.getShopHomeData(new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getShopHomeData", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Only code 100 fills the banner, tabs and grid. Any other code leaves them
                    // empty, and an unparsable body only prints the JSONException.
                    if (code == 100) {
                        MallTipBean mallTipBean = new Gson().fromJson(response.body(), MallTipBean.class);

                        //首页轮播图
                        List<String> stringArrayList = new ArrayList<>();
                        // Each carousel path is prefixed with a fixed server base to form a full
                        // image URL, kept in server order.
                        for (int i = 0; i < mallTipBean.getExtend().getShopCarouselImageList().size(); i++) {
                            stringArrayList.add("http://203.0.113.10:8080" + mallTipBean.getExtend().getShopCarouselImageList().get(i).getImageUrl());
                        }
                        // Configured and started in one chain once all URLs are collected. With
                        // the 3000 ms delay and auto-play on, slides advance every three seconds.
                        bannerMall.setImageLoader(new GlideBannerLoader())
                                .setBannerAnimation(Transformer.Default)
                                .setDelayTime(3000)
                                .isAutoPlay(true)
                                .setIndicatorGravity(6)
                                .setImages(stringArrayList)
                                .start();

                        //关键字
                        MallTipBean.ExtendBean.KeyWordListBean keyWordListBean = new MallTipBean.ExtendBean.KeyWordListBean();
                        keyWordListBean.setId(0);
                        keyWordListBean.setKeyWordsStr("");
                        keyWordListBean.setState(0);
                        // The tab loops below create one tab per element of this list, so the tab
                        // count is the number of server keywords plus one.
                        keyWordListBeanList.add(keyWordListBean);
                        keyWordListBeanList.addAll(mallTipBean.getExtend().getKeyWordList());

                        for (int i = 0; i < keyWordListBeanList.size(); i++) {
                            // TabLayout selects the first tab added to an empty layout. That runs
                            // the listener from onBindView for position 0 and starts a replacing
                            // product request with an empty keyword.
                            tlMall.addTab(tlMall.newTab());
                        }

                        for (int i = 0; i < keyWordListBeanList.size(); i++) {
                            // Tab 0 is titled 全部 rather than the placeholder's empty string; every
                            // other tab shows its keyword text.
                            if (i == 0) {
                                Objects.requireNonNull(tlMall.getTabAt(0)).setText("全部");
                            } else {
                                Objects.requireNonNull(tlMall.getTabAt(i)).setText(keyWordListBeanList.get(i).getKeyWordsStr());
                            }
                        }

                        //分类
                        mallTipAdapter.addData(mallTipBean.getExtend().getCommodityTypeList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取商品列表数据
    private void getCommodityByKeyWord() {
        // Only replacing queries start a new generation. Load-more keeps the current one, so its
        // reply still counts.
        if (refreshType == 1) {
            queryGeneration++;
        }
        // Both values are copied into finals at send time because the shared fields may change
        // before the reply arrives. Example: the generation is 3 and a load-more sends page 2
        // tagged 3; the user then taps a tab, the generation becomes 4, and the page 2 reply is
        // dropped since 3 != 4.
        final int requestGeneration = queryGeneration;
        final int requestRefreshType = refreshType;
        HttpUtil.getCommodityByKeyWord(type, pn, keywordStr, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getCommodityByKeyWord", response.body());
                // A reply from a superseded query is dropped before parsing, so it neither changes
                // hasNextPage nor touches the list.
                if (requestGeneration != queryGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Only code 100 updates state. Other codes and unparsable bodies leave the
                    // list and hasNextPage as they were.
                    if (code == 100) {
                        MallItemBean mallItemBean = new Gson().fromJson(response.body(), MallItemBean.class);
                        // This reply's paging flag decides whether the next load-more asks for
                        // page pn + 1.
                        hasNextPage = mallItemBean.getExtend().getData().isHasNextPage();
                        // The refresh type captured when this request was sent decides append or replace.
                        if (requestRefreshType == 0) {
                            mallItemAdapter.addData(mallItemBean.getExtend().getData().getList());
                        } else if (requestRefreshType == 1) {
                            mallItemAdapter.refreshData(mallItemBean.getExtend().getData().getList());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each sort label resets to page 1, sends a replacing request and highlights itself in #BBE417
     * while the other three turn black. Labels one, two and four set type 0, 1 and 4 and clear the
     * price click count.
     */
    @OnClick({R.id.tv_mall_one, R.id.tv_mall_two, R.id.tv_mall_three, R.id.tv_mall_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mall_one:
                type = 0;
                pn = 1;
                refreshType = 1;
                count = 0;
                tvMallOne.setTextColor(Color.parseColor("#BBE417"));
                tvMallTwo.setTextColor(Color.parseColor("#000000"));
                tvMallThree.setTextColor(Color.parseColor("#000000"));
                tvMallFour.setTextColor(Color.parseColor("#000000"));
                getCommodityByKeyWord();
                break;
            case R.id.tv_mall_two:
                type = 1;
                pn = 1;
                refreshType = 1;
                count = 0;
                tvMallOne.setTextColor(Color.parseColor("#000000"));
                tvMallTwo.setTextColor(Color.parseColor("#BBE417"));
                tvMallThree.setTextColor(Color.parseColor("#000000"));
                tvMallFour.setTextColor(Color.parseColor("#000000"));
                getCommodityByKeyWord();
                break;
            case R.id.tv_mall_three:
                // 3最低价 2最高价
                type = 2;
                pn = 1;
                refreshType = 1;
                // Each tap on the price label flips the direction. Example: the first tap makes
                // count 1, giving type 2 and the down arrow; the second makes count 2, giving type
                // 3 and the up arrow. After any other label is tapped, count is 0 again, so the
                // next price tap starts at type 2.
                count++;
                tvMallOne.setTextColor(Color.parseColor("#000000"));
                tvMallTwo.setTextColor(Color.parseColor("#000000"));
                tvMallThree.setTextColor(Color.parseColor("#BBE417"));
                tvMallFour.setTextColor(Color.parseColor("#000000"));
                if (count % 2 == 1) {
                    //从高到低
                    type = 2;
                    ivMallPriceChoose.setImageResource(R.drawable.found_down);
                } else {
                    //从低到高
                    type = 3;
                    ivMallPriceChoose.setImageResource(R.drawable.found_up);
                }
                getCommodityByKeyWord();
                break;
            case R.id.tv_mall_four:
                type = 4;
                pn = 1;
                refreshType = 1;
                count = 0;
                tvMallOne.setTextColor(Color.parseColor("#000000"));
                tvMallTwo.setTextColor(Color.parseColor("#000000"));
                tvMallThree.setTextColor(Color.parseColor("#000000"));
                tvMallFour.setTextColor(Color.parseColor("#BBE417"));
                getCommodityByKeyWord();
                break;
        }
    }
}
