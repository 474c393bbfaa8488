/*
 * Drives PlayerActivity under Robolectric, reaching it as a user does: a row in a song list is
 * tapped and the player is built from the Intent that tap started. controller and player hold the
 * current player between helpers; time passes only through idle, which moves the main looper's
 * clock so playback and the screen's timer advance. The elapsed time reads as minutes and seconds,
 * so 65 seconds shows as 1.05. Notification buttons are exercised by starting the service their
 * PendingIntent targets and running its looper, and the repeat, theme and colour preferences are
 * written or read directly.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cymevo.fire.mymp3player.activities.AlbumSongsActivity;
import cymevo.fire.mymp3player.activities.ArtistSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by open and kept so a later Intent or lifecycle step reaches the same player.
     */
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity player;

    @Before
    public void reset() throws Exception {
        // Runs before every test; the asserts expect Alpha to Delta.mp3 in list order.
        Songs.library();
    }

    @Test
    public void openingASongPlaysItAndTheTimeAdvances() {
        playFromSongList(1);
        assertEquals("Bravo.mp3", title());
        // The seek bar's maximum is the song length in milliseconds.
        assertEquals(Songs.DURATION, seekBar().getMax());
        assertEquals("0.00", time());
        idle(65000);
        assertEquals("1.05", time());
        // Progress must follow playback to within 500 ms.
        assertEquals(65000, seekBar().getProgress(), 500);
    }

    @Test
    public void controlsPauseResumeSkipSeekAndStop() {
        playFromSongList(3);
        // Starting on Delta, the last row, next wraps to Alpha; two previous steps then go Alpha,
        // Delta, Charlie.
        click(R.id.nextBtn_playerActivity_id);
        assertEquals("Alpha.mp3", title());
        click(R.id.previousBtn_playerActivity_id);
        click(R.id.previousBtn_playerActivity_id);
        assertEquals("Charlie.mp3", title());

        idle(20000);
        click(R.id.pauseImageV_playerActivity_id);
        assertShown(R.id.playImageV_playerActivity_id, R.id.pauseImageV_playerActivity_id);
        // While paused, the time stays at 0.20 for another 20 seconds.
        idle(20000);
        assertEquals("0.20", time());
        click(R.id.playImageV_playerActivity_id);
        assertShown(R.id.pauseImageV_playerActivity_id, R.id.playImageV_playerActivity_id);
        idle(10000);
        assertEquals("0.30", time());

        // The readings show forward and rewind each move about five seconds: 30 plus 5 plus half a
        // second reads 0.35, then minus 5 plus another half second reads 0.31.
        click(R.id.forwardBtn_playerActivity_id);
        idle(500);
        assertEquals("0.35", time());
        click(R.id.rewindBtn_playerActivity_id);
        idle(500);
        assertEquals("0.31", time());

        // The drag ends at half the bar's width, and 1.30 is the position expected there.
        drag(seekBar(), 0.5f);
        idle(500);
        assertEquals("1.30", time());

        click(R.id.stopBtn_playerActivity_id);
        assertStoppedAndLeft();
    }

    @Test
    public void nextAndPreviousStayInTheAlbumOrArtistTheSongCameFrom() throws Exception {
        // Echo joins album Coastline and Foxtrot joins artist Anna; register follows the writes,
        // before any screen is built.
        Songs.write(Songs.music(), "Echo.mp3", "Echo", "Ben", "Coastline");
        Songs.write(Songs.music(), "Foxtrot.mp3", "Foxtrot", "Anna", "Open Road");
        Songs.register();

        // The album is chosen by setting the adapter's static field, which AlbumSongsActivity is
        // expected to list.
        AlbumAdapter.selectedAlbum = "Coastline";
        Activity album = Robolectric.buildActivity(AlbumSongsActivity.class).setup().get();
        open(pick(album, R.id.recyclerAlbumSongs_id, R.id.albumSongsTextView_id, 0));
        // Coastline's rows begin with Charlie, so next gives Delta, Echo and wraps to Charlie, and
        // previous walks back.
        assertTitles(R.id.nextBtn_playerActivity_id, "Delta.mp3", "Echo.mp3", "Charlie.mp3");
        assertTitles(R.id.previousBtn_playerActivity_id, "Echo.mp3", "Delta.mp3");
        // Back must finish the player, remove its notification and stop playback.
        player.onBackPressed();
        assertStoppedAndLeft();

        ArtistAdapter.selectedArtist = "Anna";
        Activity artist = Robolectric.buildActivity(ArtistSongsActivity.class).setup().get();
        // Row 1 of Anna's list is Bravo; next gives Foxtrot and wraps to Alpha, so the list is
        // Alpha, Bravo, Foxtrot.
        open(pick(artist, R.id.recyclerArtistSongs_id, R.id.artistSongsTextView_id, 1));
        assertTitles(R.id.nextBtn_playerActivity_id, "Foxtrot.mp3", "Alpha.mp3");
        assertTitles(R.id.previousBtn_playerActivity_id, "Foxtrot.mp3", "Bravo.mp3");
    }

    @Test
    public void repeatAndShuffleDecideWhatFollowsTheEndAndAreKept() {
        List<String> songs = Arrays.asList("Alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3");
        playFromSongList(3);
        // nothing stored yet: shuffle, a random song follows
        assertShown(R.id.shuffleImageV2_playerActivity_id, R.id.shuffleImageV_playerActivity_id);
        // repeat_pref holds a String: 2 for shuffle, 1 for repeat one, 0 for neither, as these
        // asserts show.
        assertEquals("2", repeatPref());
        // Running five seconds past the end starts a following song that has played five seconds,
        // hence 0.05.
        idle(Songs.DURATION + 5000);
        String shuffled = title();
        assertTrue(songs.contains(shuffled));
        assertEquals("0.05", time());

        // shuffle off is repeat off: the next song follows
        click(R.id.shuffleImageV2_playerActivity_id);
        assertEquals("0", repeatPref());
        idle(Songs.DURATION);
        // With both off, the next song in list order follows the shuffled one, wrapping from Delta
        // to Alpha.
        String next = songs.get((songs.indexOf(shuffled) + 1) % songs.size());
        assertEquals(next, title());
        assertEquals("0.05", time());

        // repeat on: the same song again, and it keeps looping
        click(R.id.repeateImageV1_playerActivity_id);
        assertEquals("1", repeatPref());
        assertShown(R.id.repeateImageV2_playerActivity_id, R.id.shuffleImageV2_playerActivity_id);
        idle(Songs.DURATION);
        assertEquals(next, title());
        assertEquals("0.05", time());

        click(R.id.repeateImageV2_playerActivity_id);
        assertEquals("0", repeatPref());
        assertShown(R.id.repeateImageV1_playerActivity_id, R.id.repeateImageV2_playerActivity_id);

        // Repeat is switched on and the player left; a newly built player must read it back from
        // preferences.
        click(R.id.repeateImageV1_playerActivity_id);
        player.onBackPressed();
        playFromSongList(0);
        assertShown(R.id.repeateImageV2_playerActivity_id, R.id.repeateImageV1_playerActivity_id);
        assertEquals("1", repeatPref());
    }

    @Test
    public void notificationButtonsReachTheOpenPlayer() throws Exception {
        playFromSongList(0);
        idle(30000);
        assertEquals("Alpha.mp3", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Each press also idles one second: from 0.30 rewind reads 0.26 and fast forward then
        // reads 0.32, about five seconds each way.
        press(1); // rewind
        assertEquals("0.26", time());
        press(3); // fast forward
        assertEquals("0.32", time());
        // Action 2 is titled Pause while playing and Play once playback is paused from the screen.
        assertEquals("Pause", notification().actions[2].title.toString());
        press(2); // pause
        assertShown(R.id.playImageV_playerActivity_id, R.id.pauseImageV_playerActivity_id);
        idle(5000);
        assertEquals("0.32", time());
        // paused on the screen, played from the notification
        click(R.id.playImageV_playerActivity_id);
        click(R.id.pauseImageV_playerActivity_id);
        assertEquals("Play", notification().actions[2].title.toString());
        press(2);
        assertShown(R.id.pauseImageV_playerActivity_id, R.id.playImageV_playerActivity_id);
        // From 0.32, one second from the press and 5.5 of play reach 0.38.
        idle(5500);
        assertEquals("0.38", time());

        // Next from Alpha gives Bravo and the notification title follows; two previous steps go
        // Bravo, Alpha, Delta.
        press(4); // next
        assertEquals("Bravo.mp3", title());
        assertEquals("Bravo.mp3", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        press(0); // previous
        press(0);
        assertEquals("Delta.mp3", title());

        // Action 5's Intent is delivered to the open player as a new Intent, which must finish it.
        Intent close = shadowOf(notification().actions[5].actionIntent).getSavedIntent();
        controller.newIntent(close);
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy(); // as the system ends a finished activity
        assertStoppedAndLeft();
    }

    @Test
    public void playerTakesTheChosenTextColourAndTheme() {
        // Theme 3 and colour 3 must give the rain background, colorRed text and a running
        // animation.
        choose(3, 3);
        playFromSongList(0);
        int red = ContextCompat.getColor(app, R.color.colorRed);
        assertEquals(red, ((TextView) player.findViewById(R.id.titleTextView_playerActivity_id)).getCurrentTextColor());
        assertEquals(red, ((TextView) player.findViewById(R.id.minutesTextView_playerActivity_id)).getCurrentTextColor());
        assertEquals(R.drawable.rain, shadowOf(player.findViewById(R.id.playerActivityBaseLayout_id).getBackground()).getCreatedFromResId());
        assertTrue(((AnimationDrawable) player.findViewById(R.id.animation_playerActivity_id).getBackground()).isRunning());
        player.onBackPressed();

        // Theme 18 shows the green matrix view and theme 1 the red one, each hiding the other.
        choose(18, 0);
        playFromSongList(0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.mattrixEffectGreenPlayerActivity_id).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.matrixEffectRedPlayerActivity_id).getVisibility());
        player.onBackPressed();

        choose(1, 0);
        playFromSongList(0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.matrixEffectRedPlayerActivity_id).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.mattrixEffectGreenPlayerActivity_id).getVisibility());
    }

    @Test
    public void aSongThatIsGoneOrCannotBeOpenedIsReported() throws Exception {
        String cantFind = app.getString(R.string.cantFound);
        // Echo is listed, but the player cannot open it, as with a damaged file
        Songs.write(Songs.music(), "Echo.mp3", "Echo", "Ben", "Coastline");
        // Row 3 is Delta; next reaches Echo, which is listed but fails to open, so the cantFound
        // toast shows.
        playFromSongList(3);
        click(R.id.nextBtn_playerActivity_id);
        assertEquals(cantFind, ShadowToast.getTextOfLatestToast());
        player.onBackPressed();

        ShadowToast.reset();
        playFromSongList(4);
        assertEquals(cantFind, ShadowToast.getTextOfLatestToast());
        // The drag on a song that failed to open must not throw.
        drag(seekBar(), 0.5f);
        player.onBackPressed();

        // Alpha is deleted while the list still shows it
        ShadowToast.reset();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The file is deleted after the list was built, so its row still shows.
        assertTrue(new File(Songs.music(), "Alpha.mp3").delete());
        open(pick(music, R.id.recyclerALL_id, R.id.allListTextView_id, 0));
        assertEquals(cantFind, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the song list and taps the song at row, as a user starts the player. */
    private void playFromSongList(int row) {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        open(pick(music, R.id.recyclerALL_id, R.id.allListTextView_id, row));
    }

    /**
     * Lays the list out, taps the text of the view holder at the adapter position and returns the
     * Intent that tap started; a position with no bound holder makes this throw.
     */
    private Intent pick(Activity screen, int listId, int rowTextId, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(rowTextId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Fails unless the Intent targets PlayerActivity, then builds the player through setup so it
     * is created, started and resumed.
     */
    private void open(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
    }

    /** The theme and text colour as the drawer stores them. */
    private void choose(int theme, int colour) {
        app.getSharedPreferences("choosedItemS", 0).edit().putInt("choosedItemS", theme).commit();
        app.getSharedPreferences("choosedColor", 0).edit().putInt("choosedColor", colour).commit();
    }

    /** Taps the notification's button at index, runs the service it reaches, then lets the player tick twice. */
    private void press(int index) throws Exception {
        // Instead of sending the PendingIntent, its saved Intent starts a fresh
        // NotificationServiceLion, whose own looper is reached through mServiceLooper by
        // reflection and idled so its work runs before the player ticks.
        Intent command = shadowOf(notification().actions[index].actionIntent).getSavedIntent();
        PlayerActivity.NotificationServiceLion service =
                Robolectric.buildService(PlayerActivity.NotificationServiceLion.class, command).create().get();
        service.onStartCommand(command, 0, 1);
        shadowOf(ReflectionHelpers.<Looper>getField(service, "mServiceLooper")).idle();
        idle(1000);
    }

    private Notification notification() {
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification must be posted.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * The player must be finishing with no notification left, and two seconds later its position
     * must be 0.
     */
    private void assertStoppedAndLeft() {
        assertTrue(player.isFinishing());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        idle(2000);
        assertEquals(0, player.player.getCurrentPosition());
    }

    private void assertTitles(int button, String... titles) {
        for (String title : titles) {
            click(button);
            assertEquals(title, title());
        }
    }

    private void assertShown(int shown, int hidden) {
        assertEquals(View.VISIBLE, player.findViewById(shown).getVisibility());
        assertEquals(View.GONE, player.findViewById(hidden).getVisibility());
    }

    private String repeatPref() {
        return app.getSharedPreferences("repeat_pref", 0).getString("repeat_pref", null);
    }

    /**
     * Touches down at a quarter of the width, then moves and lifts at the given fraction, all with
     * one timestamp, so the bar takes it as a drag ending there.
     */
    private void drag(SeekBar bar, float to) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }

    private void click(int id) {
        // performClick returns true only when a click listener is set, so tapping a view without
        // one fails.
        assertTrue(player.findViewById(id).performClick());
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private String title() {
        return text(R.id.titleTextView_playerActivity_id);
    }

    private String time() {
        return text(R.id.minutesTextView_playerActivity_id);
    }

    private SeekBar seekBar() {
        return player.findViewById(R.id.seekBar_playerActivity_id);
    }

    /**
     * Moves the main looper's clock on by millis, running every task due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
