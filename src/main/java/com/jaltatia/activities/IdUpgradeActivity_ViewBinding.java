/*
 * Connects IdUpgradeActivity's five annotated view fields to views looked up by id under a root
 * view, and unbind clears them again.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;

public class IdUpgradeActivity_ViewBinding implements Unbinder {
  private IdUpgradeActivity target;

  @UiThread
  public IdUpgradeActivity_ViewBinding(IdUpgradeActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdUpgradeActivity_ViewBinding(IdUpgradeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails at bind time with a
    // message naming the field.
    target.bottomAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'bottomAdView'", AdView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", CircularImageView.class);
    target.userReferId = Utils.findRequiredViewAsType(source, R.id.user_refer_id, "field 'userReferId'", AutoCompleteTextView.class);
    target.btnSendWallet = Utils.findRequiredViewAsType(source, R.id.btn_send_wallet, "field 'btnSendWallet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdUpgradeActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomAdView = null;
    target.toolbar = null;
    target.profilepic = null;
    target.userReferId = null;
    target.btnSendWallet = null;
  }
}
