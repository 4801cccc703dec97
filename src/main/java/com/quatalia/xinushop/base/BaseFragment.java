/*
 * Base for fragments, mirroring BaseActivity at the view level. onAttach keeps the host activity,
 * onCreateView builds the view from a layout id or a ready view, and onViewCreated styles the
 * status bar, binds views, registers with EventBus, creates the handler and then calls onBindView.
 * onDestroyView undoes the binding, registration and pending messages, so the setup repeats
 * whenever the view is re-created.
 */
package com.quatalia.xinushop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.quatalia.xinushop.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected Handler mHandle;
    public Context mContext;
    public Activity mActivity;

    private Unbinder mUnbinder;

    private Handler.Callback mHanderCallback = this::handlerMsg;

    /**
     * Must return an Integer layout id or a View; any other type makes onCreateView throw.
     */
    protected abstract Object getContentViewLayout();

    protected abstract void onBindView(Bundle savedInstanceState, View view);

    protected boolean handlerMsg(Message message) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because onViewCreated reads the application context through it.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflaterView;
        // getContentViewLayout may be called twice, so it should return the same value each time;
        // an Integer such as a layout id is inflated with attachToRoot false, because the fragment
        // manager attaches the view itself.
        if (getContentViewLayout() instanceof Integer) {
            inflaterView = inflater.inflate((Integer) getContentViewLayout(), container, false);
        } else if (getContentViewLayout() instanceof View) {
            inflaterView = (View) getContentViewLayout();
        } else {
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        return inflaterView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置状态栏样式
        ImmersionBar.with(this)
                //状态栏字体是深色，不写默认为亮色
                .statusBarDarkFont(true)
                //解决软键盘与底部输入框冲突问题，默认为false
                .keyboardEnable(true)
                .init();
        // Binds against the fragment's own view, not the activity window.
        mUnbinder = ButterKnife.bind(this, view);
        //EventBus的注册
        EventBus.getDefault().register(this);

        mContext = mActivity.getApplicationContext();

        mHandle = new Handler(mHanderCallback);

        // Runs last, so bound fields, mContext and mHandle are ready for the subclass.
        onBindView(savedInstanceState, view);
    }


    /**
     * 空的订阅方法，保证没有订阅方法的子类也能注册EventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, matched to registering in onViewCreated, keeps a re-created view
        // from registering twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        mUnbinder = null;
        if (mHandle != null) {
            // A null token removes all pending messages and callbacks tied to this view's
            // lifetime.
            mHandle.removeCallbacksAndMessages(null);
        }
    }


    public void showToast(String hint) {
        ToastUtil.shortToast(mContext, hint);
    }

    /**
     * fragment跳转
     */
    protected void jumpto(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * fragment带数据跳转
     */
    protected void jumptoWithData(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * fragment跳转
     */
    protected void jumptoForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * fragment带数据跳转
     */
    protected void jumptoWithDataForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


}
