/*
 * Report screen that offers five fixed reasons and a link to a report guidance screen. Tapping a
 * reason opens the confirm dialog from showReason with that option's own text, and the back arrow
 * finishes the screen.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.utils.Loading;

/**
 * 举报
 */

public class ReportActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_report_one)
    TextView tvReportOne;
    @BindView(R.id.tv_report_two)
    TextView tvReportTwo;
    @BindView(R.id.tv_report_three)
    TextView tvReportThree;
    @BindView(R.id.tv_report_four)
    TextView tvReportFour;
    @BindView(R.id.tv_report_five)
    TextView tvReportFive;


    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("举报");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));

    }

    /**
     * Nothing is loaded here; the reasons are the static texts of the layout's option views.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_report;
    }


    /**
     * Each reason id maps to its own text view, so the dialog quotes exactly the tapped text.
     * tv_report_know has no field and only opens ReportKnowActivity.
     */
    @OnClick({R.id.iv_left, R.id.tv_report_one, R.id.tv_report_two, R.id.tv_report_three, R.id.tv_report_five, R.id.tv_report_four, R.id.tv_report_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_report_one:
                showReason(tvReportOne);
                break;
            case R.id.tv_report_two:
                showReason(tvReportTwo);
                break;
            case R.id.tv_report_three:
                showReason(tvReportThree);
                break;
            case R.id.tv_report_four:
                showReason(tvReportFour);
                break;
            case R.id.tv_report_five:
                showReason(tvReportFive);
                break;
            case R.id.tv_report_know:

                jumpTo(ReportKnowActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The confirm dialog shows the tapped option's own text as the reason. Cancel only dismisses;
     * confirm shows the success message, and closing it closes this screen.
     */
    private void showReason(TextView textView) {
        new AlertDialog.Builder(mActivity)
                .setTitle("举报理由")
                .setMessage(textView.getText())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("举报", (dialog, which) -> {
                    dialog.dismiss();
                    Loading.showLoading(mActivity);
                    // waits 2 s on the handler, not by sleeping on the UI thread
                    mHandle.postDelayed(() -> {
                        Loading.stopLoading();
                        // The success dialog has no buttons, so it closes only through dismissal,
                        // such as back or a tap outside it, and that dismissal finishes the
                        // screen.
                        new AlertDialog.Builder(mActivity).setMessage("举报成功，我们会在24小时内尽快处理\n感谢您对喜绿积极健康环境的维护")
                                .setOnDismissListener(d -> finish()).create().show();
                    }, 2000);
                }).create().show();
    }


}
