/*
 * Shows a share popup and sends the text and optional image through the Umeng share SDK to the
 * platform whose row was tapped. share() only stores content and imageUrl, so it has to be called
 * before a row is tapped. Every click, the close row included, dismisses the popup. All shares use
 * one listener: success shows a toast and posts CommonEvent.POST_SHARE on the default EventBus,
 * while error and cancel only show a toast.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用分享：文字加图片分享到微信、朋友圈、QQ、微博，分享成功后发出 CommonEvent.POST_SHARE
 */
public class CommonPopWindow extends BasePopupWindow {
    private final Activity mActivity;
    private String content;
    private String imageUrl;

    public CommonPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // Binds the @OnClick rows to the inflated share layout.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_common_share);
    }

    /**
     * 分享前调用：content 为分享文字，imageUrl 可为空
     */
    public void share(String content, String imageUrl) {
        // Replaces the values from any earlier call; nothing is sent until a row is tapped.
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @OnClick({R.id.ll_share_wx, R.id.ll_share_friends, R.id.ll_share_qq, R.id.ll_share_weibo, R.id.rl_share_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_friends:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_weibo:
                shareTo(SHARE_MEDIA.SINA);
                break;
            // The close row only reaches the dismiss below.
            default:
                break;
        }
        dismiss();
    }

    private void shareTo(SHARE_MEDIA platform) {
        // Builds a fresh request on each tap from the stored content and the shared listener.
        ShareAction action = new ShareAction(mActivity).setPlatform(platform).withText(content).setCallback(umShareListener);
        // With a null imageUrl only the text is shared; otherwise UMImage wraps the address as the
        // picture.
        if (imageUrl != null) {
            action.withMedia(new UMImage(mActivity, imageUrl));
        }
        action.share();
    }

    /**
     * One listener serves every platform; the platform argument is not used.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a reported success posts POST_SHARE, so subscribers get nothing on error or
            // cancel.
            ToastUtil.shortToast(mActivity, "分享成功");
            EventBus.getDefault().post(CommonEvent.POST_SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The SDK's error message is appended after the prefix.
            ToastUtil.shortToast(mActivity, "分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.shortToast(mActivity, "取消分享");
        }
    };
}
