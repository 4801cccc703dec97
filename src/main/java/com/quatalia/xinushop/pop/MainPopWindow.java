/*
 * Shows the pop_main popup as a menu for creating content, going live or opening the cart. The
 * constructor binds the views with ButterKnife, keeps the context as an Activity and fills the
 * header with today's weekday, day and month/year. A caller can later set the location and weather
 * line through setLocationAddWeather. Every tap arrives in onViewClicked, which starts the
 * matching activity and dismisses the popup, except for the live entry, whose outcome waits for
 * the server reply handled in appFindbyuseridlive.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.ApplyLiveActivity;
import com.quatalia.xinushop.add.JoinTopicActivity;
import com.quatalia.xinushop.add.LongPostActivity;
import com.quatalia.xinushop.add.PlantNoteActivity;
import com.quatalia.xinushop.add.ShareLifeActivity;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.find.mall.MallCartActivity;
import com.quatalia.xinushop.home.LiveStreamingActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.DateFormatUtils;
import com.quatalia.xinushop.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class MainPopWindow extends BasePopupWindow {

    @BindView(R.id.tv_add_day)
    TextView tvAddDay;
    @BindView(R.id.tv_add_week)
    TextView tvAddWeek;
    @BindView(R.id.tv_add_year)
    TextView tvAddYear;
    @BindView(R.id.tv_add_location)
    TextView tvAddLocation;

    /**
     * Host used to start activities and to own toasts and dialogs; the constructor casts the given
     * context, so a context that is not an Activity fails there with ClassCastException.
     */
    private Activity mActivity;

    public MainPopWindow(Context context) {
        super(context);
        // Binding has to come before initData, which writes into the bound TextViews; in the other
        // order those fields would still be null.
        ButterKnife.bind(this, getContentView());
        mActivity = (Activity) context;
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_main);
    }

    private void initData() {
        tvAddWeek.setText(DateFormatUtils.getWeek(new Date()));
        tvAddDay.setText(DateFormatUtils.getDay(new Date()));
        // The year label joins the month text and the year text from DateFormatUtils with a slash,
        // month first.
        String year = DateFormatUtils.getMonth(new Date()) + "/" +
                DateFormatUtils.getYear(new Date());
        tvAddYear.setText(year);
    }

    public void setLocationAddWeather(final String city, final String temperature, final String weather) {
        // Strings are substituted as given: {0} city, {1} weather, {2} temperature, so the
        // temperature sits right before the degree sign; city A, weather Sunny and temperature 25
        // give A, a colon, a tab, then Sunny25℃. Nothing is stored, so each call replaces the
        // whole line.
        tvAddLocation.setText(MessageFormat.format("{0}:\t{1}{2}℃", city, weather, temperature));
    }

    @OnClick({R.id.rl_add_close, R.id.iv_add_plant_diary, R.id.iv_add_short_video, R.id.iv_add_share_life, R.id.iv_add_equipment, R.id.iv_add_long_post, R.id.iv_add_live, R.id.iv_add_shopping, R.id.iv_add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_close:
                dismiss();
                break;
            case R.id.iv_add_plant_diary://记种植日记
                // PlantNoteActivity gets an int extra "type" of 0 in a Bundle; the other entries
                // start their screens with no extras.
                Intent intent1 = new Intent(mActivity, PlantNoteActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                intent1.putExtras(bundle1);
                mActivity.startActivity(intent1);
                dismiss();
                break;
            case R.id.iv_add_short_video://发布短视频
                mActivity.startActivity(new Intent(mActivity, ShortVideoActivity.class));
                dismiss();
                break;
            case R.id.iv_add_share_life://分享状态
                mActivity.startActivity(new Intent(mActivity, ShareLifeActivity.class));
                dismiss();
                break;
            case R.id.iv_add_equipment://添加设备
                break;
            case R.id.iv_add_long_post://发布长帖
                mActivity.startActivity(new Intent(mActivity, LongPostActivity.class));
                dismiss();
                break;
            case R.id.iv_add_live://开启直播
                // No dismiss here: the popup stays open while the request runs and closes only
                // when the reply reports state 5.
                appFindbyuseridlive();
                break;
            case R.id.iv_add_topic://参与话题
                mActivity.startActivity(new Intent(mActivity, JoinTopicActivity.class));
                dismiss();
                break;
            case R.id.iv_add_shopping:
                mActivity.startActivity(new Intent(mActivity, MallCartActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored login token and reacts to the JSON reply. Only a top-level code of 100 is
     * acted on; the state inside extend then picks the reaction: 1, 3 and 4 show a toast, 2 asks
     * the user to confirm a deposit notice, 5 opens the stream. Any other code or state passes
     * through this callback with no visible effect.
     */
    private void appFindbyuseridlive() {
        HttpUtil.appFindbyuseridlive(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> data) {
                Log.i("appFindbyuseridlive", data.body());
                JSONObject object;
                try {
                    // extend is read before code is checked, so a reply without extend lands in
                    // the catch whatever its code; a missing key or wrong type throws
                    // JSONException, which is only printed.
                    object = new JSONObject(data.body());
                    int code = object.getInt("code");
                    JSONObject jo = object.getJSONObject("extend");

                    switch (code) {
                        case 100:
                            int state = jo.getInt("state");
                            switch (state) {
                                case 1://1未认证 2需缴纳保证金 3审核中 4没到直播时间 5审核通过返回pushUrl
                                    ToastUtil.shortToast(mActivity, "您还没有认证或认证还没有通过，请至个人中心进行认证");
                                    break;
                                case 2:
                                    // The dialog is owned by mActivity, not the popup; confirming
                                    // opens ApplyLiveActivity and the dialog closes on the button
                                    // press, but the popup stays open.
                                    AlertDialog dialog = new AlertDialog.Builder(mActivity)
                                        .setTitle("温馨提示")
                                        .setMessage("商品交易方式为“喜绿”时，需要缴纳商品单价*商品数量的总价的10%的保证金，如您的余额不充足，请先至个人中心进行充值")
                                        .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                                        .setPositiveButton("已确认", (dialog1, which) -> {
                                            Intent intent = new Intent(mActivity, ApplyLiveActivity.class);
                                            mActivity.startActivity(intent);
                                        })
                                        .create();
                                    dialog.show();
                                    break;
                                case 3:
                                    ToastUtil.shortToast(mActivity, "直播间正在审核中，请耐心等待");
                                    break;
                                case 4:
                                    ToastUtil.shortToast(mActivity, "您的直播时间未到，请耐心等待");
                                    break;
                                case 5://审核通过返回pushUrl
                                    // pushUrl must be present in extend, or getString throws
                                    // before anything starts; it is passed on under the same key,
                                    // and only this state dismisses the popup.
                                    String url = jo.getString("pushUrl");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pushUrl", url);
                                    Intent intent = new Intent(mActivity, LiveStreamingActivity.class);
                                    intent.putExtras(bundle);
                                    mActivity.startActivity(intent);
                                    dismiss();
                                    break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
