/*
 * ButterKnife binding for CappingRuleActivity. The constructor finds the toolbar, the ten band
 * labels and the joining wallet label in the given view tree and stores them in the activity's
 * fields, and unbind sets them all to null. A binding serves one activity and can be cleared once.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.R;

public class CappingRuleActivity_ViewBinding implements Unbinder {
  private CappingRuleActivity target;

  @UiThread
  public CappingRuleActivity_ViewBinding(CappingRuleActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CappingRuleActivity_ViewBinding(CappingRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, naming the
    // field in the message. The edt fields are typed as TextView, so EditText views in the layout
    // also pass this check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt10 = Utils.findRequiredViewAsType(source, R.id.edt_10, "field 'edt10'", TextView.class);
    target.edt20 = Utils.findRequiredViewAsType(source, R.id.edt_20, "field 'edt20'", TextView.class);
    target.edt30 = Utils.findRequiredViewAsType(source, R.id.edt_30, "field 'edt30'", TextView.class);
    target.edt40 = Utils.findRequiredViewAsType(source, R.id.edt_40, "field 'edt40'", TextView.class);
    target.edt50 = Utils.findRequiredViewAsType(source, R.id.edt_50, "field 'edt50'", TextView.class);
    target.edt60 = Utils.findRequiredViewAsType(source, R.id.edt_60, "field 'edt60'", TextView.class);
    target.edt70 = Utils.findRequiredViewAsType(source, R.id.edt_70, "field 'edt70'", TextView.class);
    target.edt80 = Utils.findRequiredViewAsType(source, R.id.edt_80, "field 'edt80'", TextView.class);
    target.edt90 = Utils.findRequiredViewAsType(source, R.id.edt_90, "field 'edt90'", TextView.class);
    target.edt100 = Utils.findRequiredViewAsType(source, R.id.edt_100, "field 'edt100'", TextView.class);
    target.edtJoiningWallet = Utils.findRequiredViewAsType(source, R.id.edt_joining_wallet, "field 'edtJoiningWallet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CappingRuleActivity target = this.target;
    // Calling unbind a second time ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbinding.
    target.toolbar = null;
    target.edt10 = null;
    target.edt20 = null;
    target.edt30 = null;
    target.edt40 = null;
    target.edt50 = null;
    target.edt60 = null;
    target.edt70 = null;
    target.edt80 = null;
    target.edt90 = null;
    target.edt100 = null;
    target.edtJoiningWallet = null;
  }
}
