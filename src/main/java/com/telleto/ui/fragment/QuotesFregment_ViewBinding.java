/*
 * Fills QuotesFregment.rvVideo from the view with id rv_Video and clears it on unbind, so the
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

public class QuotesFregment_ViewBinding implements Unbinder {
  private QuotesFregment target;

  @UiThread
  public QuotesFregment_ViewBinding(QuotesFregment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if the view is not a RecyclerView.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_Video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotesFregment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
  }
}
