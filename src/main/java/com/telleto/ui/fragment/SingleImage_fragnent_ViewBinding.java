/*
 * Fills SingleImage_fragnent's ivImage, downloadImage and setWallpaper from the inflated view and
 * nulls them on unbind. After unbind the fragment must not touch those fields. ButterKnife.bind in
 * the fragment's onViewCreated creates this binding.
 */
package com.telleto.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleto.R;

public class SingleImage_fragnent_ViewBinding implements Unbinder {
  private SingleImage_fragnent target;

  @UiThread
  public SingleImage_fragnent_ViewBinding(SingleImage_fragnent target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so raw_edit_image
    // must contain all three views.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.downloadImage, "field 'downloadImage'", LinearLayout.class);
    target.setWallpaper = Utils.findRequiredViewAsType(source, R.id.setWallpaper, "field 'setWallpaper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImage_fragnent target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.downloadImage = null;
    target.setWallpaper = null;
  }
}
