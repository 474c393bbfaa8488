// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads.reward;

/**
 * The reward handed to onRewarded; never handed out here, since no ad loads.
 */
public interface RewardItem {
}
