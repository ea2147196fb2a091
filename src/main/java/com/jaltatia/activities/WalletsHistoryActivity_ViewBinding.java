/*
 * Connects WalletsHistoryActivity's annotated view fields to views in its layout. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each field's view by its R.id through findRequiredViewAsType and assigns it. The string passed
 * with each id names the field, so a missing or wrongly typed view can be reported by field name.
 * unbind sets target and every bound field to null, and a second call throws
 * IllegalStateException.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.R;

public class WalletsHistoryActivity_ViewBinding implements Unbinder {
  private WalletsHistoryActivity target;

  @UiThread
  public WalletsHistoryActivity_ViewBinding(WalletsHistoryActivity target) {
    // The decor view holds the content view, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletsHistoryActivity_ViewBinding(WalletsHistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyViews = Utils.findRequiredViewAsType(source, R.id.emptyViews, "field 'emptyViews'", LinearLayout.class);
    target.recentWalletsHistory = Utils.findRequiredViewAsType(source, R.id.recentWalletsHistory, "field 'recentWalletsHistory'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletsHistoryActivity target = this.target;
    // target is cleared before the fields so that a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyImage = null;
    target.empty = null;
    target.progressBar = null;
    target.emptyViews = null;
    target.recentWalletsHistory = null;
    target.main = null;
  }
}
