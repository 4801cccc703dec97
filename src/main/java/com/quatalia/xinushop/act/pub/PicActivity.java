/*
 * Runs a photo pick for a caller and hands back file paths. onCreate reads the source type and the
 * maximum count from the launching intent. It passes them, with this activity's TakePhoto
 * instance, to the PhotoPicker singleton. The outcome then comes back through takeSuccess,
 * takeFail or takeCancel. Success returns the paths through returnImages, while failure and cancel
 * only toast and close.
 */
package com.quatalia.xinushop.act.pub;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PhotoPicker;
import com.quatalia.xinushop.util.ToastUtil;

import java.util.ArrayList;

/**
 * 图片选择界面
 *
 */
public class PicActivity extends TakePhotoActivity {


    /**
     * Upper limit on how many images may be picked, taken from the PICnum extra; 1 when the extra
     * is absent.
     */
    private int maxCount;
    private int picType;

    /**
     * 返回方法
     *
     * @param images images列表
     */
    private void returnImages(ArrayList<TImage> images) {
        ArrayList<String> imgpaths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            TImage imgs = images.get(i);
            Logger.debug("PicAct", "compath=" + imgs.getCompressPath());
            Logger.debug("PicAct", "orpath=" + imgs.getOriginalPath());
            // Prefers the compressed file and falls back to the original path when no compressed
            // path exists, so each image adds one entry in selection order.
            String imgpath = (imgs.getCompressPath() == null) ?
                    imgs.getOriginalPath() : imgs.getCompressPath();
            imgpaths.add(imgpath);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMGPATH", imgpaths);
        // The caller reads result code 29 with the IMGPATH string list, whose order matches
        // result.getImages().
        setResult(29, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        picType = getIntent().getIntExtra("PICTYPE", 0);
        maxCount = getIntent().getIntExtra("PICnum", 1);
        //根据图片类型选择照片来源
        PhotoPicker.PhotoType photoType = PhotoPicker.PhotoType.values()[picType];
        PhotoPicker.getInstance().select(photoType, getTakePhoto(), maxCount);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Finishes without setResult, so the caller receives no IMGPATH data.
        ToastUtil.show(getBaseContext(), "已取消");
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Logger.debug("PicAct", "picture select is fail=" + msg);
        ToastUtil.show(getBaseContext(), msg);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        returnImages(result.getImages());
    }

}
