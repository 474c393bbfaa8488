/*
 * Turns media-store queries into plain string lists for the rest of the app. Every public method
 * ends in loadColumn, which reads one column of the external audio table under a selection that
 * always includes the music-only filter. The artist and album lookups pass the name as a bound
 * selection argument. findSongs builds on getAllSongs and filters the paths in memory. The only
 * state is the Context used to reach the content resolver.
 */
package cymevo.fire.mymp3player.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the device's songs from the media store, music only. Every method runs a fresh query, so
 * files added or deleted since the last call show up. The lists are new ArrayLists each time; the
 * callers drop repeats and strip folders in place.
 */
public class SongLoader {

	/**
	 * Any nonzero IS_MUSIC value counts as music, so audio rows whose flag is 0 drop out of every
	 * query.
	 */
	private static final String MUSIC_ONLY = MediaStore.Audio.Media.IS_MUSIC + " != 0";

	private Context context;

	public SongLoader(Context context) {
		this.context = context;
	}

	/**
	 * File paths of all songs.
	 */
	public ArrayList<String> getAllSongs() {
		return loadColumn(MediaStore.Audio.Media.DATA, MUSIC_ONLY, null);
	}

	/**
	 * The artist of every song, one entry per song, so a name can repeat.
	 */
	public ArrayList<String> getArtists() {
		return loadColumn(MediaStore.Audio.Media.ARTIST, MUSIC_ONLY, null);
	}

	/**
	 * The album of every song, one entry per song, so a name can repeat.
	 */
	public ArrayList<String> getAlbums() {
		return loadColumn(MediaStore.Audio.Media.ALBUM, MUSIC_ONLY, null);
	}

	/**
	 * File paths of the songs by this artist; empty for a null artist.
	 */
	public ArrayList<String> getArtistSongs(String artist) {
		if (artist == null)
			return new ArrayList<String>();
		// The ? placeholder makes the resolver bind the artist, so quotes in a name cannot change
		// the selection; the match is exact equality.
		return loadColumn(MediaStore.Audio.Media.DATA,
				MUSIC_ONLY + " AND " + MediaStore.Audio.Media.ARTIST + " = ?", new String[]{artist});
	}

	/**
	 * File paths of the songs on this album; empty for a null album.
	 */
	public ArrayList<String> getAlbumSongs(String album) {
		if (album == null)
			return new ArrayList<String>();
		return loadColumn(MediaStore.Audio.Media.DATA,
				MUSIC_ONLY + " AND " + MediaStore.Audio.Media.ALBUM + " = ?", new String[]{album});
	}

	/**
	 * File paths of the songs whose file name is name, e.g. "a.mp3" finds "/sdcard/Music/a.mp3".
	 * The lists hand over bare file names; a full path matches itself. Empty when nothing matches.
	 */
	public ArrayList<String> findSongs(String name) {
		ArrayList<String> found = new ArrayList<String>();
		if (name == null)
			return found;
		for (String path : getAllSongs()) {
			// lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole string is
			// the name; for "/sdcard/Music/a.mp3" the last slash is at 13 and the name is "a.mp3".
			String fileName = path.substring(path.lastIndexOf("/") + 1);
			// Songs with the same file name in different folders all match, so the result can hold
			// several paths.
			if (fileName.equals(name) || path.equals(name))
				found.add(path);
		}
		return found;
	}

	/**
	 * One column of the matching rows, in the media store's order. Null values are skipped, and a
	 * missing media store gives an empty list.
	 */
	private ArrayList<String> loadColumn(String column, String selection, String[] selectionArgs) {
		ArrayList<String> values = new ArrayList<String>();
		// Projecting only the requested column makes it index 0 for getString below; a null sort
		// order leaves the provider's default order.
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[]{column}, selection, selectionArgs, null);
		if (cursor == null)
			return values;
		try {
			while (cursor.moveToNext()) {
				String value = cursor.getString(0);
				if (value != null)
					values.add(value);
			}
		} finally {
			// Closing in finally releases the cursor even when reading a row throws.
			cursor.close();
		}
		return values;
	}
}
