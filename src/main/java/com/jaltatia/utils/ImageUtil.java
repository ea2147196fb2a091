/*
 * Loads a picture from a URL into an ImageView through Picasso, using the view's own context, with
 * an optional completion callback.
 */
package com.jaltatia.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageUtil {

    /** Loads the picture at url into imageView; callback may be null. */
    public static void displayImage(ImageView imageView, String url, Callback callback) {
        Picasso.with(imageView.getContext()).load(url).into(imageView, callback);
    }
}
