/*
 * Binds the image screen's picture, back icon and title into the activity's fields, and sends taps
 * on the picture to onViewClicked. unbind nulls all three fields and removes the listener.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View ivImgView;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the window's decor view as the search root when no other root is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // Only the picture gets a click listener here; the back icon and title are bound as fields
    // only.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view is of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivLeft = null;
    target.tvTitle = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
