// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An ad request with nothing in it.
 */
public class AdRequest {

	private AdRequest() {
	}

	/**
	 * No device is a test device here.
	 */
	public boolean isTestDevice(Context context) {
		return false;
	}

	public static class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
