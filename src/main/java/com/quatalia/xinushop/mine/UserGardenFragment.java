/*
 * Shows one user's plant notes as a two-column, paged grid with pull-to-refresh and load-more.
 * When the signed-in user's own list is empty, it also shows a weather card built from a location
 * fix. The refresh listener and the two EventBus handlers set the paging state (pn, hasNextPage,
 * refreshOrLoad) before calling appGetMyDiary, and its callback reads refreshOrLoad to decide
 * whether the page replaces or extends the adapter data. For the weather card, startLocation gets
 * one fix, the listener stops the client and passes the city to getWeather, and getWeather fills
 * the weather views and picks an icon.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.UserGardenAdapter;
import com.quatalia.xinushop.add.PlantNoteActivity;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.UserGardenBean;
import com.quatalia.xinushop.bean.WeatherBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.PersonGardenEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.note.NoteDetailActivity;
import com.quatalia.xinushop.user.UserManager;

import java.text.MessageFormat;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGardenFragment extends LazyLoadFragment {
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_tmp)
    TextView tvTmp;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_feel)
    TextView tvFeel;
    @BindView(R.id.ll_me_weather)
    LinearLayout llMeWeather;
    @BindView(R.id.tv_is_me_msg)
    TextView tvIsMeMsg;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.rv_garden)
    RecyclerView rvGarden;
    @BindView(R.id.srl_garden)
    SmartRefreshLayout srlGarden;
    @BindView(R.id.iv_add_note)
    ImageView ivAddNote;
    /**
     * Id of the user whose garden is shown. It is read from the arguments in onCreate and stays 0
     * when there are none. Comparing it with the signed-in user's id decides between the weather
     * card and the "not created yet" message.
     */
    private int userId;
    private UserGardenAdapter gardenAdapter;
    /**
     * Taken from the last non-empty page. onLoadMore only requests another page while it is true;
     * an empty page leaves it unchanged.
     */
    private boolean hasNextPage;
    /**
     * One-based page number sent to the server. Refreshes and events reset it to 1, and load-more
     * raises it by one, so after two load-mores from a refresh it is 3.
     */
    private int pn=1;
    /**
     * Mode read by the response callback: 1 replaces the adapter data and 0 appends to it. It
     * starts at 0, so the first load from loadData appends to the empty adapter.
     */
    private int refreshOrLoad;
    /**
     * Stores userId in the fragment arguments so the value is still there when the system
     * recreates the fragment.
     */
    static UserGardenFragment newInstance(int userId){
        UserGardenFragment fragment=new UserGardenFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            userId=bundle.getInt("userId");
        }
    }
    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_user_garden;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {
        srlGarden.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshOrLoad =0;//加载更多
                if (hasNextPage){
                    pn++;
                    appGetMyDiary();
                    // The argument is a delay in milliseconds. The footer closes after 2 seconds
                    // whether or not the request has answered; the data is added later by the
                    // callback.
                    srlGarden.finishLoadMore(2000);
                }else {
                    srlGarden.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrLoad =1;//刷新
                // Resets to the first page before the request, so a refresh after several
                // load-mores asks for page 1 again and then replaces the whole list.
                pn=1;
                appGetMyDiary();
                srlGarden.finishRefresh(2000);
            }
        });
        rvGarden.setLayoutManager(new GridLayoutManager(mContext,2));
        // Starts with no data; rows arrive through refreshData or addData in the appGetMyDiary
        // callback.
        gardenAdapter=new UserGardenAdapter(mContext,null);
        rvGarden.setAdapter(gardenAdapter);
        // Opens the note detail screen with the tapped item's root diary id, its position and the
        // garden owner's id. requireNonNull throws if the adapter has no item at that position.
        gardenAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle=new Bundle();
            bundle.putInt("diaryId",Objects.requireNonNull(gardenAdapter.getItem(position)).getDiaryRootId());
            bundle.putInt("position",position);
            bundle.putInt("userId",userId);
            jumptoWithData(NoteDetailActivity.class,bundle);
        });

    }


    @Override
    protected void loadData() {
       appGetMyDiary();
    }
    private LocationClient mLocationClient;
    /**
     * Reuses one LocationClient across calls. Each fix it reports is passed on to getWeather.
     */
    private void startLocation(){
        if (mLocationClient==null){
            mLocationClient=new LocationClient(mContext);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);//设置是否编译地址信息
            option.setOpenGps(true);//设置是否打开gps
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myListener);
        }
        mLocationClient.start();
    }
    /**
     * Stops the client on the first fix, so each startLocation call yields one getWeather request
     * for the reported city.
     */
    private BDAbstractLocationListener myListener=new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String city=bdLocation.getCity();
            if (mLocationClient!=null){
                mLocationClient.stop();
            }
            getWeather(city);
        }
    };
    @Override
    public void onDestroyView() {
        // Detaches the listener and drops the client together with the view, so the next view's
        // startLocation builds and configures a fresh one.
        if (mLocationClient!=null){
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient=null;
        }
        super.onDestroyView();
    }
    /**
     * 获取植物笔记列表
     */
    private void appGetMyDiary(){
        // Sends the login token, the current pn and the owner's userId. Only a response code of
        // 100 is handled; any other code, and a body that is not valid JSON, leaves the list and
        // views as they were.
        HttpUtil.appGetMyDiary(UserManager.getInstance().getLoginToken(),pn,userId,new HttpDataCallBack(mActivity){
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetMyDiary",response.body());
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    int code=jsonObject.getInt("code");
                    switch (code){
                        case 100:
                            UserGardenBean gardenBean=new Gson().fromJson(response.body(),UserGardenBean.class);
                            // Empty page: in refresh mode the adapter is cleared with the empty
                            // list, while in append mode the rows already shown are kept. The
                            // empty layout is shown in both cases.
                            if (gardenBean.getExtend().getPage().getList().isEmpty()){
                                if (refreshOrLoad==1){
                                    gardenAdapter.refreshData(gardenBean.getExtend().getPage().getList());
                                }
                                llEmptyLayout.setVisibility(View.VISIBLE);
                                // For another user's garden, the weather card and add button are
                                // hidden and a message is shown. For the signed-in user's own
                                // garden, a location fix is requested so the weather card can be
                                // filled.
                                if (userId!= UserManager.getInstance().getUserId()){
                                    llMeWeather.setVisibility(View.GONE);
                                    ivAddNote.setVisibility(View.GONE);
                                    tvIsMeMsg.setText("他/她还未创建任何植物哦");
                                }else {
                                    startLocation();
                                }
                            }else {
                                llEmptyLayout.setVisibility(View.GONE);
                                hasNextPage=gardenBean.getExtend().getPage().isHasNextPage();
                                // Posts the number of items in this page only, not a running
                                // total. For example, a second page of 6 notes posts 6.
                                EventBus.getDefault().post(new PersonGardenEvent(gardenBean.getExtend().getPage().getList().size()));
                                // Any mode other than 0 or 1 would skip the adapter update, but
                                // this class only ever sets those two values.
                                if (refreshOrLoad==0){
                                    gardenAdapter.addData(gardenBean.getExtend().getPage().getList());
                                }else if (refreshOrLoad==1){
                                    gardenAdapter.refreshData(gardenBean.getExtend().getPage().getList());
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void getWeather(String cityName){
        // Only a response code of 10000 updates the card; any other code, or invalid JSON, leaves
        // the weather views unchanged.
        HttpUtil.getWeather(cityName,"YOUR_WEATHER_API_KEY",new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getWeather",response.body());
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    int code=jsonObject.getInt("code");
                    switch (code){
                        case 10000:
                            WeatherBean weatherBean=new Gson().fromJson(response.body(),WeatherBean.class);
                            // Every entry that has a current-conditions block writes to the same
                            // views, so when there are several, the last one shown wins.
                            for (WeatherBean.ResultBean.HeWeather5Bean bean:weatherBean.getResult().getHeWeather5()){
                                if (null!=bean.getNow()){
                                    // Appends the degree sign to the temperature, so a value of 23
                                    // shows as 23℃. The location line is the city, two tabs, then
                                    // the condition text.
                                    tvTmp.setText(MessageFormat.format("{0}℃",bean.getNow().getTmp()));
                                    tvLocation.setText(MessageFormat.format("{0}\t\t{1}",cityName,bean.getNow().getCond().getTxt()));
                                    tvFeel.setText(bean.getSuggestion().getComf().getBrf());
                                    setWeatherIcon(bean.getNow().getCond());
                                }
                            }

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void setWeatherIcon(WeatherBean.ResultBean.HeWeather5Bean.NowBean.CondBean condBean){
        // Switches on the condition code string. Codes grouped under one case share a drawable,
        // and any code not listed falls to the default icon.
        switch (condBean.getCode()){
            //晴
            case "100":
                ivWeatherIcon.setImageResource(R.drawable.qing);
                break;
            //雨
            case "300":
            case "301":
            case "302":
            case "303":
            case "304":
            case "305":
            case "306":
            case "307":
            case "308":
            case "309":
            case "310":
            case "311":
            case "312":
            case "313":
            case "314":
            case "315":
            case "316":
            case "317":
            case "318":
            case "213":
                ivWeatherIcon.setImageResource(R.drawable.drip);
                break;
            //雪
            case "400":
            case "401":
            case "402":
            case "403":
            case "404":
            case "405":
            case "406":
            case "407":
            case "408":
            case "409":
            case "410":
            case "499":
                ivWeatherIcon.setImageResource(R.drawable.xiaxue);
                break;
            default:
                ivWeatherIcon.setImageResource(R.drawable.duoyun);
                break;
        }
    }

    @OnClick(R.id.rl_garden_add)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        jumptoWithData(PlantNoteActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CommonEvent event) {
        if (event.equals(CommonEvent.REFRESH_NOTE_lIST)) {
            // Switches to replace mode and requests the first page again.
            refreshOrLoad = 1;
            pn = 1;
            appGetMyDiary();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(CommonEvent event) {
        // Reloads the first page in replace mode.
        if (event == CommonEvent.NOTE_DELETE) {
           refreshOrLoad = 1;
           pn = 1;
           appGetMyDiary();
        }
    }

}
