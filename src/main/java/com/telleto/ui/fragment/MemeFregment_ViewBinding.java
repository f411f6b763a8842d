/*
 * Fills MemeFregment.rvImages from the inflated view and clears it again on unbind, so the
 * fragment stops holding the view once it is released.
 */
package com.telleto.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleto.R;

public class MemeFregment_ViewBinding implements Unbinder {
  private MemeFregment target;

  @UiThread
  public MemeFregment_ViewBinding(MemeFregment target, View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemeFregment target = this.target;
    // A second unbind call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
  }
}
