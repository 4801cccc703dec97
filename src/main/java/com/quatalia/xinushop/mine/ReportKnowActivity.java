/*
 * Shows a fixed reporting notice. initView sets the back-arrow image and the colored title,
 * initData fills tv_report_know with a static paragraph, and tapping the back arrow finishes the
 * activity. The layout comes from getContentViewLayout, and ReportKnowActivity_ViewBinding fills
 * in the bound views.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

public class ReportKnowActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_report_know)
  TextView tvReportKnow;

  @Override
  protected void initView() {
    ivLeft.setImageResource(R.drawable.wode_return);


    tvTitle.setText("举报须知");

    tvTitle.setTextColor(Color.parseColor("#BBE417"));
  }

  @Override
  protected void initData() {
    // The leading tab characters indent the first line of the paragraph.
    tvReportKnow.setText("\t\t你应保证你的投诉行为基于善意，并代表你本人的真实意思。喜绿作为中立的平台服务者，收到投诉后，会尽快按照相关法律法规的规定独立判断并进行处理。"
        + "喜绿将会采取合理的措施保护你的个人信息；除法律法规规定的情形外，未经用户许可喜绿不会向第三方公开、透漏你的个人信息。");

  }

  @OnClick(R.id.iv_left)
  public void onViewClicked() {
    finish();
  }

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_report_know;
  }
}
