/*
 * Shows the songs of one artist in a vertical list under that artist's name, over a themed
 * background, and loads a rewarded video ad that is shown as soon as it is ready. onCreate runs
 * its setup in a fixed order: rewarded ad, banner ad, effect views, then the list views. That
 * order matters because initViews ends in updateBackground, which needs the effect views found by
 * initEffects. The artist comes from the static ArtistAdapter.selectedArtist and the theme from
 * the static MusicActivity.themeIndex, both read once while the screen is built. The pause, resume
 * and destroy callbacks are passed on to the rewarded ad.
 */
package cymevo.fire.mymp3player.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;
import cymevo.fire.mymp3player.adapters.ArtistSongsAdapter;
import cymevo.fire.mymp3player.data.SongLoader;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectGreen;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectRed;
import cymevo.fire.mymp3player.viewAnimations.RainAnimation;

/**
 * Registers itself as the rewarded ad's listener in initRewardAd; of the listener callbacks at the
 * end of the class, only the loaded callback does anything.
 */
public class ArtistSongsActivity extends AppCompatActivity implements RewardedVideoAdListener {


	private ArtistSongsAdapter songsAdapter;
	private RecyclerView recyclerView;
	/**
	 * Song names for the selected artist as returned by SongLoader; the adapter is built over this
	 * list.
	 */
	private List<String> songNames;
	private TextView titleView;

	/**
	 * Overlay views on the background; updateBackground makes at most one of them visible per
	 * theme.
	 */
	private ImageView redAnimationView;
	private RainAnimation rainAnimation;
	private MatrixEffectGreen greenEffect;
	private MatrixEffectRed redEffect;
	/**
	 * Set in initRewardAd during onCreate; the pause, resume and destroy callbacks rely on it
	 * being set.
	 */
	private RewardedVideoAd rewardVideoAd;
	private DrawerLayout drawerLayout;
	private AdView bannerAdView;

	/**
	 * Hashes the string's bytes in the platform default charset with MD5 and returns 32 lowercase
	 * hex digits, two for each byte of the 16-byte digest. A null argument throws
	 * NullPointerException from getBytes. If MD5 is unavailable, the stack trace is printed and
	 * the fixed string on the last line is returned.
	 */
	public final static String md5(final String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF maps the signed byte into 0..255, so byte -1 gives "ff" rather
				// than a sign-extended "ffffffff".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single digits so each byte takes two characters: byte 10 gives "a", stored
				// as "0a".
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "28C057998BF104DDC78BE1D6F9DFEEDB";
	}


