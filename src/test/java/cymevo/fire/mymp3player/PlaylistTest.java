/*
 * Drives the app's playlist screens as a user would and checks both what the screens show and what
 * ends up in SharedPreferences. Each test builds activities with Robolectric and taps rows, popup
 * menu items and dialog buttons through the private helpers below. After every tap it runs the
 * main looper so that posted work has finished before anything is asserted. The tests share only
 * the application's preference files and the adapters' static fields, and setUp resets those
 * through Songs.library. Dialogs and popups are always reached as the most recent one shown, so
 * each step must open exactly the window the next step reads.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cymevo.fire.mymp3player.activities.AlbumSongsActivity;
import cymevo.fire.mymp3player.activities.ArtistSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.activities.PlaylistMusicsActivity;
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;

/** Playlists: made from the song rows, listed in the drawer's Playlists, opened, played, emptied and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * Thirty preference file names, which the full-slots test uses as both file name and key. The
     * other tests show the first playlist stored in FIRST1 and the second in SECOND2, so this
     * order is the order in which slots are taken.
     */
    private static final String[] SLOTS = {"FIRST1", "SECOND2", "THIRD3", "FOURTH4", "FIFTH5", "SIXTH6",
            "SEVENTH7", "EIGTH8", "NINE9", "TEN10", "ELEVEN11", "TWELVE12", "THIRTEEN13", "FOURTHTEEN14",
            "FIFTEEN15", "SIXTEEN16", "SEVENTEEN17", "EIGHTEEN18", "NINETEEN19", "TWENTY20", "TWENTYONE21",
            "TWENTYTWO22", "TWENTYTHREE23", "TWENTYFOUR24", "TWENTYFIVE25", "TWENTYSIX26", "TWENTYSEVEN27",
            "TWENTYEIGHT28", "TWENTYNINE29", "THIRDTY30"};

    /**
     * The shared application whose preference files every assertion reads; mode 0 in the calls
     * below is Context.MODE_PRIVATE.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Resets the app's static fields and rewrites the four songs, so no test sees playlists,
        // selections or adapter state left by an earlier one.
        Songs.library();
    }

    @Test
    public void createFromAllSongsStoresTheSongInTheFirstFreeSlot() {
        MusicActivity music = music();
        menu(music, row(music, R.id.recyclerALL_id, 0), R.id.allListdrawerImage_id, "Add to playlist");
        // With no playlist stored yet the add dialog has nothing to pick, so its Add button starts
        // hidden and only the plus leads on.
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.addBtnAddPlaylistDialog_id).getVisibility());
        create(dialog(), "Road");
        // Creating a playlist restarts the song list screen instead of updating it in place; the
        // intent is checked before the next helper builds a fresh screen.
        assertEquals(MusicActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());

        createFromAllSongs("Hill", 1);
        assertEquals(map("Road", "Road", "Hill", "Hill"), stored("PLAYLISTS_PREFERENCE"));
        // Each slot holds its playlist's own name as both key and value, plus one entry per song:
        // Alpha, tapped at row 0, is stored under "1" and Bravo, at row 1, under "2".
        assertEquals(map("1", "Alpha.mp3", "Road", "Road"), stored("FIRST1"));
        assertEquals(map("2", "Bravo.mp3", "Hill", "Hill"), stored("SECOND2"));
    }

    @Test
    public void emptyNameShowsTheErrorAndCreatesNothing() {
        MusicActivity music = music();
        AlbumAdapter.selectedAlbum = "Coastline";
        Activity coastline = screen(AlbumSongsActivity.class, null);
        // The same empty-name check runs from two screens whose rows and menu images have
        // different ids, paired by index across these three arrays.
        View[] rows = {row(music, R.id.recyclerALL_id, 0), row(coastline, R.id.recyclerAlbumSongs_id, 0)};
        int[] menus = {R.id.allListdrawerImage_id, R.id.albumSongsNavImage_id};
        Activity[] screens = {music, coastline};
        for (int i = 0; i < screens.length; i++) {
            menu(screens[i], rows[i], menus[i], "Add to playlist");
            click(dialog(), R.id.playlistDialogPlussImage_id);
            AlertDialog create = dialog();
            click(create, R.id.createBtnCreatePlaylistDialog_id_id);
            // An empty name keeps the create dialog open and sets an error on the field instead of
            // saving.
            assertTrue(create.isShowing());
            assertEquals("Enter a name", String.valueOf(((EditText) create.findViewById(R.id.createPlaylistEdTextDialog_id)).getError()));
            // Dismissing closes the create dialog, so on the next pass dialog() finds that pass's
            // own add dialog.
            create.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id).performClick();
        }
        // Neither pass may have written the list of names or taken the first slot.
        assertTrue(stored("PLAYLISTS_PREFERENCE").isEmpty());
        assertTrue(stored("FIRST1").isEmpty());
    }

    @Test
    public void withAllThirtySlotsTakenCreateIsHidden() {
        for (String slot : SLOTS) {
            // Every slot file is made non-empty and every name is listed, which the app must read
            // as no free slot left.
            app.getSharedPreferences(slot, 0).edit().putString(slot, slot).commit();
            app.getSharedPreferences("PLAYLISTS_PREFERENCE", 0).edit().putString(slot, slot).commit();
        }
        MusicActivity music = music();
        menu(music, row(music, R.id.recyclerALL_id, 0), R.id.allListdrawerImage_id, "Add to playlist");
        click(dialog(), R.id.playlistDialogPlussImage_id);
        // With no slot free, the create dialog still opens, but its Create button is hidden and a
        // toast explains why.
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.createBtnCreatePlaylistDialog_id_id).getVisibility());
        assertEquals("Playlists are full: remove a playlist first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFromArtistAndAlbumSongsPutsTheSongIntoTheChosenPlaylist() {
        createFromAllSongs("Road", 0);
        createFromAllSongs("Hill", 1);
        ArtistAdapter.selectedArtist = "Ben";
        Activity ben = screen(ArtistSongsActivity.class, null);
        menu(ben, row(ben, R.id.recyclerArtistSongs_id, 0), R.id.artistSongsNavImage_id, "Add to playlist");
        AlertDialog add = dialog();
        // Cancel must close the dialog without touching the store, so FIRST1 still holds only
        // Alpha.
        click(add, R.id.cancelBtnAddPlaylistDialog_id);
        assertFalse(add.isShowing());
        assertEquals(map("1", "Alpha.mp3", "Road", "Road"), stored("FIRST1"));

        menu(ben, row(ben, R.id.recyclerArtistSongs_id, 0), R.id.artistSongsNavImage_id, "Add to playlist");
        // The spinner offers every stored name; its order is not asserted, so both sides are
        // sorted.
        assertEquals(sorted("Hill", "Road"), sorted(choices(dialog())));
        choose(dialog(), "Hill");
        // Adding from an artist's songs restarts that artist's screen.
        assertEquals(ArtistSongsActivity.class.getName(), shadowOf(ben).getNextStartedActivity().getComponent().getClassName());

        AlbumAdapter.selectedAlbum = "Coastline";
        Activity coastline = screen(AlbumSongsActivity.class, null);
        // Row 1 of the Coastline album is Delta, which goes into Road, while Charlie, Ben's first
        // row, went into Hill above.
        menu(coastline, row(coastline, R.id.recyclerAlbumSongs_id, 1), R.id.albumSongsNavImage_id, "Add to playlist");
        choose(dialog(), "Road");
        // Charlie and Delta, added from the artist and album screens, get the keys "3" and "4"
        // next to the entries the first songs got.
        assertEquals(map("1", "Alpha.mp3", "4", "Delta.mp3", "Road", "Road"), stored("FIRST1"));
        assertEquals(map("2", "Bravo.mp3", "3", "Charlie.mp3", "Hill", "Hill"), stored("SECOND2"));
    }

    @Test
    public void playlistsListEveryNameAndTheRowMenuDeletesOne() {
        createFromAllSongs("Road", 0);
        createFromAllSongs("Hill", 1);
        MusicActivity music = playlists();
        // The drawer's Playlists list shows each stored name once; its order is left open, so the
        // row to delete is found by its text.
        assertEquals(sorted("Hill", "Road"), sorted(texts(music, R.id.recyclerPlaylists_id, R.id.playlistListTextView_id)));
        int road = texts(music, R.id.recyclerPlaylists_id, R.id.playlistListTextView_id).indexOf("Road");
        menu(music, row(music, R.id.recyclerPlaylists_id, road), R.id.playlistListdrawerImage_id, "Delete playlist");
        assertEquals(Arrays.asList("Hill"), texts(music, R.id.recyclerPlaylists_id, R.id.playlistListTextView_id));
        assertEquals(map("Hill", "Hill"), stored("PLAYLISTS_PREFERENCE"));
        // Deleting Road empties its slot file and removes its name from the list, while Hill's
        // slot keeps its song.
        assertTrue(stored("FIRST1").isEmpty());
        assertEquals(map("2", "Bravo.mp3", "Hill", "Hill"), stored("SECOND2"));
    }

    @Test
    public void longPressDeletesAPlaylistOnlyOnYes() {
        createFromAllSongs("Road", 0);
        MusicActivity music = playlists();
        row(music, R.id.recyclerPlaylists_id, 0).performLongClick();
        // A long press opens an alert titled "delete?" instead of deleting at once.
        assertEquals("delete?", titleOf(dialog()));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button handler may post work, so the looper runs before the list and the store are
        // read.
        idle();
        assertEquals(Arrays.asList("Road"), texts(music, R.id.recyclerPlaylists_id, R.id.playlistListTextView_id));
        assertEquals(map("Road", "Road"), stored("PLAYLISTS_PREFERENCE"));

        row(music, R.id.recyclerPlaylists_id, 0).performLongClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After Yes the adapter reports no rows, and both the list of names and the slot file are
        // empty.
        assertEquals(0, list(music, R.id.recyclerPlaylists_id).getAdapter().getItemCount());
        assertTrue(stored("PLAYLISTS_PREFERENCE").isEmpty());
        assertTrue(stored("FIRST1").isEmpty());
    }

    @Test
    public void aPlaylistOpensWithItsSongsAndPlaysThemInTurn() {
        // The playlist's name is part of a song's file name: the queue must keep that song whole.
        road("Char");
        Activity road = openRoad();
        assertEquals("Char", ((TextView) road.findViewById(R.id.textViewTitlePlaylistMusicsActivity_id)).getText().toString());
        // The title view shows the playlist name, and the rows are the two songs added in road,
        // Alpha first.
        assertEquals(Arrays.asList("Alpha.mp3", "Charlie.mp3"), songsOf(road));

        // Tapping the title text of row 1 starts the player on Charlie, which arrives through the
        // started intent.
        row(road, R.id.recyclerPlayListMusics_id, 1).findViewById(R.id.allListTextViewPlaylistMusics_id).performClick();
        Activity player = screen(PlayerActivity.class, shadowOf(road).getNextStartedActivity());
        assertEquals("Charlie.mp3", PlayerActivity.titleView.getText().toString());
        player.findViewById(R.id.nextBtn_playerActivity_id).performClick();
        // Next from Charlie, the playlist's last song, wraps around to Alpha, its first.
        assertEquals("Alpha.mp3", PlayerActivity.titleView.getText().toString());
    }

    @Test
    public void songMenuSharesRemovesPlaysAndCloses() {
        road("Road");
        Activity road = openRoad();
        // Drops intents left over from building the playlist, so the Close check below sees only
        // what Close itself starts.
        shadowOf(road).clearNextStartedActivities();
        menu(road, row(road, R.id.recyclerPlayListMusics_id, 0), R.id.allListdrawerImagePlaylistMusics_id, "Close");
        // Close starts no screen.
        assertNull(shadowOf(road).getNextStartedActivity());

        // Opened again, the screen reads the store it rewrote, where the playlist's own entry
        // sits among the songs: each row must still share its own file.
        road = openRoad();
        List<String> songs = songsOf(road);
        for (int i = 0; i < songs.size(); i++) {
            // Share starts a chooser whose wrapped intent carries the song as a file Uri in the
            // music folder; every row must carry its own file.
            menu(road, row(road, R.id.recyclerPlayListMusics_id, i), R.id.allListdrawerImagePlaylistMusics_id, "Share");
            Intent share = shadowOf(road).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.fromFile(new File(Songs.music(), songs.get(i))), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        menu(road, row(road, R.id.recyclerPlayListMusics_id, songs.indexOf("Alpha.mp3")),
                R.id.allListdrawerImagePlaylistMusics_id, "Remove from playlist");
        // Removing a song finishes the screen and starts it again, and the next line builds the
        // new screen from the started intent.
        assertTrue(road.isFinishing());
        road = screen(PlaylistMusicsActivity.class, shadowOf(road).getNextStartedActivity());
        assertEquals(Arrays.asList("Charlie.mp3"), songsOf(road));
        // The rewritten slot keys the remaining song by its file name, so "Charlie.mp3" maps to
        // itself next to the playlist's own entry.
        assertEquals(map("Charlie.mp3", "Charlie.mp3", "Road", "Road"), stored("FIRST1"));

        menu(road, row(road, R.id.recyclerPlayListMusics_id, 0), R.id.allListdrawerImagePlaylistMusics_id, "Play");
        assertEquals(PlayerActivity.class.getName(), shadowOf(road).getNextStartedActivity().getComponent().getClassName());
        // Play opens the player and leaves the chosen file name in AllMusicAdapter's static
        // selection.
        assertEquals("Charlie.mp3", AllMusicAdapter.selectedSongPath);
    }

    // ---- steps a user takes ----

    private static void idle() {
        // Runs every task posted to the main looper, so a click's follow-up work has finished
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup() creates, starts, resumes and shows the activity; with a null intent Robolectric
        // supplies a default one.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static MusicActivity music() {
        return screen(MusicActivity.class, null);
    }

    /** A playlist named name holding the all-songs row at position, made through the row's menu. */
    private static void createFromAllSongs(String name, int position) {
        MusicActivity music = music();
        menu(music, row(music, R.id.recyclerALL_id, position), R.id.allListdrawerImage_id, "Add to playlist");
        create(dialog(), name);
    }

    /** The add dialog's plus, the name typed, Create. */
    private static void create(AlertDialog add, String name) {
        // The plus opens the create dialog, which becomes the latest dialog that the next line
        // reads.
        click(add, R.id.playlistDialogPlussImage_id);
        AlertDialog create = dialog();
        ((EditText) create.findViewById(R.id.createPlaylistEdTextDialog_id)).setText(name);
        // Create saves the name and restarts the screen, as the first test shows; the text has to
        // be set first, or the empty-name error stops the flow here.
        click(create, R.id.createBtnCreatePlaylistDialog_id_id);
    }

    /** A playlist named name: Alpha from all songs, then Charlie added from Ben's songs. */
    private static void road(String name) {
        createFromAllSongs(name, 0);
        // Ben's first song row is Charlie, so the playlist ends up holding Alpha and Charlie.
        ArtistAdapter.selectedArtist = "Ben";
        Activity ben = screen(ArtistSongsActivity.class, null);
        menu(ben, row(ben, R.id.recyclerArtistSongs_id, 0), R.id.artistSongsNavImage_id, "Add to playlist");
        choose(dialog(), name);
    }

    private static MusicActivity playlists() {
        // The drawer is opened without animation, and the Playlists item is then fired through the
        // menu, which runs the navigation listener as a tap would.
        MusicActivity music = music();
        ((DrawerLayout) music.findViewById(R.id.drawerLayoutMusicActivity_id)).openDrawer(Gravity.START, false);
        ((NavigationView) music.findViewById(R.id.navigationViewMusicActivity_id)).getMenu()
                .performIdentifierAction(R.id.playlists_menu_id, 0);
        idle();
        return music;
    }

    private static Activity openRoad() {
        MusicActivity music = playlists();
        // Only row 0 is opened, so callers must have just the wanted playlist stored.
        row(music, R.id.recyclerPlaylists_id, 0).performClick();
        return screen(PlaylistMusicsActivity.class, shadowOf(music).getNextStartedActivity());
    }

    private static RecyclerView list(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A RecyclerView creates no view holders until it is measured and laid out; 480 by 800
        // leaves room for every row these tests use, and a row outside that area would have no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(Activity screen, int listId, int position) {
        // Throws NullPointerException when no holder exists at position, for example past the last
        // row.
        return list(screen, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(Activity screen, int listId, int textId) {
        RecyclerView list = list(screen, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads every row's text in adapter order, which needs every row to fit in the
            // laid-out area.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> songsOf(Activity playlist) {
        return texts(playlist, R.id.recyclerPlayListMusics_id, R.id.allListTextViewPlaylistMusics_id);
    }

    /** Taps the row's menu image, then the item titled title in the popup that opens. */
    private static void menu(Activity screen, View row, int menuImageId, String title) {
        // The menu image opens a popup menu in a window of its own, and idling lets that window
        // appear.
        row.findViewById(menuImageId).performClick();
        idle();
        // The popup is the last window the shadow window manager added, and its items sit in a
        // ListView somewhere inside it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView items = find(windows.get(windows.size() - 1), ListView.class);
        // A popup item's string value is its title, so title must match exactly; a missing list or
        // no match ends in fail.
        for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).equals(title)) {
                // The view argument can be null because only the position and id are needed to run
                // the item's click.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    private static <T> T find(View view, Class<T> type) {
        // Searches depth-first, checking the view itself and then each child in order, so it
        // returns the first match in layout order, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> choices(AlertDialog add) {
        Spinner spinner = add.findViewById(R.id.spinnerDialog_id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return names;
    }

    /** Picks name in the add dialog's spinner, then Add. */
    private static void choose(AlertDialog add, String name) {
        ((Spinner) add.findViewById(R.id.spinnerDialog_id)).setSelection(choices(add).indexOf(name));
        // After a choice the Add button must be visible; it starts hidden while no playlist
        // exists.
        assertEquals(View.VISIBLE, add.findViewById(R.id.addBtnAddPlaylistDialog_id).getVisibility());
        click(add, R.id.addBtnAddPlaylistDialog_id);
    }

    private static AlertDialog dialog() {
        // Always the most recently shown dialog, which after a click that opens a dialog is the
        // new one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        idle();
    }

    private static String titleOf(AlertDialog dialog) {
        // The title text lives in AppCompat's alertTitle view.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private Map<String, ?> stored(String file) {
        // Every key and value in the named preference file; a file never written gives an empty
        // map.
        return app.getSharedPreferences(file, 0).getAll();
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Reads pairs two at a time, with keys at even indexes and each value right after its key;
        // an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<String> sorted(String... texts) {
        return sorted(Arrays.asList(texts));
    }

    private static List<String> sorted(List<String> texts) {
        // Sorts a copy, so the caller's list is left as it was and a fixed-size list from
        // Arrays.asList is never changed.
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }
}
