/*
 * Plays the song picked in the song list and drives the player screen. initViews wires the views,
 * the repeat and shuffle buttons, the background theme and a PlayerController, then startPlayback
 * starts the song and the first progress tick. updateProgress reschedules itself every 500 ms on a
 * static Handler. Each tick first runs any command left in the static pendingAction by the nested
 * IntentService, then moves the seek bar and the minutes.seconds label. Button handlers call the
 * controller directly, while notification commands take effect only on the next tick, and
 * stopping, going back or destroying all reset the same static timing fields.
 */
package cymevo.fire.mymp3player.activities;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;
import cymevo.fire.mymp3player.playback.PlaybackState;
import cymevo.fire.mymp3player.playback.PlayerController;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectGreen;
import cymevo.fire.mymp3player.viewAnimations.MatrixEffectRed;

public class PlayerActivity extends AppCompatActivity {

    private LinearLayout baseLayout;

    /**
     * These views are toggled in pairs: pauseImageView and playImageView show whichever action is
     * available, the repeat and shuffle pairs reflect repeatMode, and the two animation views are
     * theme overlays chosen in updateBackground.
     */
    private ImageView animationView,animationViewRed,pauseImageView,playImageView,repeatImageView1,repeatImageView2,shuffleImageView1,shuffleImageView2;

    private SharedPreferences prefs;
    /**
     * Saved repeat/shuffle mode as a string: "0" none, "1" repeat, "2" shuffle. It is static, so
     * it outlives the activity instance, and every change is also committed through prefsEditor.
     */
    private static String repeatMode="0";

    /**
     * One static Handler is shared by every instance and carries progressUpdater, so each teardown
     * path must remove progressUpdater from it. A no-argument Handler binds to the looper of the
     * thread that creates it, here the thread that first loads this class.
     */
    final static private Handler handler = new Handler();

    /**
     * Static, so code without an activity reference can reach it. Its maximum is set from
     * getDuration in startPlayback, and its progress uses the same units as getCurrentPosition.
     */
    public static SeekBar seekBar;
    public PlayerController player;

    /**
     * Last position read by updateElapsedTime, and the source of minutes and seconds. It is zeroed
     * on stop, back and destroy.
     */
    public static long elapsedMillis;

    public static TextView titleView;

    private SharedPreferences.Editor prefsEditor;

    /**
     * Cleared at the start of initViews. If it is true again after playback has started there,
     * initViews tears the screen down through onDestroy.
     */
    public static boolean destroyRequested;

