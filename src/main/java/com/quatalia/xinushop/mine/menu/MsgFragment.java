/*
 * Lists video messages of one type and lets the user reply to one of them. newInstance puts the
 * type in the arguments, onCreate reads it, and it is passed both to the adapter and to the
 * appGetVodio request, whose result replaces the list. Tapping an item's answer button saves its
 * video, user and type ids in fields and opens the reply bar. Submitting sends those ids with the
 * typed text through appAddInComments. A posted VIDEO_MSG_COME event reloads the list.
 */
package com.quatalia.xinushop.mine.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.VideoMsgAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.VideoMsgBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgFragment extends LazyLoadFragment {
    @BindView(R.id.rv_note_msg)
    RecyclerView rvNoteMsg;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private int type;//type:0赞，1:回复
    private VideoMsgAdapter videoMsgAdapter;
    /**
     * These reply target ids are filled by an answer tap and read by appAddInComments. Until the
     * first tap they stay 0.
     */
    private int diaryId;
    private int beUserId;
    private int layerId;

    /**
     * The type goes into the arguments rather than a constructor field, so it survives when the
     * system recreates the fragment.
     */
    static MsgFragment newInstance(int type) {
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, type stays 0.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void onBindView(Bundle saveInstanceState, View contentView) {
        rvNoteMsg.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty, and items arrive only through appGetVodio.
        videoMsgAdapter = new VideoMsgAdapter(mContext, type, null);
        rvNoteMsg.setAdapter(videoMsgAdapter);
        videoMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_answer) {
                llComment.setVisibility(View.VISIBLE);
                // Each id is read from the tapped item at the moment of the tap, so a later reply
                // goes to the most recently tapped item. requireNonNull throws if the position has
                // no item.
                diaryId = Objects.requireNonNull(videoMsgAdapter.getItem(position)).getVideo().getVideoId();
                beUserId = Objects.requireNonNull(videoMsgAdapter.getItem(position)).getMessageUserId();
                layerId = Objects.requireNonNull(videoMsgAdapter.getItem(position)).getMessageTypeId();
                etMsg.setHint("回复：" + Objects.requireNonNull(videoMsgAdapter.getItem(position)).getMessageUser().getUserName());
                KeyBoardUtil.showInput(etMsg, mContext);
            }
        });
    }

    @Override
    protected void loadData() {
        appGetVodio();
    }

    private void appAddInComments() {
        // Sends the ids saved by the last answer tap plus the current text of etMsg. On code 100
        // the text is cleared and the bar and keyboard are hidden; other codes leave the bar open
        // and keep the text.
        HttpUtil.appAddInComments(1, diaryId, UserManager.getInstance().getUserId(), beUserId, etMsg.getText().toString(), UserManager.getInstance().getLoginToken(), layerId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appAddInComments", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        showToast("回复成功");
                        etMsg.setText("");
                        llComment.setVisibility(View.GONE);
                        KeyBoardUtil.hideInput(mActivity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void appGetVodio() {
        HttpUtil.appGetVodio(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), type, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                Log.i("appGetVodio", response.body());
                try {
                    // Only code 100 updates the list, so any other code leaves the current items
                    // in place. A malformed body only logs the stack trace.
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        Gson gson = new Gson();
                        VideoMsgBean videoMsgBean = gson.fromJson(response.body(), VideoMsgBean.class);
                        // setNewData replaces the items already shown with the returned list.
                        videoMsgAdapter.setNewData(videoMsgBean.getExtend().getLists());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // isEmpty treats both null and zero-length text as empty, and then no request is sent.
        // Text made only of spaces still passes.
        if (TextUtils.isEmpty(etMsg.getText())) {
            showToast("评论不能为空");
            return;
        }
        appAddInComments();
    }

    /**
     * Delivered on the main thread. The == check means only the VIDEO_MSG_COME instance triggers a
     * reload; every other CommonEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMsgImg(CommonEvent event) {
        if (event.VIDEO_MSG_COME == event) {
            appGetVodio();
        }
    }
}
