/*
 * Hosts the music library screen. onCreate keeps the screen on, starts the rewarded and banner
 * ads, then wires the toolbar, the navigation drawer and the saved theme before it places the
 * all-music list in the container. A drawer selection either swaps the container's fragment,
 * chosen by class and created by reflection, or opens a dialog, the equalizer screen, a store page
 * or a share chooser. The theme index and text color are read from private preferences into static
 * fields, and updateBackground maps the index to a background drawable plus at most one animated
 * overlay. Several static fields (adsShown, selectedMode, skipFragmentSwap, currentTag, the date
 * fields) keep their values across instances of this activity for the life of the process.
 */
package cymevo.fire.mymp3player.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.fragments.AlbumsFragment;
import cymevo.fire.mymp3player.fragments.AllMusicFragment;
import cymevo.fire.mymp3player.fragments.ArtistsFragment;
import cymevo.fire.mymp3player.fragments.PlaylistsFragment;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectGreen;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectRed;
import cymevo.fire.mymp3player.viewAnimations.RainAnimation;

/**
 * Registers itself both as the drawer's item listener and as the rewarded video ad listener, so
 * drawer taps and ad events all arrive as callbacks on this instance.
 */
public class MusicActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener{
    private Toolbar toolbar;
    /**
     * Receives the theme background in updateBackground, while drawerLayout drives the toggle,
     * opening and closing.
     */
    private DrawerLayout baseLayout;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private MatrixEffectGreen greenMatrixView;
    private MatrixEffectRed redMatrixView;
    private RainAnimation rainView;
    private AdView bannerAdView;
    private RewardedVideoAd rewardVideoAd;
    /**
     * Static, so once set it stays true for later instances in the same process, and initRewardAd
     * then skips its show attempt.
     */
    private static boolean adsShown;
    /**
     * Starts as white, but initViews overwrites it with the stored color, or 0 when nothing was
     * stored.
     */
    public static int chosenColor = Color.parseColor("#ffffff");
    private SharedPreferences colorPrefs;
    private SharedPreferences.Editor colorEditor;
    public SharedPreferences itemPrefs;
    public SharedPreferences.Editor itemEditor;
    /**
     * Read by updateBackground. Values 0 to 21 each have a branch, and any other value keeps the
     * default set at the top of that method.
     */
    public static int themeIndex;
    /**
     * While nonzero, onNavigationItemSelected returns without replacing the fragment. In this
     * class only the equalizer item writes it, and it sets it to 1.
     */
    public static int skipFragmentSwap;
    /**
     * Set to 2 by the theme item and to 1 by the search item just before an all-music fragment is
     * shown.
     */
    public static int selectedMode;
    public static String currentDate= "";
    /**
     * Holds the comma-separated pieces of currentDate. It stays null until updateDate has split a
     * date, and updateDateViews does nothing while it is null.
     */
    public static String [] dateParts;
    /**
     * Static, so the tag that initViews gives the first fragment is the last one chosen in the
     * drawer during this process. It is "All" only before any choice.
     */
    private static String currentTag="All";
    /**
     * Static labels, replaced by each new instance's views in initViews, so updateDateViews writes
     * to the views of the instance created most recently.
     */
    public static TextView firstDateView,secondDateView;
    private ImageView redAnimationView ;


