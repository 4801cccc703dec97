/*
 * Holds the id of the user being viewed and opens PersonPostActivity with that id when one of
 * three post sections is tapped. The type extra is 0 for joined topics, 1 for shared life and 2
 * for long posts, so the number does not follow the order of the ids in the annotation.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseFragment;

public class UserPostFragment extends BaseFragment {

    private int userId;
    /**
     * Stores userId in the arguments so the value is still there after the system recreates the
     * fragment.
     */
    static UserPostFragment newInstance(int userId){
        UserPostFragment fragment=new UserPostFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId keeps its default of 0, and that 0 is passed on to the post
        // list.
        Bundle bundle=getArguments();
        if (bundle!=null){
            userId=bundle.getInt("userId");
        }
    }
    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_user_post;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {

    }

    @OnClick({R.id.ll_post_join_topic, R.id.ll_post_long_post, R.id.ll_post_share_life})
    public void onViewClicked(View view) {
        Bundle bundle=new Bundle();
        // Each case sends the same userId and differs only in the type extra. The default case
        // ignores any other view.
        switch (view.getId()) {
            case R.id.ll_post_join_topic:
                bundle.putInt("type",0);
                bundle.putInt("userId",userId);
                jumptoWithData(PersonPostActivity.class,bundle);
                break;
            case R.id.ll_post_long_post:
                bundle.putInt("type",2);
                bundle.putInt("userId",userId);
                jumptoWithData(PersonPostActivity.class,bundle);
                break;
            case R.id.ll_post_share_life:
                bundle.putInt("type",1);
                bundle.putInt("userId",userId);
                jumptoWithData(PersonPostActivity.class,bundle);
                break;
            default:
                break;
        }
    }
}
