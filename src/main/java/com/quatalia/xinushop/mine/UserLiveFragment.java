/*
 * Holds the id of the user being viewed and turns taps on three labels into opening
 * MyLiveVideoListActivity with that id. The type extra depends on which label was tapped: preview
 * sends 0, playback sends 1 and soon sends 2.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseFragment;

public class UserLiveFragment extends BaseFragment {

    private int userId;
    /**
     * Puts userId in the arguments; onCreate reads it back, and it stays 0 when no arguments were
     * set.
     */
    static UserLiveFragment newInstance(int userId){
        UserLiveFragment fragment=new UserLiveFragment();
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
        return R.layout.fragment_user_live;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {

    }

    @OnClick({R.id.tv_live_preview, R.id.tv_live_playback, R.id.tv_live_soon})
    public void onViewClicked(View view) {
        Bundle bundle=new Bundle();
        // Only the three ids bound in the click annotation are routed here. Any other view would
        // match no case and open nothing.
        switch (view.getId()) {
            case R.id.tv_live_playback:
                bundle.putInt("type",1);
                bundle.putInt("userId",userId);
                jumptoWithData(MyLiveVideoListActivity.class,bundle);
                break;
            case R.id.tv_live_preview:
                bundle.putInt("type",0);
                bundle.putInt("userId",userId);
                jumptoWithData(MyLiveVideoListActivity.class,bundle);
                break;
            case R.id.tv_live_soon:
                bundle.putInt("type",2);
                bundle.putInt("userId",userId);
                jumptoWithData(MyLiveVideoListActivity.class,bundle);
                break;
        }
    }
}
