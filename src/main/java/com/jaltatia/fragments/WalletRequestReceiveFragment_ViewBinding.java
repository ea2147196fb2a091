/*
 * Connects WalletRequestReceiveFragment's @BindView fields to views in the inflated layout when
 * ButterKnife.bind(this, view) constructs this class. unbind, which the fragment calls from
 * onDestroyView, clears those fields again.
 */
package com.jaltatia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.R;

public class WalletRequestReceiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it empty and throws.
   */
  private WalletRequestReceiveFragment target;

  @UiThread
  public WalletRequestReceiveFragment_ViewBinding(WalletRequestReceiveFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error, so a layout mismatch fails at bind time.
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyViews = Utils.findRequiredViewAsType(source, R.id.emptyViews, "field 'emptyViews'", LinearLayout.class);
    target.recentWalletRequests = Utils.findRequiredViewAsType(source, R.id.recentWalletRequests, "field 'recentWalletRequests'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRequestReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, which is why its async callbacks test
    // getView() before using them.
    target.emptyImage = null;
    target.empty = null;
    target.progressBar = null;
    target.emptyViews = null;
    target.recentWalletRequests = null;
    target.main = null;
  }
}
