package com.quatalia.xinushop.note;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.NoteMsgAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.NoteMsgBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日记消息列表，type:1 消息（评论、回复），0 我的赞
 */
public class NoteMsgFragment extends LazyLoadFragment {
    @BindView(R.id.rv_note_msg)
    RecyclerView rvNoteMsg;
    private int type;
    private NoteMsgAdapter noteMsgAdapter;

    static NoteMsgFragment newInstance(int type) {
        NoteMsgFragment fragment = new NoteMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_note_msg;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
        rvNoteMsg.setLayoutManager(new LinearLayoutManager(mContext));
        noteMsgAdapter = new NoteMsgAdapter(mContext, type, null);
        rvNoteMsg.setAdapter(noteMsgAdapter);
    }

    @Override
    protected void loadData() {
        appGetMessage();
    }

    private void appGetMessage() {
        HttpUtil.appGetMessage(type, UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetMessage", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        NoteMsgBean noteMsgBean = new Gson().fromJson(response.body(), NoteMsgBean.class);
                        noteMsgAdapter.refreshData(noteMsgBean.getExtend().getLists());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 来了新的日记消息时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteMsgEvent(CommonEvent event) {
        if (event == CommonEvent.NOTE_MSG_COME) {
            appGetMessage();
        }
    }
}
