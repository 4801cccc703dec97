/*
 * Lets the user publish a post with a title, text, images and one chosen label. initView sets up
 * the header, the image picker inherited from ImagePostActivity and a four-column label grid.
 * initData then fetches all labels and appends them to that grid. Tapping a label records its id
 * in labelId, and the submit click checks title, content and label in that order before calling
 * the inherited appPublishPost.
 */
package com.quatalia.xinushop.add;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ShareLifeTipAdapter;
import com.quatalia.xinushop.bean.ChoiceTipBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享生活：标题、文字、最多9张图片，选一个标签（帖子类型0，sourceId为标签id）
 */
public class ShareLifeActivity extends ImagePostActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_share_title)
    EditText etShareTitle;
    @BindView(R.id.et_share_content)
    EditText etShareContent;
    @BindView(R.id.rv_share_life_tip)
    RecyclerView rvShareLifeTip;

    /**
     * Created with null data, so the grid stays empty until appGetAllLabel succeeds.
     */
    private ShareLifeTipAdapter tipAdapter;
    /**
     * Only the label-grid click listener changes this value.
     */
    private int labelId = -1; //选中的标签，-1未选

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_share_life;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("分享生活");
        initImagePicker();
        // Four labels per row.
        rvShareLifeTip.setLayoutManager(new GridLayoutManager(mContext, 4));
        tipAdapter = new ShareLifeTipAdapter(null);
        rvShareLifeTip.setAdapter(tipAdapter);
        // setCurPosition marks the tapped cell in the adapter, and labelId takes that item's id.
        // requireNonNull throws if getItem returns null for the position.
        tipAdapter.setOnItemClickListener((adapter, view, position) -> {
            tipAdapter.setCurPosition(position);
            labelId = Objects.requireNonNull(tipAdapter.getItem(position)).getLabelId();
        });
    }

    @Override
    protected void initData() {
        appGetAllLabel();
    }

    /**
     * 获取所有标签
     */
    private void appGetAllLabel() {
        // Sends the login token from UserManager; only onSuccess is overridden, so other outcomes
        // are left to HttpDataCallBack.
        HttpUtil.appGetAllLabel(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetAllLabel", response.body());
                try {
                    // The body is parsed twice: first as a JSONObject to read code, then with Gson
                    // into ChoiceTipBean only when code is 100. Any other code leaves the grid
                    // empty and labelId at -1, so submit keeps asking for a label.
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        ChoiceTipBean bean = new Gson().fromJson(response.body(), ChoiceTipBean.class);
                        // addData appends, so a second call to appGetAllLabel would list each
                        // label twice.
                        tipAdapter.addData(bean.getExtend().getMsg());
                    }
                } catch (JSONException e) {
                    // A body without a readable code only prints the stack trace; the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // The first failing check shows its toast and returns, so at most one message
                // appears per tap.
                if (TextUtils.isEmpty(etShareTitle.getText())) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(etShareContent.getText())) {
                    showToast("请填写内容");
                    return;
                }
                if (labelId == -1) {
                    showToast("请选择标签");
                    return;
                }
                // Text is sent as entered; TextUtils.isEmpty is false for a title of only spaces,
                // so such a title passes the check.
                appPublishPost(0, labelId, etShareTitle.getText().toString(), etShareContent.getText().toString());
                break;
        }
    }
}
