// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video ad that never loads, so its listener is never called. The short names are the
 * ones the activities call: a(Context) pause, b(Context) resume, c(Context) destroy, b() show.
 */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing; no ad ever loads.
	 */
	public void loadAd(String adUnitId, AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	// pause
	public void a(Context context) {
	}

	// resume
	public void b(Context context) {
	}

	// destroy
	public void c(Context context) {
	}

	// show; there is never anything to show
	public void b() {
	}
}
