// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

	private MobileAds() {
	}

	/**
	 * Does nothing.
	 */
	public static void initialize(Context context, String applicationId) {
	}

	/**
	 * A rewarded video ad that never loads.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
