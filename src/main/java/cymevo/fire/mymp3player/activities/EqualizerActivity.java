/*
 * Runs a graphic equalizer screen: up to eight band sliders and one bass slider set levels on
 * effects attached to the global output mix, and a check box turns the equalizer on or off.
 * onCreate builds the effects, labels each band with its frequency range and hides the slots the
 * device lacks. It then calls refreshControls to copy the effects' state into the controls. Slider
 * moves come back through onProgressChanged, which maps progress into the effect's level range,
 * and updateBandSliders does the reverse. Back and both exit buttons clear
 * MusicActivity.skipFragmentSwap.
 */
package cymevo.fire.mymp3player.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import cymevo.fire.mymp3player.R;

/**
 * Drives an Equalizer and a BassBoost on audio session 0 with priority 0, using up to eight band
 * sliders. The public static fields are shared by every instance, and each onCreate overwrites
 * them; the views belong to each screen.
 */
public class EqualizerActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, RewardedVideoAdListener {

	public CheckBox enabledBox;
	public static Equalizer equalizer;
	public static BassBoost bassBoost;
	public Button flatButton;
	public SeekBar bassBoostSeek;
	public TextView bassBoostLabel;
	/**
	 * Band level bounds from getBandLevelRange, in millibels; they hold 0 and 100 until an
	 * equalizer is created.
	 */
	public static int minLevel;
	public static int maxLevel = 100;
	/**
	 * Room for eight bands; slots past bandCount are hidden in onCreate.
	 */
	SeekBar[] bandSliders = new SeekBar[8];
	TextView[] bandLabels = new TextView[8];
	/**
	 * Stays 0 when no equalizer could be created, so the band loops then do nothing.
	 */
	int bandCount = 0;
	private RewardedVideoAd rewardVideoAd;
	/**
	 * Static, so the immediate show attempt in initRewardAd happens once per process rather than
	 * once per visit.
	 */
	private static boolean rewardLoaded;

	/**
	 * Initializes the SDK, registers this activity as the rewarded ad's listener and starts a
	 * load. On its first call in a process it also tries to show at once and marks rewardLoaded
	 * whether or not an ad was ready; later visits rely on onRewardedVideoAdLoaded.
	 */
	private void initRewardAd() {

		// Initialize App
		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
		rewardVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardVideoAd.setRewardedVideoAdListener(this);
		loadRewardAd();

		if (!rewardLoaded) {
			try {
				if (rewardVideoAd.isLoaded()) {
					rewardVideoAd.show();
				}
				rewardLoaded = true;
			} catch (NullPointerException exception) {
				exception.printStackTrace();
			}
		}
	}

	private void loadRewardAd() {
		rewardVideoAd.loadAd(getString(R.string.ad_unit_id), new AdRequest.Builder().build());
	}

	/**
	 * Joins the low and high ends with a dash, e.g. {60000, 120000} gives "60Hz-120Hz".
	 */
	public String formatBandRange(int[] bandRange) {
		return formatFrequency(bandRange[0]) + "-" + formatFrequency(bandRange[1]);
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
	}

	/**
	 * Takes milliHertz, the unit of the equalizer's band ranges, and truncates by integer
	 * division: 1500000 gives "1kHz", 999999 gives "999Hz", and anything below 1000 gives an empty
	 * string.
	 */
	public String formatFrequency(int milliHz)
	{
		int hertz;

		if (milliHz < 1000) return "";
		else if (milliHz < 1000000)
		{
			hertz = milliHz/1000;
			return hertz + "Hz";
		}

		hertz = milliHz/1000000;
		return hertz + "kHz";
	}

	/**
	 * Clears skipFragmentSwap and starts MusicActivity with request code 23 and the slide
	 * animation.
	 */
	public void cancelClick(View view)
	{
		MusicActivity.skipFragmentSwap = 0;
		Intent i = new Intent(EqualizerActivity.this, MusicActivity.class);
		startActivityForResult(i, 23);
		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_left);
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	/**
	 * Shows an ad whenever a load finishes, whatever rewardLoaded holds.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
		try {
			if (rewardVideoAd.isLoaded()) {
				rewardVideoAd.show();
			}
			rewardLoaded = true;
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onRewardedVideoAdClosed() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	/**
	 * Maps each band level to progress as level * 100 / (max - min) + 50. With a range of -1500 to
	 * 1500, level 0 gives 50, 1500 gives 100 and -1500 gives 0.
	 */
	public void updateBandSliders() {
		for (int i=0; i<bandCount && i<8; i++) {
			// Convert range from EQ to seekbar
			int level = ((equalizer != null) ? equalizer.getBandLevel((short)i) : 0) * 100 /
					(maxLevel - minLevel) + 50;
					// setProgress calls onProgressChanged with fromUser false, which maps the
					// value back and sets the band level again.
					bandSliders[i].setProgress(level);
		}
	}

	public void updateBassBoost() {
		bassBoostSeek.setProgress((bassBoost != null) ? bassBoost.getRoundedStrength() : 0);
	}

	/**
	 * setChecked also fires onCheckedChanged, which sets the same enabled state back on the
	 * equalizer.
	 */
	public void refreshControls() {
		updateBandSliders();
		updateBassBoost();
		if (equalizer != null)
			enabledBox.setChecked(equalizer.getEnabled());
	}

	/**
	 * Sets every band to level 0 and turns bass boost off at strength 0, then refreshes, so band
	 * sliders return to 50 for a symmetric range and the bass slider to 0; the equalizer's enabled
	 * state is left as it is.
	 */
	public void resetEqualizer() {
		if (equalizer != null) {
			for (int i=0; i<bandCount; i++)
				equalizer.setBandLevel((short)i, (short)0);
		}
		if (bassBoost != null) {
			bassBoost.setEnabled(false);
			bassBoost.setStrength((short)0);
		}
		refreshControls();
	}

