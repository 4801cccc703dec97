/*
 * Shows a three-column grid of one user's live videos of one kind, and tapping an item opens
 * MyLiveVideoActivity with that item's url and tip. initView reads the kind and user from the
 * intent, sets the title and creates an empty adapter. initData then requests the data, and the
 * response callback parses the JSON section that matches the kind. Kind 0 gives a list of items,
 * while kinds 1 and 2 give a single item each.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MyLiveVideoListAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.HomeRecommendBean;
import com.quatalia.xinushop.bean.MyLiveVideoBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 我的直播视频 更多
 */
public class MyLiveVideoListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_live)
    RecyclerView rvMyLive;

    private MyLiveVideoListAdapter myLiveVideoListAdapter;
    /**
     * type picks both the title and the JSON section parsed in the response; like userId, it stays
     * 0 when the intent has no extras.
     */
    private int type;
    private int userId;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_my_live_video_list;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            userId = bundle.getInt("userId");

            // Any other type leaves the title unchanged, and the response then adds no items.
            switch (type) {
                case 0:
                    tvTitle.setText("预告");
                    break;
                case 1:
                    tvTitle.setText("回放");
                    break;
                case 2:
                    tvTitle.setText("即将开播");
                    break;
            }
        }

        rvMyLive.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with no items; rows arrive only through addData after the request
        // returns.
        myLiveVideoListAdapter = new MyLiveVideoListAdapter(mContext, null);
        rvMyLive.setAdapter(myLiveVideoListAdapter);

        // The item is looked up by position in the adapter, and requireNonNull throws if no item
        // is found there.
        myLiveVideoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("url", Objects.requireNonNull(myLiveVideoListAdapter.getItem(position)).getUrl());
            bundle1.putString("tip", Objects.requireNonNull(myLiveVideoListAdapter.getItem(position)).getTip());
            jumpToWithData(MyLiveVideoActivity.class, bundle1);
        });
    }

    @Override
    protected void initData() {
        myLivoVideo();
    }

    /**
     * @description 我的直播视频
     */
    private void myLivoVideo() {
        HttpUtil.myLivoVideo(userId, type, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("myLivoVideo", response.body());
                try {
                    // extend is read before code is checked, so a body without it ends in the
                    // catch block whatever its code; only code 100 fills the grid.
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    JSONObject object = jsonObject.getJSONObject("extend");
                    if (code == 100) {
                        JSONArray array;
                        List<MyLiveVideoBean> beans = new ArrayList<>();
                        // Each branch maps server fields to the same item shape. For example, with
                        // type 1 and playback {photo: a, liveReturn: b, headline: c}, the grid
                        // gets one item with img a, url b and tip c.
                        switch (type) {
                            case 0:
                                array = object.getJSONArray("trailerCollectionList");
                                // Kind 0 parses the whole array with Gson and copies photo, url
                                // and headline from each entry; an empty array gives no items.
                                Type type1 = new TypeToken<List<HomeRecommendBean>>() {
                                }.getType();
                                List<HomeRecommendBean> myLiveBean = new Gson().fromJson(array.toString(), type1);
                                for (int i = 0; i < myLiveBean.size(); i++) {
                                    MyLiveVideoBean myLiveVideoBean = new MyLiveVideoBean();
                                    myLiveVideoBean.setImg(myLiveBean.get(i).getPhoto());
                                    myLiveVideoBean.setUrl(myLiveBean.get(i).getUrl());
                                    myLiveVideoBean.setTip(myLiveBean.get(i).getHeadline());
                                    beans.add(myLiveVideoBean);
                                }
                                break;
                            case 1:
                                JSONObject playback = object.getJSONObject("playback");
                                String img = playback.getString("photo");
                                String url = playback.getString("liveReturn");
                                String tip = playback.getString("headline");
                                MyLiveVideoBean myLiveVideoBean = new MyLiveVideoBean();
                                myLiveVideoBean.setImg(img);
                                myLiveVideoBean.setUrl(url);
                                myLiveVideoBean.setTip(tip);
                                beans.add(myLiveVideoBean);
                                break;
                            case 2:
                                JSONObject notice = object.getJSONObject("notice");
                                String img1 = notice.getString("photo");
                                String url1 = notice.getString("liveReturn");
                                // For the upcoming kind, the caption is taken from OPlayerTime
                                // instead of headline.
                                String tip1 = notice.getString("OPlayerTime");
                                MyLiveVideoBean notObj = new MyLiveVideoBean();
                                notObj.setImg(img1);
                                notObj.setUrl(url1);
                                notObj.setTip(tip1);
                                beans.add(notObj);
                                break;
                        }
                        // addData appends to whatever the adapter holds; this runs once per
                        // request, and initData makes one request.
                        myLiveVideoListAdapter.addData(beans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The back icon only closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
