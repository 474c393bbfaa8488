// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads.reward;

/**
 * The callbacks the activities implement. The stand-in never calls them. e(), h_(), i_(), j_() and
 * k_() are the short names the activities declare.
 */
public interface RewardedVideoAdListener {

	void onRewardedVideoAdLoaded();

	void onRewarded(RewardItem rewardItem);

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void e();

	void h_();

	void i_();

	void j_();

	void k_();
}
