/*
 * Shows the names stored for one playlist and decorates the screen with ads and a themed
 * background. onCreate runs a fixed sequence: it starts a rewarded video ad, loads a banner, finds
 * the effect views, works out which of thirty SharedPreferences files holds the playlist named by
 * PlaylistAdapter.selectedPlaylist, and then builds the list. The static selectedSlot carries the
 * result of that lookup into loadSavedPlaylist, so the lookup must run first. The loaded names,
 * plus a copy without the playlist's own name, go to a PlaylistMusicsAdapter in a RecyclerView,
 * and applyBackground picks the backdrop from MusicActivity.themeIndex. The rewarded ad object
 * follows the activity's pause, resume and destroy callbacks.
 */
package cymevo.fire.mymp3player.activities;

import android.content.Context;
import android.content.SharedPreferences;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.PlaylistAdapter;
import cymevo.fire.mymp3player.adapters.PlaylistMusicsAdapter;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectGreen;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectRed;
import cymevo.fire.mymp3player.viewAnimations.RainAnimation;

/**
 * Implements the rewarded ad listener so that the ad SDK calls the callbacks below on this
 * instance, once initRewardedAd has registered it.
 */
public class PlaylistMusicsActivity extends AppCompatActivity implements RewardedVideoAdListener{

    private RecyclerView playlistView;
    private DrawerLayout drawerLayout;
    private TextView titleView;
    /**
     * Banner view from the inflated layout, requested once in loadBannerAd.
     */
    private AdView bannerAd;
    /**
     * Rewarded ad instance obtained in initRewardedAd; onPause, onResume and onDestroy forward to
     * it, so it must be set before any of them run.
     */
    private RewardedVideoAd rewardedAd;
    /**
     * Built in setupPlaylist from this activity and both name lists.
     */
    private PlaylistMusicsAdapter adapter;
    /**
     * Copy of playlistNames with every entry equal to the open playlist's name removed; built by
     * getFilteredNames and handed to the adapter next to the full list.
     */
    private List<String> filteredNames;
    /**
     * Every stored value from the matched slot file, as returned by loadSavedPlaylist; empty when
     * no slot matched.
     */
    private List<String> playlistNames;
    /**
     * Static, so it outlives this activity instance: once it is set, later creations in the same
     * process skip the immediate show attempt in initRewardedAd.
     */
    private static boolean rewardedLoaded;
    /**
     * The four effect views are looked up in findMatrixViews and only switched between VISIBLE and
     * GONE by applyBackground; they must be found before setupPlaylist or applyBackground would
     * dereference null fields.
     */
    private MatrixEffectGreen matrixGreen;
    private MatrixEffectRed matrixRed;
    private RainAnimation rainView;
    /**
     * Plain image view that only theme 21 makes visible.
     */
    private ImageView redAnimationView;

    /**
     * One handle per playlist slot, 1 through 30, each bound to its own private preferences file
     * in findPrefsSlot and rebound in loadSavedPlaylist. A slot belongs to a playlist when its
     * file holds an entry whose key and value are both the playlist's name.
     */
    private SharedPreferences prefsFirst;
    private SharedPreferences prefsSecond;
    private SharedPreferences prefsThird;
    private SharedPreferences prefsFourth;
    private SharedPreferences prefsFifth;
    private SharedPreferences prefsSixth;
    private SharedPreferences prefsSeventh;
    private SharedPreferences prefsEighth;
    private SharedPreferences prefsNinth;
    private SharedPreferences prefsTenth;
    private SharedPreferences prefsEleventh;
    private SharedPreferences prefsTwelfth;
    private SharedPreferences prefsThirteenth;
    private SharedPreferences prefsFourteenth;
    private SharedPreferences prefsFifteenth;
    private SharedPreferences prefsSixteenth;
    private SharedPreferences prefsSeventeenth;
    private SharedPreferences prefsEighteenth;
    private SharedPreferences prefsNineteenth;
    private SharedPreferences prefsTwentieth;
    private SharedPreferences prefsTwentyFirst;
    private SharedPreferences prefsTwentySecond;
    private SharedPreferences prefsTwentyThird;
    private SharedPreferences prefsTwentyFourth;
    private SharedPreferences prefsTwentyFifth;
    private SharedPreferences prefsTwentySixth;
    private SharedPreferences prefsTwentySeventh;
    private SharedPreferences prefsTwentyEighth;
    private SharedPreferences prefsTwentyNinth;
    private SharedPreferences prefsThirtieth;
    /**
     * Editors for slots 26 to 30; like the group below, each is created only inside its slot's
     * case in loadSavedPlaylist and replaced after the clear is committed.
     */
    private SharedPreferences.Editor editorTwentySixth;
    private SharedPreferences.Editor editorTwentySeventh;
    private SharedPreferences.Editor editorTwentyEighth;
    private SharedPreferences.Editor editorTwentyNinth;
    private SharedPreferences.Editor editorThirtieth;