    private static boolean isActive=true;
    private static int minutes, seconds;
    /**
     * Command code handed from NotificationServiceLion to handlePendingAction: 0 none, 1 rewind, 2
     * fast forward, 3 pause, 4 resume, 5 previous, 6 next. The service writes it and the next
     * progress tick consumes it.
     */
    private static int pendingAction=0;
    private TextView minutesView;
    private MatrixEffectGreen cmatrix;
    private MatrixEffectRed rmatrix;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView. Keep-screen-on holds the
        // display awake while this screen is shown, and initViews needs the inflated layout to
        // find its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Same teardown as onBackPressed: the updater is removed first so no tick runs against a
        // stopped player, then the shared static state is zeroed. Any exception, such as player
        // still being null because initViews failed before creating it, is swallowed, so
        // super.onDestroy below is always reached.
        try {


            handler.removeCallbacks(progressUpdater);
            player.stop();
            elapsedMillis = 0;
            seconds = 0;
            minutes = 0;
            seekBar.setProgress(0);
            isActive = false;
            pendingAction = 0;
            MusicActivity.selectedMode = 0;
            finish();

        }
        catch (Exception e){

        }
        super.onDestroy();
    }
    /**
     * Receives commands in the extra "DO", with onHandleIntent running on the IntentService worker
     * thread. It never touches the player or the views itself, only pendingAction and
     * PlaybackState.playState, which the activity's progress loop reads on its handler thread.
     */
    public static class NotificationServiceLion extends IntentService {


        /**
         * No-argument constructor, which the platform needs to create the service; the string
         * names the worker thread.
         */
        public NotificationServiceLion() {
            super("NotificationServiceLion");
        }

        /**
         * Creates an IntentService.
         *
         * @param name Used to name the worker thread.
         */
        public NotificationServiceLion(String name) {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {

            // command stays empty when the intent is null or reading its extras throws, so none of
            // the branches below match and nothing is queued.
            String command="";

            try {
                if (intent==null)
                    command="";
                else
                     command=(String)intent.getExtras().get("DO");
            }
            catch (Exception e){

            }

            // Each branch only stores a code, so a later command replaces one not yet consumed and
            // only the last command between two ticks survives. Example: "next" then "pause"
            // within 500 ms leaves 3, so only the pause runs.
            if(command.equals("fast_rev")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                try {
                    pendingAction = 1;
                }
                catch (Exception e){

                }
            }
            else if(command.equals("fast_next")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                pendingAction=2;
            }
            else if(command.equals("pause")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                try {
                    pendingAction=3;
                    // playState is set here as well as in handlePendingAction, so PlaybackState
                    // reads 1 at once, before the tick actually pauses the player.
                    PlaybackState.playState=1;
                }
                catch (Exception e){

                }
            }
            else if(command.equals("play")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                try {
                    pendingAction = 4;
                    // Likewise, playState reads 0 before the tick resumes the player.
                    PlaybackState.playState = 0;
                }
                catch (Exception e){

                }
            }
            else if(command.equals("previous")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                pendingAction=5;
            }
            else if(command.equals("next")){
                Toast.makeText(getApplicationContext(), "FAST_NEXT!!!!", Toast.LENGTH_LONG).show();
                pendingAction=6;
            }
        }
        /**
         * Only delegates to the base implementation.
         */
        @Override
        public ComponentName startForegroundService(Intent service) {
            return super.startForegroundService(service);
        }
    }

    /**
     * Seekbar Listener
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Seeks only while the user's finger is on the bar. updateProgress calls setProgress
            // every tick, which also fires this callback, and without the flag each tick would
            // seek the player to where it already is. fromUser is not consulted; seeking alone
            // decides.
            if (seeking) {
                player.seekTo(progress);


            }
        }

        // Set by onStartTrackingTouch and cleared by onStopTrackingTouch, so it brackets exactly
        // one drag gesture.
        private boolean seeking = false;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            seeking = false;
        }
    };

    /**
     * Runs a pending notification action, updates the seek bar and elapsed time and reschedules itself
     */
    public void updateProgress() {
        // handlePendingAction runs first, so a queued notification command is applied before the
        // position is read. Any exception here is swallowed and postDelayed is then never reached,
        // so the loop stops until playClick or startPlayback calls this method again.
        try {
                    handlePendingAction();
                    // Removing before reposting keeps at most one pending tick, even when
                    // playClick calls this directly while a tick is already queued.
                    handler.removeCallbacks(progressUpdater);
                    seekBar.setProgress(player.getCurrentPosition());

                    updateElapsedTime();
                    // Seconds under ten are padded after the dot. For example, 125000 ms gives
                    // minutes 2 and seconds 5, shown as "2.05", while 754000 ms shows "12.34".
                    if (seconds<10)
                    minutesView.setText(minutes+".0"+seconds);
                    else
                    minutesView.setText(minutes+"."+seconds);

                    // With a 500 ms spacing the label updates twice per displayed second, and a
                    // notification command waits about half a second at most before it runs.
                    handler.postDelayed(progressUpdater, 500);
        }
        catch (Exception e){

        }

    }

    /**
     * Posted on the static handler; each run calls updateProgress, which posts this same object
     * again, forming the progress loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        public void run() {
            updateProgress();
        }
    };

    /**
     * Runs inside updateProgress on the handler's thread, which is why the icon changes for pause
     * and resume are made here rather than in the service.
     */
    public void handlePendingAction() {
        try {
            if (pendingAction == 1) {
                player.rewind();

            } else if (pendingAction == 2) {
                player.fastForward();
            } else if (pendingAction == 3) {
                // The pause branch mirrors pauseClick: the play icon replaces the pause icon and
                // playState becomes 1, matching what the service already stored.
                player.pause();
                handler.removeCallbacks(progressUpdater, 500);
                pauseImageView.setVisibility(View.GONE);
                playImageView.setVisibility(View.VISIBLE);
                PlaybackState.playState = 1;

            } else if (pendingAction == 4) {
                // The resume branch mirrors playClick's icon swap and sets playState to 0.
                player.resume();
                pauseImageView.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.GONE);
                PlaybackState.playState = 0;

            } else if (pendingAction == 5) {
                player.previous();
            } else if (pendingAction == 6) {
                player.next();
            } else {
                // Code 0 or any unknown code returns here without touching pendingAction.
                return;
            }
            // Cleared only after the action succeeds. If the player call throws, the catch skips
            // this line and the same code is tried again on the next tick.
            pendingAction = 0;
        }
        catch (Exception e){

        }
    }

    /**
     * Stop the music Click
     * @param view
     */
    public void stopClick(View view) {
        // The updater is removed and the timing fields are zeroed before the player stops.
        // onBackPressed then repeats the same teardown and finishes the activity.
        handler.removeCallbacks(progressUpdater);
        elapsedMillis= 0;
        seconds=0;
        minutes=0;

        player.stop();
        seekBar.setProgress(0);
        isActive=false;
        // Every teardown path in this activity also resets MusicActivity.selectedMode to 0.
        MusicActivity.selectedMode =0;

        onBackPressed();

    }


    /**
     * Play music Click
     * @param view
     */
    public void playClick(View view) {

            // Resume comes before updateProgress, so the first tick reads the resumed position and
            // restarts the 500 ms loop.
            pauseImageView.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            player.resume();
            updateProgress();

    }
    /**
     * Pause music Click
     * @param view
     */
    public void pauseClick(View view) {
            // Swaps the icons so only the play button shows, then pauses the controller; resuming
            // goes through playClick or a "play" command.
            pauseImageView.setVisibility(View.GONE);
            playImageView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(progressUpdater,500);
            player.pause();
    }



    /**
     * Previous Music
     * @param view
     */
    public void previousClick(View view) {
        // previous is declared to throw IOException, which is logged here; the other transport
        // calls in this file need no catch.
        try {
            player.previous();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Next Music
     * @param view
     */
    public void nextClick(View view) {
        player.next();
    }

    /**
     * Fast forward - click
     * @param view
     */
    public void fastNextClick(View view) {
        // The size of the jump is decided by PlayerController; the seek bar and label catch up on
        // the next tick.
        player.fastForward();
    }

    /**
     * Rewind - click
     * @param view
     */
    public void fastPrevClick(View view) {
        player.rewind();
    }
    /**
     * Switches to mode "2". commit writes the preference synchronously before the icons change,
     * and only the second shuffle image stays visible.
     */
    public void shuffleClick(View view) {
        repeatMode="2";
        prefsEditor.putString("repeat_pref",repeatMode);
        prefsEditor.commit();
        repeatImageView1.setVisibility(View.GONE);
        repeatImageView2.setVisibility(View.GONE);
        shuffleImageView1.setVisibility(View.GONE);
        shuffleImageView2.setVisibility(View.VISIBLE);
    }
    /**
     * Leaves shuffle for mode "0" and restores the first repeat and first shuffle images, the same
     * icon set updateRepeatState shows for "0".
     */
    public void shuffleClick2(View view) {
        repeatMode="0";
        prefsEditor.putString("repeat_pref",repeatMode);
        prefsEditor.commit();
        repeatImageView1.setVisibility(View.VISIBLE);
        repeatImageView2.setVisibility(View.GONE);
        shuffleImageView1.setVisibility(View.VISIBLE);
        shuffleImageView2.setVisibility(View.GONE);
    }
    /**
     * Mode "1" swaps the repeat images and shows shuffleImageView1, while shuffleImageView2 is
     * left as it was.
     */
    public void enableRepeat(View view) {
        repeatMode="1";
        prefsEditor.putString("repeat_pref",repeatMode );
        prefsEditor.commit();

        repeatImageView1.setVisibility(View.GONE);
        repeatImageView2.setVisibility(View.VISIBLE);
        shuffleImageView1.setVisibility(View.VISIBLE);
    }

    /**
     * Back to mode "0"; like enableRepeat, this does not change shuffleImageView2.
     */
    public void disableRepeat(View view) {
        repeatMode="0";
        prefsEditor.putString("repeat_pref",repeatMode);
        prefsEditor.commit();
        repeatImageView1.setVisibility(View.VISIBLE);
        repeatImageView2.setVisibility(View.GONE);
        shuffleImageView1.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // The static fields are zeroed first, so the next PlayerActivity starts its label and seek
        // bar from 0. finish is called before super.onBackPressed, which finishes the activity as
        // well.
        handler.removeCallbacks(progressUpdater);
        player.stop();
        elapsedMillis= 0;
        seconds=0;
        minutes=0;
        seekBar.setProgress(0);
        isActive=false;
        pendingAction=0;
        MusicActivity.selectedMode =0;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent carrying close_activity=true closes the running instance instead of restarting
        // playback; any other intent only reaches super.
        if (intent.getBooleanExtra("close_activity", false))
            finish();

        super.onNewIntent(intent);
    }

    /**
     * Init the views and seekBar
     */
    private void initViews() {
        // Everything runs inside one try, so an exception at any step silently skips the rest,
        // including starting playback.
        try {
            destroyRequested=false;
            pendingAction=0;

            // The preferences file and the key are both named repeat_pref. With no saved value,
            // repeatMode becomes the empty string, which updateRepeatState maps to shuffle ("2").
            repeatMode="0";
            prefs=getSharedPreferences("repeat_pref", Context.MODE_PRIVATE);
            prefsEditor=prefs.edit();
            repeatMode=prefs.getString("repeat_pref", "");

            repeatImageView1=(ImageView) findViewById(R.id.repeateImageV1_playerActivity_id);
            repeatImageView2=(ImageView) findViewById(R.id.repeateImageV2_playerActivity_id);
            shuffleImageView1=(ImageView) findViewById(R.id.shuffleImageV_playerActivity_id);
            shuffleImageView2=(ImageView) findViewById(R.id.shuffleImageV2_playerActivity_id);

            baseLayout=(LinearLayout) findViewById(R.id.playerActivityBaseLayout_id);
            cmatrix=(MatrixEffectGreen)findViewById(R.id.mattrixEffectGreenPlayerActivity_id);
            rmatrix=(MatrixEffectRed)findViewById(R.id.matrixEffectRedPlayerActivity_id);
            animationView=(ImageView) findViewById(R.id.animation_playerActivity_id);
            animationViewRed=(ImageView) findViewById(R.id.redAnimation5_id);

            playImageView=(ImageView) findViewById(R.id.playImageV_playerActivity_id);
            pauseImageView=(ImageView) findViewById(R.id.pauseImageV_playerActivity_id);
            minutesView = (TextView) findViewById(R.id.minutesTextView_playerActivity_id);


            titleView = (TextView) findViewById(R.id.titleTextView_playerActivity_id);

            try {
                // chosenColor 0 to 8 picks a text color, and any other value falls back to white,
                // the same as 0. The same mapping is applied to titleView below.
                if (MusicActivity.chosenColor==0)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                else if(MusicActivity.chosenColor==1)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorBlack));
                else if(MusicActivity.chosenColor==2)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorOrange));
                else if(MusicActivity.chosenColor==3)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorRed));
                else if(MusicActivity.chosenColor==4)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));
                else if(MusicActivity.chosenColor==5)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorBlue1));
                else if(MusicActivity.chosenColor==6)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGray2));
                else if(MusicActivity.chosenColor==7)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPurpule));
                else if(MusicActivity.chosenColor==8)
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorYellow));
                else
                    minutesView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
            }
            catch (Exception e){

            }
            try {
                if (MusicActivity.chosenColor==0)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                else if(MusicActivity.chosenColor==1)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorBlack));
                else if(MusicActivity.chosenColor==2)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorOrange));
                else if(MusicActivity.chosenColor==3)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorRed));
                else if(MusicActivity.chosenColor==4)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));
                else if(MusicActivity.chosenColor==5)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorBlue1));
                else if(MusicActivity.chosenColor==6)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGray2));
                else if(MusicActivity.chosenColor==7)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPurpule));
                else if(MusicActivity.chosenColor==8)
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorYellow));
                else
                    titleView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
            }
            catch (Exception e){

            }
            // The controller must exist before updateRepeatState, updateBackground and
            // startPlayback run. The listener is attached before playback starts, so the first
            // drag can already seek.
            seekBar = (SeekBar) findViewById(R.id.seekBar_playerActivity_id);
            player = new PlayerController(PlayerActivity.this);

            seekBar.setOnSeekBarChangeListener(seekBarListener);



            updateRepeatState();
            updateBackground();
            startPlayback();

            // destroyRequested was cleared at the top of this method, so this branch runs only if
            // it became true while the steps above ran.
            if (destroyRequested) {
                destroyRequested=false;
                onDestroy();
            }

        }
        catch (Exception e){

        }


    }

    /**
     * Restores the repeat and shuffle buttons from the saved mode
     */
    private void updateRepeatState() {
        // Normalises repeatMode to "0", "1" or "2", writes it back with commit and sets all four
        // icons. Any other value, the empty default included, is treated as shuffle.
        if(repeatMode.equals("1")){
            repeatMode="1";
            prefsEditor.putString("repeat_pref", repeatMode);
            prefsEditor.commit();
            repeatImageView1.setVisibility(View.GONE);
            repeatImageView2.setVisibility(View.VISIBLE);
            shuffleImageView1.setVisibility(View.VISIBLE);
            shuffleImageView2.setVisibility(View.GONE);
        }
        else if(repeatMode.equals("0")){
            repeatMode="0";
            prefsEditor.putString("repeat_pref", repeatMode);
            prefsEditor.commit();
            repeatImageView1.setVisibility(View.VISIBLE);
            repeatImageView2.setVisibility(View.GONE);
            shuffleImageView1.setVisibility(View.VISIBLE);
            shuffleImageView2.setVisibility(View.GONE);
        }
        else{
            repeatMode="2";
            prefsEditor.putString("repeat_pref", repeatMode);
            prefsEditor.commit();
            repeatImageView1.setVisibility(View.GONE);
            repeatImageView2.setVisibility(View.GONE);
            shuffleImageView1.setVisibility(View.GONE);
            shuffleImageView2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts playback of the selected song
     */
    private void startPlayback() {
        {
            // The chosen path is published to PlaybackState and shown as the title. stop, then
            // play, then resume restarts the controller from a known state, and the seek bar
            // maximum is read from getDuration only after play has been given the new path.
            PlaybackState.currentSongPath=AllMusicAdapter.selectedSongPath;
            titleView.setText(AllMusicAdapter.selectedSongPath);
            player.stop();
            player.play(AllMusicAdapter.selectedSongPath);
            player.resume();
            seekBar.setMax(player.getDuration());
            updateProgress();
            isActive = true;
            // The selection is cleared after use, so a later call with no new selection passes an
            // empty path to play.
            AllMusicAdapter.selectedSongPath = "";
        }
    }


    /**
     * Helper method to calc minutes and seconds
     */
    private void updateElapsedTime() {
        // Updates only while the position is below the duration, so at the end the label keeps its
        // last value. Minutes are taken within the hour: 3725000 ms leaves 125000 after % 3600000,
        // giving 2 minutes and 5 seconds, so the hour is never shown.
        if (player.getDuration() > player.getCurrentPosition()) {
            elapsedMillis = player.getCurrentPosition();
            minutes = (int) ((elapsedMillis % (1000 * 60 * 60)) / (1000 * 60));
            seconds = (int) ((((elapsedMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
        }


    }

    public void updateBackground() {

        // All overlays are hidden and the wolves drawable is set first, so a themeIndex outside 0
        // to 21 keeps that default. Each branch then repeats the hides and shows at most one
        // overlay: the red matrix for 1 and the green matrix for 18 (both over black), the frame
        // animation for 3, and the red animation view for 21.
        cmatrix.setVisibility(View.GONE);
        rmatrix.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        animationViewRed.setVisibility(View.GONE);
        baseLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.wolves));

        if (MusicActivity.themeIndex==0) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);

            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.wolves));
        }

        else if (MusicActivity.themeIndex==1) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.VISIBLE);


            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.color.colorBlack));

        }

        else if (MusicActivity.themeIndex==2) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.yer14));

        }

        else if (MusicActivity.themeIndex==3) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            // The animation is started from a posted runnable, so it runs after the current UI
            // work. The cast requires the view's background to be an AnimationDrawable and throws
            // otherwise.
            animationView.post(new Runnable() {
                @Override
                public void run() {
                    ((AnimationDrawable) animationView.getBackground()).start();
                }
            });

            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rain));
        }

        else if (MusicActivity.themeIndex==4) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.eagle1));

        }
        else if (MusicActivity.themeIndex==5) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion12));

        }
        else if (MusicActivity.themeIndex==6) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gang));

        }
        else if (MusicActivity.themeIndex==7) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah));

        }
        else if (MusicActivity.themeIndex==8) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mah2));

        }
        else if (MusicActivity.themeIndex==9) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night2));

        }
        else if (MusicActivity.themeIndex==10) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.autmn));

        }
        else if (MusicActivity.themeIndex==11) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea));

        }
        else if (MusicActivity.themeIndex==12) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.waterfall));

        }
        else if (MusicActivity.themeIndex==13) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sunrize));

        }
        else if (MusicActivity.themeIndex==14) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.sea_br));

        }
        else if (MusicActivity.themeIndex==15) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.night));

        }
        else if (MusicActivity.themeIndex==16) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.winter));

        }
        else if (MusicActivity.themeIndex==17) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.xijina));

        }
        else if (MusicActivity.themeIndex==18) {
            cmatrix.setVisibility(View.VISIBLE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.color.colorBlack));


        }
        else if (MusicActivity.themeIndex==19) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tiger_bl));

        } else if (MusicActivity.themeIndex==20) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationViewRed.setVisibility(View.GONE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.lion14));

        }
        else if (MusicActivity.themeIndex==21) {
            cmatrix.setVisibility(View.GONE);
            rmatrix.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            // The red overlay is only made visible here, with no start call, unlike the animation
            // for theme 3.
            animationViewRed.setVisibility(View.VISIBLE);
            baseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.red_2));

        }

    }
}
