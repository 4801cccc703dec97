/*
 * Binds the music popup's track list, volume label and volume seek bar from an inflated view by
 * id, and clears those fields on unbind. The constructor must run before unbind. Unbind works only
 * once: it nulls the target first, so a second call throws.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ShortVideoActivity$ShortVideoPopWindow_ViewBinding implements Unbinder {
  private ShortVideoActivity.ShortVideoPopWindow target;

  public ShortVideoActivity$ShortVideoPopWindow_ViewBinding(ShortVideoActivity.ShortVideoPopWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or has another view type, so
    // the popup layout must contain all three views.
    target.rvPopShortVideo = Utils.findRequiredViewAsType(source, R.id.rv_pop_short_video, "field 'rvPopShortVideo'", RecyclerView.class);
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.sbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'sbSound'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ShortVideoActivity.ShortVideoPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopShortVideo = null;
    target.tvSoundCount = null;
    target.sbSound = null;
  }
}
