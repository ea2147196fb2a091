/*
 * ButterKnife binding for BoostingActivity. The constructor looks up the toolbar, the list and the
 * two count labels in the given view tree and assigns them to the activity's fields, and unbind
 * clears them again. One instance binds one activity and can be cleared only once.
 */
package com.jaltatia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.R;

public class BoostingActivity_ViewBinding implements Unbinder {
  private BoostingActivity target;

  @UiThread
  public BoostingActivity_ViewBinding(BoostingActivity target) {
    // Searches the window's decor view, so the views are found only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostingActivity_ViewBinding(BoostingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.level1 = Utils.findRequiredViewAsType(source, R.id.level_1, "field 'level1'", TextView.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.level_2, "field 'level2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostingActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.level1 = null;
    target.level2 = null;
  }
}
