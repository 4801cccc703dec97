/*
 * Binds UserGardenFragment's annotated fields to views looked up by id in the inflated layout, and
 * sends clicks on the add area to onViewClicked. unbind later clears those same references.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class UserGardenFragment_ViewBinding implements Unbinder {
  private UserGardenFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View rlGardenAddView;

  public UserGardenFragment_ViewBinding(final UserGardenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvTmp = Utils.findRequiredViewAsType(source, R.id.tv_tmp, "field 'tvTmp'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvFeel = Utils.findRequiredViewAsType(source, R.id.tv_feel, "field 'tvFeel'", TextView.class);
    target.llMeWeather = Utils.findRequiredViewAsType(source, R.id.ll_me_weather, "field 'llMeWeather'", LinearLayout.class);
    target.tvIsMeMsg = Utils.findRequiredViewAsType(source, R.id.tv_is_me_msg, "field 'tvIsMeMsg'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.rvGarden = Utils.findRequiredViewAsType(source, R.id.rv_garden, "field 'rvGarden'", RecyclerView.class);
    target.srlGarden = Utils.findRequiredViewAsType(source, R.id.srl_garden, "field 'srlGarden'", SmartRefreshLayout.class);
    target.ivAddNote = Utils.findRequiredViewAsType(source, R.id.iv_add_note, "field 'ivAddNote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_garden_add, "method 'onViewClicked'");
    rlGardenAddView = view;
    // DebouncingOnClickListener drops taps that come too soon after an earlier one, so a quick
    // double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserGardenFragment target = this.target;
    // A second unbind throws instead of returning quietly, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeatherIcon = null;
    target.tvTmp = null;
    target.tvLocation = null;
    target.tvFeel = null;
    target.llMeWeather = null;
    target.tvIsMeMsg = null;
    target.llEmptyLayout = null;
    target.rvGarden = null;
    target.srlGarden = null;
    target.ivAddNote = null;

    // Removes the listener so the view no longer holds a reference to the fragment through the
    // anonymous class.
    rlGardenAddView.setOnClickListener(null);
    rlGardenAddView = null;
  }
}
