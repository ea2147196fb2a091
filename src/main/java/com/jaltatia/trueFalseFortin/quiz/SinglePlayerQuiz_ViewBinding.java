/*
 * Binds four views of a SinglePlayerQuiz to its fields and later clears them. The constructors
 * look up claim, the reward layout and the true and false button layouts by id, and fail if a view
 * is missing or of another type. unbind sets each field back to null. It works once per binding; a
 * second call throws.
 */
package com.jaltatia.trueFalseFortin.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.R;

public class SinglePlayerQuiz_ViewBinding implements Unbinder {
  private SinglePlayerQuiz target;

  @UiThread
  public SinglePlayerQuiz_ViewBinding(SinglePlayerQuiz target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePlayerQuiz_ViewBinding(SinglePlayerQuiz target, View source) {
    this.target = target;

    target.claim = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claim'", Button.class);
    target.layClaimReward = Utils.findRequiredViewAsType(source, R.id.lay_claim_reward, "field 'layClaimReward'", LinearLayout.class);
    target.layBtnTrue = Utils.findRequiredViewAsType(source, R.id.lay_btn_true, "field 'layBtnTrue'", LinearLayout.class);
    target.layBtnFalse = Utils.findRequiredViewAsType(source, R.id.lay_btn_false, "field 'layBtnFalse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePlayerQuiz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is how a repeat call is detected.
    this.target = null;

    target.claim = null;
    target.layClaimReward = null;
    target.layBtnTrue = null;
    target.layBtnFalse = null;
  }
}
