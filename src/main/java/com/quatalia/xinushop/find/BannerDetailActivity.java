/*
 * Shows one featured post in a WebView, along with its like state, and offers like, comment and
 * share actions. initView reads the title, id and image path from the intent extras. initData
 * loads the page and fetches the like state and comment count. The like button calls the server
 * and redraws the heart from the state it returns. The comment button passes the id, title and
 * count to BannerCommentActivity. Share opens a popup that is created on first use.
 */
package com.quatalia.xinushop.find;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb_banner)
    WebView wbBanner;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    private String title;
    private int bannerId;
    /**
     * 0 draws the empty heart; any other value draws the filled heart.
     */
    private int isLike;
    /**
     * Stays 0 until getFeaturedInformation succeeds, so an early tap on comment passes 0.
     */
    private int commentNumber;
    /**
     * Server-relative image path joined to the host prefix; it is used as the share image.
     */
    private String imgUrl;
    private CommonPopWindow commonPopWindow;

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            bannerId = bundle.getInt("bannerId");
            // If the imgUrl extra is missing, string concatenation appends the text "null" to the
            // prefix.
            imgUrl = "http://203.0.113.1:8080" + bundle.getString("imgUrl");
        }
        tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        // JavaScript is enabled before loadUrl so the page's scripts run.
        wbBanner.getSettings().setJavaScriptEnabled(true);
        wbBanner.loadUrl("http://203.0.113.1:8080/xilvAPP/featuredPosts/showPage?id=" + bannerId);
        getFeaturedInformation();
    }

    /**
     * Fetches this user's like state and the comment count for the banner. On code 100 it updates
     * both fields and the heart; any other code leaves them unchanged.
     */
    private void getFeaturedInformation() {
        HttpUtil.getFeaturedInformation(bannerId, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getFeaturedInformation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        JSONObject extend = jsonObject.getJSONObject("extend");
                        isLike = extend.getInt("isLike");
                        commentNumber = extend.getInt("commentNumber");
                        if (isLike == 0) {
                            ivLike.setImageResource(R.drawable.heart_luntan);
                        } else {
                            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * The request carries no desired state, so the server decides the new state, and the heart
     * follows the "state" field of its reply.
     */
    private void wonderfulAndCancel() {
        // state 0=取消点赞，1=点赞
        HttpUtil.wonderfulAndCancel(UserManager.getInstance().getUserId(), bannerId, new HttpDataCallBack(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("wonderfulAndCancel", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        JSONObject extend = jsonObject.getJSONObject("extend");
                        isLike = extend.getInt("state");
                        if (isLike == 0) {
                            ivLike.setImageResource(R.drawable.heart_luntan);
                        } else {
                            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @OnClick({R.id.iv_left, R.id.ll_like, R.id.ll_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_like:
                wonderfulAndCancel();
                break;
            case R.id.ll_comment:
                // These keys are the ones BannerCommentActivity reads from its extras; bannerId is
                // sent as the postId.
                Bundle bundle = new Bundle();
                bundle.putInt("commentNum", commentNumber);
                bundle.putInt("postId", bannerId);
                bundle.putString("postTitle", title);
                jumpToWithData(BannerCommentActivity.class, bundle);
                break;
            case R.id.ll_share:
                // The popup is built and given its share content only on the first tap, then
                // reused; later taps share the title and image captured at that point.
                if (commonPopWindow == null) {
                    commonPopWindow = new CommonPopWindow(mActivity);
                    commonPopWindow.share(title, imgUrl);
                }
                commonPopWindow.showPopupWindow();
                break;
        }
    }

    /**
     * BaseActivity inflates this layout; the bound views must exist in it.
     */
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_banner_detail;
    }
}
