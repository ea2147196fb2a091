/*
 * Connects WalletTransferActivity's annotated view fields to views in its layout. The one-argument
 * constructor uses the activity window's decor view as the search root. The two-argument
 * constructor looks up each field's view by its R.id through findRequiredViewAsType and assigns
 * it. The string passed with each id names the field, so a missing or wrongly typed view can be
 * reported by field name. unbind clears the target and every field, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;

public class WalletTransferActivity_ViewBinding implements Unbinder {
  private WalletTransferActivity target;

  @UiThread
  public WalletTransferActivity_ViewBinding(WalletTransferActivity target) {
    // Searches the whole window. This works only once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTransferActivity_ViewBinding(WalletTransferActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profilecontent = Utils.findRequiredViewAsType(source, R.id.profilecontent, "field 'profilecontent'", RelativeLayout.class);
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", CircularImageView.class);
    target.profileImageRl = Utils.findRequiredViewAsType(source, R.id.profile_image_rl, "field 'profileImageRl'", RelativeLayout.class);
    target.userReferId = Utils.findRequiredViewAsType(source, R.id.user_refer_id, "field 'userReferId'", AutoCompleteTextView.class);
    target.walletTransfer = Utils.findRequiredViewAsType(source, R.id.wallet_transfer, "field 'walletTransfer'", AutoCompleteTextView.class);
    target.btnSendWallet = Utils.findRequiredViewAsType(source, R.id.btn_send_wallet, "field 'btnSendWallet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransferActivity target = this.target;
    // Clearing target first is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profilecontent = null;
    target.profilepic = null;
    target.profileImageRl = null;
    target.userReferId = null;
    target.walletTransfer = null;
    target.btnSendWallet = null;
  }
}
