/*
 * Shows the songs of the album named in AlbumAdapter.selectedAlbum, with a banner ad, a rewarded
 * video ad that plays as soon as it loads, and a background chosen by MusicActivity.themeIndex.
 * onCreate sets the window flags and layout, sets up the rewarded ad and then the banner, finds
 * the animation views, and last fills the list and applies the background. selectedAlbum is read
 * only in initRecycler, so changing it later does not reach an open screen. initAnimations must
 * run before initRecycler, because updateBackground, called at the end of initRecycler, uses the
 * views it finds. The lifecycle overrides forward to rewardedVideoAd, which setupRewardedAd must
 * set first.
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
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.AlbumSongsAdapter;
import cymevo.fire.mymp3player.data.SongLoader;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectGreen;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectRed;
import cymevo.fire.mymp3player.viewAnimations.RainAnimation;

/**
 * Implements the rewarded-ad listener itself, so setupRewardedAd can register this activity and
 * the SDK calls back into the overrides below.
 */
public class AlbumSongsActivity extends AppCompatActivity implements RewardedVideoAdListener {



    private TextView titleView;
    private DrawerLayout drawerLayout;

    private RecyclerView recyclerView;
    private List<String> songs;
    private AlbumSongsAdapter songsAdapter;

    //ads
    private AdView bannerAd;
    /**
     * Set in setupRewardedAd from onCreate; onPause, onResume and onDestroy use it without a null
     * check, so it must be set before any of them runs.
     */
    private RewardedVideoAd rewardedVideoAd;

    //Animations
    private MatrixEffectGreen greenMatrixEffect;
    private ImageView redAnimationView;
    private MatrixEffectRed redMatrixEffect;
    private RainAnimation rainAnimation;


