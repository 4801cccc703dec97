/*
 * Certification screen showing two statuses, identity and enterprise, each fetched from the server
 * in onResume. Each fetch maps the server's state number to a label through stateText when the
 * response's type is 1, and shows a fallback label otherwise. Tapping the enterprise row starts an
 * image pick under REQUEST_CODE_BUSINESS. onActivityResult encodes the first picked path with
 * ImageUtil.bitmapToString and posts it, and a successful post refetches the enterprise status.
 */
package com.quatalia.xinushop.mine.menu;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.BusinessBean;
import com.quatalia.xinushop.bean.IDCardBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.setting.IDCardAttestationActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证中心：实名认证（进入身份证认证页）和企业认证（上传营业执照）
 */
public class VerifyActivity extends BaseActivity {

    /**
     * Matched in onActivityResult; results with other codes go only to super.
     */
    private static final int REQUEST_CODE_BUSINESS = 23;
    /**
     * Indexed by the server's state value: 0, 1 and 2 map to these labels in order, and stateText
     * handles anything outside that range.
     */
    private static final String[] STATES = {"审核中", "已认证", "未通过"};

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_id_card_state)
    TextView tvIdCardState;
    @BindView(R.id.tv_company_state)
    TextView tvCompanyState;
    @BindView(R.id.iv_company)
    ImageView ivCompany;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_verify;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("认证中心");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // onResume also runs on first display, so these two calls cover the first load as well as
        // every later return.
        super.onResume();
        // 从实名认证页回来后刷新状态
        getCertificationInformation();
        getEnterpriseCertificationInformation();
    }

    private static String stateText(int state) {
        // For example, state 1 gives the second label, while 3 or -1 falls outside the array and
        // gives the fallback instead of throwing ArrayIndexOutOfBoundsException.
        return state >= 0 && state < STATES.length ? STATES[state] : "未认证";
    }

    private void getCertificationInformation() {
        HttpUtil.appGetCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only code 100 updates the label; other codes leave the previous text in
                    // place.
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        IDCardBean bean = new Gson().fromJson(response.body(), IDCardBean.class);
                        // The nested certification object is read only when type is 1; any other
                        // type shows the fallback label.
                        tvIdCardState.setText(bean.getExtend().getType() == 1
                                ? stateText(bean.getExtend().getUserIdCardCertification().getState()) : "未认证");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getEnterpriseCertificationInformation() {
        HttpUtil.appGetEnterpriseCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        BusinessBean bean = new Gson().fromJson(response.body(), BusinessBean.class);
                        if (bean.getExtend().getType() == 1) {
                            tvCompanyState.setText(stateText(bean.getExtend().getUserEnterpriseCertification().getState()));
                            // The photo path from the response is appended to a fixed server
                            // prefix, and Glide loads the result into ivCompany.
                            Glide.with(mContext).load("http://203.0.113.10:8080"
                                    + bean.getExtend().getUserEnterpriseCertification().getEnterprisePhoto()).into(ivCompany);
                        } else {
                            tvCompanyState.setText("未认证");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void appEnterpriseCertification(String img) {
        HttpUtil.appEnterpriseCertification(UserManager.getInstance().getLoginToken(), img, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appEnterpriseCertification", response.body());
                try {
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        showToast("提交成功");
                        getEnterpriseCertificationInformation();
                    } else {
                        showToast("提交失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.rl_id_card, R.id.rl_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_id_card:
                jumpTo(IDCardAttestationActivity.class);
                break;
            case R.id.rl_company:
                // Passes a count of 1 and REQUEST_CODE_BUSINESS, the code that onActivityResult
                // matches.
                pickImages(1, REQUEST_CODE_BUSINESS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK and is skipped. A null intent is skipped
        // before Matisse reads it.
        if (requestCode == REQUEST_CODE_BUSINESS && resultCode == RESULT_OK && data != null) {
            List<String> images = Matisse.obtainPathResult(data);
            // Only the first path is used. If bitmapToString returns null, nothing is sent.
            String picture = ImageUtil.bitmapToString(images.get(0));
            if (picture != null) {
                appEnterpriseCertification(picture);
            }
        }
    }
}
