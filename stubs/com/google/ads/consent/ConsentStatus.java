/* Stand-in for the Google ads consent library (ad service, not served): no consent form ever loads. */
package com.google.ads.consent;

/**
 * Has none of the library's consent constants.
 */
public enum ConsentStatus {
}
