/*
 * Builds the signed-in user's own screen: a header with avatar, blurred backdrop, name, signature
 * and like, follow and fan counts, plus a ViewPager of four child fragments under counted tab
 * titles. loadData calls getUserById, which fills the header and stores likeCount and name in
 * fields that the inner LikeCountPopWindow reads each time it is shown. The titles array holds the
 * tab texts: the profile response and EventBus events each overwrite one entry and then set the
 * matching tab. Header clicks open other screens or one of two popups, and each popup is created
 * on first use and then reused.
 */
package com.quatalia.xinushop.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.UserInfoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.PersonGardenEvent;
import com.quatalia.xinushop.event.PersonVideoEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.menu.MessageActivity;
import com.quatalia.xinushop.mine.setting.PersonInfoActivity;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.pop.MineMenuPopWindow;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.BlurTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的模块
 */
public class MineFragment extends LazyLoadFragment {

    @BindView(R.id.vp_mine)
    ViewPager vpMine;
    @BindView(R.id.tl_mine)
    TabLayout tlMine;
    @BindView(R.id.iv_mine_head)
    CircleImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_word)
    TextView tvMineWord;
    @BindView(R.id.tv_mine_like)
    TextView tvMineLike;
    @BindView(R.id.tv_mine_focus)
    TextView tvMineFocus;
    @BindView(R.id.tv_mine_fans)
    TextView tvMineFans;
    @BindView(R.id.iv_mine_top_icon)
    ImageView ivMineTopIcon;
    @BindView(R.id.rl_mine_more)
    RelativeLayout rlMineMore;
    private MineMenuPopWindow menuPopWindow;
    /**
     * likeCount and name are set only by a successful getUserById. Until then they stay 0 and
     * null, and the like popup shows those values.
     */
    private int likeCount;
    private String name;
    private LikeCountPopWindow likeCountPopWindow;
    /**
     * List order fixes the tab indexes: the video page is index 0 and the garden page index 2, and
     * those are the two titles the events rewrite.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Entries follow the fragments order. Entries 0 and 2 are overwritten with live counts, while
     * entries 1 and 3 keep these starting texts.
     */
    private String[] titles = new String[]{"视频\t0", "直播\t3", "花园\t0", "喜帖\t3"};

    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {
        fragments.add(UserVideoFragment.newInstance(UserManager.getInstance().getUserId()));
        fragments.add(UserLiveFragment.newInstance(UserManager.getInstance().getUserId()));
        fragments.add(UserGardenFragment.newInstance(UserManager.getInstance().getUserId()));
        fragments.add(UserPostFragment.newInstance(UserManager.getInstance().getUserId()));
        for (int i = 0; i < fragments.size(); i++) {
            tlMine.addTab(tlMine.newTab());
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpMine.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, 4, so pages stay created once visited.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen is resumed.
        vpMine.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager repopulates the tabs from the adapter, so the titles are applied
        // after it, by index.
        tlMine.setupWithViewPager(vpMine);
        for (int i = 0; i < fragments.size(); i++) {
            // requireNonNull throws if there are fewer tabs than fragments.
            Objects.requireNonNull(tlMine.getTabAt(i)).setText(titles[i]);
        }
    }

    @Override
    protected void loadData() {
        getUserById();
    }

    @OnClick({R.id.rl_mine_msg, R.id.iv_mine_head, R.id.iv_mine_setting, R.id.rl_mine_more, R.id.tv_mine_like, R.id.tv_mine_focus, R.id.tv_mine_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_msg:
                //消息
                jumpto(MessageActivity.class);
                break;
            case R.id.iv_mine_head:
                //修改信息
                jumpto(PersonInfoActivity.class);
                break;
            case R.id.iv_mine_setting:
                //设置
                jumpto(SystemSettingActivity.class);
                break;
            case R.id.rl_mine_more:
                //展开菜单
                if (menuPopWindow == null) {
                    menuPopWindow = new MineMenuPopWindow(mActivity);
                }
                menuPopWindow.showPopupWindow(rlMineMore);
                break;
            case R.id.tv_mine_like:
                //被赞
                if (likeCountPopWindow == null) {
                    likeCountPopWindow = new LikeCountPopWindow(mActivity);
                }
                // initData runs again before every show so the popup has the latest likeCount and
                // name, even though the constructor already ran it once.
                likeCountPopWindow.initData();
                likeCountPopWindow.showPopupWindow();
                break;
            case R.id.tv_mine_focus:
                //关注
                jumpto(MeConcernActivity.class);
                break;
            case R.id.tv_mine_fans:
                //粉丝
                jumpto(MeFansActivity.class);
                break;
        }
    }

    private void getUserById() {
        // Sends the login token and the user id. Here success is code 1, not the 100 used by the
        // fans list request.
        HttpUtil.getUserById(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getUserById", response.body());
                try {
                    int code = new JSONObject(response.body()).getInt("code");
                    // Only code 1 updates the header, the garden title and the cached fields.
                    // Other codes, and bodies that are not valid JSON, change nothing.
                    if (code == 1) {
                        UserInfoBean userInfoBean = new Gson().fromJson(response.body(), UserInfoBean.class);
                        likeCount = userInfoBean.getFollowAndLikes().getLikeCount();
                        name = userInfoBean.getUser().getUserName();
                        // The same image path is loaded twice: once plain into the round avatar,
                        // and once center-cropped and blurred through BlurTransformation(14, 3)
                        // into the top backdrop. Both loads fall back to the headsculpture
                        // drawable on failure.
                        Glide.with(mContext)
                                .load("http://203.0.113.10:8080" + userInfoBean.getUser().getHeadPortrait())
                                //加载失败默认图
                                .error(R.drawable.headsculpture)
                                .into(ivMineHead);
                        //高斯模糊
                        Glide.with(mContext)
                                .load("http://203.0.113.10:8080" + userInfoBean.getUser().getHeadPortrait())
                                .dontAnimate()
                                .centerCrop()
                                .error(R.drawable.headsculpture)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(14, 3)))
                                .into(ivMineTopIcon);
                        tvMineName.setText(userInfoBean.getUser().getUserName());
                        tvMineWord.setText(userInfoBean.getUser().getSignature());
                        // MessageFormat formats the number with the locale's grouping, so 1234
                        // likes shows as 1,234 in an English locale.
                        tvMineLike.setText(MessageFormat.format("{0}\t获赞", userInfoBean.getFollowAndLikes().getLikeCount()));
                        tvMineFocus.setText(MessageFormat.format("{0}\t关注", userInfoBean.getFollowAndLikes().getFollowCount()));
                        tvMineFans.setText(MessageFormat.format("{0}\t粉丝", userInfoBean.getFollowAndLikes().getFansCount()));
                        // Both the profile response and PersonGardenEvent set this title, so
                        // whichever arrives last decides the shown count.
                        titles[2] = "花园\t" + userInfoBean.getGardenNum();
                        Objects.requireNonNull(tlMine.getTabAt(2)).setText(titles[2]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the tab text can be set directly; for example, a count of 5
     * makes the text "视频\t5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPsesonVideoEvent(PersonVideoEvent event) {
        int videoCount = event.getVideoCount();
        titles[0] = "视频\t" + videoCount;
        Objects.requireNonNull(tlMine.getTabAt(0)).setText(titles[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPsesonGardenEvent(PersonGardenEvent event) {
        int gardenCount = event.getGardenCount();
        titles[2] = "花园\t" + gardenCount;
        Objects.requireNonNull(tlMine.getTabAt(2)).setText(titles[2]);
    }

    /**
     * Only INFO_CHANGE triggers a new profile fetch; any other CommonEvent value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(CommonEvent event) {
        if (event == CommonEvent.INFO_CHANGE) {
            getUserById();
        }
    }

    /**
     * An inner class rather than static, so it reads the fragment's current likeCount, name and
     * mActivity.
     */
    public class LikeCountPopWindow extends BasePopupWindow {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        private String title;
        private CommonPopWindow commonPopWindow;

        LikeCountPopWindow(Context context) {
            super(context);
            // Binding must come before initData, which writes to the bound text views.
            ButterKnife.bind(this, getContentView());
            initData();
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_me_like_count);
        }

        private void initData() {
            tvName.setText(MessageFormat.format("“{0}”", name));
            // The count is found with indexOf in the built string. For likeCount 25 the text is
            // "共获得25个赞", with start 3 and end 5, so only "25" turns red; the prefix has no digits,
            // so the first match is the count.
            String str = "共获得" + likeCount + "个赞";
            int start = str.indexOf(String.valueOf(likeCount));
            int end = start + String.valueOf(likeCount).length();
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLikeCount.setText(spannableString);
        }

        @OnClick({R.id.iv_close, R.id.tv_share})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_share:
                    //分享
                    String newTitle = "我在喜绿获得了" + likeCount + "个赞，快来祝贺我吧！";
                    // A new share popup is built only when none exists yet or the message changed,
                    // which happens when likeCount has changed since the last share; otherwise the
                    // earlier one is shown again.
                    if (commonPopWindow == null || !newTitle.equals(title)) {
                        commonPopWindow = new CommonPopWindow(mActivity);
                        title = newTitle;
                        commonPopWindow.share(title, null);
                    }
                    commonPopWindow.showPopupWindow();
                    break;
            }
        }
    }
}
