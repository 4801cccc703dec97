/*
 * Base for activities: onCreate sets the subclass layout, registers the activity with AppManager,
 * styles the status bar, binds views, registers with EventBus and creates a handler. It then calls
 * initView and initData, in that order. onDestroy undoes the registration, binding and pending
 * messages. The rest are helpers for toasts, starting activities and picking images.
 */
package com.quatalia.xinushop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.quatalia.xinushop.utils.AppManager;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.quatalia.xinushop.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate on the main thread, so its messages are handled there and routed to
     * handlerMsg.
     */
    protected Handler mHandle;

    public Activity mActivity;
    public Context mContext;

    // 注解框架
    private Unbinder mUnbinder;

    /**
     * The method reference is bound to this, so a subclass override of handlerMsg receives the
     * messages.
     */
    private Handler.Callback mHandlerCallback = this::handlerMsg;

    protected abstract int getContentViewLayout();

    //初始化view
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //handler消息
    protected boolean handlerMsg(Message message) {
        // Returning false lets Handler fall back to its own handleMessage, which does nothing
        // here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayout());

        AppManager.getAppManager().addActivity(this);
        //设置状态栏样式
        ImmersionBar.with(this)
                //状态栏字体是深色，不写默认为亮色
                .statusBarDarkFont(true)
                //解决软键盘与底部输入框冲突问题，默认为false
                .keyboardEnable(true)
                .init();
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        mUnbinder = ButterKnife.bind(this);
        //EventBus的注册
        EventBus.getDefault().register(this);

        // The application context outlives the activity and is used for toasts.
        mContext = getApplicationContext();
        mActivity = getActivity();
        mHandle = new Handler(mHandlerCallback);
        // Both hooks run after binding and handler setup, so subclasses can use bound fields and
        // mHandle in them.
        initView();
        initData();
    }


    private Activity getActivity() {
        return this;
    }

    /**
     * 空的订阅方法，保证没有订阅方法的子类也能注册EventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        // Nulled after unbinding, so it is only valid between onCreate and onDestroy.
        mUnbinder = null;
        if (mHandle != null) {
            // A null token removes every pending message and callback, so none run against a
            // destroyed activity.
            mHandle.removeCallbacksAndMessages(null);
        }
    }

    public void showToast(String hint) {
        ToastUtil.shortToast(mContext, hint);
    }

    public void jumpTo(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void jumpToWithData(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * activity跳转
     */
    protected void jumptoForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * activity 带数据跳转
     */
    protected void jumptoWithDataForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开照相选择器选图片，结果在 onActivityResult 里由 Matisse.obtainPathResult 取出
     */
    protected void pickImages(int maxSelectable, int requestCode) {
        // Opens the picker for images only, numbering turned off, at most maxSelectable items, and
        // camera capture allowed; the authority string has to match a FileProvider declared for
        // the app, or capture cannot create its file.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(maxSelectable)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(requestCode);
    }

}
