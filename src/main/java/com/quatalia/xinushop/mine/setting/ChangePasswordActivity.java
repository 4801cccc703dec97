/*
 * Lets a signed-in user change their login password. onViewClicked checks the two fields in order:
 * old password present, new password present, the two differ, and the old one matches the copy
 * stored through SPUtil under "password". Only when all four pass does changePassword send the new
 * password to the server. On a success code it updates three copies of the password: the SPUtil
 * entry, UserManager, and the chat account through JMessageManager. The checkbox shows or hides
 * the old-password field only.
 */
package com.quatalia.xinushop.mine.setting;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

import com.quatalia.xinushop.R;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("修改手机密码");

        // Only etOldPassword follows the checkbox; etNewPassword keeps whatever input type the
        // layout gives it. Each branch calls setSelection after setInputType so the cursor goes
        // back to the end of the text.
        cbPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etOldPassword.setSelection(etOldPassword.getText().length());
            } else {
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etOldPassword.setSelection(etOldPassword.getText().length());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_sure:
                // The checks run in a fixed order and stop at the first failure. Each failure
                // shows one toast and returns, so no request is sent. For example, empty old and
                // empty new fields give only the "enter old password" toast.
                if (TextUtils.isEmpty(etOldPassword.getText())) {
                    showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPassword.getText())) {
                    showToast("请输入新密码");
                    return;
                }
                // This compares whole strings with equals, so "abc" and "abc " count as different
                // passwords.
                if (etOldPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                    showToast("旧密码与新密码不能一致");
                    return;
                }
                // 旧密码与登录时保存的密码核对
                if (!etOldPassword.getText().toString().equals(SPUtil.getString(mContext, "password", ""))) {
                    showToast("旧密码错误");
                    return;
                }
                // The old password is passed on as well, because the chat account update needs
                // both values to form its credentials.
                changePassword(etOldPassword.getText().toString(), etNewPassword.getText().toString());
                break;
        }
    }

    /**
     * 修改登录密码，成功后同步保存的密码和聊天账号的密码
     */
    private void changePassword(String oldPassword, String newPassword) {
        // The request sends the field name "password" and the new value, with the login token.
        // Only onSuccess is overridden here, so any other callback outcome is left to
        // HttpDataCallBack.
        HttpUtil.appUpdataUser(UserManager.getInstance().getLoginToken(), "password", newPassword, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only code 100 counts as success. Any other code and any body that fails to
                    // parse both end in the same "change failed" toast and leave every stored copy
                    // untouched.
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        int userId = UserManager.getInstance().getUserId();
                        // The stored copy is replaced before the screen closes. The next time this
                        // screen opens, its old-password check therefore compares against the new
                        // value.
                        SPUtil.putString(mContext, "password", newPassword);
                        UserManager.getInstance().setPassword(newPassword);
                        // Chat credentials are the numeric user id followed by the password. With
                        // user id 42, old "abc" and new "xyz", this passes "42abc" and "42xyz".
                        JMessageManager.updateUserPassword(userId + oldPassword, userId + newPassword);
                        showToast("密码修改成功");
                        finish();
                    } else {
                        showToast("密码修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("密码修改失败");
                }
            }
        });
    }
}
