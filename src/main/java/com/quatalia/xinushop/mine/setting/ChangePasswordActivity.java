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

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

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

        cbPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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
                if (TextUtils.isEmpty(etOldPassword.getText())) {
                    showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPassword.getText())) {
                    showToast("请输入新密码");
                    return;
                }
                if (etOldPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                    showToast("旧密码与新密码不能一致");
                    return;
                }

                break;
        }
    }
}
