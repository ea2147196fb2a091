/*
 * Adds RecyclerView dividers by reusing DividerItemDecoration unchanged, taking the list
 * orientation at construction.
 */
package com.jaltatia.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider line between rows.
 */
public class LineItemDecoration extends DividerItemDecoration {

    public LineItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
