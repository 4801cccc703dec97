package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ImagePickerAdapter;
import com.quatalia.xinushop.adapter.ShareLifeTipAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.ChoiceTipBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.quatalia.xinushop.utils.ImgHelper;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享生活：标题、文字、最多9张图片，选一个标签（帖子类型0，sourceId为标签id）
 */
public class ShareLifeActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_share_title)
    EditText etShareTitle;
    @BindView(R.id.et_share_content)
    EditText etShareContent;
    @BindView(R.id.rv_img_picker)
    RecyclerView rvImgPicker;
    @BindView(R.id.rv_share_life_tip)
    RecyclerView rvShareLifeTip;

    private static final int REQUEST_CODE = 103; //回调码
    private static final int MAX_IMAGES = 9;
    private ImagePickerAdapter pickerAdapter;
    private ShareLifeTipAdapter tipAdapter;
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
        // 最后一格是“添加”图片
        rvImgPicker.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Bitmap> list = new ArrayList<>();
        list.add(ImgHelper.getBitmapFormResources(mContext, R.drawable.diary_img)); //添加
        pickerAdapter = new ImagePickerAdapter(mContext, list);
        rvImgPicker.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == pickerAdapter.getItemCount() - 1) {
                jumpToImagePicker();
            } else {
                deleteImages(position);
            }
        });
        rvShareLifeTip.setLayoutManager(new GridLayoutManager(mContext, 4));
        tipAdapter = new ShareLifeTipAdapter(null);
        rvShareLifeTip.setAdapter(tipAdapter);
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
        HttpUtil.appGetAllLabel(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetAllLabel", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        ChoiceTipBean bean = new Gson().fromJson(response.body(), ChoiceTipBean.class);
                        tipAdapter.addData(bean.getExtend().getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳到照相选择器，最多选到9张
     */
    private void jumpToImagePicker() {
        int remain = MAX_IMAGES - (pickerAdapter.getItemCount() - 1);
        if (remain <= 0) {
            showToast("最多添加9张图片");
            return;
        }
        pickImages(remain, REQUEST_CODE);
    }

    private void deleteImages(int pos) {
        new AlertDialog.Builder(this)
                .setMessage("删除所选图片")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> pickerAdapter.remove(pos)).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {  //选中的图片
            List<String> path = Matisse.obtainPathResult(data);
            int remain = MAX_IMAGES - (pickerAdapter.getItemCount() - 1);
            List<Bitmap> list = new ArrayList<>();
            for (int i = 0; i < path.size() && i < remain; i++) {
                list.add(BitmapFactory.decodeFile(path.get(i)));
            }
            // 插在前面，“添加”格保持最后
            pickerAdapter.addData(0, list);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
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
                // 跳过最后的“添加”格
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < pickerAdapter.getItemCount() - 1; i++) {
                    stringList.add(ImageUtil.bitmapToStrings(Objects.requireNonNull(pickerAdapter.getItem(i))));
                }
                appPublishPost(new Gson().toJson(stringList));
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void appPublishPost(String images) {
        HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), 0, labelId,
                etShareTitle.getText().toString(), etShareContent.getText().toString(), images, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPublishPost", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 100) {
                                showToast("发布成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