    /**
     * Editors for slots 1 to 25, each used only by the matching case of loadSavedPlaylist.
     */
    private SharedPreferences.Editor editorFirst;
    private SharedPreferences.Editor editorSecond;
    private SharedPreferences.Editor editorThird;
    private SharedPreferences.Editor editorFourth;
    private SharedPreferences.Editor editorFifth;
    private SharedPreferences.Editor editorSixth;
    private SharedPreferences.Editor editorSeventh;
    private SharedPreferences.Editor editorEighth;
    private SharedPreferences.Editor editorNinth;
    private SharedPreferences.Editor editorTenth;
    private SharedPreferences.Editor editorEleventh;
    private SharedPreferences.Editor editorTwelfth;
    private SharedPreferences.Editor editorThirteenth;
    private SharedPreferences.Editor editorFourteenth;
    private SharedPreferences.Editor editorFifteenth;
    private SharedPreferences.Editor editorSixteenth;
    private SharedPreferences.Editor editorSeventeenth;
    private SharedPreferences.Editor editorEighteenth;
    private SharedPreferences.Editor editorNineteenth;
    private SharedPreferences.Editor editorTwentieth;
    private SharedPreferences.Editor editorTwentyFirst;
    private SharedPreferences.Editor editorTwentySecond;
    private SharedPreferences.Editor editorTwentyThird;
    private SharedPreferences.Editor editorTwentyFourth;
    private SharedPreferences.Editor editorTwentyFifth;
    /**
     * Slot number from 1 to 30 found by findPrefsSlot, or 0 when no file matched. It is static, so
     * all instances share it; every onCreate rewrites it before loadSavedPlaylist reads it.
     */
    private static int selectedSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //No title bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //No sleep mode
        setContentView(R.layout.activity_playlist_musics);
        // The rewarded ad needs no views, and the banner only needs the layout that setContentView
        // has already inflated.
        initRewardedAd();
        loadBannerAd();
        // The effect views must be found before setupPlaylist, because setupPlaylist ends by
        // calling applyBackground, which toggles them.
        findMatrixViews();
        // This sets the static selectedSlot that loadSavedPlaylist switches on inside
        // setupPlaylist; swapping the two calls would load from whatever slot an earlier run left
        // behind.
        findPrefsSlot(PlaylistAdapter.selectedPlaylist);
        setupPlaylist();
    }

    //Rewarded ad
    private void initRewardedAd(){
        // Initialises the ad SDK with the app id from resources, gets the rewarded ad instance for
        // this activity, registers this as its listener and starts a load. The ad is shown either
        // right below, if it is already loaded, or later in onRewardedVideoAdLoaded.
        MobileAds.initialize(getApplicationContext(), this.getString(R.string.app_id));
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        // Loading is asynchronous; if the ad is not ready by the check below, showing waits for
        // the onRewardedVideoAdLoaded callback.
        loadRewardedAd();
        // Only the first call in a process tries an immediate show, because the flag is static.
        if(rewardedLoaded==false){
            // rewardedLoaded becomes true even when isLoaded() returned false, because the
            // assignment sits outside the if. A NullPointerException in this block is printed and
            // swallowed, which leaves the flag unchanged.
            try{if(rewardedAd.isLoaded()) rewardedAd.show();
                rewardedLoaded = true;}
            catch(NullPointerException e){e.printStackTrace();}
        }
    }

    //Finds matrix views
    private void findMatrixViews(){
        // Binds the three animated effect views and the red image view by id. findViewById returns
        // null for an id that is absent from the layout, and applyBackground would then throw.
        matrixGreen = findViewById(R.id.mattrixEffectGreenMusicsActivity_id);
        matrixRed = findViewById(R.id.matrixEffectRedMusicsActivity_id);
        rainView = findViewById(R.id.rainAnimationMusicsActivity_id);
        redAnimationView = findViewById(R.id.redAnimation2_id);
    }

    /**
     * Failed loads, reward grants, leaving the app and the other ad lifecycle events below are
     * received but do nothing in this activity.
     */
    @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { }
    //If ad watched
    @Override public void onRewarded(RewardItem rewardItem) { }
    @Override public void onRewardedVideoAdLeftApplication() { }
    //Rewarded loaded
    @Override public void onRewardedVideoAdLoaded() {
        // Logged at error level under the tag VIDEO, which makes each load easy to spot in logcat.
        Log.e("VIDEO", "Rewarded: onRewardedVideoAdLoaded");
        // Shows the ad as soon as a load finishes, whatever rewardedLoaded holds, and then sets
        // the flag; each successful load therefore leads to a show.
        try{if(rewardedAd.isLoaded()) rewardedAd.show(); rewardedLoaded = true;}
        catch(NullPointerException e){e.printStackTrace();}
    }
    @Override public void onRewardedVideoAdClosed() { }
    @Override public void onRewardedVideoAdOpened() { }
    @Override public void onRewardedVideoStarted() { }
    @Override public void onRewardedVideoCompleted() { }

    //Loads banner ad
    private void loadBannerAd(){
        // Initialises the ad SDK again with the same app id, then requests a banner for the AdView
        // in the layout.
        MobileAds.initialize(getApplicationContext(), this.getString(R.string.app_id));
        // The banner view id must exist in the layout set in onCreate, so this runs after
        // setContentView.
        bannerAd = (AdView) findViewById(R.id.addMobBanner_id);
        // Any exception thrown in this block is printed and skips the banner load that follows.
        // That includes one from md5Hex when ANDROID_ID comes back null, since message.getBytes()
        // then throws a NullPointerException that md5Hex does not catch.
        try{md5Hex(Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)).toUpperCase();
            // A default request with no targeting or test-device settings is built and passed to
            // loadAd.
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            adRequest.isTestDevice(this);
        }
        catch(Exception e){e.printStackTrace();}
    }

    //Given string is taken and hashed, so you get a specific HEX code
    public static final String md5Hex (String message) {
        // Hashes the string's bytes, taken in the platform default charset, with MD5 and renders
        // the 16-byte digest as 32 lowercase hex characters, two per byte.
        try { MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest (message.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (int index = 0; index < digest.length; index++) {
                // Masking with 0xff maps the signed byte onto 0 to 255, so a byte of -1 becomes
                // 255 and prints as ff instead of ffffffff.
                String hexByte = Integer.toHexString(digest[index] & 0xff);
                while (hexByte.length() < 2) hexByte = "0" + hexByte;
                // After padding, a byte of 10, which toHexString prints as a, is appended as 0a,
                // so every byte takes exactly two characters.
                hexString.append(hexByte);
            }
            // Reached only when the digest was computed.
            return hexString.toString();}
        catch (NoSuchAlgorithmException e) {e.printStackTrace(); }
        return "28C057998BF104DDC78BE1D6F9DFEEDB";
    }

    //Loads rewarded ad
    private void loadRewardedAd(){rewardedAd.loadAd(getString(R.string.ad_unit_id), new AdRequest.Builder().build());}

    //Given string value checks which slot it matches with
    private void findPrefsSlot(String value){
        // Finds which of the thirty slot files stores the given name as both key and value. Each
        // file is opened in order and checked with getString(value, ""). The checks do not stop at
        // a match, so when several files match, the highest slot wins: a name stored in TEN10 and
        // TWENTY20 yields 20. With no match the slot stays 0. As a side effect, every prefs field
        // is assigned.
        selectedSlot = 0;
        // File names are literal strings that must match those in loadSavedPlaylist exactly,
        // spelling included; a different name would open a separate, empty file.
        prefsFirst = this.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        if(value.equals(prefsFirst.getString(value,""))){
            selectedSlot = 1;
        }
        prefsSecond = this.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        if(value.equals(prefsSecond.getString(value,""))){
            selectedSlot = 2;
        }
        prefsThird = this.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        if(value.equals(prefsThird.getString(value,""))){
            selectedSlot = 3;
        }
        prefsFourth = this.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        if(value.equals(prefsFourth.getString(value,""))){
            selectedSlot = 4;
        }
        prefsFifth = this.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        if(value.equals(prefsFifth.getString(value,""))){
            selectedSlot = 5;
        }
        prefsSixth = this.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        if(value.equals(prefsSixth.getString(value,""))){
            selectedSlot = 6;
        }
        prefsSeventh = this.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        if(value.equals(prefsSeventh.getString(value,""))){
            selectedSlot = 7;
        }
        // Slot 8's file is named EIGTH8 here and in loadSavedPlaylist; both places must keep this
        // spelling.
        prefsEighth = this.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        if(value.equals(prefsEighth.getString(value,""))){
            selectedSlot = 8;
        }
        prefsNinth = this.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        if(value.equals(prefsNinth.getString(value,""))){
            selectedSlot = 9;
        }
        prefsTenth = this.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        if(value.equals(prefsTenth.getString(value,""))){
            selectedSlot = 10;
        }
        prefsEleventh = this.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        if(value.equals(prefsEleventh.getString(value,""))){
            selectedSlot = 11;
        }
        prefsTwelfth = this.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        if(value.equals(prefsTwelfth.getString(value,""))){
            selectedSlot = 12;
        }
        prefsThirteenth = this.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        if(value.equals(prefsThirteenth.getString(value,""))){
            selectedSlot = 13;
        }
        // Slot 14's file is named FOURTHTEEN14, with the same spelling as its case in
        // loadSavedPlaylist.
        prefsFourteenth = this.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        if(value.equals(prefsFourteenth.getString(value,""))){
            selectedSlot = 14;
        }
        prefsFifteenth = this.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        if(value.equals(prefsFifteenth.getString(value,""))){
            selectedSlot = 15;
        }
        prefsSixteenth = this.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        if(value.equals(prefsSixteenth.getString(value,""))){
            selectedSlot = 16;
        }
        prefsSeventeenth = this.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        if(value.equals(prefsSeventeenth.getString(value,""))){
            selectedSlot = 17;
        }
        prefsEighteenth = this.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        if(value.equals(prefsEighteenth.getString(value,""))){
            selectedSlot = 18;
        }
        prefsNineteenth = this.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        if(value.equals(prefsNineteenth.getString(value,""))){
            selectedSlot = 19;
        }
        prefsTwentieth = this.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentieth.getString(value,""))){
            selectedSlot = 20;
        }
        prefsTwentyFirst = this.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyFirst.getString(value,""))){
            selectedSlot = 21;
        }
        prefsTwentySecond = this.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentySecond.getString(value,""))){
            selectedSlot = 22;
        }
        prefsTwentyThird = this.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyThird.getString(value,""))){
            selectedSlot = 23;
        }
        prefsTwentyFourth = this.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyFourth.getString(value,""))){
            selectedSlot = 24;
        }
        prefsTwentyFifth = this.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyFifth.getString(value,""))){
            selectedSlot = 25;
        }
        prefsTwentySixth = this.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentySixth.getString(value,""))){
            selectedSlot = 26;
        }
        prefsTwentySeventh = this.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentySeventh.getString(value,""))){
            selectedSlot = 27;
        }
        prefsTwentyEighth = this.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyEighth.getString(value,""))){
            selectedSlot = 28;
        }
        prefsTwentyNinth = this.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        if(value.equals(prefsTwentyNinth.getString(value,""))){
            selectedSlot = 29;
        }
        // Slot 30 is checked last, so a match here overrides any earlier slot; its file name
        // THIRDTY30 must stay as written.
        prefsThirtieth = this.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        if(value.equals(prefsThirtieth.getString(value,""))){
            selectedSlot = 30;
        }
    }

    //Setups playlist name and textView
    //Applies background according to selected theme
    //Assigns adapter
    private void setupPlaylist(){
        // Builds the screen content. It sets the title to the selected playlist's name, loads the
        // slot's stored names, derives the filtered copy and attaches both lists to a
        // PlaylistMusicsAdapter on a vertical LinearLayoutManager; applyBackground runs last.
        titleView = findViewById(R.id.textViewTitlePlaylistMusicsActivity_id);
        // Reads the name from PlaylistAdapter's static field, the same value that onCreate passed
        // to findPrefsSlot.
        titleView.setText(PlaylistAdapter.selectedPlaylist);
        drawerLayout = findViewById(R.id.activityPlayListMusics_baseLyout_id);
        playlistView = findViewById(R.id.recyclerPlayListMusics_id);
        // Depends on the selectedSlot set by findPrefsSlot; with slot 0 the list is empty.
        playlistNames = loadSavedPlaylist();
        // Must follow loadSavedPlaylist, because getFilteredNames iterates playlistNames and would
        // throw on a null field.
        filteredNames = getFilteredNames();
        // Both lists are handed over as they are: playlistNames still contains the playlist's own
        // name, while filteredNames does not.
        adapter = new PlaylistMusicsAdapter(this, playlistNames, filteredNames);
        // Declares that the RecyclerView's own size does not depend on adapter content, so item
        // changes need not trigger a layout of the view itself.
        playlistView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        playlistView.setLayoutManager(linearLayoutManager);
        playlistView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after drawerLayout is assigned above, because applyBackground sets that view's
        // background.
        applyBackground();
    }

    //Applies background according to selected theme
    public void applyBackground(){
        // Resets every effect view to GONE and the drawer background to wolves, then lets the
        // branch for MusicActivity.themeIndex override them. A value outside 0 to 21 keeps this
        // default. Each branch sets one drawable and makes at most one effect view visible.
        matrixGreen.setVisibility(View.GONE);
        matrixRed.setVisibility(View.GONE);
        rainView.setVisibility(View.GONE);
        redAnimationView.setVisibility(View.GONE);
        // Default backdrop, which stays when themeIndex matches no branch below.
        drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));
        // Theme 0 repeats the default state exactly.
        if(MusicActivity.themeIndex==0) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));
        }else if(MusicActivity.themeIndex==1) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.VISIBLE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));
        }else if(MusicActivity.themeIndex==2) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.yer14));
        }
        else if(MusicActivity.themeIndex==3){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.VISIBLE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rain));
        }else if(MusicActivity.themeIndex==4) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.eagle1));
        }else if(MusicActivity.themeIndex==5) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion12));
        }
        else if(MusicActivity.themeIndex==6){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gang));
        }else if(MusicActivity.themeIndex==7){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah));
        }else if(MusicActivity.themeIndex==8){
            matrixGreen.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah2));
        }else if(MusicActivity.themeIndex==9) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night2));
        }
        else if(MusicActivity.themeIndex==10){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.autmn));
        }else if(MusicActivity.themeIndex==11){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea));
        }else if(MusicActivity.themeIndex==12){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.waterfall));
        }else if(MusicActivity.themeIndex==13){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sunrize));
        }else if(MusicActivity.themeIndex==14){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea_br));
        }else if(MusicActivity.themeIndex==15){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night));
        }else if(MusicActivity.themeIndex==16) {
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.winter));
        }else if(MusicActivity.themeIndex==17){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.xijina));
        }
        else if(MusicActivity.themeIndex==18){
            matrixGreen.setVisibility(View.VISIBLE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.matrixg));
        }else if(MusicActivity.themeIndex==19){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tiger_bl));
        }else if(MusicActivity.themeIndex==20){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.GONE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion14));
        }else if(MusicActivity.themeIndex==21){
            matrixGreen.setVisibility(View.GONE);
            matrixRed.setVisibility(View.GONE);
            rainView.setVisibility(View.GONE);
            redAnimationView.setVisibility(View.VISIBLE);
            drawerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.red_2));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Adapter filter for playlist names
    private List<String> getFilteredNames() {
        // Copies playlistNames and drops each entry equal to PlaylistAdapter.selectedPlaylist:
        // every name is added and, if it matches, removed at once. remove(Object) deletes the
        // first equal element, and that is the one just added, because earlier matches were
        // already removed. For example, [Rock, A, B, Rock] with Rock selected gives [A, B].
        List<String> tempList = new ArrayList<>();
        for(String name : playlistNames){
            tempList.add(name);
            if(name.equals(PlaylistAdapter.selectedPlaylist)){
                tempList.remove(name);
            }
        }
        // The remaining names keep the order of playlistNames.
        return tempList;
    }

    //Loads saved playlist from SharedPreferences according to slot of the playlist
    private ArrayList<String> loadSavedPlaylist(){
        // Reads every value in the file for selectedSlot into a list, converting each with
        // toString, then rewrites the file so that each entry's key equals its value. Values
        // stored under several keys collapse into one entry on disk, but the returned list still
        // holds every copy. A slot of 0, or any number above 30, matches no case and yields an
        // empty list. The list follows the iteration order of the map returned by getAll.
        ArrayList<String> tempList = new ArrayList<>();
        switch(selectedSlot){
            // Reopens the FIRST1 file that findPrefsSlot checked for slot 1.
            case 1: prefsFirst = this.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                editorFirst = prefsFirst.edit();
                Map<?,?> allPrefsFirst = prefsFirst.getAll();
                // If any value's toString throws, the catch returns the names gathered so far; the
                // file is left as it was, because the clear only runs after this loop.
                try{ for(Map.Entry<?,?> entryFirst : allPrefsFirst.entrySet()) tempList.add(entryFirst.getValue().toString());
                    // An empty file is left alone, so nothing is written for a slot with no
                    // entries.
                    if(tempList.size()>0){
                        // The clear is committed synchronously on the first editor, and a new
                        // editor is taken for the rewrite, so the puts below are not part of the
                        // clearing edit.
                        editorFirst.clear().commit();
                        editorFirst = prefsFirst.edit();
                        // Each name is stored under itself as the key. For example, an entry with
                        // key k1 and value Song becomes key Song with value Song, which is the
                        // key-equals-value shape that findPrefsSlot tests for.
                        for(String names : tempList) editorFirst.putString(names,names);
                        // commit writes to disk before it returns, so the rewritten file is in
                        // place before the adapter is built.
                        editorFirst.commit();}
                }catch(Exception e){return tempList;}
                // Each later case repeats this read, clear and rewrite on its own file and its own
                // editor field.
                break;
            case 2: prefsSecond = this.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                editorSecond = prefsSecond.edit();
                Map<?,?> allPrefsSecond = prefsSecond.getAll();
                try{for(Map.Entry<?,?> entrySecond : allPrefsSecond.entrySet()) tempList.add(entrySecond.getValue().toString());
                    if(tempList.size()>0){
                        editorSecond.clear().commit();
                        editorSecond = prefsSecond.edit();
                        for(String names : tempList) editorSecond.putString(names,names);
                        editorSecond.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 3: prefsThird = this.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                editorThird = prefsThird.edit();
                Map<?,?> allPrefsThird = prefsThird.getAll();
                try{for(Map.Entry<?,?> entryThird : allPrefsThird.entrySet()) tempList.add(entryThird.getValue().toString());
                    if(tempList.size()>0){
                        editorThird.clear().commit();
                        editorThird = prefsThird.edit();
                        for(String names : tempList) editorThird.putString(names,names);
                        editorThird.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 4: prefsFourth = this.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                editorFourth = prefsFourth.edit();
                Map<?,?> allPrefsFourth = prefsFourth.getAll();
                try{for(Map.Entry<?,?> entryFourth : allPrefsFourth.entrySet()) tempList.add(entryFourth.getValue().toString());
                    if(tempList.size()>0){
                        editorFourth.clear().commit();
                        editorFourth = prefsFourth.edit();
                        for(String names : tempList) editorFourth.putString(names,names);
                        editorFourth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 5: prefsFifth = this.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                editorFifth = prefsFifth.edit();
                Map<?,?> allPrefsFifth = prefsFifth.getAll();
                try{for(Map.Entry<?,?> entryFifth : allPrefsFifth.entrySet()) tempList.add(entryFifth.getValue().toString());
                    if(tempList.size()>0){
                        editorFifth.clear().commit();
                        editorFifth = prefsFifth.edit();
                        for(String names : tempList) editorFifth.putString(names,names);
                        editorFifth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 6: prefsSixth = this.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                editorSixth = prefsSixth.edit();
                Map<?,?> allPrefsSixth = prefsSixth.getAll();
                try{for(Map.Entry<?,?> entrySixth : allPrefsSixth.entrySet()) tempList.add(entrySixth.getValue().toString());
                    if(tempList.size()>0){
                        editorSixth.clear().commit();
                        editorSixth = prefsSixth.edit();
                        for(String names : tempList) editorSixth.putString(names,names);
                        editorSixth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 7: prefsSeventh = this.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                editorSeventh = prefsSeventh.edit();
                Map<?,?> allPrefsSeventh = prefsSeventh.getAll();
                try{for(Map.Entry<?,?> entrySeventh : allPrefsSeventh.entrySet()) tempList.add(entrySeventh.getValue().toString());
                    if(tempList.size()>0){
                        editorSeventh.clear().commit();
                        editorSeventh = prefsSeventh.edit();
                        for(String names : tempList) editorSeventh.putString(names,names);
                        editorSeventh.commit();}
                }catch(Exception e){return tempList;}
                break;
            // Slot 8 opens EIGTH8, the same spelling that findPrefsSlot checks.
            case 8: prefsEighth = this.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                editorEighth = prefsEighth.edit();
                Map<?,?> allPrefsEighth = prefsEighth.getAll();
                try{for(Map.Entry<?,?> entryEighth : allPrefsEighth.entrySet()) tempList.add(entryEighth.getValue().toString());
                    if(tempList.size()>0){
                        editorEighth.clear().commit();
                        editorEighth = prefsEighth.edit();
                        for(String names : tempList) editorEighth.putString(names,names);
                        editorEighth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 9: prefsNinth = this.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                editorNinth = prefsNinth.edit();
                Map<?,?> allPrefsNinth = prefsNinth.getAll();
                try{for(Map.Entry<?,?> entryNinth : allPrefsNinth.entrySet()) tempList.add(entryNinth.getValue().toString());
                    if(tempList.size()>0){
                        editorNinth.clear().commit();
                        editorNinth = prefsNinth.edit();
                        for(String names : tempList) editorNinth.putString(names,names);
                        editorNinth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 10: prefsTenth = this.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                editorTenth = prefsTenth.edit();
                Map<?,?> allPrefsTenth = prefsTenth.getAll();
                try{for(Map.Entry<?,?> entryTenth : allPrefsTenth.entrySet()) tempList.add(entryTenth.getValue().toString());
                    if(tempList.size()>0){
                        editorTenth.clear().commit();
                        editorTenth = prefsTenth.edit();
                        for(String names : tempList) editorTenth.putString(names,names);
                        editorTenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 11: prefsEleventh = this.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                editorEleventh = prefsEleventh.edit();
                Map<?,?> allPrefsEleventh = prefsEleventh.getAll();
                try{for(Map.Entry<?,?> entryEleventh : allPrefsEleventh.entrySet()) tempList.add(entryEleventh.getValue().toString());
                    if(tempList.size()>0){
                        editorEleventh.clear().commit();
                        editorEleventh = prefsEleventh.edit();
                        for(String names : tempList) editorEleventh.putString(names,names);
                        editorEleventh.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 12: prefsTwelfth = this.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                editorTwelfth = prefsTwelfth.edit();
                Map<?,?> allPrefsTwelfth = prefsTwelfth.getAll();
                try{for(Map.Entry<?,?> entryTwelfth : allPrefsTwelfth.entrySet()) tempList.add(entryTwelfth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwelfth.clear().commit();
                        editorTwelfth = prefsTwelfth.edit();
                        for(String names : tempList) editorTwelfth.putString(names,names);
                        editorTwelfth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 13: prefsThirteenth = this.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                editorThirteenth = prefsThirteenth.edit();
                Map<?,?> allPrefsThirteenth = prefsThirteenth.getAll();
                try{for(Map.Entry<?,?> entryThirteenth : allPrefsThirteenth.entrySet()) tempList.add(entryThirteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorThirteenth.clear().commit();
                        editorThirteenth = prefsThirteenth.edit();
                        for(String names : tempList) editorThirteenth.putString(names,names);
                        editorThirteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            // Slot 14 opens FOURTHTEEN14, spelled as in findPrefsSlot.
            case 14: prefsFourteenth = this.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                editorFourteenth = prefsFourteenth.edit();
                Map<?,?> allPrefsFourteenth = prefsFourteenth.getAll();
                try{for(Map.Entry<?,?> entryFourteenth : allPrefsFourteenth.entrySet()) tempList.add(entryFourteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorFourteenth.clear().commit();
                        editorFourteenth = prefsFourteenth.edit();
                        for(String names : tempList) editorFourteenth.putString(names,names);
                        editorFourteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 15: prefsFifteenth = this.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                editorFifteenth = prefsFifteenth.edit();
                Map<?,?> allPrefsFifteenth = prefsFifteenth.getAll();
                try{for(Map.Entry<?,?> entryFifteenth : allPrefsFifteenth.entrySet()) tempList.add(entryFifteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorFifteenth.clear().commit();
                        editorFifteenth = prefsFifteenth.edit();
                        for(String names : tempList) editorFifteenth.putString(names,names);
                        editorFifteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 16: prefsSixteenth = this.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                editorSixteenth = prefsSixteenth.edit();
                Map<?,?> allPrefsSixteenth = prefsSixteenth.getAll();
                try{for(Map.Entry<?,?> entrySixteenth : allPrefsSixteenth.entrySet()) tempList.add(entrySixteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorSixteenth.clear().commit();
                        editorSixteenth = prefsSixteenth.edit();
                        for(String names : tempList) editorSixteenth.putString(names,names);
                        editorSixteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 17: prefsSeventeenth = this.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                editorSeventeenth = prefsSeventeenth.edit();
                Map<?,?> allPrefsSeventeenth = prefsSeventeenth.getAll();
                try{for(Map.Entry<?,?> entrySeventeenth : allPrefsSeventeenth.entrySet()) tempList.add(entrySeventeenth.getValue().toString());
                    if(tempList.size()>0){
                        editorSeventeenth.clear().commit();
                        editorSeventeenth = prefsSeventeenth.edit();
                        for(String names : tempList) editorSeventeenth.putString(names,names);
                        editorSeventeenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 18: prefsEighteenth = this.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                editorEighteenth = prefsEighteenth.edit();
                Map<?,?> allPrefsEighteenth = prefsEighteenth.getAll();
                try{for(Map.Entry<?,?> entryEighteenth : allPrefsEighteenth.entrySet()) tempList.add(entryEighteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorEighteenth.clear().commit();
                        editorEighteenth = prefsEighteenth.edit();
                        for(String names : tempList) editorEighteenth.putString(names,names);
                        editorEighteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 19: prefsNineteenth = this.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                editorNineteenth = prefsNineteenth.edit();
                Map<?,?> allPrefsNineteenth = prefsNineteenth.getAll();
                try{for(Map.Entry<?,?> entryNineteenth : allPrefsNineteenth.entrySet()) tempList.add(entryNineteenth.getValue().toString());
                    if(tempList.size()>0){
                        editorNineteenth.clear().commit();
                        editorNineteenth = prefsNineteenth.edit();
                        for(String names : tempList) editorNineteenth.putString(names,names);
                        editorNineteenth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 20: prefsTwentieth = this.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                editorTwentieth = prefsTwentieth.edit();
                Map<?,?> allPrefsTwentieth = prefsTwentieth.getAll();
                try{for(Map.Entry<?,?> entryTwentieth : allPrefsTwentieth.entrySet()) tempList.add(entryTwentieth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentieth.clear().commit();
                        editorTwentieth = prefsTwentieth.edit();
                        for(String names : tempList) editorTwentieth.putString(names,names);
                        editorTwentieth.commit();}
                }catch(Exception e){return tempList;}
                break;
            // Slot 21 follows the same pattern on TWENTYONE21; only the line layout of its label
            // differs.
            case 21:
                prefsTwentyFirst = this.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                editorTwentyFirst = prefsTwentyFirst.edit();
                Map<?,?> allPrefsTwentyFirst = prefsTwentyFirst.getAll();
                try{for(Map.Entry<?,?> entryTwentyFirst : allPrefsTwentyFirst.entrySet()) tempList.add(entryTwentyFirst.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyFirst.clear().commit();
                        editorTwentyFirst = prefsTwentyFirst.edit();
                        for(String names : tempList) editorTwentyFirst.putString(names,names);
                        editorTwentyFirst.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 22: prefsTwentySecond = this.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                editorTwentySecond = prefsTwentySecond.edit();
                Map<?,?> allPrefsTwentySecond = prefsTwentySecond.getAll();
                try{for(Map.Entry<?,?> entryTwentySecond : allPrefsTwentySecond.entrySet()) tempList.add(entryTwentySecond.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentySecond.clear().commit();
                        editorTwentySecond = prefsTwentySecond.edit();
                        for(String names : tempList) editorTwentySecond.putString(names,names);
                        editorTwentySecond.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 23: prefsTwentyThird = this.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                editorTwentyThird = prefsTwentyThird.edit();
                Map<?,?> allPrefsTwentyThird = prefsTwentyThird.getAll();
                try{for(Map.Entry<?,?> entryTwentyThird : allPrefsTwentyThird.entrySet()) tempList.add(entryTwentyThird.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyThird.clear().commit();
                        editorTwentyThird = prefsTwentyThird.edit();
                        for(String names : tempList) editorTwentyThird.putString(names,names);
                        editorTwentyThird.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 24: prefsTwentyFourth = this.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                editorTwentyFourth = prefsTwentyFourth.edit();
                Map<?,?> allPrefsTwentyFourth = prefsTwentyFourth.getAll();
                try{for(Map.Entry<?,?> entryTwentyFourth : allPrefsTwentyFourth.entrySet()) tempList.add(entryTwentyFourth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyFourth.clear().commit();
                        editorTwentyFourth = prefsTwentyFourth.edit();
                        for(String names : tempList) editorTwentyFourth.putString(names,names);
                        editorTwentyFourth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 25: prefsTwentyFifth = this.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                editorTwentyFifth = prefsTwentyFifth.edit();
                Map<?,?> allPrefsTwentyFifth = prefsTwentyFifth.getAll();
                try{for(Map.Entry<?,?> entryTwentyFifth : allPrefsTwentyFifth.entrySet()) tempList.add(entryTwentyFifth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyFifth.clear().commit();
                        editorTwentyFifth = prefsTwentyFifth.edit();
                        for(String names : tempList) editorTwentyFifth.putString(names,names);
                        editorTwentyFifth.commit();}
                }catch(Exception e){return tempList;}
                break;
            // Slots 26 to 30 use the editors declared in the separate group above the others.
            case 26: prefsTwentySixth = this.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                editorTwentySixth = prefsTwentySixth.edit();
                Map<?,?> allPrefsTwentySixth = prefsTwentySixth.getAll();
                try{for(Map.Entry<?,?> entryTwentySixth : allPrefsTwentySixth.entrySet()) tempList.add(entryTwentySixth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentySixth.clear().commit();
                        editorTwentySixth = prefsTwentySixth.edit();
                        for(String names : tempList) editorTwentySixth.putString(names,names);
                        editorTwentySixth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 27: prefsTwentySeventh = this.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                editorTwentySeventh = prefsTwentySeventh.edit();
                Map<?,?> allPrefsTwentySeventh = prefsTwentySeventh.getAll();
                try{for(Map.Entry<?,?> entryTwentySeventh : allPrefsTwentySeventh.entrySet()) tempList.add(entryTwentySeventh.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentySeventh.clear().commit();
                        editorTwentySeventh = prefsTwentySeventh.edit();
                        for(String names : tempList) editorTwentySeventh.putString(names,names);
                        editorTwentySeventh.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 28: prefsTwentyEighth = this.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                editorTwentyEighth = prefsTwentyEighth.edit();
                Map<?,?> allPrefsTwentyEighth = prefsTwentyEighth.getAll();
                try{for(Map.Entry<?,?> entryTwentyEighth : allPrefsTwentyEighth.entrySet()) tempList.add(entryTwentyEighth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyEighth.clear().commit();
                        editorTwentyEighth = prefsTwentyEighth.edit();
                        for(String names : tempList) editorTwentyEighth.putString(names,names);
                        editorTwentyEighth.commit();}
                }catch(Exception e){return tempList;}
                break;
            case 29: prefsTwentyNinth = this.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                editorTwentyNinth = prefsTwentyNinth.edit();
                Map<?,?> allPrefsTwentyNinth = prefsTwentyNinth.getAll();
                try{for(Map.Entry<?,?> entryTwentyNinth : allPrefsTwentyNinth.entrySet()) tempList.add(entryTwentyNinth.getValue().toString());
                    if(tempList.size()>0){
                        editorTwentyNinth.clear().commit();
                        editorTwentyNinth = prefsTwentyNinth.edit();
                        for(String names : tempList) editorTwentyNinth.putString(names,names);
                        editorTwentyNinth.commit();}
                }catch(Exception e){return tempList;}
                break;
            // Slot 30 opens THIRDTY30, the last file that findPrefsSlot checks.
            case 30: prefsThirtieth = this.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                editorThirtieth = prefsThirtieth.edit();
                Map<?,?> allPrefsThirtieth = prefsThirtieth.getAll();
                try{for(Map.Entry<?,?> entryThirtieth : allPrefsThirtieth.entrySet()) tempList.add(entryThirtieth.getValue().toString());
                    if(tempList.size()>0){
                        editorThirtieth.clear().commit();
                        editorThirtieth = prefsThirtieth.edit();
                        for(String names : tempList) editorThirtieth.putString(names,names);
                        editorThirtieth.commit();}
                }catch(Exception e){return tempList;}
                break;
        }
        // Reached after any case that ran its loop without an exception, or straight away when no
        // case matched.
        return tempList;
    }

    @Override
    protected void onDestroy() {
        // Forwarded to the rewarded ad before the framework teardown; rewardedAd was set in
        // onCreate, so it is not null here.
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resumes the rewarded ad together with the activity; resume and pause are forwarded as a
        // pair.
        rewardedAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the rewarded ad before the activity itself pauses, mirroring onResume.
        rewardedAd.pause(this);
        super.onPause();
    }
}