    /**
     * Hashes the bytes of s, taken in the platform default charset, and writes each digest byte as
     * two lowercase hex digits, so the 16-byte MD5 result becomes 32 characters. A null s throws
     * NullPointerException from getBytes, which is not caught here.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255 first; for example the
                // byte -1 becomes 255 and then "ff", where toHexString(-1) alone would give
                // "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // toHexString drops leading zeros, so a byte of 10 gives "a", which is padded here
                // to "0a" to keep every byte at two digits.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the platform has no MD5 implementation; this fixed 32-character value
        // is returned in place of a hash.
        return "28C057998BF104DDC78BE1D6F9DFEEDB";
    }



    /**
     * Initializes the ads SDK with the app id from resources, then loads a plain request into the
     * banner view from the layout, so it must run after setContentView.
     */
    private void setupBanner() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        bannerAd = (AdView) findViewById(R.id.addMobBanner3_id);
        try {
            // Any exception in this block, such as one from md5 when the id lookup returns null,
            // is only printed and skips loadAd, leaving the banner empty.
            String android_id = Settings.Secure
                    .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = md5(android_id).toUpperCase();
            AdRequest request = new AdRequest.Builder()
                    .build();

            bannerAd.loadAd(request);
            request.isTestDevice(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        // Releases the rewarded ad before the activity is torn down; like onPause and onResume, it
        // relies on setupRewardedAd having run.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }


    /**
     * Gets the SDK's rewarded ad object tied to this activity and requests an ad;
     * MobileAds.initialize runs here as well as in setupBanner, and onCreate calls this one first.
     */
    private void setupRewardedAd() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before loadRewardedAd so that every load callback reaches
        // this activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // loadAd returns before the ad arrives, so this isLoaded check right after usually fails.
        // onRewardedVideoAdLoaded repeats the same check and call.
        loadRewardedAd();
        try {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * No reward is granted or stored, so a finished video changes nothing on this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the video as soon as it arrives, so it plays over the song list without any user
        // action; the event is logged at error level under the tag VIDEO.
        Log.e("VIDEO", "Rewarded: onRewardedVideoAdLoaded");
        try {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * A failed load is ignored: no retry is made and the screen simply shows no video.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Requests an ad for the unit id in resources into the shared rewardedVideoAd; the result
     * arrives only through the listener callbacks, not as a return value.
     */
    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(getString(R.string.ad_unit_id),
                new AdRequest.Builder()
                        .build());
    }

    /**
     * Finds the three animation overlays and the red image view. A failed cast or other exception
     * is swallowed and leaves the later fields null; updateBackground then stops at the first null
     * view, and initRecycler's catch swallows that too.
     */
    private void initAnimations() {
        try {
            //Initialize the mattrix animations
            greenMatrixEffect = (MatrixEffectGreen) findViewById(R.id.mattrixEffectGreenAlbumSongs_id);
            redMatrixEffect = (MatrixEffectRed) findViewById(R.id.matrixEffectRedAlbumSongs_id);
            rainAnimation = (RainAnimation) findViewById(R.id.rainAnimationAlbumSongs_id);
            redAnimationView = (ImageView) findViewById(R.id.redAnimation4_id);


        } catch (Exception e) {
        }
    }


    /**
     * Binds the title and the list to the album named in AlbumAdapter.selectedAlbum, then applies
     * the theme. Everything sits in one try block with an empty catch, so a failure at any step
     * silently skips every step after it; a missing view, for example, leaves the list without an
     * adapter.
     */
    private void initRecycler() {
        try {
            titleView = (TextView) findViewById(R.id.textViewTitlePlaylistAlbumSongs_id);
            titleView.setText(AlbumAdapter.selectedAlbum);
            drawerLayout = (DrawerLayout) findViewById(R.id.activityAlbumSong_BaseLayout_id);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerAlbumSongs_id);

            SongLoader songLoader = new SongLoader(this);
            songs = songLoader.getAlbumSongs(AlbumAdapter.selectedAlbum);
            songsAdapter = new AlbumSongsAdapter(this, songs);
            // Declares that item changes never alter the RecyclerView's own size, so it can skip
            // measuring itself again on updates.
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(songsAdapter);
            songsAdapter.notifyDataSetChanged();
            // Called last, so drawerLayout from above and the views from initAnimations are
            // already set.
            updateBackground();
        } catch (Exception e) {
        }
    }

    /**
     * Hides every overlay and sets the wolves background first, so a themeIndex outside 0 to 21
     * keeps that default. Each index is a thumbnail's position in ThemePagerAdapter's themeImages,
     * so adding or reordering themes there needs the same change here.
     */
    public void updateBackground() {
        greenMatrixEffect.setVisibility(View.GONE);
        redMatrixEffect.setVisibility(View.GONE);
        rainAnimation.setVisibility(View.GONE);
        redAnimationView.setVisibility(View.GONE);
        drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));


        if (MusicActivity.themeIndex == 0) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));

        } else if (MusicActivity.themeIndex == 1) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.VISIBLE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));

        } else if (MusicActivity.themeIndex == 2) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.yer14));

        } else if (MusicActivity.themeIndex == 3) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.VISIBLE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rain));


        } else if (MusicActivity.themeIndex == 4) {

            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.eagle1));

        } else if (MusicActivity.themeIndex == 5) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion12));

        } else if (MusicActivity.themeIndex == 6) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gang));

        } else if (MusicActivity.themeIndex == 7) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah));

        } else if (MusicActivity.themeIndex == 8) {
            // This branch does not set redMatrixEffect; it stays hidden from the reset at the top
            // of the method.
            greenMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah2));

        } else if (MusicActivity.themeIndex == 9) {

            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night2));

        } else if (MusicActivity.themeIndex == 10) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.autmn));

        } else if (MusicActivity.themeIndex == 11) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea));

        } else if (MusicActivity.themeIndex == 12) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.waterfall));

        } else if (MusicActivity.themeIndex == 13) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sunrize));

        } else if (MusicActivity.themeIndex == 14) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea_br));

        } else if (MusicActivity.themeIndex == 15) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night));

        } else if (MusicActivity.themeIndex == 16) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.winter));

        } else if (MusicActivity.themeIndex == 17) {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.xijina));

        }
        else if (MusicActivity.themeIndex == 18)
        {
            // Index 18 uses the same matrixg picture as index 1, but with the green overlay in
            // place of the red.
            greenMatrixEffect.setVisibility(View.VISIBLE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));

        }
        else if (MusicActivity.themeIndex == 19)
        {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tiger_bl));

        }
        else if (MusicActivity.themeIndex == 20)
        {
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion14));

        }
        else if (MusicActivity.themeIndex == 21)
        {
            // Index 21 is the only case that shows redAnimationView.
            greenMatrixEffect.setVisibility(View.GONE);
            redMatrixEffect.setVisibility(View.GONE);
            rainAnimation.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.VISIBLE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.red_2));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView or Android throws; the
        // keep-screen-on flag holds the display awake while this activity is in front.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_album_songs);
        // Ads are set up before the views are found; initAnimations must stay ahead of
        // initRecycler for the theme to apply.
        setupRewardedAd();
        setupBanner();

        initAnimations();
        initRecycler();

    }
}
