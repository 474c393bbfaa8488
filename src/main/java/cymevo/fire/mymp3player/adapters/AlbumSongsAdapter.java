/*
 * Shows one album's songs as a RecyclerView list where each row can play, share, delete or add its
 * song to a playlist. The constructor turns the caller's list of full paths into bare file names
 * in place and keeps their directory in musicDirectory; share and delete put that directory back
 * in front to rebuild a path. Playlists are stored in thirty SharedPreferences files, one per
 * slot. A slot holds a marker entry that maps its playlist name to itself, plus songs stored under
 * numeric keys drawn from a counter kept in its own preferences file; a further file lists the
 * playlist names created here. Adding a song to a named playlist finds its slot by that marker,
 * creating a playlist takes the lowest slot file with no entries, and both paths then start
 * AlbumSongsActivity again. The slot search results and the counter live in static fields, so
 * every instance of the adapter shares them.
 */
package cymevo.fire.mymp3player.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.AlbumSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;

/**
 * Implements PopupMenu.OnMenuItemClickListener itself, but each popup built in onBindViewHolder
 * gets its own anonymous listener, so row menu clicks are handled there rather than in the
 * adapter's own onMenuItemClick.
 */
public class AlbumSongsAdapter extends RecyclerView.Adapter<AlbumSongsAdapter.SongViewHolder> implements PopupMenu.OnMenuItemClickListener {

    /**
     * Directory of this adapter's songs, including the trailing slash, taken from the first song
     * that has one, and kept once set.
     */
    public String musicDirectory = "";
    /**
     * Set by computeFirstEmptySlot. Because it is static, all adapter instances share it and it
     * keeps the result of the latest search from any of them, so it is only meaningful right after
     * that call.
     */
    private static boolean allSlotsFull;
    /**
     * firstEmptySlot is the lowest slot from 1 to 30 whose file had no entries at the last search,
     * or -1 if none had. matchedSlot is the highest slot whose file maps the chosen playlist name
     * to itself, or 0. Both are static and shared. matchedSlot is read right after its search, in
     * the same click. firstEmptySlot is read later, when the create button is pressed.
     */
    private static int firstEmptySlot, matchedSlot;
    /**
     * Last numeric key handed out for a song entry in any slot file. The constructor replaces the
     * -1 with the value stored under "FLAG_PREFERENCE" (0 when absent). Each song write increments
     * it and commits it before using it, so a stored 41 makes the next song key "42".
     */
    private static int flagCounter = -1;
    /**
     * Value written to the "all_music_flag" preferences. It is set to 3 in the constructor and
     * again before each play started from this adapter.
     */
    private static int allMusicFlag;
    /**
     * Used to open every preferences file, build dialogs and start activities. The casts after the
     * playlist writes require it to be an AlbumSongsActivity, or a ClassCastException is thrown
     * there.
     */
    private Context context;
    /**
     * The caller's own list, not a copy. The constructor rewrites its entries into bare file names
     * and delete removes entries from it, so the caller sees both changes.
     */
    private List<String> songs;
    /**
     * Filled from the system layout inflater service each time the add-to-playlist dialog opens.
     * The list rows use LayoutInflater.from instead.
     */
    private LayoutInflater inflater;
    /**
     * The counter's file and the key inside it share the name "FLAG_PREFERENCE".
     */
    private SharedPreferences flagPrefs;
    /**
     * One editor, made in the constructor and reused for every counter write. Each use ends in a
     * synchronous commit.
     */
    private SharedPreferences.Editor flagEditor;
    /**
     * The "PLAYLISTS_PREFERENCE" file holds each created playlist name as both key and value. Its
     * values fill the spinner of the add dialog.
     */
    private SharedPreferences playlistsPrefs;
    /**
     * Kept from the constructor and used by both create handlers to register a new name before its
     * slot is written.
     */
    private SharedPreferences.Editor playlistsEditor;
    /**
     * One handle per slot, where slot n always means the same fixed file name. Every use reopens
     * the file through getSharedPreferences first, so a field only keeps the last handle obtained.
     * The slot numbers in findPlaylistSlot, computeFirstEmptySlot and the three write switches
     * must all name the same file, or a name found in one slot would be written into another.
     */
    private SharedPreferences playlistPrefs1, playlistPrefs2, playlistPrefs3, playlistPrefs4, playlistPrefs5, playlistPrefs6, playlistPrefs7, playlistPrefs8, playlistPrefs9, playlistPrefs10, playlistPrefs11, playlistPrefs12, playlistPrefs13, playlistPrefs14, playlistPrefs15, playlistPrefs16, playlistPrefs17, playlistPrefs18, playlistPrefs19, playlistPrefs20, playlistPrefs21,
            playlistPrefs22, playlistPrefs23, playlistPrefs24, playlistPrefs25, playlistPrefs26, playlistPrefs27, playlistPrefs28, playlistPrefs29, playlistPrefs30;
    /**
     * Each editor is made fresh from its handle right before a write and committed at once.
     * Nothing stays pending in them between clicks.
     */
    private SharedPreferences.Editor playlistEditor1, playlistEditor2, playlistEditor3, playlistEditor4, playlistEditor5, playlistEditor6, playlistEditor7, playlistEditor8, playlistEditor9, playlistEditor10, playlistEditor11, playlistEditor12, playlistEditor13, playlistEditor14, playlistEditor15, playlistEditor16, playlistEditor17, playlistEditor18, playlistEditor19, playlistEditor20,
            playlistEditor21, playlistEditor22, playlistEditor23, playlistEditor24, playlistEditor25, playlistEditor26, playlistEditor27, playlistEditor28, playlistEditor29, playlistEditor30;
    /**
     * Backing list handed to the spinner's ArrayAdapter, which displays this same list.
     * reloadPlaylistNames clears and refills it just before the adapter is built, so the spinner
     * shows the names as stored at that moment.
     */
    private ArrayList<String> playlistNames = new ArrayList<String>();
    /**
     * Filled once with the stored playlist names by loadPlaylists during construction. The list is
     * never cleared.
     */
    private ArrayList<String> playlistValues = new ArrayList<String>();
    /**
     * Opens the "all_music_flag" file, which the constructor and both play actions write the value
     * 3 into under a key of the same name.
     */
    private SharedPreferences allMusicPrefs;
    private SharedPreferences.Editor allMusicEditor;

    /**
     * Keeps the caller's list itself, so the caller must expect its entries to become bare names
     * once the constructor returns. Preferences are opened and the flag is written here, so the
     * constructor touches storage on the calling thread.
     */
    public AlbumSongsAdapter(Context context, List<String> songs) {
        this.context = context;
        this.songs = songs;

        // -1 and 0 are the "nothing found" values of the two searches. Resetting them keeps a new
        // adapter from starting with a result left over from an earlier instance, since both
        // fields are static.
        firstEmptySlot = -1;
        matchedSlot = 0;
        flagPrefs = context.getSharedPreferences("FLAG_PREFERENCE", Context.MODE_PRIVATE);
        flagEditor = flagPrefs.edit();

        // Reloads the counter from storage, so keys continue from the last committed value
        // whatever another instance left in the static field. With nothing stored it starts at 0,
        // so the first song key ever written is "1".
        flagCounter = flagPrefs.getInt("FLAG_PREFERENCE", 0);

        //PLAYLISTS
        playlistsPrefs = context.getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        // The editor made here is kept and reused by both create handlers for every new name.
        playlistsEditor = playlistsPrefs.edit();

        //ALL_MUSIC_FLAG_PREFERENCE
        allMusicPrefs = context.getSharedPreferences("all_music_flag", Context.MODE_PRIVATE);
        allMusicEditor = allMusicPrefs.edit();
        allMusicFlag = 3;
        // Written with commit rather than apply, so the value is on disk before the constructor
        // returns. The boolean that commit returns is not checked.
        allMusicEditor.putInt("all_music_flag", allMusicFlag);
        allMusicEditor.commit();

        // Passes the field itself, so loadPlaylists fills playlistValues directly.
        loadPlaylists(playlistValues);
        // Runs last. After it, every element of songs is a bare file name, and any code that needs
        // a path must rebuild it from musicDirectory.
        stripDirectory();
    }

