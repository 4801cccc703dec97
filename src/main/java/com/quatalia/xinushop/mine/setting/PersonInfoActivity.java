package com.quatalia.xinushop.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.UserInfoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：头像、昵称、个性签名
 */
public class PersonInfoActivity extends BaseActivity {

    private static final int REQUEST_CODE_HEAD = 24;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_signature)
    EditText etSignature;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("个人资料");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
    }

    @Override
    protected void initData() {
        HttpUtil.getUserById(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (new JSONObject(response.body()).getInt("code") == 1) {
                        UserInfoBean bean = new Gson().fromJson(response.body(), UserInfoBean.class);
                        etNickName.setText(bean.getUser().getUserName());
                        etSignature.setText(bean.getUser().getSignature());
                        Glide.with(mContext).load("http://203.0.113.10:8080" + bean.getUser().getHeadPortrait())
                                .error(R.drawable.headsculpture).into(civHead);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改一项资料，成功后通知“我的”页面刷新
     */
    private void updateUser(String key, String value, String success) {
        HttpUtil.appUpdataUser(UserManager.getInstance().getLoginToken(), key, value, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        showToast(success);
                        EventBus.getDefault().post(CommonEvent.INFO_CHANGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.civ_head, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.civ_head:
                pickImages(1, REQUEST_CODE_HEAD);
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(etNickName.getText())) {
                    showToast("请输入昵称");
                    return;
                }
                updateUser("userName", etNickName.getText().toString(), "保存成功");
                updateUser("signature", etSignature.getText().toString(), "保存成功");
                if (JMessageClient.getMyInfo() != null) {
                    UserInfo info = JMessageClient.getMyInfo();
                    info.setNickname(etNickName.getText().toString());
                    JMessageManager.updateMyInfo(UserInfo.Field.nickname, info);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_HEAD && resultCode == RESULT_OK && data != null) {
            List<String> images = Matisse.obtainPathResult(data);
            Bitmap head = BitmapFactory.decodeFile(images.get(0));
            if (head == null) {
                return;
            }
            civHead.setImageBitmap(head);
            updateUser("headPortrait", ImageUtil.bitmapToStrings(head), "头像已更新");
            JMessageManager.updateUserAvatar(new File(images.get(0)));
        }
    }
}
