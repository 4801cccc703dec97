/*
 * Shows one product's detail screen. After the id is read from the launch extras, one request
 * fills the header and the image list, and a paged request fills the comment list; both write into
 * lists that the bottom RecyclerView adapters share. Tabs swap the bottom list between images and
 * comments, and load-more fetches the next comment page. The inner AttrPop popup parses the
 * product's attribute string into selectable styles plus a quantity counter, and writes the choice
 * into the activity's goodsPop* fields. Add-to-cart and buy, from the popup or the main bar, both
 * read those fields, so they proceed only after a style and a nonzero quantity were chosen.
 */
package com.quatalia.xinushop.find.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.GoodsCommentAdapter;
import com.quatalia.xinushop.adapter.GoodsPopStyleAdapter;
import com.quatalia.xinushop.adapter.ImageVerticalAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.GoodsCommentBean;
import com.quatalia.xinushop.bean.GoodsDetailBean;
import com.quatalia.xinushop.bean.GoodsPopStyleBean;
import com.quatalia.xinushop.bean.OrderBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.user.UserManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**宝贝详情*/
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_goods_top)
    ImageView ivGoodsTop;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_service)
    TextView tvGoodsService;
    @BindView(R.id.tv_goods_share)
    TextView tvGoodsShare;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_money_before)
    TextView tvGoodsMoneyBefore;
    @BindView(R.id.tv_goods_express)
    TextView tvGoodsExpress;
    @BindView(R.id.tv_goods_sell_count)
    TextView tvGoodsSellCount;
    @BindView(R.id.tv_goods_choose)
    TextView tvGoodsChoose;
    @BindView(R.id.tv_goods_add_car)
    TextView tvGoodsAddCar;
    @BindView(R.id.tv_goods_buy)
    TextView tvGoodsBuy;
    @BindView(R.id.tl_goods)
    TabLayout tlGoods;
    @BindView(R.id.srl_goods_bottom)
    SmartRefreshLayout srlGoodsBottom;
    @BindView(R.id.rv_goods_bottom)
    RecyclerView rvGoodsBottom;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Null until the detail request succeeds; the popup, share and call actions check it before
     * use.
     */
    private GoodsDetailBean.ExtendBean.CommodityBean commodityBean;//商品对象
    /**
     * Built from the first image of the detail response and reused by the header, the popup photo,
     * sharing and the order.
     */
    private String topImgUrl;//图片地址

    private CommonPopWindow commonPopWindow;
    /**
     * Created once in initView and reused, so its quantity counter and the shared choice fields
     * survive between openings.
     */
    private AttrPop attrPopWindow;
    private ImageVerticalAdapter imageVerticalAdapter;
    private GoodsCommentAdapter goodsCommentAdapter;
    /**
     * The index matches the tab position handled in onTabSelected.
     */
    private String[] titles = {"拍品展示", "宝贝评价"};

    private int goodsId;

    /**
     * Page number of the comment list, starting at 1 and raised by one per load-more.
     */
    private int pn = 1;
    /**
     * Copied from each comment response and cleared before a load-more request, so another swipe
     * cannot send a second request for the same page until the response sets it again.
     */
    private boolean hasNextPage;

    /**
     * Shared by reference with every ImageVerticalAdapter created here, so appending and notifying
     * is enough to update the list.
     */
    private List<String> imgsUrl = new ArrayList<>();//商品图片
    /**
     * Likewise shared with each GoodsCommentAdapter; pages are appended to it and never replaced.
     */
    private List<GoodsCommentBean.ExtendBean.DataBean.ListBean> comments = new ArrayList<>();//商品评价

    //商品弹窗属性  选择商品数量
    private int goodsPopChooseNum;
    //商品弹窗属性   选择商品类型
    private String goodsPopChooseProperty;
    //商品弹窗属性   选择商品价格
    private double goodsPopChoosePrice;

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("宝贝详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.found_shoppingcart);
        commonPopWindow = new CommonPopWindow(mActivity);
        attrPopWindow = new AttrPop(this);
        tlGoods.addTab(tlGoods.newTab().setText(titles[0]));
        tlGoods.addTab(tlGoods.newTab().setText(titles[1]));
        // Only pull-up loading is used; pull-down refresh is turned off.
        srlGoodsBottom.setEnableRefresh(false);
        srlGoodsBottom.setOnLoadMoreListener(refreshLayout -> {
            if (hasNextPage) {
                hasNextPage = false;
                pn++;
                getOrderEvaluationByCommodityId();
            }
            // finishLoadMore runs at once, before any response arrives, so the footer also stops
            // when there is no further page.
            refreshLayout.finishLoadMore();
        });
        rvGoodsBottom.setLayoutManager(new LinearLayoutManager(mContext));
        imageVerticalAdapter = new ImageVerticalAdapter(mContext, imgsUrl);
        // The image tab is shown first, so the image adapter is attached before any tab event.
        rvGoodsBottom.setAdapter(imageVerticalAdapter);
        tlGoods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // Hides the empty-comments notice that the comment tab may have shown.
                        if (tvNoData.getVisibility() == View.VISIBLE) {
                            tvNoData.setVisibility(View.GONE);
                        }
                        if (imageVerticalAdapter != null) {
                            imageVerticalAdapter = null;
                        }
                        // A new adapter over the same imgsUrl list is attached on each switch, so
                        // it shows whatever images have arrived so far.
                        imageVerticalAdapter = new ImageVerticalAdapter(mContext, imgsUrl);
                        rvGoodsBottom.setAdapter(imageVerticalAdapter);
                        break;

                    case 1:
                        if (goodsCommentAdapter != null) {
                            goodsCommentAdapter = null;
                        }
                        // Comments already loaded appear at once; later pages reach this adapter
                        // through notifyDataSetChanged in getOrderEvaluationByCommodityId.
                        goodsCommentAdapter = new GoodsCommentAdapter(mContext, comments);
                        rvGoodsBottom.setAdapter(goodsCommentAdapter);
                        // The notice appears only when the tab is opened while no comments are
                        // loaded yet.
                        if (comments.isEmpty()) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Without extras goodsId stays 0, and Bundle.getInt also returns 0 when the key is
            // absent.
            goodsId = extras.getInt("goodsId");
        }

        // Both requests start at once and finish independently; neither relies on the other's
        // result.
        getCommodityDetails();
        getOrderEvaluationByCommodityId();
    }

    /**
     * 商品详情
     */
    private void getCommodityDetails() {
        HttpUtil.getCommodityDetails(goodsId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getCommodityDetails", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A code of 100 is the only case treated as success; any other code leaves the
                    // screen unchanged.
                    if (jsonObject.getInt("code") == 100) {
                        GoodsDetailBean goodsDetailBean = new Gson().fromJson(response.body(), GoodsDetailBean.class);
                        //第一张图片作为图片展示的上面
                        topImgUrl = "http://203.0.113.10:8080" + goodsDetailBean.getExtend().getImageList().get(0).getCommodityImageUrl();
                        commodityBean = goodsDetailBean.getExtend().getCommodity();
                        tvGoodsName.setText(commodityBean.getCommodityName());
                        Glide.with(mContext).load(topImgUrl).into(ivGoodsTop);
                        tvGoodsMoney.setText(MessageFormat.format("￥{0}", commodityBean.getCommodityPrice()));
                        tvGoodsExpress.setText(MessageFormat.format("快递:\t{0}", commodityBean.getExpressFee()));
                        tvGoodsSellCount.setText(MessageFormat.format("销量:\t{0}件", commodityBean.getCount()));
                        // The struck-through old-price line stays hidden unless the response
                        // carries a discount price.
                        if (commodityBean.getDiscountPrice() != null) {
                            tvGoodsMoneyBefore.setVisibility(View.VISIBLE);
                            tvGoodsMoneyBefore.setPaintFlags(tvGoodsMoneyBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvGoodsMoneyBefore.setText(commodityBean.getDiscountPrice());
                        }
                        //判断是否只有一张图片
                        if (goodsDetailBean.getExtend().getImageList().size() != 1) {
                            // Index 0 already serves as the header image, so only the rest go to
                            // the image list: with three images, indices 1 and 2 are added, and
                            // with exactly one nothing is.
                            for (int i = 1; i < goodsDetailBean.getExtend().getImageList().size(); i++) {
                                imgsUrl.add("http://203.0.113.10:8080" + goodsDetailBean.getExtend().getImageList().get(i).getCommodityImageUrl());
                            }
                            // Notifies whichever ImageVerticalAdapter is current; since all of
                            // them share imgsUrl, the image tab shows the new entries.
                            imageVerticalAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addShoppingCart() {
        // Sends the quantity and style held in the shared choice fields along with the user id;
        // both callers check those fields first.
        HttpUtil.addShoppingCart(goodsId, goodsPopChooseNum, goodsPopChooseProperty, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("addShoppingCart", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        // Nothing is shown for a code other than 100.
                        showToast("添加成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过商品id获取评价列表
     */
    private void getOrderEvaluationByCommodityId() {
        // Uses the current pn, so the first call from initData loads page 1 and each load-more
        // loads the next page.
        HttpUtil.getOrderEvaluationByCommodityId(goodsId, pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getOrderEvaluation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        GoodsCommentBean evaluation = new Gson().fromJson(response.body(), GoodsCommentBean.class);
                        // Setting hasNextPage here re-enables load-more once this page has
                        // arrived.
                        hasNextPage = evaluation.getExtend().getData().isHasNextPage();
                        comments.addAll(evaluation.getExtend().getData().getList());
                        // The comment adapter is null until the comment tab is first opened; the
                        // data still goes into comments for later.
                        if (goodsCommentAdapter != null) {
                            goodsCommentAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_goods_detail;
    }

    /**
     * 显示商品弹窗
     */
    private void showAttrPop() {
        // initPopView reads commodityBean, so the popup stays closed until the detail request has
        // succeeded.
        if (commodityBean == null) {
            return;
        }
        attrPopWindow.showPopupWindow();
        // initPopView runs on every opening and rebuilds the style list, so the earlier checkmark
        // is not redrawn even though the chosen style stays in the shared fields.
        attrPopWindow.initPopView();
    }

    /**
     * 商品类型分类
     */
    private List<GoodsPopStyleBean> getGoodsStyle(String s) {
        // Each array element is a string of style, price and stock joined by "、"; for example
        // "红色、99.5、20" becomes style 红色, price 99.5 and stock 20.
        List<GoodsPopStyleBean> goodsPopStyleBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                String[] split = ((String) jsonArray.get(i)).split("、");
                GoodsPopStyleBean goodsPopStyleBean = new GoodsPopStyleBean();
                goodsPopStyleBean.setStyle(split[0]);
                goodsPopStyleBean.setPrice(Double.parseDouble(split[1]));
                goodsPopStyleBean.setNum(Integer.parseInt(split[2]));
                goodsPopStyleBeans.add(goodsPopStyleBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsPopStyleBeans;
    }

    /**
     * Popup for choosing style and quantity; it writes into the activity's choice fields and, when
     * dismissed, copies the choice to the main screen.
     */
    public class AttrPop extends BasePopupWindow {

        @BindView(R.id.iv_pop_goods_photo)
        ImageView ivPopGoodsPhoto;
        @BindView(R.id.tv_pop_goods_type)
        TextView tvPopGoodsType;
        @BindView(R.id.tv_pop_goods_num)
        TextView tvPopGoodsNum;
        @BindView(R.id.tv_pop_goods_price)
        TextView tvPopGoodsPrice;
        @BindView(R.id.rv_pop_goods)
        RecyclerView rvPopGoods;
        @BindView(R.id.tv_pop_goods_confine_num)
        TextView tvPopGoodsConfineNum;
        @BindView(R.id.tv_pop_goods_choose_num)
        TextView tvPopGoodsChooseNum;

        /**
         * Quantity counter shown in the popup, starting at 0; goodsPopChooseNum mirrors it after
         * each change.
         */
        int num;
        /**
         * Set on each style tap.
         */
        int curPosition;

        GoodsPopStyleAdapter styleAdapter;


        AttrPop(Context context) {
            super(context);
            // Binds once, at construction; because the popup is reused, the bound views live as
            // long as it does.
            ButterKnife.bind(this, getContentView());
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_goods_detail);
        }

        void initPopView() {
            Glide.with(mContext).load(topImgUrl).into(ivPopGoodsPhoto);

            rvPopGoods.setLayoutManager(new LinearLayoutManager(mContext));
            styleAdapter = new GoodsPopStyleAdapter(getGoodsStyle(commodityBean.getAttributeCategories()));
            rvPopGoods.setAdapter(styleAdapter);
            // A tap shows the checkmark on the tapped row only and stores that row's price and
            // style as the current choice.
            styleAdapter.setOnItemClickListener((adapter, view, position) -> {
                curPosition = position;
                for (int i = 0; i < styleAdapter.getItemCount(); i++) {
                    // Positions for which no view is returned are skipped, leaving their
                    // checkmarks as they were.
                    ImageView imageView = (ImageView) styleAdapter.getViewByPosition(rvPopGoods, i, R.id.iv_pop_style_checked);
                    if (imageView != null) {
                        if (i == position) {
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                }
                // These two fields are what the cart, buy and onDismiss paths read later.
                goodsPopChoosePrice = Objects.requireNonNull(styleAdapter.getItem(position)).getPrice();
                goodsPopChooseProperty = Objects.requireNonNull(styleAdapter.getItem(position)).getStyle();
                // String.format with %s prints the double through Double.toString, so a price of
                // 99 shows as ￥99.0 here.
                tvPopGoodsPrice.setText(String.format("￥%s", goodsPopChoosePrice));
                tvPopGoodsNum.setText(MessageFormat.format("库存{0}件", Objects.requireNonNull(styleAdapter.getItem(position)).getNum()));
                tvPopGoodsType.setText(MessageFormat.format("已选：“{0}”", goodsPopChooseProperty));
                // A limit of 0 hides the notice; any other value is shown as the per-person cap.
                if (commodityBean.getPurchaseLimitation() == 0) {
                    tvPopGoodsConfineNum.setVisibility(View.GONE);
                } else {
                    tvPopGoodsConfineNum.setText(MessageFormat.format("每人限购{0}件", commodityBean.getPurchaseLimitation()));
                }
            });
        }


        @OnClick({R.id.iv_pop_goods_dismiss, R.id.tv_goods_detail_add, R.id.tv_pop_goods_subtract, R.id.tv_pop_goods_add_car, R.id.tv_pop_goods_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_pop_goods_dismiss:
                    dismiss();
                    break;
                case R.id.tv_goods_detail_add:
                    // The prefix increment shows the new value, so 0 becomes 1 on the first tap.
                    tvPopGoodsChooseNum.setText(String.valueOf(++num));
                    goodsPopChooseNum = num;
                    break;
                case R.id.tv_pop_goods_subtract:
                    // the quantity never goes below zero
                    if (num > 0) {
                        num--;
                    }
                    tvPopGoodsChooseNum.setText(String.valueOf(num));
                    goodsPopChooseNum = num;
                    break;
                case R.id.tv_pop_goods_add_car:
                    // Both checks must pass before a request is sent: a style must be picked and
                    // the count must be above 0.
                    if (goodsPopChooseProperty == null || goodsPopChooseProperty.isEmpty()) {
                        showToast("请选择商品类别");
                        return;
                    }
                    if (goodsPopChooseNum == 0) {
                        showToast("请选择购买数量");
                        return;
                    }
                    addShoppingCart();
                    break;
                case R.id.tv_pop_goods_buy:
                    if (goodsPopChooseProperty == null || goodsPopChooseProperty.isEmpty()) {
                        showToast("请选择商品类别");
                        return;
                    }
                    if (goodsPopChooseNum == 0) {
                        showToast("请选择购买数量");
                        return;
                    }
                    ArrayList<OrderBean> orderBeans = new ArrayList<>();
                    // Each buy press builds a one-item order list from the current choice and the
                    // product, then opens OrderPayActivity with it; fromType and a cartId of -1
                    // are passed as they stand.
                    OrderBean orderBean = new OrderBean(Parcel.obtain());
                    orderBean.setOrderImg(topImgUrl);
                    orderBean.setOrderName(commodityBean.getCommodityName());
                    orderBean.setOrderStyle(goodsPopChooseProperty);
                    orderBean.setOrderExpress(commodityBean.getExpressFee());
                    orderBean.setOrderPrice(goodsPopChoosePrice);
                    orderBean.setOrderNum(goodsPopChooseNum);
                    orderBean.setGoodsId(goodsId);
                    orderBean.setCartId(-1);
                    orderBeans.add(orderBean);
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromType", 2);
                    bundle.putParcelableArrayList("orderBean", orderBeans);
                    jumpToWithData(OrderPayActivity.class, bundle);
                    break;
            }
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // Once a style has been chosen, every dismissal, including the close icon, copies the
            // current choice to the main screen's price and choice text.
            if (goodsPopChooseProperty == null) {
                return;
            }
            // MessageFormat formats the double with the default number format, so a price of 99.0
            // shows as ￥99 here, while the popup's String.format shows ￥99.0.
            tvGoodsMoney.setText(MessageFormat.format("￥{0}", goodsPopChoosePrice));
            tvGoodsChoose.setText(MessageFormat.format("已选“{0}”X{1}", goodsPopChooseProperty, goodsPopChooseNum));
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_goods_service, R.id.tv_goods_share, R.id.rl_shop_detail_choose, R.id.tv_goods_add_car, R.id.tv_goods_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                jumpTo(MallCartActivity.class);
                break;
            case R.id.tv_goods_service:
                if (commodityBean == null) {
                    break;
                }
                // ACTION_CALL dials the product's contact number directly instead of opening the
                // dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + commodityBean.getContactPhoneNumber()));
                startActivity(intent);
                break;
            case R.id.tv_goods_share:
                if (commodityBean == null) {
                    break;
                }
                // Shares the product name and header image; both come from the detail response,
                // hence the null check.
                commonPopWindow.share(commodityBean.getCommodityName(), topImgUrl);
                commonPopWindow.showPopupWindow();
                break;
            case R.id.rl_shop_detail_choose:
                showAttrPop();
                break;
            case R.id.tv_goods_add_car:
                // Same checks and request as the popup's add-to-cart button.
                if (goodsPopChooseProperty == null || goodsPopChooseProperty.isEmpty()) {
                    showToast("请选择商品类别");
                    return;
                }
                if (goodsPopChooseNum == 0) {
                    showToast("请选择购买数量");
                    return;
                }
                addShoppingCart();
                break;
            case R.id.tv_goods_buy:
                if (goodsPopChooseProperty == null || goodsPopChooseProperty.isEmpty()) {
                    showToast("请选择商品类别");
                    return;
                }
                if (goodsPopChooseNum == 0) {
                    showToast("请选择购买数量");
                    return;
                }
                // Builds the same one-item order as the popup's buy button.
                ArrayList<OrderBean> orderBeans = new ArrayList<>();
                OrderBean orderBean = new OrderBean(Parcel.obtain());
                orderBean.setOrderImg(topImgUrl);
                orderBean.setOrderName(commodityBean.getCommodityName());
                orderBean.setOrderStyle(goodsPopChooseProperty);
                orderBean.setOrderExpress(commodityBean.getExpressFee());
                orderBean.setOrderPrice(goodsPopChoosePrice);
                orderBean.setOrderNum(goodsPopChooseNum);
                orderBean.setGoodsId(goodsId);
                orderBean.setCartId(-1);
                orderBeans.add(orderBean);
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", 2);
                bundle.putParcelableArrayList("orderBean", orderBeans);
                jumpToWithData(OrderPayActivity.class, bundle);
                break;
        }
    }
}
