/*
 * Hosts the main screen: four tab fragments in a ViewPager that stays in sync with a bottom radio
 * group, plus an add button that opens a popup. On startup, initData restores the saved login,
 * signs into IM if no user is signed in, and requests runtime permissions. The permission callback
 * starts location, the location listener calls getWeather, and getWeather fills city, tmp and
 * condText, which onViewClicked passes to the popup. Because all of this is asynchronous, those
 * three fields may still be null when the popup is opened. onDestroy undoes the IM receiver, the
 * location client, the share API and the push alias.
 */
package com.quatalia.xinushop;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.WeatherBean;
import com.quatalia.xinushop.find.FindFragment;
import com.quatalia.xinushop.home.HomeFragment;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.im.LogoutEventReceiver;
import com.quatalia.xinushop.mine.MineFragment;
import com.quatalia.xinushop.note.NoteFragment;
import com.quatalia.xinushop.pop.MainPopWindow;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.rb_home_main)
    RadioButton rbHomeMain;
    @BindView(R.id.rb_home_note)
    RadioButton rbHomeNote;
    @BindView(R.id.rb_home_add)
    RadioButton rbHomeAdd;
    @BindView(R.id.rb_home_find)
    RadioButton rbHomeFind;
    @BindView(R.id.rb_home_mine)
    RadioButton rbHomeMine;
    /**
     * The list order fixes the page indices 0 to 3 that both listeners in initView rely on. The
     * add radio button has no page of its own.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MainPopWindow mainPopWindow;
    private LogoutEventReceiver logoutEventReceiver;
    public LocationClient mLocationClient = null;
    /**
     * Starts null and is overwritten by each location callback, including with null when no city
     * was resolved.
     */
    private String city;
    /**
     * tmp and condText keep their last parsed values until a later weather reply replaces them.
     */
    private String tmp;
    private String condText;

    @Override
    protected void initView() {
        logoutEventReceiver = new LogoutEventReceiver(this);
        fragments.add(new HomeFragment());
        fragments.add(new NoteFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
        // With this behaviour, only the visible fragment is moved to the resumed state; the other
        // pages stay created but paused.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpMain.setAdapter(adapter);
        // The limit of 4 exceeds the 3 other pages, so no page is destroyed while swiping between
        // tabs.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button fires the radio group listener, which then asks for the page
                // that is already shown.
                switch (position) {
                    case 0:
                        rbHomeMain.setChecked(true);
                        break;
                    case 1:
                        rbHomeNote.setChecked(true);
                        break;
                    case 2:
                        rbHomeFind.setChecked(true);
                        break;
                    case 3:
                        rbHomeMine.setChecked(true);
                        break;
                    // No page maps to the add button, so it is never checked from here.
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            // The id is read back from the group rather than from checkedId. Checking rb_home_add
            // falls through to default and leaves the current page unchanged.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_home_main:
                    vpMain.setCurrentItem(0);
                    break;
                case R.id.rb_home_note:
                    vpMain.setCurrentItem(1);
                    break;
                case R.id.rb_home_find:
                    vpMain.setCurrentItem(2);
                    break;
                case R.id.rb_home_mine:
                    vpMain.setCurrentItem(3);
                    break;
                default:
            }

        });
        vpMain.setCurrentItem(0);
    }

    @Override
    protected void initData() {

        // Defaults to an empty token and user id 0 when nothing has been saved.
        UserManager.getInstance().setLoginToken(SPUtil.getString(mContext, "token", ""));
        UserManager.getInstance().setUserId(SPUtil.getInt(mContext, "userId", 0));
        // the IM password is made from the login password, which a cold start also reads back
        UserManager.getInstance().setPassword(SPUtil.getString(mContext, "password", ""));
        // IM login happens only when no IM user is signed in. The user name is "User" plus the id,
        // and the password is the id followed by the stored password: id 42 with password "abc"
        // gives "User42" and "42abc".
        if (JMessageClient.getMyInfo() == null) {
            JMessageManager.login("User" + UserManager.getInstance().getUserId(), UserManager.getInstance().getUserId() + UserManager.getInstance().getPassword());
        }
        initPermissions();
        // The alias set here is removed in onDestroy using the same user id.
        JPushInterface.setAlias(mContext, UserManager.getInstance().getUserId(), UserManager.getInstance().getLoginToken());
    }

    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request is asynchronous, so startLocation runs once the user has answered.
        rxPermissions.request(
                "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE")
                .subscribe(granted -> startLocation());
    }

    /**
     * Creates a new client on each call and keeps it in mLocationClient so onDestroy can stop it.
     */
    private void startLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(mContext);
        //配置定位参数
        LocationClientOption option = new LocationClientOption();

        // Requests address data, which the listener's getCity call reads.
        option.setIsNeedAddress(true);

        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Starts locating asynchronously. Results arrive in myListener, and each callback that has
        // a city triggers a new weather request.
        mLocationClient.start();
    }

    /**
     * 实现定位回调监听
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取城市信息
            city = location.getCity();
            // city is assigned before this check, so a fix without a city clears any earlier value
            // and skips the weather request.
            if (city != null) {
                getWeather(city);
            }

        }
    };

    private void getWeather(String city) {
        HttpUtil.getWeather(city, "YOUR_WEATHER_API_KEY", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getWeather", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // getInt throws JSONException when "code" is missing, and that exception is
                    // caught below. The body is mapped to WeatherBean only when code equals 10000.
                    int code = jsonObject.getInt("code");
                    if (code == 10000) {
                        Gson gson = new Gson();
                        WeatherBean weatherBean = gson.fromJson(response.body(), WeatherBean.class);
                        // When several entries have a current reading, the last one in the list
                        // wins.
                        for (WeatherBean.ResultBean.HeWeather5Bean bean : weatherBean.getResult().getHeWeather5()) {
                            if (bean.getNow() != null) {
                                tmp = bean.getNow().getTmp();
                                condText = bean.getNow().getCond().getTxt();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure, tmp and condText keep whatever values they had before.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.iv_main_add)
    public void onViewClicked() {
        // City and weather are passed on every tap, so values that arrive later reach the
        // existing popup.
        if (mainPopWindow == null) {
            // Built once on the first tap and reused after that, which keeps its blur setting.
            mainPopWindow = new MainPopWindow(mActivity);
            mainPopWindow.setBlurBackgroundEnable(true);
        }
        mainPopWindow.setLocationAddWeather(city, tmp, condText);
        mainPopWindow.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in initView.
        JMessageClient.unRegisterEventReceiver(logoutEventReceiver);
        // Stays null if the permission callback never ran, for example when the activity is
        // destroyed before the user answers.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        UMShareAPI.get(this).release();
        // Uses the same user id that was used to set the alias in initData.
        JPushInterface.deleteAlias(mContext, UserManager.getInstance().getUserId());
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_main;
    }
}