    /**
     * Checks all thirty slot files for the marker title→title that a create handler writes beside
     * a playlist's first song. No check returns early, so when two files carry the same marker the
     * later check wins: "Gym" marked in slots 3 and 12 gives 12. With no match matchedSlot stays
     * 0, and the add handler's switch has no case for 0.
     */
    private void findPlaylistSlot(String title) {
        // Reset first, so a name missing from every file yields 0 rather than the slot found by an
        // earlier call.
        matchedSlot = 0;
        //FIRST playlist check
        playlistPrefs1 = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // The title is both the key looked up and the value expected, with "" as the default. An
        // absent key returns "", which a non-empty title never equals. Song entries sit under
        // counter numbers, so they come into play only when the title is itself such a number.
        if (title.equals(playlistPrefs1.getString(title, ""))) matchedSlot = 1;

        //SECOND playlist check
        playlistPrefs2 = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        // Example: slot 2 holds {"Gym":"Gym","15":"b.mp3"}. getString("Gym", "") returns "Gym" and
        // matchedSlot becomes 2. For "Run", which is absent from the file, it returns "" and
        // matchedSlot keeps whatever the earlier checks left.
        if (title.equals(playlistPrefs2.getString(title, ""))) matchedSlot = 2;

        //THIRD playlist check
        playlistPrefs3 = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        // The comparison is String.equals and is case-sensitive, so "gym" does not find a slot
        // marked "Gym".
        if (title.equals(playlistPrefs3.getString(title, ""))) matchedSlot = 3;

        //FOURTH playlist check
        playlistPrefs4 = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs4.getString(title, ""))) matchedSlot = 4;

        //FIFT playlist check
        playlistPrefs5 = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs5.getString(title, ""))) matchedSlot = 5;

        //SIXTH playlist check
        playlistPrefs6 = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs6.getString(title, ""))) matchedSlot = 6;

        //SEVENTH playlist check
        playlistPrefs7 = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs7.getString(title, ""))) matchedSlot = 7;

        //EIGTH playlist check
        playlistPrefs8 = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        // The file names act as storage keys, not labels. Spellings such as "EIGTH8", "NINE9" and
        // "THIRDTY30" must stay exactly as they are written in the other places that open slot
        // files, because a different spelling opens a new, empty file.
        if (title.equals(playlistPrefs8.getString(title, ""))) matchedSlot = 8;

        //NINTH playlist check
        playlistPrefs9 = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs9.getString(title, ""))) matchedSlot = 9;

        //TENTH playlist check
        playlistPrefs10 = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        // getString throws ClassCastException if the value under the key is not a String. Every
        // write to the slot files in this adapter uses putString.
        if (title.equals(playlistPrefs10.getString(title, ""))) matchedSlot = 10;

        //ELEVENTH playlist check
        playlistPrefs11 = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs11.getString(title, ""))) matchedSlot = 11;

        //TWELVETH playlist check
        playlistPrefs12 = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs12.getString(title, ""))) matchedSlot = 12;

        //THIRTEENTH playlist check
        playlistPrefs13 = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs13.getString(title, ""))) matchedSlot = 13;

        //FOURTHTEENTH playlist check
        playlistPrefs14 = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs14.getString(title, ""))) matchedSlot = 14;

        //FIFTEENTH playlist check
        playlistPrefs15 = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs15.getString(title, ""))) matchedSlot = 15;

        //SIXTEENTH playlist check
        playlistPrefs16 = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs16.getString(title, ""))) matchedSlot = 16;

        //SEVENTEETEENTH playlist check
        playlistPrefs17 = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs17.getString(title, ""))) matchedSlot = 17;

        //EIGHTEENTH playlist check
        playlistPrefs18 = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs18.getString(title, ""))) matchedSlot = 18;

        //NINETEENTH playlist check
        playlistPrefs19 = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs19.getString(title, ""))) matchedSlot = 19;

        //TWENTIETH playlist check
        playlistPrefs20 = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        // Each check overwrites the matching playlistPrefs field with the handle just opened. Only
        // matchedSlot carries a result out of the method.
        if (title.equals(playlistPrefs20.getString(title, ""))) matchedSlot = 20;

        //TWENTYFIRST playlist check
        playlistPrefs21 = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs21.getString(title, ""))) matchedSlot = 21;

        //TWENTYSECOND playlist check
        playlistPrefs22 = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs22.getString(title, ""))) matchedSlot = 22;

        //TWENTYTHIRD playlist check
        playlistPrefs23 = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs23.getString(title, ""))) matchedSlot = 23;

        //TWENTYFOUR playlist check
        playlistPrefs24 = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs24.getString(title, ""))) matchedSlot = 24;

        //TWENTYFIVE playlist check
        playlistPrefs25 = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs25.getString(title, ""))) matchedSlot = 25;

        //TWENTYSIX playlist check
        playlistPrefs26 = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs26.getString(title, ""))) matchedSlot = 26;

        //TWENTYSEVEN playlist check
        playlistPrefs27 = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs27.getString(title, ""))) matchedSlot = 27;

        //TWENTYEIGTH playlist check
        playlistPrefs28 = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs28.getString(title, ""))) matchedSlot = 28;

        //TWENTYNINTH playlist check
        playlistPrefs29 = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        if (title.equals(playlistPrefs29.getString(title, ""))) matchedSlot = 29;

        //thirdieth playlist check
        playlistPrefs30 = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        // The last check, so a match here always stands. The method ends with matchedSlot between
        // 0 and 30.
        if (title.equals(playlistPrefs30.getString(title, ""))) matchedSlot = 30;
    }

