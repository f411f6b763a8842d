/*
 * Binds the image view and the two action layouts of SingleImageQuotes_fragnent from the inflated
 * view, and clears all three on unbind. The constructor fills the fields in declaration order.
 * unbind takes the target once, nulls the binder's own reference, then nulls each field.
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

public class SingleImageQuotes_fragnent_ViewBinding implements Unbinder {
  private SingleImageQuotes_fragnent target;

  @UiThread
  public SingleImageQuotes_fragnent_ViewBinding(SingleImageQuotes_fragnent target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, so the layout must
    // contain all three views.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.downloadImage, "field 'downloadImage'", LinearLayout.class);
    target.setWallpaper = Utils.findRequiredViewAsType(source, R.id.setWallpaper, "field 'setWallpaper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImageQuotes_fragnent target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.downloadImage = null;
    target.setWallpaper = null;
  }
}