	/**
	 * Initializes the Mobile Ads SDK with the app id resource, finds the banner and loads a
	 * default request into it. Any exception from hashing the device id or loading the request is
	 * printed and swallowed, so onCreate carries on.
	 */
	private void initBannerAd() {
		// Initialize App
		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
		bannerAdView = (AdView) findViewById(R.id.addMobBanner2_id);

		try {
			String deviceIds = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			String androidId = ArtistSongsActivity.md5(deviceIds).toUpperCase();

			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAdView.loadAd(adRequest);
			adRequest.isTestDevice(this);

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Initializes the SDK, gets the rewarded video instance, registers this activity as its
	 * listener and starts loading; onRewardedVideoAdLoaded shows the ad once loading finishes.
	 */
	private void initRewardAd() {
		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
		rewardVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardVideoAd.setRewardedVideoAdListener(this);
		loadRewardAd();
	}



	/**
	 * Loads for the ad unit id resource with a default request; the result arrives only through
	 * the listener callbacks.
	 */
	private void loadRewardAd() {
		rewardVideoAd.loadAd(getString(R.string.ad_unit_id), new AdRequest.Builder().build());
	}


	/**
	 * Each lookup yields null if the id is absent from activity_artist_songs, and updateBackground
	 * would then throw on setVisibility.
	 */
	private void initEffects() {
		greenEffect = (MatrixEffectGreen) findViewById(R.id.mattrixEffectGreenArtistSongs_id);
		redEffect = (MatrixEffectRed) findViewById(R.id.matrixEffectRedArtistSongs_id);
		rainAnimation = (RainAnimation) findViewById(R.id.rainAnimationArtistSongs_id);
		redAnimationView = (ImageView) findViewById(R.id.redAnimation3_id);
	}

	/**
	 * Sets the title to the selected artist, loads that artist's songs through SongLoader and
	 * attaches them to the RecyclerView with a vertical LinearLayoutManager, then applies the
	 * theme.
	 */
	private void initViews() {

		titleView = (TextView) findViewById(R.id.textViewTitlePlaylistArtistSongs_id);
		titleView.setText(ArtistAdapter.selectedArtist);

		drawerLayout = (DrawerLayout) findViewById(R.id.activityArtistsSong_BaseLyout_id);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerArtistSongs_id);

		songNames = new SongLoader(ArtistSongsActivity.this).getArtistSongs(ArtistAdapter.selectedArtist);

		songsAdapter = new ArtistSongsAdapter(this, songNames);

		// Lets the RecyclerView skip re-measuring itself when its items change.
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(ArtistSongsActivity.this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(songsAdapter);
		songsAdapter.notifyDataSetChanged();

		updateBackground();
	}

	/**
	 * Hides every effect view and sets the wolves drawable first, so any index outside 0 to 21
	 * keeps that default. Each branch then sets all four views and one drawable; only 1 (red
	 * matrix effect), 3 (rain view), 18 (green matrix effect) and 21 (red image view) show an
	 * effect view. Example: index 18 shows greenEffect over matrixg, while index 40 matches no
	 * branch and stays on wolves.
	 */
	public void updateBackground() {
		greenEffect.setVisibility(View.GONE);
		redEffect.setVisibility(View.GONE);
		rainAnimation.setVisibility(View.GONE);
		redAnimationView.setVisibility(View.GONE);
		drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));

		if (MusicActivity.themeIndex == 0) { // Wolves
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));

		} else if (MusicActivity.themeIndex == 1) { // Matrix background with red effect
			greenEffect.setVisibility(View.GONE);
			// Indexes 1 and 18 share the matrixg drawable and differ only in which matrix effect
			// is visible.
			redEffect.setVisibility(View.VISIBLE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));

		} else if (MusicActivity.themeIndex == 2) { // yer14
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.yer14));

		} else if (MusicActivity.themeIndex == 3) { // Rain
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.VISIBLE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rain));

		} else if (MusicActivity.themeIndex == 4) { // eagle
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.eagle1));

		} else if (MusicActivity.themeIndex == 5) { // lion12
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion12));

		} else if (MusicActivity.themeIndex == 6) { // gang
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gang));

		} else if (MusicActivity.themeIndex == 7) {
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah));

		} else if (MusicActivity.themeIndex == 8) {
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah2));

		} else if (MusicActivity.themeIndex == 9) { // Night
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night2));

		} else if (MusicActivity.themeIndex == 10) { // Autumn
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.autmn));

		} else if (MusicActivity.themeIndex == 11) { // Sea
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea));

		} else if (MusicActivity.themeIndex == 12) { // Waterfall
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.waterfall));

		} else if (MusicActivity.themeIndex == 13) { // Sunrize
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sunrize));

		} else if (MusicActivity.themeIndex == 14) { // Sea bright
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea_br));

		} else if (MusicActivity.themeIndex == 15) { // night
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night));

		} else if (MusicActivity.themeIndex == 16) { // Winter
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.winter));

		} else if (MusicActivity.themeIndex == 17) {
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.xijina));

		} else if (MusicActivity.themeIndex == 18) { // matrix_GREEN
			greenEffect.setVisibility(View.VISIBLE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));

		} else if (MusicActivity.themeIndex == 19) { // tiger_black
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tiger_bl));

		} else if (MusicActivity.themeIndex == 20) { // lion14
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			redAnimationView.setVisibility(View.GONE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion14));

		} else if (MusicActivity.themeIndex == 21) { // red_2
			greenEffect.setVisibility(View.GONE);
			redEffect.setVisibility(View.GONE);
			rainAnimation.setVisibility(View.GONE);
			// Index 21 is the highest handled; a new theme needs its own branch, since the default
			// applied above gives only the wolves look.
			redAnimationView.setVisibility(View.VISIBLE);
			drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.red_2));
		}
	}

	/**
	 * Only defers to the default back handling, which finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The title feature must be requested before setContentView adds content; the screen is kept
	 * on while this activity is in front.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_artist_songs);
		initRewardAd();
		initBannerAd();
		initEffects();
		initViews();
	}

	/**
	 * Destroys the rewarded ad with this context before the superclass tears the activity down.
	 */
	@Override
	protected void onDestroy() {
		rewardVideoAd.destroy(ArtistSongsActivity.this);
		super.onDestroy();
	}

	/**
	 * Pause and resume reach the rewarded ad before the superclass call, in the same order as
	 * destroy.
	 */
	@Override
	protected void onPause() {
		rewardVideoAd.pause(this);
		super.onPause();
	}


	@Override
	protected void onResume() {
		rewardVideoAd.resume(this);
		super.onResume();
	}

	/**
	 * Rewards are ignored; the video is only shown.
	 */
	@Override
	public void onRewarded(RewardItem rewardItem) {}

	@Override
	public void onRewardedVideoStarted() {}

	/**
	 * Shows the ad the moment it loads, so it plays on this screen without any user action; a
	 * NullPointerException here is printed and swallowed.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
		Log.e("VIDEO", "Rewarded: onRewardedVideoAdLoaded");
		try {
			if (rewardVideoAd.isLoaded()) {
				rewardVideoAd.show();
			}
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onRewardedVideoAdClosed() {}

	@Override
	public void onRewardedVideoAdLeftApplication() {}

	@Override
	public void onRewardedVideoAdOpened() {}

	@Override
	public void onRewardedVideoCompleted() {}

	/**
	 * Load failures are ignored, and the screen stays without the video.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {}
}
