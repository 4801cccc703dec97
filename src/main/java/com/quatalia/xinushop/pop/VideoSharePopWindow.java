/*
 * Popup with share, save, copy-link, not-interested, report and close actions for one video. The
 * host passes an IVideoPop that handles the not-interested and share-counted events. The host must
 * call share with the video URL and title before the share, save and copy buttons are used,
 * because those buttons read the video and videoUrl fields that share sets. Each share button
 * sends the same UMVideo to a different platform, and umShareListener reports the outcome.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.mine.ReportActivity;
import com.quatalia.xinushop.utils.Loading;
import com.quatalia.xinushop.utils.ToastUtil;
import com.quatalia.xinushop.utils.VideoBitmapUtil;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

//视频分享
public class VideoSharePopWindow extends BasePopupWindow {
    private Activity mActivity;
    private UMVideo video;
    /**
     * URL passed to share; the save action downloads it and the copy action puts it on the
     * clipboard.
     */
    private String videoUrl;

    /**
     * Callbacks implemented by the host: noInterest runs on the not-interested button, and
     * addShareCount runs after a share reports success.
     */
    public interface IVideoPop {
        void noInterest();

        void addShareCount();
    }

    private IVideoPop iVideoPop;

    public VideoSharePopWindow(Context context, IVideoPop imp) {
        super(context);
        // The context must be an Activity, or the cast throws. It is reused for sharing, toasts,
        // the clipboard service and starting ReportActivity.
        mActivity = (Activity) context;
        this.iVideoPop = imp;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_video_share);
    }

    public void share(String videoUrl, String content) {
        this.videoUrl = videoUrl;
        // The thumbnail is a bitmap that VideoBitmapUtil produces from the same URL, and content
        // becomes the video title.
        UMImage image = new UMImage(mActivity, VideoBitmapUtil.getBitmap(videoUrl));
        video = new UMVideo(videoUrl);
        video.setTitle(content);
        video.setThumb(image);
    }

    @OnClick({R.id.ll_share_wx, R.id.ll_share_friends, R.id.ll_share_qq, R.id.ll_share_weibo, R.id.ll_share_save,
            R.id.ll_share_no_interest, R.id.ll_share_report, R.id.ll_share_copy, R.id.rl_share_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wx: //微信
                // All four platform buttons share one listener, so the result from any platform
                // goes through umShareListener.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(video).setCallback(umShareListener).share();
                break;
            case R.id.ll_share_friends: //朋友圈
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(video).setCallback(umShareListener).share();
                break;
            case R.id.ll_share_qq: //qq
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(video).setCallback(umShareListener).share();
                break;
            case R.id.ll_share_weibo: //微博
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).withMedia(video).setCallback(umShareListener).share();
                break;
            case R.id.ll_share_save: //保存
                // Downloads the video through HttpCommonUtil. onStart shows the loading indicator,
                // both onError and onFinish stop it, and success only shows a toast.
                HttpCommonUtil.downLoad(videoUrl, new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Loading.showLoading(mActivity);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress is not displayed; the override only keeps the base behaviour.
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtil.shortToast(mActivity, "保存成功");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Loading.stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Loading.stopLoading();
                    }
                });
                break;
            case R.id.ll_share_no_interest: //不感兴趣
                iVideoPop.noInterest();
                break;
            case R.id.ll_share_report: //举报
                // Opens ReportActivity with an intent that carries no extras.
                mActivity.startActivity(new Intent(mActivity, ReportActivity.class));
                break;
            case R.id.ll_share_copy: //复制链接
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the raw videoUrl under the label text.
                ClipData clipData = ClipData.newPlainText("text", videoUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.shortToast(mActivity, "链接复制成功，快去分享吧");
                break;
            case R.id.rl_share_close:
                dismiss();
                break;
        }
    }

    /**
     * Java field initializers run before the constructor body, so this listener exists before any
     * share button can be clicked.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.shortToast(mActivity, "分享成功");
            // Only a success result raises the host's share count; error and cancel only show a
            // toast.
            iVideoPop.addShareCount();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String.valueOf turns a null message into the text null for the log call.
            ToastUtil.shortToast(mActivity, "分享失败：" + t.getMessage());
            Log.i("share fail", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.shortToast(mActivity, "取消分享");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
