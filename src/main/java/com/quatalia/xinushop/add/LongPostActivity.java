/*
 * Builds a long post as an ordered list of paragraphs, each either text or a single picture. The
 * list is kept in paragraphs and mirrored by views appended to llLongPostContent in the same
 * order. The label grid is set up in initView and filled from the server, and tapping a label
 * records its id. Text is added from the input box, and pictures come back from the picker through
 * onActivityResult. Submit checks title and label, turns any text not yet added into a last
 * paragraph, and posts the list as JSON.
 */
package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.LongPostChooseTipAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.ChoiceTipBean;
import com.quatalia.xinushop.bean.MulitPostContent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布长帖：标题加一段段文字或图片，选一个标签（帖子类型2，sourceId为标签id）。
 * 内容以 MulitPostContent 的 JSON 数组发送：文字段 {title}，图片段 {image: Base64}
 */
public class LongPostActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_long_post_title)
    EditText etLongPostTitle;
    @BindView(R.id.tv_long_post_tip)
    TextView tvLongPostTip;
    @BindView(R.id.rv_long_post_tip)
    RecyclerView rvLongPostTip;
    @BindView(R.id.ll_long_post_content)
    LinearLayout llLongPostContent;
    @BindView(R.id.et_long_post_text)
    EditText etLongPostText;

    /**
     * Only results carrying this code become picture paragraphs in onActivityResult.
     */
    private static final int REQUEST_CODE = 105; //回调码
    private LongPostChooseTipAdapter tipAdapter;
    private int labelId = -1; //选中的标签，-1未选
    /**
     * In the same order as the views added to llLongPostContent; this list, not the views, is what
     * gets sent.
     */
    private List<MulitPostContent> paragraphs = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_long_post;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("发布长帖");
        rvLongPostTip.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Starts empty; labels appear only after appGetAllLabel succeeds.
        tipAdapter = new LongPostChooseTipAdapter(null);
        rvLongPostTip.setAdapter(tipAdapter);
        tipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Throws if the adapter has no item at that position. A later tap replaces the choice.
            ChoiceTipBean.ExtendBean.MsgBean tip = Objects.requireNonNull(tipAdapter.getItem(position));
            labelId = tip.getLabelId();
            tvLongPostTip.setText("#" + tip.getLabelContent());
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
                    // Only code 100 fills the grid; anything else leaves it as it was.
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
     * 文字段
     */
    private void addTextParagraph(String text) {
        // The image half is null, and Gson leaves null fields out by default, so this element
        // carries only the text.
        paragraphs.add(new MulitPostContent(text, null));
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        llLongPostContent.addView(textView);
    }

    /**
     * 图片段
     */
    private void addImageParagraph(Bitmap bitmap) {
        // The picture is converted to a string as soon as it is added. The string stays in
        // paragraphs alongside the bitmap shown in the view.
        paragraphs.add(new MulitPostContent(null, ImageUtil.bitmapToStrings(bitmap)));
        ImageView imageView = new ImageView(mActivity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        llLongPostContent.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 跳到照相选择器
     */
    private void jumpToImagePicker() {
        // The limit applies to each pick only; pictures already added are not counted, unlike the
        // grid in ImagePostActivity.
        pickImages(9, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {  //选中的图片
            List<String> path = Matisse.obtainPathResult(data);
            for (int i = 0; i < path.size(); i++) {
                // Decoded with the screen width as the size hint. Paths that yield no bitmap are
                // skipped, and the rest are appended in the order the picker returned them.
                Bitmap bitmap = ImageUtil.decodeSampledBitmap(path.get(i), getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null) {
                    addImageParagraph(bitmap);
                }
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_add_text, R.id.tv_add_img, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_text:
                // An empty box adds nothing. After a successful add the box is cleared, so the
                // same text is not added twice.
                if (TextUtils.isEmpty(etLongPostText.getText())) {
                    showToast("请输入文字");
                    return;
                }
                addTextParagraph(etLongPostText.getText().toString());
                etLongPostText.setText("");
                break;
            case R.id.tv_add_img:
                jumpToImagePicker();
                break;
            case R.id.tv_submit:
                // Checks run in this order. The pending text is turned into a paragraph only after
                // title and label pass, so a failed check leaves the box untouched.
                if (TextUtils.isEmpty(etLongPostTitle.getText())) {
                    showToast("请填写标题");
                    return;
                }
                if (labelId == -1) {
                    showToast("请选择标签");
                    return;
                }
                // 输入框里还没添加的文字作为最后一段
                if (!TextUtils.isEmpty(etLongPostText.getText())) {
                    addTextParagraph(etLongPostText.getText().toString());
                    etLongPostText.setText("");
                }
                // Checked after the pending text is added, so text that was typed but never added
                // counts as content on its own.
                if (paragraphs.isEmpty()) {
                    showToast("请添加内容");
                    return;
                }
                // For example, a text paragraph followed by a picture gives a two-element array
                // with the text first.
                appPublishPost(new Gson().toJson(paragraphs));
                break;
        }
    }

    /**
     * 发布帖子，图片都在内容里，image 为空数组
     */
    private void appPublishPost(String postContent) {
        // Sent as type 2 with the label id as sourceId. The image argument is "[]" because the
        // pictures travel inside postContent.
        HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), 2, labelId,
                etLongPostTitle.getText().toString(), postContent, "[]", new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPublishPost", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Unlike ImagePostActivity, any other code or an unparsable body shows
                            // 发布失败 and keeps the screen open, so paragraphs remain for another
                            // try.
                            if (jsonObject.getInt("code") == 100) {
                                showToast("发布成功");
                                finish();
                            } else {
                                showToast("发布失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("发布失败");
                        }
                    }
                });
    }
}