//load playlist names from preferences
    private void loadPlaylists(ArrayList<String> playlistValues) {
        // Any exception inside the loop ends it and is discarded, leaving playlistValues with the
        // values added before the failure.
        try {
            // getAll returns a map whose iteration order is not defined, so names are not added in
            // the order they were created.
            Map<String, ?> playlists = playlistsPrefs.getAll();
            for (Map.Entry<String, ?> entry : playlists.entrySet()) {
                // Values are read through toString, so a non-string value is added as its text. A
                // null value would throw inside the try and stop the loop there.
                playlistValues.add(entry.getValue().toString());
            }
        } catch (Exception e) {

        }

    }

    //strip the path and store it in a variable musicDirectory
    private void stripDirectory() {
        // Changes each entry of the caller's songs list in place, from a full path into a bare
        // file name. No copy is made. The first song's directory becomes musicDirectory, but only
        // while musicDirectory is still empty. Example: "/sdcard/Music/Rock/a.mp3" gives
        // musicDirectory "/sdcard/Music/Rock/" and the entry "a.mp3".
        for (int i = 0; i < songs.size(); i++) {
            // Reads the element by index because set writes the stripped name back at the same
            // index.
            String song = songs.get(i);
            // Example: for ["/m/a/x.mp3", "/m/b/y.mp3"] the directory becomes "/m/a/" and is not
            // changed by the second song, although both entries are still stripped to "x.mp3" and
            // "y.mp3".
            if (musicDirectory.equals("")) {
                // lastIndexOf returns -1 for a name with no slash, so the substring is empty and
                // musicDirectory stays "" until a later song has a slash.
                musicDirectory = song.substring(0, song.lastIndexOf("/") + 1);
            }
            // The text after the last slash has no slash, so the directory prefix can only occur
            // at the start of the string, and replace removes exactly that part. With no slash the
            // prefix is "" and the name is left unchanged.
            song = song.replace(song.substring(0, song.lastIndexOf("/") + 1), "");
            songs.set(i, song);
        }

    }

    //Find the first empty slot in preferences for playlists
    private void computeFirstEmptySlot() {
        // Each search starts afresh, so a slot filled since the last search is not handed out again.
        firstEmptySlot = -1;

        //FIRST PREFERENCE
        playlistPrefs1 = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // Slot 1 is always read. Only the entry count of the returned map matters, so a file
        // holding just a name marker, or just songs, counts as taken.
        HashMap<String, String> map = (HashMap) playlistPrefs1.getAll();
        // Despite its name, isEmpty is true when the file just read holds at least one entry,
        // meaning the search must go on. It turns false at the first file with no entries and then
        // keeps that value, because only the branch taken while it is true reads another file.
        boolean isEmpty = map.size() > 0;

        //SECOND PREFERENCE
        if (isEmpty) {
            // Reached only when slot 1 held entries. Reading file 2 here lets the next block
            // choose between reading file 3 and answering 2.
            playlistPrefs2 = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs2.getAll();
            isEmpty = map.size() > 0;
        } else {
            // Slot 1 had no entries. isEmpty is now false and stays false, so every later block
            // takes its else branch, where the tests against earlier slot numbers keep this 1 from
            // being replaced.
            firstEmptySlot = 1;
        }

        //THIDR PREFERENCE
        if (isEmpty) {
            // Each block reads file n when the previous file held entries. Otherwise it records
            // n-1 as the answer, because the previous file was the empty one.
            playlistPrefs3 = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs3.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1) {
            // Example: file 1 holds entries and file 2 does not. The block above read file 2 and
            // set isEmpty false, so this branch stores 2, and every later test list contains 2.
            firstEmptySlot = 2;
        }

        //FOURTH PREFERENCE
        if (isEmpty) {
            // Files are read only as far as needed. With slot 1 empty, files 2 to 30 are never
            // opened, and their playlistPrefs fields keep whatever handles they held before.
            playlistPrefs4 = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs4.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2) {
            // Inside an else branch !isEmpty is already true, so only the slot-number tests
            // decide. They exclude 1 and 2, so an answer found earlier is not replaced by 3.
            firstEmptySlot = 3;
        }

        //FIFTH PREFERENCE
        if (isEmpty) {
            playlistPrefs5 = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs5.getAll();
            isEmpty = map.size() > 0;

        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3) {
            // Trace with files 1 to 3 holding entries and file 4 empty: the block before reads
            // file 4 and sets isEmpty false, this branch stores 4, and the next block's tests
            // include 4 and skip.
            firstEmptySlot = 4;
        }

        //SIXTH PREFERENCE
        if (isEmpty) {
            playlistPrefs6 = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs6.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4) {
            // Gaps are reused. If slot 5 was emptied while slots 1 to 4 and 6 still hold entries,
            // the search stops at file 5 and answers 5 without opening file 6.
            firstEmptySlot = 5;
        }

        //SEVENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs7 = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs7.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5) {
            // The starting -1 passes every test in the list, so the first else branch reached does
            // the assigning. Each later branch finds that answer among its listed numbers and
            // leaves it alone.
            firstEmptySlot = 6;
        }

        //EIGTH PREFERENCE
        if (isEmpty) {
            playlistPrefs8 = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs8.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6) {
            // The test list grows by one number per block, so the number a branch would store is
            // never in its own list but is in every list after it.
            firstEmptySlot = 7;
        }

        //NINETH PREFERENCE
        if (isEmpty) {
            playlistPrefs9 = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs9.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7) {
            // At most thirty files are opened and counted per search. All thirty are opened when
            // only file 30 is free or when every slot is taken, and a search runs each time a
            // create dialog opens.
            firstEmptySlot = 8;
        }

        //TENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs10 = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs10.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8) {
            // Answer 9 means files 1 to 8 each held at least one entry and file 9 held none. A
            // create click then writes the new playlist into "NINE9".
            firstEmptySlot = 9;
        }

        //ELEVENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs11 = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs11.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9) {
            // Example: slots 1 to 9 each hold a marker and some songs, and slot 10's file has
            // never been written. Opening a never-written preferences file gives an empty map, so
            // the search answers 10.
            firstEmptySlot = 10;
        }

        //TWELVEtH PREFERENCE
        if (isEmpty) {
            playlistPrefs12 = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs12.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10) {
            // A file whose entries were all removed counts the same as one never written, because
            // only the entry count is checked.
            firstEmptySlot = 11;
        }

        //THIRTEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs13 = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs13.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11) {
            // Blocks are labelled by the file they read. The branch that assigns in the block
            // labelled THIRTEENTH stores 12, one less than the file it would have read.
            firstEmptySlot = 12;
        }

        //FOURTHTEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs14 = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs14.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12) {
            // Reaching this branch means file 13 was read, by the block above, and was found
            // empty.
            firstEmptySlot = 13;
        }

        //FIFTEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs15 = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs15.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13) {
            // Trace for 14: the block labelled FOURTHTEENTH read file 14 and got a map of size 0,
            // so isEmpty became false. This branch then stores 14, since -1 is none of 1 to 13.
            firstEmptySlot = 14;
        }

        //SIXTEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs16 = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs16.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14) {
            // From here on the code structure is unchanged; only the file name read and the number
            // stored move on by one per block.
            firstEmptySlot = 15;
        }

        //SEVENTEENT PREFERENCE
        if (isEmpty) {
            playlistPrefs17 = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs17.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15) {
            // The answer depends only on which files hold entries at the moment of the search, not
            // on what playlistNames or PLAYLISTS_PREFERENCE list.
            firstEmptySlot = 16;
        }

        //EIGHTEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs18 = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs18.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16) {
            // Seventeen full files before an empty one would mean seventeen playlists created
            // through this adapter, since each create writes a marker into the slot it takes.
            firstEmptySlot = 17;
        }

        //NINETEENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs19 = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs19.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17) {
            // File 18 empty after seventeen full files: the block before read it, and this branch
            // records 18.
            firstEmptySlot = 18;
        }

        //TWENTIETH PREFERENCE
        if (isEmpty) {
            playlistPrefs20 = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs20.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18) {
            // With slot 19 chosen, a later create click writes the marker and first song into
            // "NINETEEN19", after which a new search would skip past it.
            firstEmptySlot = 19;
        }

        //TWENTYFIRST PREFERENCE
        if (isEmpty) {
            playlistPrefs21 = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs21.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19) {
            // isEmpty only turns false at an empty file. While it is false, no further
            // getSharedPreferences call runs in the remaining blocks.
            firstEmptySlot = 20;
        }

        //TWENTYSECOND PREFERENCE
        if (isEmpty) {
            playlistPrefs22 = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs22.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20) {
            // Example: files 1 to 20 hold entries and file 21 is empty. The block labelled
            // TWENTYFIRST read file 21, and this branch assigns 21.
            firstEmptySlot = 21;
        }

        //TWENTYTHIRD PREFERENCE
        if (isEmpty) {
            playlistPrefs23 = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs23.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21) {
            // The value stored here is what the create switch later takes as its case label, so 22
            // selects the case that writes "TWENTYTWO22".
            firstEmptySlot = 22;
        }

        //TWENTYFOURTH PREFERENCE
        if (isEmpty) {
            playlistPrefs24 = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs24.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22) {
            // If another adapter instance searches again before the create button is pressed, it
            // overwrites this shared value, and the click uses that newer result.
            firstEmptySlot = 23;
        }

        //TWENTYFIFTH PREFERENCE
        if (isEmpty) {
            playlistPrefs25 = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs25.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23) {
            // Every branch before this one that could have assigned has a number in this list,
            // which is why the list must keep growing in step with the blocks.
            firstEmptySlot = 24;
        }

        //TWENTYSIXTH PREFERENCE
        if (isEmpty) {
            playlistPrefs26 = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs26.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24) {
            // Answer 25 needs files 1 to 24 to hold entries and file 25 to be found empty by the
            // block above.
            firstEmptySlot = 25;
        }

        //TWENTYSEVENTH PREFERENCE
        if (isEmpty) {
            playlistPrefs27 = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs27.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25) {
            // A search costs at most one getSharedPreferences call and one getAll per file, plus a
            // copy of each map's entries.
            firstEmptySlot = 26;
        }

        //TWENTYEIGHT PREFERENCE
        if (isEmpty) {
            playlistPrefs28 = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs28.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26) {
            // Example: a user with twenty-seven playlists and none removed gets 28 here, since
            // file 28 has never been written.
            firstEmptySlot = 27;
        }

        //TWENITYNINTH PREFERENCE
        if (isEmpty) {
            playlistPrefs29 = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs29.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27) {
            // The last branch that stores a number below 30. Its list excludes every value from 1
            // to 27.
            firstEmptySlot = 28;
        }

        //THIRTIETH PREFERENCE
        if (isEmpty) {
            // File 30 is read only after files 1 to 29 all held entries. Its size alone decides
            // between answering 30 and reporting every slot as full.
            playlistPrefs30 = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
            map = (HashMap) playlistPrefs30.getAll();
            isEmpty = map.size() > 0;
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27 && firstEmptySlot != 28) {
            // Stored when file 29 was the one found empty, after files 1 to 28 held entries.
            firstEmptySlot = 29;
        }

        // If isEmpty is still true here, all thirty files hold entries. No slot number is assigned
        // in that case, and firstEmptySlot stays -1.
        if (isEmpty) {
            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
        } else if (!isEmpty && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27 && firstEmptySlot != 28 && firstEmptySlot != 29) {
            // Set only when the search reached file 30 and found it without entries, while files 1
            // to 29 each held entries.
            firstEmptySlot = 30;
        }

        // Only a value from 1 to 30 counts as a free slot. The -1 set at the start, or any other
        // value, makes allSlotsFull true, and that hides the create button.
        if (firstEmptySlot == 1 || firstEmptySlot == 2 || firstEmptySlot == 3 || firstEmptySlot == 4 || firstEmptySlot == 5 || firstEmptySlot == 6 || firstEmptySlot == 7 || firstEmptySlot == 8 || firstEmptySlot == 9 || firstEmptySlot == 10 || firstEmptySlot == 11 || firstEmptySlot == 12 || firstEmptySlot == 13 || firstEmptySlot == 14 || firstEmptySlot == 15 || firstEmptySlot == 16 || firstEmptySlot == 17 || firstEmptySlot == 18 || firstEmptySlot == 19 || firstEmptySlot == 20 || firstEmptySlot == 21 || firstEmptySlot == 22 || firstEmptySlot == 23 || firstEmptySlot == 24 || firstEmptySlot == 25 || firstEmptySlot == 26 || firstEmptySlot == 27 || firstEmptySlot == 28 || firstEmptySlot == 29 || firstEmptySlot == 30) {
            allSlotsFull = false;
        } else allSlotsFull = true;

    }

    @Override
    public int getItemCount() {
        // Follows the live list, so it shrinks by one after each successful delete.
        return songs.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself, so an id follows the row's place, not its song. After a
        // delete, the songs below take over the ids of the rows above them.
        return i;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent as context and attachToRoot false, so the row gets the parent's
        // layout parameters while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_album_songs, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder viewHolder, int i) {
        // Copied into a final local so the listeners below can capture it. Each listener keeps
        // this index until the row is bound again.
        final int position = i;
        // Shows the bare file name that the constructor left in the list.
        viewHolder.titleView.setText(songs.get(position));
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh editor is taken and the value committed before PlayerActivity is
                // started, so the write is complete before the launch is requested.
                allMusicEditor = allMusicPrefs.edit();
                allMusicFlag = 3;
                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                allMusicEditor.commit();
                // Hands over the bare file name, not a full path, through a static field of
                // AllMusicAdapter. It is set before startActivity because the new activity runs
                // only after this click returns.
                AllMusicAdapter.selectedSongPath = songs.get(position);
                Intent intent = new Intent(context, PlayerActivity.class);
                context.startActivity(intent);
            }

        });

        // The menu icon opens a popup for the row. The popup is built anew on each tap, so its
        // listener always uses the row's current captured position.
        viewHolder.menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Anchored to the tapped menu view. The listener is attached before the menu is
                // inflated and shown further down.
                PopupMenu popupMenu = new PopupMenu(context, view);
                //ONLY ITEM HELPS TO DISTINGUISH WHICH ITEM ON POPUP MENU WAS CLICKED

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Cases that finish their work return true at once. The close,
                        // add-to-playlist and unknown items fall through to the final return true.
                        switch (item.getItemId()) {
                            case R.id.playPopup_menu_id:
                                // Same steps as a tap on the title: flag committed, name handed
                                // over, player started.
                                allMusicEditor = allMusicPrefs.edit();
                                allMusicFlag = 3;
                                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                                allMusicEditor.commit();
                                AllMusicAdapter.selectedSongPath = songs.get(position);
                                Intent intent = new Intent(context, PlayerActivity.class);
                                context.startActivity(intent);

                                return true;

                            // Nothing to do. The popup closes on its own after an item is chosen,
                            // and the click still counts as handled.
                            case R.id.closePopup_menu_id:
                                //HANDLE CLOSE ITEM CLICK

                                break;
                            case R.id.sharePopup_menu_id:

                                // Example: musicDirectory "/sdcard/Music/Rock/" and entry "a.mp3"
                                // give "/sdcard/Music/Rock/a.mp3". The path is right only for
                                // songs that lived in that directory.
                                String path = musicDirectory + songs.get(position);
                                Uri uri = Uri.fromFile(new File(path));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("audio/*");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
                                return true;

                            case R.id.addPlaylistPopup_menu_id:

                                // Refreshes playlistNames first, so names created since the
                                // previous dialog appear in the spinner.
                                reloadPlaylistNames();

                                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with no parent because the view becomes the dialog's
                                // content through setView.
                                final View dialogView = inflater.inflate(R.layout.add_playlist_dialog_layout, null);

                                final ImageView plusImg = (ImageView) dialogView.findViewById(R.id.playlistDialogPlussImage_id);
                                final TextView newTextView = (TextView) dialogView.findViewById(R.id.newTextViewAddPlaylistDialog_id);
                                Button cancelBtn = (Button) dialogView.findViewById(R.id.cancelBtnAddPlaylistDialog_id);
                                Button addBtn = (Button) dialogView.findViewById(R.id.addBtnAddPlaylistDialog_id);
                                final Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinnerDialog_id);

                                // The ArrayAdapter displays playlistNames itself, which is why the
                                // list was reloaded before this line.
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, playlistNames);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                                spinner.setAdapter(spinnerArrayAdapter);

                                final AlertDialog.Builder AddPlaylistDialog = new AlertDialog.Builder(context);
                                AddPlaylistDialog.setView(dialogView);

                                // setCancelable(false) makes the back key and taps outside leave
                                // the dialog open. It closes through the cancel or add buttons, or
                                // when a create dialog opens from it.
                                final AlertDialog dialog = AddPlaylistDialog.create();
                                dialog.setCancelable(false);
                                dialog.show();
                                dialog.setCancelable(false);
                                //HIDE BUTTON IF NO PLAYLISTS
                                if (spinner == null || (spinner != null && spinner.getSelectedItem() == null)
                                        || (spinner != null && spinner.getSelectedItem().toString() == null)
                                        || (spinner != null && spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().equals(""))) {
                                    // A Spinner selects its first item once its adapter has items,
                                    // so getSelectedItem is null only when no names exist.
                                    // Example: names [] gives null and the add button is hidden;
                                    // ["Gym"] selects "Gym" and the button shows. A selected empty
                                    // name also hides it.
                                    addBtn.setVisibility(View.INVISIBLE);
                                } else {
                                    addBtn.setVisibility(View.VISIBLE);
                                }

                                cancelBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Closes without writing anything.
                                        dialog.cancel();
                                    }
                                });
                                //HANDLE ADD BUTTON CLICK
                                addBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is closed before the playlist is written, so
                                        // it is gone whatever the switch below does.
                                        dialog.dismiss();
                                        dialog.cancel();
                                        // The selected item is read again at click time, not taken
                                        // from when the dialog opened. An empty name writes
                                        // nothing and skips the restart below.
                                        if (!spinner.getSelectedItem().toString().equals("")) {
                                            // Sets the shared matchedSlot, which the switch reads
                                            // straight away.
                                            findPlaylistSlot(spinner.getSelectedItem().toString());
                                            String id;
                                            // Case labels follow the slot numbering of
                                            // findPlaylistSlot. A matchedSlot of 0 has no case, so
                                            // nothing is written, but the activity still restarts
                                            // afterwards.
                                            switch (matchedSlot) {
                                                // Every case does the same steps for its own file:
                                                // advance the counter and commit it, turn it into
                                                // the key, then store key → bare song name with a
                                                // commit.
                                                case 1:
                                                    flagCounter++;
                                                    // The counter is committed before the slot write, so
                                                    // a key already taken is not handed out again even
                                                    // if the slot write does not complete.
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    // Example: stored counter 41 gives flagCounter 42
                                                    // and the key "42".
                                                    id = String.valueOf(flagCounter);

                                                    // Reopened by name: the same file in which
                                                    // findPlaylistSlot just found the marker.
                                                    playlistPrefs1 = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                    playlistEditor1 = playlistPrefs1.edit();
                                                    // Only the bare file name is stored. The slot does
                                                    // not record the directory the song came from.
                                                    playlistEditor1.putString(id, songs.get(position));
                                                    // A synchronous commit, finished before the activity
                                                    // restart that follows the switch.
                                                    playlistEditor1.commit();

                                                    break;
                                                // Example: playlist "Gym" marked in slot 2 and
                                                // counter 7. The counter becomes 8 and "SECOND2"
                                                // gains "8" → "a.mp3".
                                                case 2:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs2 = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                    playlistEditor2 = playlistPrefs2.edit();
                                                    playlistEditor2.putString(id, songs.get(position));
                                                    playlistEditor2.commit();
                                                    break;
                                                // The marker entry is left untouched. Only a song
                                                // entry is added, so the slot stays marked and keeps
                                                // counting as taken.
                                                case 3:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs3 = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                    playlistEditor3 = playlistPrefs3.edit();
                                                    playlistEditor3.putString(id, songs.get(position));
                                                    playlistEditor3.commit();
                                                    break;
                                                case 4:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs4 = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                    playlistEditor4 = playlistPrefs4.edit();
                                                    playlistEditor4.putString(id, songs.get(position));
                                                    playlistEditor4.commit();
                                                    break;
                                                // With no counter ever stored, the first song added
                                                // anywhere gets the key "1", whichever slot this is.
                                                case 5:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs5 = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);

                                                    playlistEditor5 = playlistPrefs5.edit();
                                                    playlistEditor5.putString(id, songs.get(position));
                                                    playlistEditor5.commit();
                                                    break;
                                                // The key is fresh on every add, so adding the same
                                                // song to the same playlist twice gives two entries,
                                                // not one.
                                                case 6:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs6 = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                    playlistEditor6 = playlistPrefs6.edit();
                                                    playlistEditor6.putString(id, songs.get(position));
                                                    playlistEditor6.commit();
                                                    break;
                                                case 7:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs7 = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                    playlistEditor7 = playlistPrefs7.edit();
                                                    playlistEditor7.putString(id, songs.get(position));
                                                    playlistEditor7.commit();
                                                    break;
                                                case 8:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs8 = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                    playlistEditor8 = playlistPrefs8.edit();
                                                    playlistEditor8.putString(id, songs.get(position));
                                                    playlistEditor8.commit();
                                                    break;
                                                case 9:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs9 = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                    playlistEditor9 = playlistPrefs9.edit();
                                                    playlistEditor9.putString(id, songs.get(position));
                                                    playlistEditor9.commit();
                                                    break;
                                                // Slot 10 is "TEN10" here and in findPlaylistSlot,
                                                // so the file that carried the marker is the one
                                                // written.
                                                case 10:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs10 = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                    playlistEditor10 = playlistPrefs10.edit();
                                                    playlistEditor10.putString(id, songs.get(position));
                                                    playlistEditor10.commit();
                                                    break;
                                                case 11:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs11 = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                    playlistEditor11 = playlistPrefs11.edit();
                                                    playlistEditor11.putString(id, songs.get(position));
                                                    playlistEditor11.commit();
                                                    break;
                                                case 12:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs12 = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                    playlistEditor12 = playlistPrefs12.edit();
                                                    playlistEditor12.putString(id, songs.get(position));
                                                    playlistEditor12.commit();
                                                    break;
                                                // The write does not check how many songs the slot
                                                // already holds. There is no size limit per
                                                // playlist.
                                                case 13:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs13 = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                    playlistEditor13 = playlistPrefs13.edit();
                                                    playlistEditor13.putString(id, songs.get(position));
                                                    playlistEditor13.commit();
                                                    break;
                                                case 14:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs14 = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                    playlistEditor14 = playlistPrefs14.edit();
                                                    playlistEditor14.putString(id, songs.get(position));
                                                    playlistEditor14.commit();
                                                    break;
                                                case 15:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs15 = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                    playlistEditor15 = playlistPrefs15.edit();
                                                    playlistEditor15.putString(id, songs.get(position));
                                                    playlistEditor15.commit();
                                                    break;
                                                // The counter is one sequence shared by all slots.
                                                // Successive adds to slots 3 and 16 take keys "8"
                                                // and "9", not "8" twice.
                                                case 16:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs16 = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                    playlistEditor16 = playlistPrefs16.edit();
                                                    playlistEditor16.putString(id, songs.get(position));
                                                    playlistEditor16.commit();
                                                    break;
                                                case 17:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs17 = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                    playlistEditor17 = playlistPrefs17.edit();
                                                    playlistEditor17.putString(id, songs.get(position));
                                                    playlistEditor17.commit();
                                                    break;
                                                case 18:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs18 = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                    playlistEditor18 = playlistPrefs18.edit();
                                                    playlistEditor18.putString(id, songs.get(position));
                                                    playlistEditor18.commit();
                                                    break;
                                                // flagCounter is an int. Past 2147483647 the
                                                // increment wraps to -2147483648, and keys carry on
                                                // as negative numbers.
                                                case 19:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs19 = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                    playlistEditor19 = playlistPrefs19.edit();
                                                    playlistEditor19.putString(id, songs.get(position));
                                                    playlistEditor19.commit();
                                                    break;
                                                case 20:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs20 = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                    playlistEditor20 = playlistPrefs20.edit();
                                                    playlistEditor20.putString(id, songs.get(position));
                                                    playlistEditor20.commit();
                                                    break;
                                                case 21:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs21 = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                    playlistEditor21 = playlistPrefs21.edit();
                                                    playlistEditor21.putString(id, songs.get(position));
                                                    playlistEditor21.commit();
                                                    break;
                                                // Each case overwrites its playlistPrefs and
                                                // playlistEditor fields with new objects. Only the
                                                // stored entries outlast the click.
                                                case 22:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs22 = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                    playlistEditor22 = playlistPrefs22.edit();
                                                    playlistEditor22.putString(id, songs.get(position));
                                                    playlistEditor22.commit();
                                                    break;
                                                case 23:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs23 = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                    playlistEditor23 = playlistPrefs23.edit();
                                                    playlistEditor23.putString(id, songs.get(position));
                                                    playlistEditor23.commit();
                                                    break;
                                                case 24:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);
                                                    playlistPrefs24 = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);

                                                    playlistEditor24 = playlistPrefs24.edit();
                                                    playlistEditor24.putString(id, songs.get(position));
                                                    playlistEditor24.commit();
                                                    break;
                                                // Because the key comes from the counter and not
                                                // from the song, removing one copy of a song means
                                                // knowing its key, not just its name.
                                                case 25:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs25 = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                    playlistEditor25 = playlistPrefs25.edit();
                                                    playlistEditor25.putString(id, songs.get(position));
                                                    playlistEditor25.commit();
                                                    break;
                                                case 26:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs26 = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                    playlistEditor26 = playlistPrefs26.edit();
                                                    playlistEditor26.putString(id, songs.get(position));
                                                    playlistEditor26.commit();
                                                    break;
                                                case 27:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs27 = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                    playlistEditor27 = playlistPrefs27.edit();
                                                    playlistEditor27.putString(id, songs.get(position));
                                                    playlistEditor27.commit();
                                                    break;
                                                // The same steps as every other case. Only the file
                                                // name differs, and it must match slot 28 in
                                                // findPlaylistSlot.
                                                case 28:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs28 = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                    playlistEditor28 = playlistPrefs28.edit();
                                                    playlistEditor28.putString(id, songs.get(position));
                                                    playlistEditor28.commit();
                                                    break;
                                                case 29:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs29 = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                    playlistEditor29 = playlistPrefs29.edit();
                                                    playlistEditor29.putString(id, songs.get(position));
                                                    playlistEditor29.commit();
                                                    break;
                                                // The highest case. A matchedSlot outside 1 to 30
                                                // falls through the switch without a write.
                                                case 30:
                                                    flagCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.commit();
                                                    id = String.valueOf(flagCounter);

                                                    playlistPrefs30 = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                    playlistEditor30 = playlistPrefs30.edit();
                                                    playlistEditor30.putString(id, songs.get(position));
                                                    playlistEditor30.commit();
                                                    break;

                                            }

                                            Intent intent3 = new Intent(context, AlbumSongsActivity.class);
                                            // The Intent carries no extras. finishAffinity on the
                                            // cast context then finishes this activity and the
                                            // ones below it in the task that share its affinity.
                                            context.startActivity(intent3);
                                            ((AlbumSongsActivity) context).finishAffinity();
                                        }

                                    }
                                });

                                // The plus image opens the create dialog on top of the add dialog.
                                // The add dialog is cancelled at the end of this handler, right
                                // after the new one is shown.
                                plusImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View promptsView = li.inflate(R.layout.create_playlist_dialog, null);

                                        final EditText createPlaylisteEditText = (EditText) promptsView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        final Button dissmisBtn = (Button) promptsView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtn = (Button) promptsView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);
                                        // Made visible each time, so a fresh dialog starts with
                                        // the button shown until the search below says otherwise.
                                        createBtn.setVisibility(View.VISIBLE);

                                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                        dialogBuilder.setView(promptsView);
                                        // Made non-cancelable before and after show, so only the
                                        // dismiss and create buttons close it.
                                        final AlertDialog playlistCreateDialog = dialogBuilder.create();
                                        playlistCreateDialog.setCancelable(false);
                                        playlistCreateDialog.show();
                                        playlistCreateDialog.setCancelable(false);
                                        // Runs after the dialog is shown. Its result sets the
                                        // button's visibility now and is stored in the static
                                        // firstEmptySlot, which the create click reads later.
                                        computeFirstEmptySlot();

                                        // When every slot is taken the create button stays hidden,
                                        // so no name can be saved from this dialog.
                                        if (allSlotsFull) {
                                            createBtn.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }
                                        dissmisBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Closes only the create dialog. The add dialog was
                                                // cancelled when this one opened, so the user
                                                // returns to the song list.
                                                playlistCreateDialog.cancel();

                                            }
                                        });
                                        createBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // An empty name keeps the dialog open and shows the
                                                // R.string.enterName error on the field.
                                                if (createPlaylisteEditText.getText().toString().equals("")) {
                                                    createPlaylisteEditText.setError(context.getString(R.string.enterName));
                                                } else {
                                                    String id;
                                                    // The text is taken as typed, including any spaces,
                                                    // and is used both as the name and as the marker
                                                    // key.
                                                    String playlistName = createPlaylisteEditText.getText().toString();
                                                    // The name is registered before the slot is written,
                                                    // under itself as key, so creating the same name
                                                    // again leaves one entry in this file.
                                                    playlistsEditor.putString(playlistName, playlistName);
                                                    playlistsEditor.commit();

                                                    // Uses the slot found when the dialog opened, so a
                                                    // slot that was free then is the one filled now.
                                                    switch (firstEmptySlot) {
                                                        case 1:

                                                            // The counter steps exactly as when adding to an
                                                            // existing playlist, so song keys in a new slot
                                                            // continue the shared sequence.
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs1 = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            playlistEditor1 = playlistPrefs1.edit();
                                                            // The song from the row that opened the menu becomes
                                                            // the first entry of the new playlist.
                                                            playlistEditor1.putString(id, songs.get(position));
                                                            // The marker is what findPlaylistSlot looks for
                                                            // later, and its presence alone would make
                                                            // computeFirstEmptySlot count this slot as taken.
                                                            playlistEditor1.putString(playlistName, playlistName);
                                                            // One commit writes song and marker together, so the
                                                            // file goes from no entries to both at once.
                                                            playlistEditor1.commit();

                                                            break;
                                                        // Example: firstEmptySlot 2, name "Run", counter 8.
                                                        // "SECOND2" becomes {"9":"a.mp3","Run":"Run"} and
                                                        // the counter is stored as 9.
                                                        case 2:

                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs2 = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            playlistEditor2 = playlistPrefs2.edit();
                                                            playlistEditor2.putString(id, songs.get(position));
                                                            playlistEditor2.putString(playlistName, playlistName);
                                                            playlistEditor2.commit();
                                                            break;
                                                        // A name that already marks another slot would now
                                                        // mark two. findPlaylistSlot then picks the higher
                                                        // slot when adding.
                                                        case 3:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs3 = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            playlistEditor3 = playlistPrefs3.edit();
                                                            playlistEditor3.putString(id, songs.get(position));
                                                            playlistEditor3.putString(playlistName, playlistName);
                                                            playlistEditor3.commit();
                                                            break;
                                                        case 4:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs4 = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            playlistEditor4 = playlistPrefs4.edit();
                                                            playlistEditor4.putString(id, songs.get(position));
                                                            playlistEditor4.putString(playlistName, playlistName);
                                                            playlistEditor4.commit();
                                                            break;
                                                        // Slot 5 is "FIFTH5", the same file
                                                        // computeFirstEmptySlot found empty for answer 5.
                                                        case 5:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs5 = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);

                                                            playlistEditor5 = playlistPrefs5.edit();
                                                            playlistEditor5.putString(id, songs.get(position));
                                                            playlistEditor5.putString(playlistName, playlistName);
                                                            playlistEditor5.commit();
                                                            break;
                                                        case 6:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs6 = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            playlistEditor6 = playlistPrefs6.edit();
                                                            playlistEditor6.putString(id, songs.get(position));
                                                            playlistEditor6.putString(playlistName, playlistName);
                                                            playlistEditor6.commit();
                                                            break;
                                                        case 7:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs7 = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            playlistEditor7 = playlistPrefs7.edit();
                                                            playlistEditor7.putString(id, songs.get(position));
                                                            playlistEditor7.putString(playlistName, playlistName);
                                                            playlistEditor7.commit();
                                                            break;
                                                        // The song key and the marker key are different
                                                        // kinds of string. A playlist name that is itself a
                                                        // number could share a key with a song entry in the
                                                        // same file.
                                                        case 8:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs8 = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            playlistEditor8 = playlistPrefs8.edit();
                                                            playlistEditor8.putString(id, songs.get(position));
                                                            playlistEditor8.putString(playlistName, playlistName);
                                                            playlistEditor8.commit();
                                                            break;
                                                        case 9:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs9 = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            playlistEditor9 = playlistPrefs9.edit();
                                                            playlistEditor9.putString(id, songs.get(position));
                                                            playlistEditor9.putString(playlistName, playlistName);
                                                            playlistEditor9.commit();
                                                            break;
                                                        case 10:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs10 = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            playlistEditor10 = playlistPrefs10.edit();
                                                            playlistEditor10.putString(id, songs.get(position));
                                                            playlistEditor10.putString(playlistName, playlistName);
                                                            playlistEditor10.commit();
                                                            break;
                                                        // After this write, slot 11 holds two entries and
                                                        // the next search moves past it.
                                                        case 11:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs11 = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            playlistEditor11 = playlistPrefs11.edit();
                                                            playlistEditor11.putString(id, songs.get(position));
                                                            playlistEditor11.putString(playlistName, playlistName);
                                                            playlistEditor11.commit();
                                                            break;
                                                        case 12:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs12 = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            playlistEditor12 = playlistPrefs12.edit();
                                                            playlistEditor12.putString(id, songs.get(position));
                                                            playlistEditor12.putString(playlistName, playlistName);
                                                            playlistEditor12.commit();
                                                            break;
                                                        case 13:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs13 = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            playlistEditor13 = playlistPrefs13.edit();
                                                            playlistEditor13.putString(id, songs.get(position));
                                                            playlistEditor13.putString(playlistName, playlistName);
                                                            playlistEditor13.commit();
                                                            break;
                                                        // Nothing checks that the slot is still empty at
                                                        // click time. The write simply adds to whatever the
                                                        // file holds.
                                                        case 14:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs14 = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            playlistEditor14 = playlistPrefs14.edit();
                                                            playlistEditor14.putString(id, songs.get(position));
                                                            playlistEditor14.putString(playlistName, playlistName);
                                                            playlistEditor14.commit();
                                                            break;
                                                        case 15:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs15 = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            playlistEditor15 = playlistPrefs15.edit();
                                                            playlistEditor15.putString(id, songs.get(position));
                                                            playlistEditor15.putString(playlistName, playlistName);
                                                            playlistEditor15.commit();
                                                            break;
                                                        case 16:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs16 = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            playlistEditor16 = playlistPrefs16.edit();
                                                            playlistEditor16.putString(id, songs.get(position));
                                                            playlistEditor16.putString(playlistName, playlistName);
                                                            playlistEditor16.commit();
                                                            break;
                                                        case 17:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs17 = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            playlistEditor17 = playlistPrefs17.edit();
                                                            playlistEditor17.putString(id, songs.get(position));
                                                            playlistEditor17.putString(playlistName, playlistName);
                                                            playlistEditor17.commit();
                                                            break;
                                                        // The same three steps as the add switch, plus the
                                                        // marker line, for file "EIGHTEEN18".
                                                        case 18:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs18 = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            playlistEditor18 = playlistPrefs18.edit();
                                                            playlistEditor18.putString(id, songs.get(position));
                                                            playlistEditor18.putString(playlistName, playlistName);
                                                            playlistEditor18.commit();
                                                            break;
                                                        case 19:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs19 = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            playlistEditor19 = playlistPrefs19.edit();
                                                            playlistEditor19.putString(id, songs.get(position));
                                                            playlistEditor19.putString(playlistName, playlistName);
                                                            playlistEditor19.commit();
                                                            break;
                                                        case 20:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs20 = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            playlistEditor20 = playlistPrefs20.edit();
                                                            playlistEditor20.putString(id, songs.get(position));
                                                            playlistEditor20.putString(playlistName, playlistName);
                                                            playlistEditor20.commit();
                                                            break;
                                                        case 21:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs21 = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            playlistEditor21 = playlistPrefs21.edit();
                                                            playlistEditor21.putString(id, songs.get(position));
                                                            playlistEditor21.putString(playlistName, playlistName);
                                                            playlistEditor21.commit();
                                                            break;
                                                        // After the commit, reloadPlaylistNames will list
                                                        // "name" on the next dialog, and a pick from the
                                                        // spinner finds slot 22 through its marker.
                                                        case 22:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs22 = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            playlistEditor22 = playlistPrefs22.edit();
                                                            playlistEditor22.putString(id, songs.get(position));
                                                            playlistEditor22.putString(playlistName, playlistName);
                                                            playlistEditor22.commit();
                                                            break;
                                                        case 23:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs23 = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            playlistEditor23 = playlistPrefs23.edit();
                                                            playlistEditor23.putString(id, songs.get(position));
                                                            playlistEditor23.putString(playlistName, playlistName);
                                                            playlistEditor23.commit();
                                                            break;
                                                        case 24:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs24 = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);

                                                            playlistEditor24 = playlistPrefs24.edit();
                                                            playlistEditor24.putString(id, songs.get(position));
                                                            playlistEditor24.putString(playlistName, playlistName);
                                                            playlistEditor24.commit();
                                                            break;
                                                        // The case chosen depends only on the shared
                                                        // firstEmptySlot value, not on which playlist names
                                                        // already exist.
                                                        case 25:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs25 = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            playlistEditor25 = playlistPrefs25.edit();
                                                            playlistEditor25.putString(id, songs.get(position));
                                                            playlistEditor25.putString(playlistName, playlistName);
                                                            playlistEditor25.commit();
                                                            break;
                                                        case 26:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs26 = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            playlistEditor26 = playlistPrefs26.edit();
                                                            playlistEditor26.putString(id, songs.get(position));
                                                            playlistEditor26.putString(playlistName, playlistName);
                                                            playlistEditor26.commit();
                                                            break;
                                                        case 27:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs27 = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            playlistEditor27 = playlistPrefs27.edit();
                                                            playlistEditor27.putString(id, songs.get(position));
                                                            playlistEditor27.putString(playlistName, playlistName);
                                                            playlistEditor27.commit();
                                                            break;

                                                        // A blank line before this case changes nothing;
                                                        // each case still ends in its own break.
                                                        case 28:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs28 = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            playlistEditor28 = playlistPrefs28.edit();
                                                            playlistEditor28.putString(id, songs.get(position));
                                                            playlistEditor28.putString(playlistName, playlistName);
                                                            playlistEditor28.commit();
                                                            break;
                                                        case 29:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs29 = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            playlistEditor29 = playlistPrefs29.edit();
                                                            playlistEditor29.putString(id, songs.get(position));
                                                            playlistEditor29.putString(playlistName, playlistName);
                                                            playlistEditor29.commit();
                                                            break;
                                                        // The last slot. With firstEmptySlot at -1 no case
                                                        // here matches, and only the name registered above
                                                        // is saved.
                                                        case 30:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);

                                                            playlistPrefs30 = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            playlistEditor30 = playlistPrefs30.edit();
                                                            playlistEditor30.putString(id, songs.get(position));
                                                            playlistEditor30.putString(playlistName, playlistName);
                                                            playlistEditor30.commit();
                                                            break;

                                                    }

                                                    Intent intent3 = new Intent(context, AlbumSongsActivity.class);
                                                    // Restarts the activity with no extras, then the
                                                    // cast context is finished with its affinity, so it
                                                    // must be an AlbumSongsActivity.
                                                    context.startActivity(intent3);
                                                    ((AlbumSongsActivity) context).finishAffinity();
                                                    // The create dialog is cancelled after the restart
                                                    // has been requested.
                                                    playlistCreateDialog.cancel();
                                                }
                                            }
                                        });
                                        // Runs right after the create dialog is shown, not on a
                                        // create click, so the add dialog closes as soon as the
                                        // create dialog appears.
                                        dialog.cancel();
                                    }
                                });

                                // Tapping the "new" text opens the same create flow as the plus
                                // image. It differs in when setCancelable is called and in having
                                // a default case in its switch.
                                newTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View promptsView = li.inflate(R.layout.create_playlist_dialog, null);

                                        final EditText createPlaylisteEditText = (EditText) promptsView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        final Button dissmisBtn = (Button) promptsView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtn = (Button) promptsView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);
                                        createBtn.setVisibility(View.VISIBLE);

                                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                        dialogBuilder.setView(promptsView);
                                        final AlertDialog playlistCreateDialog = dialogBuilder.create();
                                        // Shown first and then made non-cancelable once. The
                                        // plus-image flow also sets it before showing.
                                        playlistCreateDialog.show();
                                        playlistCreateDialog.setCancelable(false);
                                        // Same search as in the plus-image flow. Its result is
                                        // shared with that flow through the static fields.
                                        computeFirstEmptySlot();

                                        // Hides the create button when no slot is free, the same
                                        // as the plus-image flow.
                                        if (allSlotsFull) {
                                            createBtn.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }
                                        dissmisBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Closes only the create dialog, leaving the song
                                                // list in view.
                                                playlistCreateDialog.cancel();

                                            }
                                        });
                                        createBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // The same empty-name check. The dialog stays open
                                                // until a name is entered or it is dismissed.
                                                if (createPlaylisteEditText.getText().toString().equals("")) {
                                                    createPlaylisteEditText.setError(context.getString(R.string.enterName));
                                                } else {
                                                    String id;
                                                    String playlistName = createPlaylisteEditText.getText().toString();
                                                    // Registers the name before the switch, as in the
                                                    // other create flow.
                                                    playlistsEditor.putString(playlistName, playlistName);
                                                    playlistsEditor.commit();

                                                    // Same slot cases as the other create flow, but with
                                                    // a default branch for values outside 1 to 30.
                                                    switch (firstEmptySlot) {
                                                        case 1:
                                                            // Example: firstEmptySlot 1, name "Chill", counter
                                                            // 0. "FIRST1" becomes {"1":"a.mp3","Chill":"Chill"}
                                                            // and the counter is stored as 1.
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs1 = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            playlistEditor1 = playlistPrefs1.edit();
                                                            // Song entry and marker go into the same editor and
                                                            // land in a single commit.
                                                            playlistEditor1.putString(id, songs.get(position));
                                                            playlistEditor1.putString(playlistName, playlistName);
                                                            playlistEditor1.commit();
                                                            break;
                                                        case 2:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs2 = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            playlistEditor2 = playlistPrefs2.edit();
                                                            playlistEditor2.putString(id, songs.get(position));
                                                            playlistEditor2.putString(playlistName, playlistName);
                                                            playlistEditor2.commit();
                                                            break;
                                                        case 3:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs3 = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            playlistEditor3 = playlistPrefs3.edit();
                                                            playlistEditor3.putString(id, songs.get(position));
                                                            playlistEditor3.putString(playlistName, playlistName);
                                                            playlistEditor3.commit();
                                                            break;
                                                        case 4:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs4 = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            playlistEditor4 = playlistPrefs4.edit();
                                                            playlistEditor4.putString(id, songs.get(position));
                                                            playlistEditor4.putString(playlistName, playlistName);
                                                            playlistEditor4.commit();
                                                            break;
                                                        // Slot 5 again means "FIFTH5", kept in step with
                                                        // both searches.
                                                        case 5:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs5 = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                            playlistEditor5 = playlistPrefs5.edit();
                                                            playlistEditor5.putString(id, songs.get(position));
                                                            playlistEditor5.putString(playlistName, playlistName);
                                                            playlistEditor5.commit();
                                                            break;
                                                        case 6:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs6 = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            playlistEditor6 = playlistPrefs6.edit();
                                                            playlistEditor6.putString(id, songs.get(position));
                                                            playlistEditor6.putString(playlistName, playlistName);
                                                            playlistEditor6.commit();
                                                            break;
                                                        case 7:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs7 = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            playlistEditor7 = playlistPrefs7.edit();
                                                            playlistEditor7.putString(id, songs.get(position));
                                                            playlistEditor7.putString(playlistName, playlistName);
                                                            playlistEditor7.commit();
                                                            break;
                                                        case 8:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs8 = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            playlistEditor8 = playlistPrefs8.edit();
                                                            playlistEditor8.putString(id, songs.get(position));
                                                            playlistEditor8.putString(playlistName, playlistName);
                                                            playlistEditor8.commit();
                                                            break;
                                                        case 9:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs9 = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            playlistEditor9 = playlistPrefs9.edit();
                                                            playlistEditor9.putString(id, songs.get(position));
                                                            playlistEditor9.putString(playlistName, playlistName);
                                                            playlistEditor9.commit();
                                                            break;
                                                        // Case 10 writes "TEN10". The number came from the
                                                        // search made when this dialog opened.
                                                        case 10:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs10 = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            playlistEditor10 = playlistPrefs10.edit();
                                                            playlistEditor10.putString(id, songs.get(position));
                                                            playlistEditor10.putString(playlistName, playlistName);
                                                            playlistEditor10.commit();
                                                            break;
                                                        case 11:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs11 = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            playlistEditor11 = playlistPrefs11.edit();
                                                            playlistEditor11.putString(id, songs.get(position));
                                                            playlistEditor11.putString(playlistName, playlistName);
                                                            playlistEditor11.commit();
                                                            break;
                                                        case 12:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs12 = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            playlistEditor12 = playlistPrefs12.edit();
                                                            playlistEditor12.putString(id, songs.get(position));
                                                            playlistEditor12.putString(playlistName, playlistName);
                                                            playlistEditor12.commit();
                                                            break;
                                                        case 13:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs13 = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            playlistEditor13 = playlistPrefs13.edit();
                                                            playlistEditor13.putString(id, songs.get(position));
                                                            playlistEditor13.putString(playlistName, playlistName);
                                                            playlistEditor13.commit();
                                                            break;
                                                        case 14:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs14 = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            playlistEditor14 = playlistPrefs14.edit();
                                                            playlistEditor14.putString(id, songs.get(position));
                                                            playlistEditor14.putString(playlistName, playlistName);
                                                            playlistEditor14.commit();
                                                            break;
                                                        // After this write, a new create search skips slot
                                                        // 15 because its file now holds two entries.
                                                        case 15:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs15 = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            playlistEditor15 = playlistPrefs15.edit();
                                                            playlistEditor15.putString(id, songs.get(position));
                                                            playlistEditor15.putString(playlistName, playlistName);
                                                            playlistEditor15.commit();
                                                            break;
                                                        case 16:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs16 = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            playlistEditor16 = playlistPrefs16.edit();
                                                            playlistEditor16.putString(id, songs.get(position));
                                                            playlistEditor16.putString(playlistName, playlistName);
                                                            playlistEditor16.commit();
                                                            break;
                                                        case 17:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs17 = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            playlistEditor17 = playlistPrefs17.edit();
                                                            playlistEditor17.putString(id, songs.get(position));
                                                            playlistEditor17.putString(playlistName, playlistName);
                                                            playlistEditor17.commit();
                                                            break;
                                                        case 18:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs18 = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            playlistEditor18 = playlistPrefs18.edit();
                                                            playlistEditor18.putString(id, songs.get(position));
                                                            playlistEditor18.putString(playlistName, playlistName);
                                                            playlistEditor18.commit();
                                                            break;
                                                        case 19:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs19 = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            playlistEditor19 = playlistPrefs19.edit();
                                                            playlistEditor19.putString(id, songs.get(position));
                                                            playlistEditor19.putString(playlistName, playlistName);
                                                            playlistEditor19.commit();
                                                            break;
                                                        // The marker for the name is added beside the song,
                                                        // so a later add can find slot 20 by name.
                                                        case 20:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs20 = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            playlistEditor20 = playlistPrefs20.edit();
                                                            playlistEditor20.putString(id, songs.get(position));
                                                            playlistEditor20.putString(playlistName, playlistName);
                                                            playlistEditor20.commit();
                                                            break;
                                                        case 21:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs21 = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            playlistEditor21 = playlistPrefs21.edit();
                                                            playlistEditor21.putString(id, songs.get(position));
                                                            playlistEditor21.putString(playlistName, playlistName);
                                                            playlistEditor21.commit();
                                                            break;
                                                        case 22:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs22 = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            playlistEditor22 = playlistPrefs22.edit();
                                                            playlistEditor22.putString(id, songs.get(position));
                                                            playlistEditor22.putString(playlistName, playlistName);
                                                            playlistEditor22.commit();
                                                            break;
                                                        case 23:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs23 = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            playlistEditor23 = playlistPrefs23.edit();
                                                            playlistEditor23.putString(id, songs.get(position));
                                                            playlistEditor23.putString(playlistName, playlistName);
                                                            playlistEditor23.commit();
                                                            break;
                                                        case 24:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs24 = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                            playlistEditor24 = playlistPrefs24.edit();
                                                            playlistEditor24.putString(id, songs.get(position));
                                                            playlistEditor24.putString(playlistName, playlistName);
                                                            playlistEditor24.commit();
                                                            break;
                                                        // The counter is stored before slot 25 is touched,
                                                        // as in every case.
                                                        case 25:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs25 = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            playlistEditor25 = playlistPrefs25.edit();
                                                            playlistEditor25.putString(id, songs.get(position));
                                                            playlistEditor25.putString(playlistName, playlistName);
                                                            playlistEditor25.commit();
                                                            break;
                                                        case 26:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs26 = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            playlistEditor26 = playlistPrefs26.edit();
                                                            playlistEditor26.putString(id, songs.get(position));
                                                            playlistEditor26.putString(playlistName, playlistName);
                                                            playlistEditor26.commit();
                                                            break;
                                                        case 27:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs27 = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            playlistEditor27 = playlistPrefs27.edit();
                                                            playlistEditor27.putString(id, songs.get(position));
                                                            playlistEditor27.putString(playlistName, playlistName);
                                                            playlistEditor27.commit();
                                                            break;
                                                        case 28:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs28 = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            playlistEditor28 = playlistPrefs28.edit();
                                                            playlistEditor28.putString(id, songs.get(position));
                                                            playlistEditor28.putString(playlistName, playlistName);
                                                            playlistEditor28.commit();
                                                            break;
                                                        case 29:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs29 = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            playlistEditor29 = playlistPrefs29.edit();
                                                            playlistEditor29.putString(id, songs.get(position));
                                                            playlistEditor29.putString(playlistName, playlistName);
                                                            playlistEditor29.commit();
                                                            break;
                                                        // The last numbered case. A value outside 1 to 30
                                                        // goes to default instead.
                                                        case 30:
                                                            flagCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.commit();
                                                            id = String.valueOf(flagCounter);
                                                            playlistPrefs30 = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            playlistEditor30 = playlistPrefs30.edit();
                                                            playlistEditor30.putString(id, songs.get(position));
                                                            playlistEditor30.putString(playlistName, playlistName);
                                                            playlistEditor30.commit();
                                                            break;
                                                        // Reached when firstEmptySlot lies outside 1 to 30,
                                                        // such as -1 after a search that found every slot
                                                        // taken. No slot is written here, but the name has
                                                        // already been registered above.
                                                        default:
                                                            // Starts MusicActivity and finishes the context as a
                                                            // MusicActivity, so this cast needs the context to
                                                            // be one. There is no return, and the code after the
                                                            // switch still runs.
                                                            Intent musicIntent = new Intent(context, MusicActivity.class);
                                                            context.startActivity(musicIntent);
                                                            ((MusicActivity) context).finishAffinity();
                                                            break;
                                                    }

                                                    // The same restart as in the plus-image flow,
                                                    // reached after every case including default.
                                                    Intent intent3 = new Intent(context, AlbumSongsActivity.class);
                                                    context.startActivity(intent3);
                                                    ((AlbumSongsActivity) context).finishAffinity();
                                                    playlistCreateDialog.cancel();
                                                }
                                            }
                                        });
                                        // As in the plus-image flow, the add dialog is cancelled
                                        // right after the create dialog is shown.
                                        dialog.cancel();
                                    }
                                });

                                // Leaves the menu switch. The dialogs carry on the work, and the
                                // click is reported as handled by the final return.
                                break;
                            case R.id.deletePopup_menu_id:

                                // Same path rebuild as in share, so it depends on the file being
                                // in musicDirectory. A file that cannot be deleted keeps its row.
                                String path2 = musicDirectory + songs.get(position);
                                // delete works on the rebuilt path. It returns false when the file
                                // is missing or cannot be removed.
                                File file2 = new File(path2);
                                // The failure is silent: no toast, and the list is left unchanged.
                                if (!file2.delete()) return true;

                                // Removes the entry from the caller's list, so every song below
                                // moves up one position.
                                songs.remove(position);
                                // A full refresh rebinds every visible row, so each listener
                                // captures its new position. Example: [a, b, c] with b deleted at
                                // 1 leaves c at 1, and its rebound listeners use 1.
                                notifyDataSetChanged();

                                // Asks the media scanner to rescan the path of the removed file,
                                // so the system's media index can drop it.
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path2))));

                                // Shown only after a successful delete.
                                Toast.makeText(context, context.getString(R.string.deleted), Toast.LENGTH_LONG).show();
                                return true;
                        }
                        // The items handled by dialogs, the close item and any unknown id all end
                        // here, and every click counts as handled.
                        return true;
                    }
                });

                // The menu comes from R.menu.popup_menu. Its item ids must match the case labels
                // above, or a click does nothing.
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
            }

        });
        viewHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // Shows the bare file name as a short toast.
                Toast.makeText(context, songs.get(position).toString(), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the title's click listener does not
                // also start the player.
                return true;
            }
        });

    }

    /**
     * Reports every menu click as handled without acting on it. The row popups do not route here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return true;
    }

    /**
     * Rebuilds the spinner's names from PLAYLISTS_PREFERENCE. It is public, so other code holding
     * the adapter can refresh the list too.
     */
    public void reloadPlaylistNames() {
        // Cleared first, so repeated openings of the dialog do not show each name twice.
        playlistNames.clear();
        Map<String, ?> playlists = playlistsPrefs.getAll();
        for (Map.Entry<String, ?> entry : playlists.entrySet()) {
            // Order follows the iteration order of getAll's map, not the order in which playlists
            // were created.
            playlistNames.add(entry.getValue().toString());
        }
    }

    /**
     * An inner class, not a static one, so its constructor can use the adapter's context to load
     * colours.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView menuView;

        public SongViewHolder(View view) {
            super(view);
            // Found before the colour code so the try block below can set its text colour.
            titleView = (TextView) view.findViewById(R.id.albumSongsTextView_id);
            // Any exception while colouring is discarded, and the title keeps the colour from the
            // layout.
            try {
                // MusicActivity.chosenColor is read each time a holder is created. A change
                // affects only rows created afterwards, and recycled rows keep their old colour.
                // Values 0 to 8 each pick a colour, and anything else gives white, as 0 does.
                if (MusicActivity.chosenColor == 0)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                else if (MusicActivity.chosenColor == 1)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                else if (MusicActivity.chosenColor == 2)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorOrange));
                else if (MusicActivity.chosenColor == 3)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorRed3));
                else if (MusicActivity.chosenColor == 4)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                else if (MusicActivity.chosenColor == 5)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                else if (MusicActivity.chosenColor == 6)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGray2));
                else if (MusicActivity.chosenColor == 7)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                else if (MusicActivity.chosenColor == 8)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorYellow));
                else
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } catch (Exception e) {

            }

            // Found outside the try, so the menu view is set even if colouring failed.
            menuView = (ImageView) view.findViewById(R.id.albumSongsNavImage_id);
        }

    }
}
