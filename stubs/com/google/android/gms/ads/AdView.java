// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that never shows an ad: an empty view that layouts can hold.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing; no ad ever loads.
	 */
	public void loadAd(AdRequest request) {
	}
}
