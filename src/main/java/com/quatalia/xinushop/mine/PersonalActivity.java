/*
 * Shows a user's profile screen. initView reads the target user id and list position from the
 * intent extras, decides whether the follow button or the message row shows, and builds four
 * tabbed pages in a ViewPager. initData then loads the profile and fills the header, the counters
 * and the garden tab label. Tab labels live in the titles array, which the profile response and
 * events for video and garden counts rewrite by index. Follow and unfollow taps record a new state
 * in isConcernState, and onDestroy compares it with the state first loaded into concernState to
 * decide whether to broadcast a ConcernEvent.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.UserInfoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.event.PersonGardenEvent;
import com.quatalia.xinushop.event.PersonVideoEvent;
import com.quatalia.xinushop.http.CommonHttpCallback;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.ChatActivity;
import com.quatalia.xinushop.pop.ReportPopWindow;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.BlurTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_person_top_icon)
    ImageView ivPersonTopIcon;
    @BindView(R.id.iv_person_head)
    CircleImageView ivPersonHead;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_word)
    TextView tvPersonWord;

    @BindView(R.id.tv_person_like)
    TextView tvPersonLike;
    @BindView(R.id.tv_person_focus)
    TextView tvPersonFocus;
    @BindView(R.id.tv_person_fans)
    TextView tvPersonFans;

    @BindView(R.id.tl_person)
    TabLayout tlPerson;

    @BindView(R.id.vp_person)
    ViewPager vpPerson;
    @BindView(R.id.tv_person_concern)
    TextView tvPersonConcern;
    @BindView(R.id.rl_person_send_msg)
    RelativeLayout rlPersonSendMsg;


    private ReportPopWindow reportPopWindow;
    /**
     * Each entry is a tab label "name\tcount" for the tab at the same index; entries 0 and 2 are
     * rewritten when video and garden counts arrive, while 1 and 3 keep their initial counts.
     */
    private String[] titles = {"视频\t0", "直播\t3", "花园\t0", "喜帖\t3"};
    private List<Fragment> fragments = new ArrayList<>();
    private int personalUserId;
    /**
     * Full avatar URL, set once the profile loads and passed to ImageActivity when the avatar is
     * tapped; a tap before then passes the initial value.
     */
    private String headUrl      = "";
    /**
     * Follow state from the first server check: 0 shows the follow button, 1 shows the message
     * row. It stays 0 if that check never succeeds.
     */
    private int    concernState;
    /**
     * State after the user's last follow or unfollow tap, with the same 0/1 meaning as
     * concernState; -1 means no such tap happened, which makes onDestroy skip the ConcernEvent.
     */
    private int isConcernState = -1;
    private int position;


    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {

        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.more);

        // Without extras, personalUserId and position keep their default of 0.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            personalUserId = bundle.getInt("personalUserId");
            position = bundle.getInt("position");
        }

        // On your own profile both the follow button and the message row are hidden; for anyone
        // else the server check decides which one shows.
        if (personalUserId != UserManager.getInstance().getUserId()) {
            appJudgeWhetherToPayAttention(personalUserId);
        } else {
            tvPersonConcern.setVisibility(View.GONE);
            rlPersonSendMsg.setVisibility(View.GONE);
        }

        // This order must match titles, because tab i gets titles[i].
        fragments.add(UserVideoFragment.newInstance(personalUserId));
        fragments.add(UserLiveFragment.newInstance(personalUserId));
        fragments.add(UserGardenFragment.newInstance(personalUserId));
        fragments.add(UserPostFragment.newInstance(personalUserId));


        for (int i = 0; i < fragments.size(); i++) {
            tlPerson.addTab(tlPerson.newTab());
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpPerson.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages alive while swiping instead of
        // recreating them.
        vpPerson.setOffscreenPageLimit(fragments.size());
        tlPerson.setupWithViewPager(vpPerson);
        // Labels are set only after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter; requireNonNull throws if a tab index is missing.
        for (int i = 0; i < fragments.size(); i++) {
            Objects.requireNonNull(tlPerson.getTabAt(i)).setText(titles[i]);
        }
    }

    @Override
    protected void initData() {

        getUserById();
    }


    /**
     * Asks the server whether the current user follows targetUserId. Only a body with code 100 is
     * acted on, and its extend field holds a JSON string that is parsed again to read isConcern.
     * Other codes and malformed JSON leave the controls as the layout set them.
     */
    private void appJudgeWhetherToPayAttention(int targetUserId) {
        HttpUtil.appJudgeWhetherToPayAttention(UserManager.getInstance().getUserId(), targetUserId, UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("whetherToPayAttention", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        String extend = jsonObject.getString("extend");
                        int isConcern = new JSONObject(extend).getInt("isConcern");
                        // isConcern 1 gives concernState 0, which shows the follow button and
                        // hides the message row; any other value gives 1 and the reverse.
                        concernState = isConcern == 1 ? 0 : 1;
                        if (concernState == 0) {
                            tvPersonConcern.setVisibility(View.VISIBLE);
                            rlPersonSendMsg.setVisibility(View.GONE);
                        } else {
                            tvPersonConcern.setVisibility(View.GONE);
                            rlPersonSendMsg.setVisibility(View.VISIBLE);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the profile for personalUserId. Only code 1 counts as success, and the whole body is
     * then mapped onto UserInfoBean with Gson; a JSONException is only logged.
     */
    private void getUserById() {

        HttpUtil.getUserById(UserManager.getInstance().getLoginToken(), personalUserId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getUserById", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        UserInfoBean userInfoBean = new Gson().fromJson(response.body(), UserInfoBean.class);
                        headUrl = "http://203.0.113.10:8080" + userInfoBean.getUser().getHeadPortrait();
                        //头像
                        Glide.with(PersonalActivity.this.mContext).load("http://203.0.113.10:8080" + userInfoBean.getUser().getHeadPortrait()).error(R.drawable.headsculpture).into(ivPersonHead);
                        Glide.with(PersonalActivity.this.mContext).load("http://203.0.113.10:8080" + userInfoBean.getUser().getHeadPortrait()).dontAnimate().centerCrop().apply(RequestOptions.bitmapTransform(new BlurTransformation(14, 3))).into(ivPersonTopIcon);

                        tvPersonName.setText(userInfoBean.getUser().getUserName());
                        tvPersonWord.setText(userInfoBean.getUser().getSignature());

                        // MessageFormat groups numeric counts by locale, so a like count of 1234
                        // shows as "1,234\t获赞" in an English locale.
                        tvPersonLike.setText(MessageFormat.format("{0}\t获赞", userInfoBean.getFollowAndLikes().getLikeCount()));
                        tvPersonFocus.setText(MessageFormat.format("{0}\t关注", userInfoBean.getFollowAndLikes().getFollowCount()));
                        tvPersonFans.setText(MessageFormat.format("{0}\t粉丝", userInfoBean.getFollowAndLikes().getFansCount()));

                        // The garden label takes its count from the profile response; a later
                        // PersonGardenEvent can overwrite it.
                        titles[2] ="花园\t"+ userInfoBean.getGardenNum();
                        Objects.requireNonNull(tlPerson.getTabAt(2)).setText(titles[2]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the tab label can be changed directly; a count of 5 gives
     * "视频\t5" on tab 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPsesonVideoEvent(PersonVideoEvent personVideoEvent) {
        int videoCount = personVideoEvent.getVideoCount();
        titles[0] = "视频\t" + videoCount;
        Objects.requireNonNull(tlPerson.getTabAt(0)).setText(titles[0]);
    }

    /**
     * Same update as the video handler, but for tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPsesonGardenEvent(PersonGardenEvent personGardenEvent) {
        int gardenCount = personGardenEvent.getGardenCount();
        titles[2] = "花园\t" + gardenCount;
        Objects.requireNonNull(tlPerson.getTabAt(2)).setText(titles[2]);
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_person_head, R.id.tv_person_concern, R.id.tv_person_send_msg, R.id.iv_user_concern})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The report popup is created on the first tap and reused after that.
                if (reportPopWindow == null) {
                    reportPopWindow = new ReportPopWindow(mActivity);
                }
                reportPopWindow.showPopupWindow();
                break;
            case R.id.iv_user_concern:
                // Unfollow: when the callback fires, the state becomes 0 whatever state value it
                // passes, and the follow button comes back.
                HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(),
                        personalUserId,
                        UserManager.getInstance().getLoginToken(),
                        mActivity,
                        new CommonHttpCallback.OnAddOrCancelConcernListener() {
                            @Override
                            public void concernStateCallback(int state) {
                                //关注取消
                                isConcernState = 0;
                                tvPersonConcern.setVisibility(View.VISIBLE);
                                rlPersonSendMsg.setVisibility(View.GONE);
                            }
                        });
                break;
            case R.id.tv_person_concern:
                // Follow: on callback the state becomes 1, the follow button hides and the message
                // row shows.
                HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), personalUserId, UserManager.getInstance().getLoginToken(), mActivity, state -> {
                    isConcernState = 1;
                    tvPersonConcern.setVisibility(View.GONE);
                    rlPersonSendMsg.setVisibility(View.VISIBLE);
                });


                break;
            case R.id.iv_person_head:
                bundle.putString("headUrl", headUrl);
                jumpToWithData(ImageActivity.class, bundle);
                break;
            case R.id.tv_person_send_msg:
                // Chat opens only when the messaging client has a logged-in user. The target id is
                // "User" plus the numeric id, so 42 gives "User42", and the app key is copied from
                // the current user's own info.
                if (JMessageClient.getMyInfo() != null) {
                    bundle.putString("targetId", "User" + personalUserId);
                    bundle.putString("targetAppKey", JMessageClient.getMyInfo().getAppKey());
                    jumpToWithData(ChatActivity.class, bundle);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //刷新笔记列表
        EventBus.getDefault().post(CommonEvent.REFRESH_NOTE_lIST);
        // Posts only when a follow or unfollow tap happened and the final state differs from the
        // loaded one. Loaded 0 followed by a follow tap gives 1 and posts ConcernEvent(1,
        // position); following and then unfollowing ends at 0 and posts nothing.
        if(isConcernState!=-1 && concernState!=isConcernState){
            EventBus.getDefault().post(new ConcernEvent(isConcernState,position));
        }

    }
}
