/*
 * Drives the library screens under Robolectric: each test builds MusicActivity, lays out one of
 * its RecyclerViews at a fixed 480 by 800 size, reads row titles and taps rows, then follows the
 * started Intent into the next screen by building that activity from the Intent. The private
 * helpers carry this flow: shown settles the main looper and lays a list out, texts and row find
 * rows by their title, open goes from the drawer to a list to a song screen, and follow turns the
 * last started Intent into a running activity. The play mode is read back from the all_music_flag
 * preferences, and row menus are driven through the latest popup window.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cymevo.fire.mymp3player.activities.AlbumSongsActivity;
import cymevo.fire.mymp3player.activities.ArtistSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;

/** The library screens: all songs, albums, artists, their songs and the song-row menu. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * The Robolectric application, used to read the preferences the screens write and the
     * broadcasts and popup windows they leave behind.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each starts from the same song files; the assertions below
        // expect Alpha to Delta.mp3, artists Anna and Ben and albums Coastline and First Light.
        Songs.library();
    }

    @Test
    public void allSongsListsEveryFileAndTappingOnePlaysItInAllSongsMode() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView list = shown(music, R.id.recyclerALL_id);
        // Rows come in file-name order; only rows laid out in the 800-pixel-high list are read, so
        // this holds while all four fit.
        assertEquals(Arrays.asList("Alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), texts(list, R.id.allListTextView_id));

        row(list, R.id.allListTextView_id, "Bravo.mp3").findViewById(R.id.allListTextView_id).performClick();
        // Mode 0 is what the all-songs list stores; album song lists store 3 and artist song lists
        // 1, as checkRowMenu asserts.
        assertEquals(0, storedMode());
        PlayerActivity player = follow(music, PlayerActivity.class);
        assertPlaying(player, "Bravo.mp3");
        // Next moves one place down the all-songs order, so Bravo is followed by Charlie.
        player.findViewById(R.id.nextBtn_playerActivity_id).performClick();
        assertEquals("Charlie.mp3", PlayerActivity.titleView.getText().toString());
    }

    @Test
    public void songRowMenuPlaysSharesDeletesAndClosesOnAllThreeSongLists() throws Exception {
        // an album and artist in a folder of their own, opened after ones in the first folder
        File other = new File(Songs.music(), "Other");
        // Echo and Foxtrot share artist Cleo and album Elsewhere, so each of those opens a list of
        // its own.
        Songs.write(other, "Echo.mp3", "Echo", "Cleo", "Elsewhere");
        Songs.write(other, "Foxtrot.mp3", "Foxtrot", "Cleo", "Elsewhere");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView all = shown(music, R.id.recyclerALL_id);
        TextView bravo = row(all, R.id.allListTextView_id, "Bravo.mp3").findViewById(R.id.allListTextView_id);
        // performLongClick returns true only when a listener consumed the press; the toast must
        // show the file name.
        assertTrue(bravo.performLongClick());
        assertEquals("Bravo.mp3", ShadowToast.getTextOfLatestToast());
        // Alpha is deleted here, which is why the Anna list below is checked with Bravo.
        checkRowMenu(music, R.id.recyclerALL_id, R.id.allListTextView_id, R.id.allListdrawerImage_id, new File(Songs.music(), "Alpha.mp3"), 0);

        Activity album = open(music, "Albums", R.id.recyclerAlbums_id, R.id.albumsListTextView_id, "Coastline");
        // Delta.mp3 is in Coastline; the album song list must store mode 3.
        checkRowMenu(album, R.id.recyclerAlbumSongs_id, R.id.albumSongsTextView_id, R.id.albumSongsNavImage_id, new File(Songs.music(), "Delta.mp3"), 3);
        // open always starts from MusicActivity's drawer, so the second album is reached the same
        // way as the first.
        album = open(music, "Albums", R.id.recyclerAlbums_id, R.id.albumsListTextView_id, "Elsewhere");
        checkRowMenu(album, R.id.recyclerAlbumSongs_id, R.id.albumSongsTextView_id, R.id.albumSongsNavImage_id, new File(other, "Echo.mp3"), 3);

        Activity artist = open(music, "Artists", R.id.recyclerArtists_id, R.id.artistsListTextView_id, "Anna");
        checkRowMenu(artist, R.id.recyclerArtistSongs_id, R.id.artistSongsTextView_id, R.id.artistSongsNavImage_id, new File(Songs.music(), "Bravo.mp3"), 1);
        artist = open(music, "Artists", R.id.recyclerArtists_id, R.id.artistsListTextView_id, "Cleo");
        checkRowMenu(artist, R.id.recyclerArtistSongs_id, R.id.artistSongsTextView_id, R.id.artistSongsNavImage_id, new File(other, "Foxtrot.mp3"), 1);
    }

    @Test
    public void albumsListEachAlbumOnceOpenItsSongsPlayInAlbumModeAndAskBeforeRemoval() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        Activity songs = open(music, "Albums", R.id.recyclerAlbums_id, R.id.albumsListTextView_id, "Coastline");
        // follow builds whatever class the Intent names, so the type is checked here.
        assertTrue(songs instanceof AlbumSongsActivity);
        assertEquals("Coastline", ((TextView) songs.findViewById(R.id.textViewTitlePlaylistAlbumSongs_id)).getText().toString());
        RecyclerView list = shown(songs, R.id.recyclerAlbumSongs_id);
        // Coastline holds two songs, Charlie and Delta, in that order.
        assertEquals(Arrays.asList("Charlie.mp3", "Delta.mp3"), texts(list, R.id.albumSongsTextView_id));

        row(list, R.id.albumSongsTextView_id, "Delta.mp3").findViewById(R.id.albumSongsTextView_id).performClick();
        PlayerActivity player = follow(songs, PlayerActivity.class);
        assertPlaying(player, "Delta.mp3");
        // Next wraps within the album: Delta is its last row, so Charlie follows.
        player.findViewById(R.id.nextBtn_playerActivity_id).performClick();
        assertEquals("Charlie.mp3", PlayerActivity.titleView.getText().toString());

        RecyclerView albums = shown(music, R.id.recyclerAlbums_id);
        // The album order is not asserted, so the titles are sorted first; Coastline appears once
        // although two songs share it.
        assertEquals(Arrays.asList("Coastline", "First Light"), sorted(texts(albums, R.id.albumsListTextView_id)));
        // Removal is checked on the list rows only.
        checkLongPressRemoval(music, R.id.recyclerAlbums_id, R.id.albumsListTextView_id, "First Light");
    }

    @Test
    public void artistsListEachArtistOnceOpenTheirSongsPlayInArtistModeAndAskBeforeRemoval() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        Activity songs = open(music, "Artists", R.id.recyclerArtists_id, R.id.artistsListTextView_id, "Anna");
        assertTrue(songs instanceof ArtistSongsActivity);
        assertEquals("Anna", ((TextView) songs.findViewById(R.id.textViewTitlePlaylistArtistSongs_id)).getText().toString());
        RecyclerView list = shown(songs, R.id.recyclerArtistSongs_id);
        // Anna's list holds Alpha and Bravo.
        assertEquals(Arrays.asList("Alpha.mp3", "Bravo.mp3"), texts(list, R.id.artistSongsTextView_id));

        row(list, R.id.artistSongsTextView_id, "Bravo.mp3").findViewById(R.id.artistSongsTextView_id).performClick();
        PlayerActivity player = follow(songs, PlayerActivity.class);
        assertPlaying(player, "Bravo.mp3");
        // Artist mode wraps too: Bravo is Anna's last song, so next gives Alpha.
        player.findViewById(R.id.nextBtn_playerActivity_id).performClick();
        assertEquals("Alpha.mp3", PlayerActivity.titleView.getText().toString());

        RecyclerView artists = shown(music, R.id.recyclerArtists_id);
        // Artists are compared in the order shown, without sorting.
        assertEquals(Arrays.asList("Anna", "Ben"), texts(artists, R.id.artistsListTextView_id));
        checkLongPressRemoval(music, R.id.recyclerArtists_id, R.id.artistsListTextView_id, "Ben");
    }

    @Test
    public void chosenTextColourAndThemeReachTheListsAndTheSongScreen() {
        // What the theme menu stores: text colour 3 (red) and theme 5 (lion12).
        app.getSharedPreferences("choosedColor", 0).edit().putInt("choosedColor", 3).commit();
        // Both values are committed before MusicActivity is built, so its lists read them when
        // they first bind.
        app.getSharedPreferences("choosedItemS", 0).edit().putInt("choosedItemS", 5).commit();
        // colorRed3 is the colour the lists must take for stored colour 3.
        int red = app.getResources().getColor(R.color.colorRed3);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        TextView song = (TextView) shown(music, R.id.recyclerALL_id).getChildAt(0)
                .findViewById(R.id.allListTextView_id);
        // Only the first row is checked for the colour.
        assertEquals(red, song.getCurrentTextColor());

        // Opening an album leaves MusicActivity showing the album list, which is checked next.
        Activity songs = open(music, "Albums", R.id.recyclerAlbums_id, R.id.albumsListTextView_id, "Coastline");
        TextView album = (TextView) shown(music, R.id.recyclerAlbums_id).getChildAt(0)
                .findViewById(R.id.albumsListTextView_id);
        assertEquals(red, album.getCurrentTextColor());
        TextView albumSong = (TextView) shown(songs, R.id.recyclerAlbumSongs_id).getChildAt(0)
                .findViewById(R.id.albumSongsTextView_id);
        assertEquals(red, albumSong.getCurrentTextColor());
        View screen = songs.findViewById(R.id.activityAlbumSong_BaseLayout_id);
        // Robolectric's drawable shadow records the resource a drawable was created from, so the
        // background must come from lion12.
        assertEquals(R.drawable.lion12, shadowOf(screen.getBackground()).getCreatedFromResId());
    }

    /** Close, Play, Share and Delete from the menu of the row showing the file's name. */
    private void checkRowMenu(Activity screen, int listId, int titleId, int iconId, File file, int mode) {
        RecyclerView list = shown(screen, listId);
        String name = file.getName();
        // The rows before any action, kept to compare against after Close and Delete.
        List<String> rows = texts(list, titleId);
        // The toast count and a cleared queue of started activities are the baseline that shows
        // Close does nothing.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(screen).clearNextStartedActivities();

        // Close must start nothing, show no toast and leave the rows as they were.
        menu(row(list, titleId, name).findViewById(iconId), "Close");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(rows, texts(shown(screen, listId), titleId));

        // Play starts PlayerActivity, keeps the file name as the selected path and stores the
        // list's mode.
        menu(row(list, titleId, name).findViewById(iconId), "Play");
        assertEquals(PlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The selected path holds the bare file name, not the full path.
        assertEquals(name, AllMusicAdapter.selectedSongPath);
        assertEquals(mode, storedMode());

        menu(row(list, titleId, name).findViewById(iconId), "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete must remove the file from disk, drop its row, toast deleted and send a media-scan
        // broadcast for the file's Uri, taken as the last broadcast sent.
        assertTrue(file.exists());
        menu(row(list, titleId, name).findViewById(iconId), "Delete");
        assertFalse(file.exists());
        // name is a String, so remove(Object) drops that title rather than an index.
        rows.remove(name);
        assertEquals(rows, texts(shown(screen, listId), titleId));
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    /** A long press asks "delete?": Cancel keeps the row, Yes removes it from the list. */
    private void checkLongPressRemoval(Activity screen, int listId, int titleId, String name) {
        RecyclerView list = shown(screen, listId);
        List<String> rows = texts(list, titleId);
        // The first long press is answered with Cancel, which must keep every row.
        row(list, titleId, name).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals("delete?", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is run so the dismiss takes effect before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals(rows, texts(shown(screen, listId), titleId));

        // The second long press is answered with the positive button, which must remove just that
        // row.
        row(list, titleId, name).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows.remove(name);
        assertEquals(rows, texts(shown(screen, listId), titleId));
    }

    /** Picks a drawer item, taps the named row of the list it shows and returns the screen that opens. */
    private Activity open(MusicActivity music, String drawerItem, int listId, int titleId, String name) {
        DrawerLayout drawer = music.findViewById(R.id.drawerLayoutMusicActivity_id);
        // Opened without animation and idled so the navigation view's items are laid out and can
        // be searched by text.
        drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> items = new ArrayList<>();
        // findViewsWithText finds the label's view; its parent is the clickable menu row, so the
        // parent is clicked, and the first match is used, so the label must be unique.
        music.findViewById(R.id.navigationViewMusicActivity_id).findViewsWithText(items, drawerItem, View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent()).performClick();
        row(shown(music, listId), titleId, name).performClick();
        // Activity.class accepts any started screen; callers check or cast the type.
        return follow(music, Activity.class);
    }

    /**
     * Builds and sets up the activity named by the last Intent started from the given screen,
     * passing that Intent so its extras arrive; with nothing started, next is null and this
     * throws.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return type.cast(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Two seconds of main-looper time let playback move; the duration must equal Songs.DURATION
     * and the position must be past zero.
     */
    private void assertPlaying(PlayerActivity player, String name) {
        assertEquals(name, PlayerActivity.titleView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Songs.DURATION, player.player.getDuration());
        assertTrue(player.player.getCurrentPosition() > 0);
    }

    /** Taps the menu icon and then the item titled item in the popup menu it shows. */
    private void menu(View icon, String item) {
        icon.performClick();
        // The popup's content is a ListView whose items are MenuItems, matched below by title.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                // performItemClick with a null view still fires the item listener; idling then
                // runs whatever the choice posts.
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item carries the title, so a renamed item fails loudly.
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Reads the mode the song lists store; -1 means nothing was stored.
     */
    private int storedMode() {
        return app.getSharedPreferences("all_music_flag", 0).getInt("all_music_flag", -1);
    }

    /**
     * Idles the main looper, then measures and lays the list out at exactly 480 by 800 so
     * RecyclerView attaches rows; only rows that fit this height are seen by texts and row.
     */
    private static RecyclerView shown(Activity activity, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The titles of the rows the list shows, top to bottom. */
    private static List<String> texts(RecyclerView list, int titleId) {
        // Child order is layout order, so index i here matches child i in row.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the laid-out row whose title equals name, failing with a message when it isn't
     * shown.
     */
    private static View row(RecyclerView list, int titleId, String name) {
        int at = texts(list, titleId).indexOf(name);
        assertTrue(name + " is listed", at >= 0);
        return list.getChildAt(at);
    }

    /**
     * Sorts the given list in place by natural order and returns that same list.
     */
    private static List<String> sorted(List<String> texts) {
        texts.sort(null);
        return texts;
    }
}
