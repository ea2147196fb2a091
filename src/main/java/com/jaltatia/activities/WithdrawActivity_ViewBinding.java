/*
 * Binds each view field of a WithdrawActivity to its widget in the layout, and later clears those
 * fields. The one-argument constructor uses the window's decor view as the search root and passes
 * it to the two-argument constructor. That constructor looks up every id and casts the result to
 * the field's type. unbind nulls every field and the stored target, so each binding can be cleared
 * once; a second call throws. Both constructors are marked for the UI thread.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and a second unbind call
   * detects that null.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the whole window's view tree, so the activity's content view must be set before
    // this binding is created, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be castable to the given class. Butter Knife
    // throws, naming the quoted field, if either check fails, so a renamed layout id or a changed
    // widget type breaks construction here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profilename = Utils.findRequiredViewAsType(source, R.id.profilename, "field 'profilename'", TextView.class);
    target.joiningWallet = Utils.findRequiredViewAsType(source, R.id.joining_wallet, "field 'joiningWallet'", TextView.class);
    target.adViewWallet = Utils.findRequiredViewAsType(source, R.id.ad_view_wallet, "field 'adViewWallet'", TextView.class);
    target.profilecontent = Utils.findRequiredViewAsType(source, R.id.profilecontent, "field 'profilecontent'", RelativeLayout.class);
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", CircularImageView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", TextView.class);
    target.profileImageRl = Utils.findRequiredViewAsType(source, R.id.profile_image_rl, "field 'profileImageRl'", RelativeLayout.class);
    target.editProfileIcon = Utils.findRequiredViewAsType(source, R.id.edit_profile_icon, "field 'editProfileIcon'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editProfile'", TextView.class);
    target.bottomRr = Utils.findRequiredViewAsType(source, R.id.bottom_rr, "field 'bottomRr'", LinearLayout.class);
    // This binding requires both the UPI inputs and the bank inputs, with their containers, so the
    // layout must contain both sets at once.
    target.radioUpiId = Utils.findRequiredViewAsType(source, R.id.radio_upi_id, "field 'radioUpiId'", AppCompatRadioButton.class);
    target.radioBank = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'radioBank'", AppCompatRadioButton.class);
    target.selectPaymentWallet = Utils.findRequiredViewAsType(source, R.id.select_payment_wallet, "field 'selectPaymentWallet'", RadioGroup.class);
    target.holderUpiIdName = Utils.findRequiredViewAsType(source, R.id.holder_upi_id_name, "field 'holderUpiIdName'", AutoCompleteTextView.class);
    target.upiId = Utils.findRequiredViewAsType(source, R.id.upi_id, "field 'upiId'", AutoCompleteTextView.class);
    target.upiIdWallet = Utils.findRequiredViewAsType(source, R.id.upi_id_wallet, "field 'upiIdWallet'", AutoCompleteTextView.class);
    target.linearUpiId = Utils.findRequiredViewAsType(source, R.id.linear_upi_id, "field 'linearUpiId'", LinearLayout.class);
    target.holderBankName = Utils.findRequiredViewAsType(source, R.id.holder_bank_name, "field 'holderBankName'", AutoCompleteTextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", AutoCompleteTextView.class);
    target.ifscCode = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifscCode'", AutoCompleteTextView.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", AutoCompleteTextView.class);
    target.linearBank = Utils.findRequiredViewAsType(source, R.id.linear_bank, "field 'linearBank'", LinearLayout.class);
    target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    target.cappingInfo = Utils.findRequiredViewAsType(source, R.id.capping_info, "field 'cappingInfo'", TextView.class);
    target.cappingRule = Utils.findRequiredViewAsType(source, R.id.capping_rule, "field 'cappingRule'", TextView.class);
    target.txtWalletShow = Utils.findRequiredViewAsType(source, R.id.txt_wallet_show, "field 'txtWalletShow'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Stops a second unbind, since the target reference was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as spent before the fields are reset.
    this.target = null;

    // Nulling each field drops the activity's references to the views. Any use of these fields
    // after unbinding will hit a null.
    target.toolbar = null;
    target.profilename = null;
    target.joiningWallet = null;
    target.adViewWallet = null;
    target.profilecontent = null;
    target.profilepic = null;
    target.editIcon = null;
    target.profileImageRl = null;
    target.editProfileIcon = null;
    target.editProfile = null;
    target.bottomRr = null;
    target.radioUpiId = null;
    target.radioBank = null;
    target.selectPaymentWallet = null;
    target.holderUpiIdName = null;
    target.upiId = null;
    target.upiIdWallet = null;
    target.linearUpiId = null;
    target.holderBankName = null;
    target.accountNumber = null;
    target.ifscCode = null;
    target.wallet = null;
    target.linearBank = null;
    target.nestedContent = null;
    target.submitBtn = null;
    target.cappingInfo = null;
    target.cappingRule = null;
    target.txtWalletShow = null;
  }
}
