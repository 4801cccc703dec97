/*
 * Connects PersonalActivity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each view by id and stores it in the matching activity field. For the six
 * clickable ids it installs a debouncing listener that forwards the clicked view to onViewClicked.
 * It keeps its own references to those six views so that unbind can later detach their listeners
 * and clear every field it set, and unbind may run only once.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * References to the clickable views, kept so unbind can remove their listeners; iv_user_concern
   * and tv_person_send_msg have no activity field and are held only here.
   */
  private View ivLeftView;
  private View ivRightView;
  private View ivPersonHeadView;
  private View tvPersonConcernView;
  private View ivUserConcernView;
  private View tvPersonSendMsgView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent and uses this description in the error
    // message; castView then checks that the view matches the field's type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPersonTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_person_top_icon, "field 'ivPersonTopIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead' and method 'onViewClicked'");
    target.ivPersonHead = Utils.castView(view, R.id.iv_person_head, "field 'ivPersonHead'", CircleImageView.class);
    ivPersonHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonWord = Utils.findRequiredViewAsType(source, R.id.tv_person_word, "field 'tvPersonWord'", TextView.class);
    target.tvPersonLike = Utils.findRequiredViewAsType(source, R.id.tv_person_like, "field 'tvPersonLike'", TextView.class);
    target.tvPersonFocus = Utils.findRequiredViewAsType(source, R.id.tv_person_focus, "field 'tvPersonFocus'", TextView.class);
    target.tvPersonFans = Utils.findRequiredViewAsType(source, R.id.tv_person_fans, "field 'tvPersonFans'", TextView.class);
    target.tlPerson = Utils.findRequiredViewAsType(source, R.id.tl_person, "field 'tlPerson'", TabLayout.class);
    target.vpPerson = Utils.findRequiredViewAsType(source, R.id.vp_person, "field 'vpPerson'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_person_concern, "field 'tvPersonConcern' and method 'onViewClicked'");
    target.tvPersonConcern = Utils.castView(view, R.id.tv_person_concern, "field 'tvPersonConcern'", TextView.class);
    tvPersonConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPersonSendMsg = Utils.findRequiredViewAsType(source, R.id.rl_person_send_msg, "field 'rlPersonSendMsg'", RelativeLayout.class);
    // This view is bound only for its click, so no cast or activity field is involved.
    view = Utils.findRequiredView(source, R.id.iv_user_concern, "method 'onViewClicked'");
    ivUserConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_send_msg, "method 'onViewClicked'");
    tvPersonSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding its views after unbinding, and any later
    // use of them sees null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivPersonTopIcon = null;
    target.ivPersonHead = null;
    target.tvPersonName = null;
    target.tvPersonWord = null;
    target.tvPersonLike = null;
    target.tvPersonFocus = null;
    target.tvPersonFans = null;
    target.tlPerson = null;
    target.vpPerson = null;
    target.tvPersonConcern = null;
    target.rlPersonSendMsg = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivPersonHeadView.setOnClickListener(null);
    ivPersonHeadView = null;
    tvPersonConcernView.setOnClickListener(null);
    tvPersonConcernView = null;
    ivUserConcernView.setOnClickListener(null);
    ivUserConcernView = null;
    tvPersonSendMsgView.setOnClickListener(null);
    tvPersonSendMsgView = null;
  }
}
