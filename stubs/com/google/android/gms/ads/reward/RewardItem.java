/* Stand-in for Google Mobile Ads (ad service, not served for this API): nothing ever loads, so the app takes its no-ad path. */
package com.google.android.gms.ads.reward;

/**
 * Lacks the library's getType and getAmount.
 */
public interface RewardItem {
}