	public void showAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("About Simple EQ");
		builder.setMessage(R.string.copyright_message);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		MusicActivity.skipFragmentSwap = 0;
		super.onBackPressed();
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == enabledBox && equalizer != null)
			equalizer.setEnabled(isChecked);
	}

	public void onClick(View v) {
		if (v == flatButton)
			resetEqualizer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_equalizer);

		initRewardAd();

		enabledBox = (CheckBox)findViewById(R.id.enabled);
		enabledBox.setOnCheckedChangeListener(this);
		flatButton = (Button)findViewById(R.id.flat);
		flatButton.setOnClickListener(this);

		bassBoostSeek = (SeekBar)findViewById(R.id.bass_boost);
		bassBoostSeek.setOnSeekBarChangeListener(this);
		bassBoostLabel = (TextView)findViewById(R.id.bass_boost_label);
		// Slider and label ids pair by index: band i uses slider_(i+1) and slider_label_(i+1).
		bandSliders[0] = (SeekBar)findViewById(R.id.slider_1);
		bandLabels[0]= (TextView)findViewById(R.id.slider_label_1);
		bandSliders[1] = (SeekBar)findViewById(R.id.slider_2);
		bandLabels[1]= (TextView)findViewById(R.id.slider_label_2);
		bandSliders[2] = (SeekBar)findViewById(R.id.slider_3);
		bandLabels[2]= (TextView)findViewById(R.id.slider_label_3);
		bandSliders[3] = (SeekBar)findViewById(R.id.slider_4);
		bandLabels[3]= (TextView)findViewById(R.id.slider_label_4);
		bandSliders[4] = (SeekBar)findViewById(R.id.slider_5);
		bandLabels[4]= (TextView)findViewById(R.id.slider_label_5);
		bandSliders[5] = (SeekBar)findViewById(R.id.slider_6);
		bandLabels[5]= (TextView)findViewById(R.id.slider_label_6);
		bandSliders[6] = (SeekBar)findViewById(R.id.slider_7);
		bandLabels[6]= (TextView)findViewById(R.id.slider_label_7);
		bandSliders[7] = (SeekBar)findViewById(R.id.slider_8);
		bandLabels[7]= (TextView)findViewById(R.id.slider_label_8);

		// Session 0 attaches the effect to the global output mix, not to one player. The effects of
		// an earlier visit are released first; a device without the effect gives null.
		if (equalizer != null)
			equalizer.release();
		try {
			equalizer = new Equalizer(0, 0);
		} catch (RuntimeException e) {
			equalizer = null;
		}

		if (equalizer != null) {
			equalizer.setEnabled(true);
			bandCount = equalizer.getNumberOfBands();
			short [] range =  equalizer.getBandLevelRange();
			minLevel = range[0];
			maxLevel = range[1];

			// Only the first eight bands get a label and a listener.
			for(int i=0; i < bandCount && i < 8; i++) {
				int[] range2 = equalizer.getBandFreqRange((short)i);
				bandSliders[i].setOnSeekBarChangeListener(this);
				bandLabels[i].setText(formatBandRange(range2));
			}
		}

		// With five bands, slots 5 to 7 are hidden; without an equalizer, all eight are.
		for(int i=bandCount; i<8; i++) {
			bandSliders[i].setVisibility(View.GONE);
			bandLabels[i].setVisibility(View.GONE);
		}
		// The bass boost is replaced the same way as the equalizer, and a null result hides its
		// slider and label.
		if (bassBoost != null)
			bassBoost.release();
		try {
			bassBoost = new BassBoost(0, 0);
		} catch (RuntimeException e) {
			bassBoost = null;
		}
		if (bassBoost == null) {
			bassBoostSeek.setVisibility(View.GONE);
			bassBoostLabel.setVisibility(View.GONE);
		}

		refreshControls();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		rewardVideoAd.destroy(EqualizerActivity.this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case R.id.about:
			showAboutDialog();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause()
	{
		rewardVideoAd.pause(this);
		super.onPause();
	}

	/**
	 * fromUser is not checked, so programmatic setProgress calls also apply levels. Bass progress
	 * goes straight to setStrength, and any value above 0 enables bass boost. Band progress p
	 * becomes minLevel + (maxLevel - minLevel) * p / 100: with -1500 to 1500, p 50 gives 0 and p
	 * 75 gives 750.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == bassBoostSeek) {
			bassBoost.setEnabled(progress > 0);
			bassBoost.setStrength((short)progress);
		}
		else if (equalizer != null) {
			// Convert SeekBar range to EQ range
			int level = minLevel + ((maxLevel - minLevel) * progress) / 100;
			for(int i=0; i<bandCount; i++) {
				if (bandSliders[i] == seekBar) {
					equalizer.setBandLevel((short)i, (short)level);
					break;
				}
			}
		}
	}


	@Override
	protected void onResume()
	{
		rewardVideoAd.resume(this);
		super.onResume();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Does the same as cancelClick: clears skipFragmentSwap and returns to MusicActivity with
	 * request code 23.
	 */
	public void saveClick(View view)
	{
		MusicActivity.skipFragmentSwap = 0;
		Intent i = new Intent(EqualizerActivity.this, MusicActivity.class);
		startActivityForResult(i, 23);
		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_left);
	}



	/**
	 * Load failures are ignored; the screen works without the ad.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {

	}
}
