/* Stand-in for the Google ads consent library (ad service, not served): no consent form ever loads. */
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private ConsentForm() {
    }

    /**
     * Empty here; the library loads the form and then calls the listener.
     */
    public void load() {
    }

    public void show() {
    }

    public static class Builder {
        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm();
        }
    }
}
