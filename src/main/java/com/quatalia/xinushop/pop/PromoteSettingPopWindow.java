/*
 * Shows the pop_promote_setting popup with a phone number and two actions: close it, or start a
 * call to the number currently shown in tvCallPhone.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.R;

import razerdp.basepopup.BasePopupWindow;

public class PromoteSettingPopWindow extends BasePopupWindow {

    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;

    private Activity mActivity;

    public PromoteSettingPopWindow(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_promote_setting);
    }

    @OnClick({R.id.tv_dismiss, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_call:
                // The number is read from the label at tap time, so label text 12345 becomes
                // tel:12345. ACTION_CALL places the call directly and Android requires the
                // CALL_PHONE permission for it; the popup stays open.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                        "tel:" + tvCallPhone.getText().toString()));
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
