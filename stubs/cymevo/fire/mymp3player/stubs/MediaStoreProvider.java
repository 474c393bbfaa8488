// Stand-in for the device's media store, which Robolectric doesn't have. Register it for the
// authority "media": Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package cymevo.fire.mymp3player.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers every query as if it were for the audio table: at each query the .mp3 files under the
 * external storage folder are walked again (so added and deleted files show up), loaded into an
 * in-memory SQLite table with the media store's column names, and the caller's projection,
 * selection, selectionArgs and sortOrder are run on it. Title, artist and album come from each
 * file's ID3v1 tag. Read-only.
 */
public class MediaStoreProvider extends ContentProvider {

	private static final String TABLE = "audio";
	private static final String UNKNOWN = "<unknown>";
	private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * The uri is never read, so every query is answered from the audio table, unlike the real
	 * media store, which answers each content Uri with its own table.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		try {
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
					+ " title TEXT, artist TEXT, album TEXT, is_music INTEGER, duration INTEGER)");
			List<File> files = new ArrayList<File>();
			collectMp3s(Environment.getExternalStorageDirectory(), files);
			for (File file : files) {
				db.insert(TABLE, null, songValues(file));
			}
			Cursor result = db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
			try {
				return copy(result);
			} finally {
				result.close();
			}
		} finally {
			db.close();
		}
	}

	// Every .mp3 below dir, folders in name order, so the _id order is the same at every query.
	private static void collectMp3s(File dir, List<File> files) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null)
			return;
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory())
				collectMp3s(child, files);
			else if (child.getName().toLowerCase().endsWith(".mp3"))
				files.add(child);
		}
	}

	private static ContentValues songValues(File file) {
		String name = file.getName();
		String[] tag = readId3v1(file);
		String title = tag == null || tag[0].length() == 0 ? name.substring(0, name.length() - 4) : tag[0];
		String artist = tag == null || tag[1].length() == 0 ? UNKNOWN : tag[1];
		String album = tag == null || tag[2].length() == 0 ? UNKNOWN : tag[2];

		ContentValues values = new ContentValues();
		values.put("_data", file.getAbsolutePath());
		values.put("_display_name", name);
		values.put("title", title);
		values.put("artist", artist);
		values.put("album", album);
		values.put("is_music", 1);
		// Always 0 here, whereas the real media store records each track's length in milliseconds.
		values.put("duration", 0);
		return values;
	}

	/**
	 * Title, artist and album from the ID3v1 tag in the last 128 bytes ("TAG", then 30 bytes
	 * each), or null when the file has no such tag.
	 */
	private static String[] readId3v1(File file) {
		if (file.length() < 128)
			return null;
		RandomAccessFile in = null;
		try {
			in = new RandomAccessFile(file, "r");
			byte[] tag = new byte[128];
			in.seek(file.length() - 128);
			in.readFully(tag);
			if (tag[0] != 'T' || tag[1] != 'A' || tag[2] != 'G')
				return null;
			return new String[]{tagField(tag, 3), tagField(tag, 33), tagField(tag, 63)};
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
	}

	// A 30-byte field, cut at its first NUL and trimmed of spaces.
	private static String tagField(byte[] tag, int start) {
		int end = start;
		while (end < start + 30 && tag[end] != 0)
			end++;
		return new String(tag, start, end - start, LATIN_1).trim();
	}

	// Copies the rows so the in-memory database can be closed before the caller reads them.
	private static Cursor copy(Cursor result) {
		String[] columns = result.getColumnNames();
		MatrixCursor rows = new MatrixCursor(columns, result.getCount());
		while (result.moveToNext()) {
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				switch (result.getType(i)) {
					case Cursor.FIELD_TYPE_INTEGER: row[i] = result.getLong(i); break;
					case Cursor.FIELD_TYPE_FLOAT: row[i] = result.getDouble(i); break;
					case Cursor.FIELD_TYPE_BLOB: row[i] = result.getBlob(i); break;
					case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
					default: row[i] = result.getString(i);
				}
			}
			rows.addRow(row);
		}
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		// Always null, unlike the real media store, which reports a MIME type for its Uris.
		return null;
	}

	// Nothing is written: the files themselves are the store.
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Stores nothing and returns null, whereas the real media store adds a row and returns its
		// Uri.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