    /**
     * Returns the MD5 digest of the string's default-charset bytes as lowercase hex. A 16-byte
     * digest gives 32 characters.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuffer sb = new StringBuffer();
            // Masking with 0xFF turns a signed byte into 0..255. For example, -1 becomes 255 and
            // gives "ff", and 10 gives "a", which the padding loop turns into "0a". Each byte
            // therefore adds exactly two characters.
            for (int i = 0; i < bytes.length; i++) {
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {s = "0" + s;}
                sb.append(s);}
            return sb.toString();
        }
        catch (Exception e) {e.printStackTrace();}
        // Reached when hashing throws, including a null input, whose getBytes call raises a
        // NullPointerException that the catch above absorbs.
        return "28C057998BF104DDC78BE1D6F9DFEEDB";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_music);
        // The rewarded ad is created first. onPause, onResume and onDestroy call methods on
        // rewardVideoAd and rely on it being assigned here.
        initRewardAd();
        initBannerAd();
        initViews();
    }

    @Override
    protected void onPause() {
        // Forwards the lifecycle to the rewarded ad so it can pause and resume with the activity.
        rewardVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        rewardVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        rewardVideoAd.destroy(this);
        super.onDestroy();
    }


  private void initBannerAd(){
      // Also called in initRewardAd with the same app id, so whichever runs first initializes the
      // ads library.
      MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
      bannerAdView = (AdView) findViewById(R.id.addMobBanner4_id);
      try {
          String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
          md5(android_id).toUpperCase();
          // Builds a default request and loads it into the banner view. Any exception, such as a
          // missing view, is printed rather than allowed to crash onCreate.
          final AdRequest adRequest = new AdRequest.Builder().build();
          bannerAdView.loadAd(adRequest);
          adRequest.isTestDevice(this);
      }
     catch(Exception e){e.printStackTrace();}
  }

    private void initRewardAd(){
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        // The listener must be set before loadRewardAd, so that onRewardedVideoAdLoaded is
        // delivered for this load.
        rewardVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardVideoAd.setRewardedVideoAdListener(this);
        loadRewardAd();
        // Runs once per process. The show call happens only if an ad is already loaded at this
        // moment, but adsShown becomes true either way, so later instances never try here.
        if(!adsShown) {
            try {
                if (rewardVideoAd.isLoaded()) {
                    rewardVideoAd.show();
                }
                adsShown = true;
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadRewardAd() {
        // Loads asynchronously. On success the library calls onRewardedVideoAdLoaded, which shows
        // the ad.
        rewardVideoAd.loadAd(getString(R.string.ad_unit_id),new AdRequest.Builder().build() );
    }

    private void initViews(){
        // Reset before the stored value is read, so a missing key gives 0 again.
        themeIndex = 0;
        firstDateView = (TextView)findViewById(R.id.date1_textView_id);
        secondDateView = (TextView)findViewById(R.id.date2_textView_id);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The preferences file and the key share the same name. A missing key yields theme 0.
        itemPrefs = getSharedPreferences("choosedItemS", MODE_PRIVATE);
        itemEditor = itemPrefs.edit();
        themeIndex = itemPrefs.getInt("choosedItemS", 0);
        colorPrefs = getSharedPreferences("choosedColor", MODE_PRIVATE);
        colorEditor = colorPrefs.edit();
        // With no stored color this yields 0, not the white value the field was declared with.
        chosenColor = colorPrefs.getInt("choosedColor", 0);
        greenMatrixView  = (MatrixEffectGreen)findViewById(R.id.mattrixEffectGreen_id);
        redMatrixView  = (MatrixEffectRed)findViewById(R.id.matrixEffectRed_id);
        rainView  = (RainAnimation)findViewById(R.id.rainAnimation_id);
        baseLayout = (DrawerLayout)findViewById(R.id.musicBaseLayout_id);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayoutMusicActivity_id);
        redAnimationView = (ImageView)findViewById(R.id.redAnimation_id);
        // createDrawerToggle reads toolbar and drawerLayout, so both must be assigned above this
        // line. syncState then matches the hamburger icon to the drawer's current state.
        drawerToggle = createDrawerToggle();
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        navigationView = (NavigationView)findViewById(R.id.navigationViewMusicActivity_id);
        navigationView.setNavigationItemSelectedListener(this);
        // Always starts on the all-music list, tagged with whatever currentTag holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new AllMusicFragment(),currentTag).commit();
        // Runs after every view it touches and themeIndex are assigned, since updateBackground
        // reads all of them.
        updateBackground();
        updateDate();
        // Reads and clears a flag owned by PlayerActivity. When the flag is set, this instance
        // finishes right after its setup, and the flag is cleared so the next instance stays open.
        if(PlayerActivity.destroyRequested) {
            PlayerActivity.destroyRequested=false;
            finish();
        }

    }

    private void updateDate() {

        // The pattern yields three comma-separated fields: weekday, day month year, and
        // hour:minute. Splitting therefore gives three elements, and only the first two are shown,
        // the second keeping its leading space.
        DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
        Calendar cal = Calendar.getInstance();
        currentDate = dateFormat.format(cal.getTime());
        try {
            // The pattern always contains commas, so this normally splits. If it did not split,
            // dateParts would keep its previous value, possibly null.
            if (!currentDate.equals("") && currentDate.contains(",")) {
                dateParts = currentDate.split(",");

            }
            updateDateViews();

        } catch (Exception e) {
        }
    }

    /**
     * Static, so it can refresh the labels without an instance. Any exception, such as a label
     * that is still null, is swallowed.
     */
    public static void updateDateViews() {
        try {
            if (dateParts != null) {
                // With two or more parts the first two go to the two labels. With exactly one part
                // only the first label changes.
                if (dateParts.length > 1) {
                    firstDateView.setText(dateParts[0]);
                    secondDateView.setText(dateParts[1]);
                }
                else if(dateParts.length < 2){
                    firstDateView.setText(dateParts[0]);
                }
            }
        }catch(Exception e){

        }
    }

