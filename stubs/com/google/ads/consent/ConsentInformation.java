/* Stand-in for the Google ads consent library (ad service, not served): no consent form ever loads. */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    /**
     * Empty here; the library calls the listener.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    }
}
