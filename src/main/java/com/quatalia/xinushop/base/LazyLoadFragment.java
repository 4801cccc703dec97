/*
 * isLoaded guards loadData: the first onResume sets it, and onDestroyView clears it. Later resumes
 * on the same view, such as returning from another screen, do nothing.
 */
package com.quatalia.xinushop.base;

/**
 * 懒加载：页面第一次显示（onResume）时才调用 loadData，视图重建后再加载一次
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isLoaded;

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }
}
