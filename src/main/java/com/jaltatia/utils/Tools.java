/*
 * Rotates an expand arrow view by animation. The two-argument form always animates over 200 ms;
 * the three-argument form can snap at once with a zero duration.
 */
package com.jaltatia.utils;

import android.view.View;

public class Tools {

    public static void toggleArrow(boolean show, View view) {
        toggleArrow(show, view, true);
    }

    /**
     * Turns the expand arrow down (180°) when show, back up otherwise; delay false turns it at once.
     */
    public static void toggleArrow(boolean show, View view, boolean delay) {
        view.animate().setDuration(delay ? 200 : 0).rotation(show ? 180 : 0);
    }
}
