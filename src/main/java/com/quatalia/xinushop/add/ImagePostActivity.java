/*
 * Keeps the chosen pictures in a three-column grid whose adapter holds the bitmaps themselves,
 * with the "添加" image always as the last item, so the picture count is getItemCount() - 1
 * throughout. Subclasses call initImagePicker() during their own setup and later call
 * appPublishPost(). Picker results arrive in onActivityResult, where they are downscaled, capped
 * to the free slots and inserted at the front.
 */
package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ImagePickerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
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
 * What the post screens with pictures share (参与话题, 分享生活): a grid of up to 9 pictures with
 * the "添加" cell last (tapping a picture asks to remove it), and publishing the post with them.
 */
public abstract class ImagePostActivity extends BaseActivity {
    @BindView(R.id.rv_img_picker)
    RecyclerView rvImgPicker;

    /**
     * onActivityResult acts only on results carrying this code, so a subclass must not reuse it
     * for its own requests.
     */
    private static final int REQUEST_CODE = 103; //回调码
    private static final int MAX_IMAGES = 9;
    private ImagePickerAdapter pickerAdapter;

    /**
     * 最后一格是“添加”图片
     */
    protected void initImagePicker() {
        // Must run after the view binding and before any picker result or publish, because both of
        // those use the adapter created here.
        rvImgPicker.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Bitmap> list = new ArrayList<>();
        list.add(ImgHelper.getBitmapFormResources(mContext, R.drawable.diary_img)); //添加
        pickerAdapter = new ImagePickerAdapter(mContext, list);
        rvImgPicker.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last position is always the add cell: new pictures go in at index 0, and only
            // other positions are ever removed.
            if (position == pickerAdapter.getItemCount() - 1) {
                jumpToImagePicker();
            } else {
                deleteImages(position);
            }
        });
    }

    /**
     * 跳到照相选择器，最多选到9张
     */
    private void jumpToImagePicker() {
        // The add cell is not a picture. With 4 pictures the count is 5, so 9 - 4 = 5 slots
        // remain; with 9 pictures nothing remains and a toast is shown instead.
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
            // Recomputed here because the picker may return more paths than there are free slots.
            // With 3 free slots and 5 paths, the first 3 that decode are kept. Paths that fail to
            // decode are skipped without using up a slot.
            int remain = MAX_IMAGES - (pickerAdapter.getItemCount() - 1);
            List<Bitmap> list = new ArrayList<>();
            for (int i = 0; i < path.size() && list.size() < remain; i++) {
                Bitmap bitmap = decodeSampled(path.get(i));
                if (bitmap != null) {
                    list.add(bitmap);
                }
            }
            // 插在前面，“添加”格保持最后
            pickerAdapter.addData(0, list);
        }
    }

    /**
     * Reads only the image size first, then decodes with the largest power-of-two sample that
     * still leaves the longest side at least as long as the screen's longest side.
     */
    private Bitmap decodeSampled(String file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opts);
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int longest = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        // Example with an 8000-pixel side and a 2340-pixel screen: 8000/2 = 4000 ≥ 2340, so sample
        // becomes 2; then 8000/4 = 2000 < 2340 stops the loop, and the image decodes at 4000. An
        // image already smaller than the screen, or one whose bounds could not be read, keeps
        // sample 1.
        while (longest / (sample * 2) >= max) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        // BitmapFactory returns null when the file cannot be decoded, and the caller skips such
        // files.
        return BitmapFactory.decodeFile(file, opts);
    }

    /**
     * 发布帖子，带上所选图片；成功后关闭
     */
    protected void appPublishPost(int type, int sourceId, String title, String content) {
        // 跳过最后的“添加”格
        List<String> stringList = new ArrayList<>();
        // Stops one short of the count so the add cell is left out. With no pictures, the list is
        // empty and Gson sends [].
        for (int i = 0; i < pickerAdapter.getItemCount() - 1; i++) {
            stringList.add(ImageUtil.bitmapToStrings(Objects.requireNonNull(pickerAdapter.getItem(i))));
        }
        HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), type, sourceId,
                title, content, new Gson().toJson(stringList), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPublishPost", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only code 100 shows the toast and closes the screen. Other codes and
                            // malformed JSON leave the screen open with just the log line.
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
