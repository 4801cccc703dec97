/*
 * Shows the details of a one-to-one chat. It reads the target user id and app key from the
 * launching intent, loads the conversation's target user through the messaging SDK, and fills in
 * the avatar, nickname and a do-not-disturb checkbox. Toggling the checkbox sends the new setting
 * to the server, and the box is rolled back if the call reports an error. A confirmed "clear"
 * deletes the conversation, and when the activity finishes it returns whether that deletion
 * succeeded in the extra "isClear".
 */
package com.quatalia.xinushop.im;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cb_is_disturb)
    CheckBox cbIsDisturb;

    private String targetId;
    private String targetAppKey;
    private Conversation mConversation;
    /**
     * False until a clear is confirmed; it then holds the return value of the delete call, which
     * finish() sends back.
     */
    private boolean isClear;
    private UserInfo userInfo;
    /**
     * True only while revertDisturb is changing the checkbox, so the listener can tell a rollback
     * from a user tap.
     */
    private boolean isRevertingDisturb;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_chat_detail;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText("聊天详情");
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetId = extras.getString("targetId");
            targetAppKey = extras.getString("targetAppKey");
            mConversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
            userInfo = (UserInfo) mConversation.getTargetInfo();
            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    // Result code 0 means the avatar loaded; any other code shows the bundled
                    // default head image instead.
                    if (i == 0) {
                        civHead.setImageBitmap(bitmap);
                    } else {
                        civHead.setImageResource(R.drawable.headsculpture);
                    }
                }
            });
            tvName.setText(userInfo.getNickname());
            // A stored value of 1 means do-not-disturb is on. This runs before the listener below
            // is attached, so setting the initial state sends no request.
            cbIsDisturb.setChecked(userInfo.getNoDisturb() == 1);
        }
        cbIsDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The setChecked call inside revertDisturb fires this listener again; returning here
            // stops a rollback from sending another request to the server.
            if (isRevertingDisturb) {
                return;
            }
            if (isChecked) {
                userInfo.setNoDisturb(1, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        Log.e("setNoDisturb", "i==" + i);
                        // A non-zero code means the server did not apply the change. For example,
                        // if the user checks the box and the call returns any code other than 0,
                        // revertDisturb(false) unchecks it again without making a second call.
                        if (i != 0) {
                            revertDisturb(false);
                        }
                    }
                });
            } else {
                userInfo.setNoDisturb(0, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        Log.e("setNoDisturb", "i==" + i);
                        if (i != 0) {
                            revertDisturb(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * CompoundButton calls its change listener synchronously inside setChecked when the state
     * changes. The flag is therefore already true when the listener runs, and it can be cleared
     * straight after.
     */
    private void revertDisturb(boolean checked) {
        isRevertingDisturb = true;
        cbIsDisturb.setChecked(checked);
        isRevertingDisturb = false;
    }

    @OnClick({R.id.iv_left, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_clear:
                new AlertDialog.Builder(mActivity)
                        .setMessage("确定要清空聊天记录？同时将删除本地记录")
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveButton("确认", (dialog, which) -> {
                    // Deletes the conversation by the target's user name and keeps the boolean
                    // result; choosing cancel leaves isClear unchanged.
                    isClear = JMessageClient.deleteSingleConversation(userInfo.getUserName());
                }).create().show();
                break;
        }
    }

    /**
     * Overridden so that every way of leaving, including the back arrow, reports RESULT_OK with
     * the current isClear value. That value is false when no clear was confirmed or when the
     * deletion failed.
     */
    @Override
    public void finish() {
        // The result must be set before finish() delivers it to the chat screen.
        Intent intent = new Intent();
        intent.putExtra("isClear", isClear);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
