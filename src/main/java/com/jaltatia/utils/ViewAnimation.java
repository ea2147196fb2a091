/*
 * Opens or closes a view by changing its layout height on every frame. expand and collapse each
 * build an Animation whose transformation rewrites the height and requests a layout. animate then
 * gives that Animation a duration scaled to the height and starts it on the view.
 */
package com.jaltatia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewAnimation {

    /**
     * Shows v at once and grows its height from 0 to its measured height.
     */
    public static void expand(final View v) {
        // Measuring at the parent's exact width with an unspecified height gives the natural
        // height the content needs at that width. The parent must already be laid out, because its
        // width is read here.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animate(v, targetHeight, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }
        });
    }

    /**
     * Shrinks v's height to 0, then hides it.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        animate(v, initialHeight, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }
        });
    }

    /**
     * The duration in ms equals the height in dp: 300 px at density 2.0 lasts 150 ms, and a zero
     * height gives a zero duration.
     */
    private static void animate(View v, int height, Animation a) {
        // one dp per millisecond
        a.setDuration((int) (height / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