    private ActionBarDrawerToggle createDrawerToggle(){
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar,R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that press goes no further.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START );
            return;
        }
        // Finishes this activity and every activity below it with the same affinity, so leaving
        // this screen leaves the app's task rather than returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Re-syncs the toggle icon after the activity's state has been restored.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape changes reach the toggle. Any other orientation value
        // returns without updating it.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ||  newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        drawerToggle.onConfigurationChanged(newConfig);
        else
            return;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer directly instead of going to the superclass.
        if(item.getItemId()==android.R.id.home){
            drawerLayout.openDrawer( Gravity.START  );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Both stay null for items that do not set them. That is the case for the equalizer, which
        // also sets skipFragmentSwap so the reflection step below is skipped.
        Fragment fragment = null;
        Class fragmentClass = null;
        // Almost every branch closes the drawer, picks a fragment class and sets currentTag. Items
        // that open dialogs or other screens still fall back to the all-music fragment underneath.
        switch (menuItem.getItemId()) {
            case R.id.allMusic_menu_id:
                currentTag = getString(R.string.all);
                fragmentClass= AllMusicFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.albums_menu_id:
                currentTag = getString(R.string.albums);
                fragmentClass= AlbumsFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.artists_menu_id:
                currentTag = getString(R.string.artists);
                fragmentClass= ArtistsFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.playlists_menu_id:
                currentTag = getString(R.string.playlists);
                fragmentClass = PlaylistsFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.theme_menu_id:
                selectedMode=2;
                currentTag = getString(R.string.all);
                fragmentClass= AllMusicFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.search_menu_id:
                selectedMode=1;
                currentTag = getString(R.string.all);
                fragmentClass= AllMusicFragment.class;
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            case R.id.equalizer_menu_id:
                // Set before the activity starts, so the fragment swap after the switch is skipped
                // for this and every later selection while the value stays 1.
                skipFragmentSwap= 1;
                Intent intent = new Intent(this,EqualizerActivity.class);
                // The request code 22 lets a result handler tell the equalizer's result apart from
                // others. The transition override must follow startActivityForResult to apply to
                // it.
                startActivityForResult(intent,22);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_from_right);
                if(drawerLayout.isDrawerOpen(Gravity.START )){
                    drawerLayout.closeDrawer(Gravity.START );}
                break;
            // Shows the same install dialog as the pro version item, with the all-music list left
            // in the container.
            case R.id.timer_menu_id:

                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START);
                }
                currentTag = getString(R.string.all);
                fragmentClass= AllMusicFragment.class;
                LayoutInflater timerInflater =
                        (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the dialog's view supplies the root, and the
                // buttons are looked up in this view rather than in the activity.
                final View timerView = timerInflater.inflate(R.layout.prime_layout, null);
                Button cancelBtn = (Button)timerView.findViewById(R.id.btnCancelPrime_id);
                Button installBtn = (Button)timerView.findViewById(R.id.btnInstallPrime_id);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(timerView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                // The listeners are attached after show(). The buttons live in timerView, which
                // stays the same object the dialog displays, so the order does not matter.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                // Opens the store page in any app that handles the link. Without such an app a
                // toast is shown instead, and the dialog closes either way.
                installBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.fire.mp3playerprime");
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(rateIntent);

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(MusicActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                        dialog.cancel();
                    }
                });
                break;
            // The braces give this case its own scope for local names such as v, builder2 and
            // rateDialog.
            case R.id.rateUs_menu_id:{
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START);
                }
                currentTag = getString(R.string.all);
                fragmentClass = AllMusicFragment.class;
                LayoutInflater inflater =  getLayoutInflater();
                View v = inflater.inflate(R.layout.rate_dialog, null);
                final ImageView runAnimationImageView = (ImageView)v.findViewById(R.id.runAnimationImageVRateDialog_id);
                Button rateBtn = (Button)v.findViewById(R.id.rateBtnRateDialog_id);
                Button closeBtn = (Button)v.findViewById(R.id.closeBtnRateDialog_id);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                // Not cancelable, so a back press or an outside touch does not close it, and only
                // the close button dismisses it.
                builder2.setCancelable(false);
                builder2.setView(v);
                final AlertDialog rateDialog = builder2.create();
                rateDialog.show();
                // Deferred with post so the frame animation starts after the dialog's view is
                // attached. The image view's background must be an AnimationDrawable, or the cast
                // throws.
                runAnimationImageView.post(new Runnable(){
                    public void run(){
                        AnimationDrawable animationDrawable = (AnimationDrawable) runAnimationImageView.getBackground();
                        animationDrawable.start();
                    }
                });
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateDialog.dismiss();

                    }
                });
                // Unlike the install dialogs, this button leaves the dialog open after launching
                // the store, so the user must still press close.
                rateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a market link from this app's own package name, so the link
                        // follows the installed package id.
                        Uri uri = Uri.parse("market://details?id=" + MusicActivity.this.getPackageName());
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(rateIntent);

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(MusicActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            break;
            // Opens the store developer page. ActivityNotFoundException is the only failure
            // caught, and it turns into a toast.
            case R.id.lionGates_menu_id:
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START);
                }
                currentTag = getString(R.string.all);
                fragmentClass= AllMusicFragment.class;
                Uri u = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                Intent r = new Intent(Intent.ACTION_VIEW, u);
                try {
                    startActivity(r);

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
        break;


    // Same dialog and button behavior as the timer item, with its own local names so both can
    // share the switch scope.
    case R.id.proVersion_menu_id:

        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }
        currentTag = getString(R.string.all);
        fragmentClass= AllMusicFragment.class;
        LayoutInflater proVersionInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View proVersionView = proVersionInflater.inflate(R.layout.prime_layout, null);
        Button cancelBtn2 = (Button)proVersionView.findViewById(R.id.btnCancelPrime_id);
        Button installBtn2 = (Button)proVersionView.findViewById(R.id.btnInstallPrime_id);
        AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
        builder4.setView(proVersionView);
        final AlertDialog dialog2 = builder4.create();
        dialog2.show();
        cancelBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
                dialog2.cancel();
            }
        });
        installBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.fire.mp3playerprime");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateIntent);

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MusicActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                dialog2.cancel();
            }
        });
        break;
    case R.id.shareApp_menu_id:
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }
        currentTag = getString(R.string.all);
        fragmentClass= AllMusicFragment.class;
        // Any exception while building or launching the share chooser is swallowed silently.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LionRecorder - (CallsAuto)");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=cymevo.fire.mymp3player&hl=en \n\n");

            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
        break;
    // An information dialog whose single button both dismisses and cancels it.
    case R.id.remark_menu_id:
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }
        currentTag = getString(R.string.all);
        fragmentClass= AllMusicFragment.class;
        LayoutInflater remarkInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View remarkView = remarkInflater.inflate(R.layout.remark_dialog, null);
        Button btnOk = (Button)remarkView.findViewById(R.id.remarkBtnRateDialog_id);
        AlertDialog.Builder builder5 = new AlertDialog.Builder( this);
        builder5.setView(remarkView);
        final AlertDialog dialog3 = builder5.create();
        dialog3.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
                dialog3.cancel();
            }
        });

        break;
    // Only closes the drawer and returns to the all-music list.
    case R.id.nothing_menu_id:
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }
        currentTag = getString(R.string.all);
        fragmentClass= AllMusicFragment.class;
        break;






            default:
                break;
        }
        // Creates the chosen class through its public no-argument constructor. A failure is
        // printed and leaves fragment null before the replace call.
        if(skipFragmentSwap==0) {
            try {
                fragment = (Fragment) fragmentClass.newInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This replace passes no tag, unlike the one in initViews, so currentTag is stored but
            // not attached to fragments created here.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            menuItem.setChecked(true);
            // Checks the item and copies its title to the activity so the toolbar reflects the
            // chosen section.
            setTitle(menuItem.getTitle());
            drawerLayout.closeDrawers();
        }
        return true;
    }


    /**
     * Every overlay is hidden and the default background applied first, so any index without a
     * branch ends on that default. Each branch then turns on at most one overlay.
     */
    public void updateBackground(){
        greenMatrixView.setVisibility(View.GONE);
        redMatrixView.setVisibility(View.GONE);
        rainView.setVisibility(View.GONE);
        redAnimationView.setVisibility(View.GONE);
        baseLayout.setBackground(ContextCompat.getDrawable(this,  R.drawable.wolves));
        navigationView.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));
        try {
            if (themeIndex == 0) {
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.wolves));
                navigationView.setBackground( ContextCompat.getDrawable(this,  R.drawable.wolves));

            } else if (themeIndex == 1) { //red
                greenMatrixView.setVisibility(View.GONE);
                // Index 1 shows the red matrix overlay over the matrix background, and the drawer
                // becomes transparent so the overlay shows through.
                redMatrixView.setVisibility(View.VISIBLE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this, R.drawable.matrixg));
                navigationView.setBackground(ContextCompat.getDrawable(this,   R.color.transp));
            } else if (themeIndex == 2) {
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.yer14));
                navigationView.setBackground(ContextCompat.getDrawable(this, R.color.transp));
            } else if (themeIndex == 3) { //rain
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                // Index 3 is one of four indexes that turn on an overlay, here the rain animation.
                rainView.setVisibility(View.VISIBLE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this, R.drawable.rain));
                navigationView.setBackground(ContextCompat.getDrawable(this, R.drawable.rain));
            } else if (themeIndex == 4) { //eagle
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.eagle1));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.eagle1));
            } else if (themeIndex == 5) { //lion12
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this, R.drawable.lion12));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.lion12));
            } else if (themeIndex == 6) { //gang
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.gang));
                navigationView.setBackground(ContextCompat.getDrawable(this,  R.drawable.gang));
            } else if (themeIndex == 7) { //mah
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
            baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.mah));
            navigationView.setBackground(ContextCompat.getDrawable(this, R.drawable.mah));

            } else if (themeIndex == 8) { //mah2
                // This branch does not hide the red matrix view, but the reset at the top of the
                // method has already left it gone.
                greenMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.mah2));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.mah2));
            } else if (themeIndex == 9) { //night2
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.night2));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.night2));
            } else if (themeIndex == 10) { //autmn
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.autmn));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.autmn));
            } else if (themeIndex == 11) { //sea
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.sea));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.sea));
            } else if (themeIndex == 12) { //waterfall
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.waterfall));
                navigationView.setBackground(ContextCompat.getDrawable(this, R.drawable.waterfall));
            } else if (themeIndex == 13) { //sunrize
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sunrize));
                navigationView.setBackground(ContextCompat.getDrawable(this,R.drawable.sunrize));
            } else if (themeIndex == 14) {
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea_br));
                navigationView.setBackground(ContextCompat.getDrawable(this,R.drawable.sea_br));
            } else if (themeIndex == 15) { //night
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.night));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.night));
            } else if (themeIndex == 16) { //winter
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.winter));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.winter));
            } else if (themeIndex == 17) {
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this,R.drawable.xijina));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.xijina));
            }
            else if (themeIndex == 18) { //green
                // Index 18 uses the same background and transparent drawer as index 1, but with
                // the green matrix overlay.
                greenMatrixView.setVisibility(View.VISIBLE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this, R.drawable.matrixg));
                navigationView.setBackground(ContextCompat.getDrawable(this,   R.color.transp));
            }
            else if (themeIndex == 19) { //tiger_bl
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tiger_bl));
                navigationView.setBackground(ContextCompat.getDrawable(this,R.drawable.tiger_bl));
            }
            else if (themeIndex == 20) { //lion14
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                redAnimationView.setVisibility(View.GONE);
                baseLayout.setBackground( ContextCompat.getDrawable(this, R.drawable.lion14));
                navigationView.setBackground( ContextCompat.getDrawable(this, R.drawable.lion14));
            }
            else if (themeIndex == 21) { //red
                greenMatrixView.setVisibility(View.GONE);
                redMatrixView.setVisibility(View.GONE);
                rainView.setVisibility(View.GONE);
                // Index 21 shows the image overlay instead of one of the custom animation views.
                redAnimationView.setVisibility(View.VISIBLE);
                baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.red_2));
                navigationView.setBackground(ContextCompat.getDrawable(this,   R.drawable.red_2));
            }



        }catch (Exception e){
            // restart the app if a background could not be applied
            PendingIntent mPending = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);
            // Schedules the launch intent one millisecond ahead on the wall clock. The pending
            // intent uses request code 0, and System.exit then ends the process so the alarm
            // starts the app fresh.
            AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, mPending);
            System.exit(2);
            startActivity(getIntent());
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }



    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the ad whenever a load completes, without checking adsShown. The flag is set here
        // too, so initRewardAd in later instances skips its own attempt.
        try {
            if (rewardVideoAd.isLoaded()) {
                rewardVideoAd.show();
            }
            adsShown = true;
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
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

    @Override
    public void onRewardedVideoCompleted() {

    }
}
