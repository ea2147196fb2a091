/*
 * Connects HomeFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each view by id in source and assigns it to the matching field on
 * the fragment. unbind then sets every one of those fields back to null and drops its reference to
 * the fragment. Calls must come in that order, each only once: a second unbind throws
 * IllegalStateException instead of clearing again.
 */
package com.jaltatia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind, and serves as the marker that unbind has
   * already run when it is null.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread because it reads views from the layout hierarchy.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the given class,
    // and the quoted field text names the field in that error.
    target.dailyRewards = Utils.findRequiredViewAsType(source, R.id.daily_rewards, "field 'dailyRewards'", ImageButton.class);
    target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
    target.task1 = Utils.findRequiredViewAsType(source, R.id.task1, "field 'task1'", ImageButton.class);
    target.task2 = Utils.findRequiredViewAsType(source, R.id.task2, "field 'task2'", ImageButton.class);
    target.task3 = Utils.findRequiredViewAsType(source, R.id.task3, "field 'task3'", ImageButton.class);
    target.task4 = Utils.findRequiredViewAsType(source, R.id.task4, "field 'task4'", ImageButton.class);
    target.task5 = Utils.findRequiredViewAsType(source, R.id.task5, "field 'task5'", ImageButton.class);
    target.task1Count = Utils.findRequiredViewAsType(source, R.id.task1_count, "field 'task1Count'", TextView.class);
    target.task2Count = Utils.findRequiredViewAsType(source, R.id.task2_count, "field 'task2Count'", TextView.class);
    target.task3Count = Utils.findRequiredViewAsType(source, R.id.task3_count, "field 'task3Count'", TextView.class);
    target.task4Count = Utils.findRequiredViewAsType(source, R.id.task4_count, "field 'task4Count'", TextView.class);
    target.task5Count = Utils.findRequiredViewAsType(source, R.id.task5_count, "field 'task5Count'", TextView.class);
    target.profilename = Utils.findRequiredViewAsType(source, R.id.profilename, "field 'profilename'", TextView.class);
    target.joiningWallet = Utils.findRequiredViewAsType(source, R.id.joining_wallet, "field 'joiningWallet'", TextView.class);
    target.adViewWallet = Utils.findRequiredViewAsType(source, R.id.ad_view_wallet, "field 'adViewWallet'", TextView.class);
    target.profilecontent = Utils.findRequiredViewAsType(source, R.id.profilecontent, "field 'profilecontent'", RelativeLayout.class);
    // The layout must declare the circular image view class at profilepic, or the type check
    // fails.
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", CircularImageView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", TextView.class);
    target.profileImageRl = Utils.findRequiredViewAsType(source, R.id.profile_image_rl, "field 'profileImageRl'", RelativeLayout.class);
    target.editProfileIcon = Utils.findRequiredViewAsType(source, R.id.edit_profile_icon, "field 'editProfileIcon'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editProfile'", TextView.class);
    target.bottomRr = Utils.findRequiredViewAsType(source, R.id.bottom_rr, "field 'bottomRr'", LinearLayout.class);
    target.accountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatus'", TextView.class);
    target.bannerInformation = Utils.findRequiredViewAsType(source, R.id.banner_information, "field 'bannerInformation'", TextView.class);
    target.boostingImage = Utils.findRequiredViewAsType(source, R.id.boosting_image, "field 'boostingImage'", ImageView.class);
    target.boostingLayout = Utils.findRequiredViewAsType(source, R.id.boosting_layout, "field 'boostingLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields so any later call sees null and fails fast.
    this.target = null;

    // After this, the fragment no longer holds these views, and any code reading the fields gets
    // null.
    target.dailyRewards = null;
    target.nestedContent = null;
    target.task1 = null;
    target.task2 = null;
    target.task3 = null;
    target.task4 = null;
    target.task5 = null;
    target.task1Count = null;
    target.task2Count = null;
    target.task3Count = null;
    target.task4Count = null;
    target.task5Count = null;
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
    target.accountStatus = null;
    target.bannerInformation = null;
    target.boostingImage = null;
    target.boostingLayout = null;
  }
}
