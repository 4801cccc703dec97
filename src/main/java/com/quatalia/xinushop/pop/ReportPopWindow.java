/*
 * Shows the pop_report popup with three buttons: top opens ReportActivity, bottom closes the
 * popup, and center asks for confirmation before blocking. On confirmation it closes the dialog,
 * shows the shared loading indicator and, 2000 ms later on the main looper, shows a success toast
 * and stops the loader.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.mine.ReportActivity;
import com.quatalia.xinushop.utils.Loading;
import com.quatalia.xinushop.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class ReportPopWindow extends BasePopupWindow {
    private Activity mActivity;

    public ReportPopWindow(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_report);
    }

    @OnClick({R.id.btn_pop_top, R.id.btn_pop_center, R.id.btn_pop_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pop_top:
                mActivity.startActivity(new Intent(mActivity, ReportActivity.class));
                dismiss();
                break;
            case R.id.btn_pop_center:
                // The dialog belongs to mActivity, and the popup is dismissed right after show, so
                // the confirmation stays on screen after the popup has closed.
                new AlertDialog.Builder(mActivity)
                        .setMessage("确定要拉黑此人吗？拉黑后，将不会收到他的任何消息和内容")
                        .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                        .setPositiveButton("确认", (dialog12, which) -> {
                            dialog12.dismiss();
                            // Loading is stopped only by the delayed task below, so the indicator
                            // stays up for the full 2000 ms.
                            Loading.showLoading(mActivity);
                            // waits 2 s on the main looper, not by sleeping on the UI thread
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                ToastUtil.shortToast(mActivity, "拉黑成功");
                                Loading.stopLoading();
                            }, 2000);
                        })
                        .create()
                        .show();
                dismiss();
                break;
            case R.id.btn_pop_bottom:
                dismiss();
                break;
            default:
                break;
        }
    }
}
