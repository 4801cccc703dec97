/*
 * Shows one list of diary messages, chosen by type, and lets the user reply to an item from it.
 * newInstance stores type in the arguments, and onCreate reads it back. onBindView builds the
 * adapter and the tap handler. loadData and the NOTE_MSG_COME event both run appGetMessage, which
 * fills the adapter. An answer tap saves three reply ids in fields and opens the comment bar; the
 * submit click then sends those saved ids with the typed text.
 */
package com.quatalia.xinushop.note;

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
import com.quatalia.xinushop.adapter.NoteMsgAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.NoteMsgBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日记消息列表，type:1 消息（评论、回复），0 我的赞。The reply button opens a comment bar that
 * answers the tapped comment or reply in its comment floor.
 */
public class NoteMsgFragment extends LazyLoadFragment {
    @BindView(R.id.rv_note_msg)
    RecyclerView rvNoteMsg;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Sent to the server and the adapter; stays 0 when the fragment has no arguments.
     */
    private int type;
    /**
     * Created in onBindView; appGetMessage refreshes it, so onBindView has to have run before a
     * response is handled.
     */
    private NoteMsgAdapter noteMsgAdapter;
    /**
     * Reply targets (the diary record, the one answered, the comment floor) from the last tapped item.
     */
    private int diaryId;
    private int beUserId;
    /**
     * Each answer tap overwrites all three targets, so a submit answers the item tapped last.
     */
    private int layerId;

    /**
     * The type goes into the arguments bundle, which the framework restores when it re-creates the
     * fragment.
     */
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
        return R.layout.fragment_msg;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
        rvNoteMsg.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; appGetMessage supplies the list later.
        noteMsgAdapter = new NoteMsgAdapter(mContext, type, null);
        rvNoteMsg.setAdapter(noteMsgAdapter);
        noteMsgAdapter.setOnItemChildClickListener((adapter, child, position) -> {
            NoteMsgBean.ExtendBean.ListsBean bean = noteMsgAdapter.getItem(position);
            // Only the answer button reacts, and a missing item leaves the saved targets
            // unchanged.
            if (child.getId() == R.id.tv_answer && bean != null) {
                llComment.setVisibility(View.VISIBLE);
                diaryId = bean.getDiary().getDiaryId();
                beUserId = bean.getMessageUserId();
                layerId = bean.getDiaryCommentLayer().getDiaryCommentLayerId();
                // The hint names the person being answered: 回复： followed by the sender's user
                // name.
                etMsg.setHint("回复：" + bean.getMessageUser().getUserName());
                // The input gets focus before the keyboard is asked for, so typing goes straight
                // into the bar that was just shown.
                KeyBoardUtil.showInput(etMsg, mContext);
            }
        });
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
                    // Only code 100 refreshes the list; any other code leaves the current items in
                    // place and shows nothing.
                    if (jsonObject.getInt("code") == 100) {
                        // The body is parsed a second time, now into NoteMsgBean, once the code
                        // check has passed.
                        NoteMsgBean noteMsgBean = new Gson().fromJson(response.body(), NoteMsgBean.class);
                        noteMsgAdapter.refreshData(noteMsgBean.getExtend().getLists());
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Blank input stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(etMsg.getText())) {
            showToast("评论不能为空");
            return;
        }
        HttpUtil.appCommentDiaryCommentFloor(UserManager.getInstance().getLoginToken(), diaryId, UserManager.getInstance().getUserId(),
                beUserId, etMsg.getText().toString(), layerId, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCommentDiaryCommentFloor", response.body());
                        try {
                            // On code 100 the input is cleared, the bar hidden and the keyboard
                            // closed; any other code keeps the text and the bar, so the user can
                            // send again.
                            if (new JSONObject(response.body()).getInt("code") == 100) {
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

    /**
     * 来了新的日记消息时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteMsgEvent(CommonEvent event) {
        // Other CommonEvent values reach this handler too and are ignored.
        if (event == CommonEvent.NOTE_MSG_COME) {
            appGetMessage();
        }
    }
}
