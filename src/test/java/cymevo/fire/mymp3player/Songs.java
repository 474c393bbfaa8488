/*
 * Gathers the helpers the tests share. library resets the app's static fields and writes four
 * tagged songs to emulated storage. register lets Robolectric's media player open each file and
 * installs MediaStoreProvider under the "media" authority. tapDrawerItem taps a navigation drawer
 * row as a finger would. Tests that list songs call library before building any screen.
 */
package cymevo.fire.mymp3player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;
import cymevo.fire.mymp3player.adapters.PlaylistAdapter;
import cymevo.fire.mymp3player.adapters.PlaylistMusicsAdapter;
import cymevo.fire.mymp3player.fragments.AllMusicFragment;
import cymevo.fire.mymp3player.playback.PlaybackState;
import cymevo.fire.mymp3player.stubs.MediaStoreProvider;

/** Puts songs on the emulated storage as the device would have them, for the start example and the tests. */
public final class Songs {

    /** Each song's length in Robolectric's media player. */
    public static final int DURATION = 180000;

    private Songs() {
    }

    /**
     * The folder songs are written to and shared from: Music under the emulated external storage.
     */
    public static File music() {
        return new File(Environment.getExternalStorageDirectory(), "Music");
    }

    /**
     * Four songs on two albums by two artists: Alpha and Bravo by Anna, Charlie and Delta by Ben.
     * The app starts as a new process would: Robolectric keeps the app's statics between tests.
     */
    public static void library() throws IOException {
        MusicActivity.themeIndex = 0;
        MusicActivity.chosenColor = 0;
        MusicActivity.selectedMode = 0;
        MusicActivity.skipFragmentSwap = 0;
        PlayerActivity.destroyRequested = false;
        AllMusicFragment.allSongs.clear();
        AllMusicAdapter.musicDirectory = "";
        AllMusicAdapter.selectedSongPath = "";
        PlaylistMusicsAdapter.musicFolder = "";
        AlbumAdapter.selectedAlbum = "";
        ArtistAdapter.selectedArtist = "";
        PlaylistAdapter.selectedPlaylist = "";
        PlaybackState.state = 0;
        PlaybackState.currentTitle = null;
        PlaybackState.currentSongPath = null;
        // Each call overwrites its file, so a test that changed one gets the four songs back;
        // files a test added are not removed.
        write(music(), "Alpha.mp3", "Alpha", "Anna", "First Light");
        write(music(), "Bravo.mp3", "Bravo", "Anna", "First Light");
        write(music(), "Charlie.mp3", "Charlie", "Ben", "Coastline");
        write(music(), "Delta.mp3", "Delta", "Ben", "Coastline");
        register();
    }

    /** Gives every song in the music folder its duration and registers the media-store stand-in. */
    public static void register() {
        Context context = RuntimeEnvironment.getApplication();
        // listFiles returns null when the folder is missing, so write must have created it first;
        // every file in the folder gets DURATION, not only the four songs.
        for (File f : music().listFiles()) {
            // Keyed by each file's path parsed as a Uri, so a player opened on that path reports
            // the 180000 ms length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(f.getPath())),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        // "media" is the MediaStore authority, so queries the app makes against MediaStore reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A small .mp3 file that ends in an ID3v1 tag. */
    public static File write(File folder, String fileName, String title, String artist, String album) throws IOException {
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        File file = new File(folder, fileName);
        // An ID3v1 tag is the file's last 128 bytes: "TAG", then 30-byte title, artist and album
        // fields at offsets 3, 33 and 63, with unused bytes left at zero.
        byte[] tag = new byte[128];
        put(tag, 0, "TAG", 3);
        put(tag, 3, title, 30);
        put(tag, 33, artist, 30);
        put(tag, 63, album, 30);
        // The final byte is the tag's genre field.
        tag[127] = (byte) 255;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tag follows 417 zero bytes, so the file is 545 bytes long and ends with the tag.
            out.write(new byte[417]);
            out.write(tag);
        }
        return file;
    }

    private static void put(byte[] tag, int at, String text, int max) {
        // Latin-1 gives one byte per character, and text longer than max is cut off, so a
        // 35-character title keeps only its first 30.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, tag, at, Math.min(bytes.length, max));
    }

    /** Opens MusicActivity's drawer and taps the item with this id, as a user does. */
    public static void tapDrawerItem(Activity activity, int itemId) {
        ((DrawerLayout) activity.findViewById(R.id.drawerLayoutMusicActivity_id)).openDrawer(Gravity.START, false);
        // The NavigationView's first child is the RecyclerView that holds its menu rows.
        RecyclerView items = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.navigationViewMusicActivity_id)).getChildAt(0);
        // Measures at the current width with a height spec of 0, which is unspecified mode, so the
        // list takes the height all its rows need; laying out at that height creates every row.
        items.measure(View.MeasureSpec.makeMeasureSpec(items.getWidth(), View.MeasureSpec.EXACTLY), 0);
        items.layout(items.getLeft(), items.getTop(), items.getRight(), items.getTop() + items.getMeasuredHeight());
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            // Headers and separators are other view types, so only menu item rows have their ids
            // compared.
            if (row instanceof NavigationMenuItemView && ((NavigationMenuItemView) row).getItemData().getItemId() == itemId) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row carries itemId.
        throw new AssertionError("no drawer item " + itemId);
    }
}
