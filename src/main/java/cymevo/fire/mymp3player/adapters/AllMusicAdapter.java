/*
 * Lists the songs of one folder in a RecyclerView and lets each row be played, deleted, shared, or
 * filed into one of thirty playlist slot files kept in SharedPreferences. The constructor loads a
 * persistent song counter and cuts each passed path down to its file name, keeping the first
 * folder in the static musicDirectory so paths can be rebuilt later. Each row's popup opens
 * dialogs in which findPlaylistSlot maps an existing playlist name to its slot file and
 * findFirstEmptySlot picks a free file for a new name. Both searches leave their results in static
 * fields that the button handlers read afterwards, and every playlist write ends by starting
 * MusicActivity afresh.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;

/**
 * The row popups get their own anonymous listeners in onBindViewHolder, so every menu action is
 * handled there rather than in this class's onMenuItemClick. The class also holds the static
 * search results that the dialogs read, so one search must run before the handler that uses its
 * result.
 */
public class AllMusicAdapter extends RecyclerView.Adapter<AllMusicAdapter.SongViewHolder> implements PopupMenu.OnMenuItemClickListener {
    /**
     * The same List object the caller passed in. stripPathPrefix and the delete action change it
     * in place, so the caller's list ends up holding bare file names and loses deleted songs as
     * well.
     */
    private List<String> songNames;
    /**
     * Used for preferences, dialogs, toasts and activity starts. The add and create flows cast it
     * to MusicActivity before calling finishAffinity, so the adapter must be built with a
     * MusicActivity as its context.
     */
    private Context context;
    /**
     * Both fields are static, so they outlive this adapter and every instance shares them.
     * musicDirectory is a folder prefix including its trailing slash, taken from the first path
     * that contains a slash; it is set only while it is still empty, so a later adapter keeps the
     * first folder it saw. selectedSongPath holds the bare file name of the song picked for
     * playback, not a full path.
     */
    public static String musicDirectory ="", selectedSongPath = "";
    private LayoutInflater layoutInflater;
    /**
     * Holds one handle for the counter file, one for the file of playlist names, one for the
     * all_music_flag file and one for each of the thirty slot files. The slot handles are fetched
     * again from getSharedPreferences every time they are used, so they hold nothing between calls
     * that matters.
     */
    private SharedPreferences allMusicPrefs, playlistsPrefs, flagPrefs, firstPlaylistPrefs, secondPlaylistPrefs, thirdPlaylistPrefs, fourthPlaylistPrefs, fifthPlaylistPrefs, sixthPlaylistPrefs, seventhPlaylistPrefs, eighthPlaylistPrefs, ninthPlaylistPrefs, tenthPlaylistPrefs, eleventhPlaylistPrefs, twelfthPlaylistPrefs, thirteenthPlaylistPrefs, fourteenthPlaylistPrefs, fifteenthPlaylistPrefs, sixteenthPlaylistPrefs, seventeenthPlaylistPrefs, eighteenthPlaylistPrefs, nineteenthPlaylistPrefs, twentiethPlaylistPrefs, twentyFirstPlaylistPrefs, twentySecondPlaylistPrefs, twentyThirdPlaylistPrefs, twentyFourthPlaylistPrefs, twentyFifthPlaylistPrefs, twentySixthPlaylistPrefs, twentySeventhPlaylistPrefs, twentyEighthPlaylistPrefs, twentyNinthPlaylistPrefs, thirtiethPlaylistPrefs;

    /**
     * Static state shared by all instances and callbacks. flagCounter is the last number used as a
     * song key; the constructor replaces its -1 with the stored value, or 0 when none is stored.
     * matchedSlot is the result of findPlaylistSlot: 0 means no file matched and 1 to 30 name a
     * slot. firstEmptySlot is the result of findFirstEmptySlot, where -1 means no slot is free.
     */
    private static int allMusicFlag, flagCounter = -1, matchedSlot, firstEmptySlot;
    /**
     * Set only by findFirstEmptySlot. It is true exactly when every slot file has at least one
     * entry, and the create dialogs then hide their create button.
     */
    private static boolean playlistsFull;

    /**
     * Editors for the preference handles above. Each one is created again with edit() just before
     * it is used and is committed with apply(). apply() updates the in-memory values at once and
     * writes to disk in the background, so a search that runs right after a write already sees the
     * new entry.
     */
    private SharedPreferences.Editor allMusicEditor, playlistsEditor, flagEditor, firstPlaylistEditor, secondPlaylistEditor, thirdPlaylistEditor, fourthPlaylistEditor, fifthPlaylistEditor, sixthPlaylistEditor, seventhPlaylistEditor, eighthPlaylistEditor, ninthPlaylistEditor, tenthPlaylistEditor, eleventhPlaylistEditor, twelfthPlaylistEditor, thirteenthPlaylistEditor, fourteenthPlaylistEditor, fifteenthPlaylistEditor, sixteenthPlaylistEditor, seventeenthPlaylistEditor, eighteenthPlaylistEditor, nineteenthPlaylistEditor, twentiethPlaylistEditor, twentyFirstPlaylistEditor, twentySecondPlaylistEditor, twentyThirdPlaylistEditor, twentyFourthPlaylistEditor, twentyFifthPlaylistEditor, twentySixthPlaylistEditor, twentySeventhPlaylistEditor, twentyEighthPlaylistEditor, twentyNinthPlaylistEditor, thirtiethPlaylistEditor;
    /**
     * The add dialog's spinner ArrayAdapter wraps playlistNamesForDialog directly, and
     * reloadDialogPlaylists refills it before each dialog opens. The constructor fills
     * playlistNames once from the playlist names file.
     */
    private ArrayList<String> playlistNamesForDialog = new ArrayList(), playlistNames = new ArrayList<>();

    /**
     * Order matters here. The counter and the preference handles are set up before any click can
     * write a song. stripPathPrefix runs last because it rewrites the list that every later lookup
     * by position reads.
     */
    public AllMusicAdapter(Context context, List<String> songNames) {
        this.context = context;
        this.songNames = songNames;

        // Resets the static search results, so values left by an earlier adapter instance are not
        // read as the outcome of a fresh search.
        firstEmptySlot = -1;
        matchedSlot = 0;

        flagPrefs = context.getSharedPreferences("FLAG_PREFERENCE", Context.MODE_PRIVATE);
        flagEditor = flagPrefs.edit();
        // The counter is stored in the file FLAG_PREFERENCE under a key of the same name. With
        // nothing stored it starts at 0, so the first song ever added gets key 1. Reading it here
        // lets the numbering carry on across app launches instead of starting over.
        flagCounter = flagPrefs.getInt("FLAG_PREFERENCE", 0);

        // Holds one entry per playlist, with the name as both key and value. Reading the values
        // lists the playlists, and writing an existing name again leaves a single entry.
        playlistsPrefs = context.getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        playlistsEditor = playlistsPrefs.edit();

        allMusicPrefs = context.getSharedPreferences("all_music_flag", Context.MODE_PRIVATE);
        allMusicEditor = allMusicPrefs.edit();
        allMusicFlag = 0;
        // Writes 0 to all_music_flag in the file of the same name each time an adapter is built.
        // Both play paths below write 0 again right before they start the player.
        allMusicEditor.putInt("all_music_flag", allMusicFlag);
        allMusicEditor.apply();

        // Must run after playlistsPrefs is assigned, because fillPlaylistNames reads from it.
        fillPlaylistNames(playlistNames);

        // After this call every element of songNames is a bare file name, which is what the rows
        // display and what the playlists store.
        stripPathPrefix();
    }

    /**
     * Sets matchedSlot to the number of the slot file that holds the marker entry for the given
     * playlist name. A file matches when it stores the name as a key whose value is that same
     * name, which is the pair the create flows write. There is no early exit, so when the marker
     * sits in more than one file the highest number wins: markers in files 2 and 9 give 9. When no
     * file holds the marker, the result is 0.
     */
    private void findPlaylistSlot(String myPassedString){
        // Reset first, so a name found nowhere yields 0 rather than the result of the previous
        // search.
        matchedSlot = 0;

        // getSharedPreferences returns the same named file on every call, and an empty one when
        // nothing was ever stored there, so an unused slot simply fails the test below.
        firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // getString returns its default when the key is missing. equals is an exact,
        // case-sensitive comparison, so a marker written as "rock" does not match the name "Rock".
        if (myPassedString.equals(firstPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 1;
        }

        secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        // There is no else here. Every test runs even after a match, and a later match overwrites
        // an earlier one.
        if (myPassedString.equals(secondPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 2;
        }

        thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        if (myPassedString.equals(thirdPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 3;
        }

        fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        if (myPassedString.equals(fourthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 4;
        }

        fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        if (myPassedString.equals(fifthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 5;
        }

        sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        if (myPassedString.equals(sixthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 6;
        }

        seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        if (myPassedString.equals(seventhPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 7;
        }

        // The spelling EIGTH8 is repeated in findFirstEmptySlot and in all three write switches.
        // All of these places must use one spelling, or slot 8 would be read from one file and
        // written to another. The same holds for FOURTHTEEN14, THIRDTY30 and every other slot file
        // name.
        eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        if (myPassedString.equals(eighthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 8;
        }

        ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        if (myPassedString.equals(ninthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 9;
        }

        tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        if (myPassedString.equals(tenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 10;
        }

        eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        if (myPassedString.equals(eleventhPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 11;
        }

        twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        if (myPassedString.equals(twelfthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 12;
        }

        thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        if (myPassedString.equals(thirteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 13;
        }

        fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        if (myPassedString.equals(fourteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 14;
        }

        fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        if (myPassedString.equals(fifteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 15;
        }

        sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        if (myPassedString.equals(sixteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 16;
        }

        seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        if (myPassedString.equals(seventeenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 17;
        }

        eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        if (myPassedString.equals(eighteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 18;
        }

        nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        if (myPassedString.equals(nineteenthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 19;
        }

        // Each test reads only the one key equal to the name, so song entries stored in this file
        // under counter keys never affect which slot a name maps to.
        twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentiethPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 20;
        }

        twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyFirstPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 21;
        }

        twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentySecondPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 22;
        }

        twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyThirdPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 23;
        }

        twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyFourthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 24;
        }

        twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyFifthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 25;
        }

        twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentySixthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 26;
        }

        twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentySeventhPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 27;
        }

        twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyEighthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 28;
        }

        twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        if (myPassedString.equals(twentyNinthPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 29;
        }

        // This is the last file checked, so a marker here decides the result whatever the lower
        // files hold. After this test matchedSlot is somewhere from 0 to 30.
        thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        if (myPassedString.equals(thirtiethPlaylistPrefs.getString(myPassedString, ""))){
            matchedSlot = 30;
        }

    }

    /**
     * Appends the value of every entry in the playlists file to the given list; values equal keys
     * there, so these are the playlist names. The list is not cleared first, so calling it twice
     * would list every name twice. Any exception is swallowed, and the list keeps whatever was
     * appended before it.
     */
    private void fillPlaylistNames(ArrayList<String> playlistNamesIn){
        try{
            LinkedHashMap<String, String> hashMap = (LinkedHashMap<String, String>) playlistsPrefs.getAll();
            for(Map.Entry entry : hashMap.entrySet()){
                playlistNamesIn.add(entry.getValue().toString());
            }
        }catch (Exception e){ }
    }

    /**
     * Replaces each element of songNames with its file name, in place, and records the folder of
     * the first path that contains a slash. For "/sdcard/Music/a.mp3" the last slash is at index
     * 13, so the prefix is "/sdcard/Music/" and the element becomes "a.mp3". Delete and share
     * later rebuild paths as musicDirectory plus name, so they rely on the songs sharing that
     * folder.
     */
    private void stripPathPrefix(){

        for (int i = 0; i < songNames.size(); i++ ){
            String songName = songNames.get(i);
            // Only the first path that has a slash sets the folder. The field is static, so the
            // value also carries over into later adapters.
            if (musicDirectory.equals("")){
                // For a path with no slash, lastIndexOf returns -1 and the substring ends at index
                // 0, so nothing is recorded and the next path gets its chance.
                musicDirectory = songName.substring(0, songName.lastIndexOf("/" ) + 1);
            }
            // Each song's own prefix is cut, not musicDirectory, so a song in a different folder
            // also ends up as a bare name. String.replace removes every occurrence of that literal
            // prefix, not only the leading one.
            songName = songName.replace(songName.substring(0, songName.lastIndexOf("/" ) + 1), "");
            songNames.set(i, songName);
        }
    }

    /**
     * Scans the thirty slot files in order and stores in firstEmptySlot the number of the first
     * one whose getAll map has no entries. It leaves -1 when all are in use, then derives
     * playlistsFull from the result. A file holding anything, even a marker alone, counts as
     * taken. The create dialogs call this when they open, and their create buttons later write
     * into the slot found at that moment.
     */
    private void findFirstEmptySlot(){
        // Each search starts afresh, so a slot filled since the last search is not handed out again.
        firstEmptySlot = -1;
        firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // Emptiness is judged only by the size of getAll's map; the values themselves are never
        // looked at.
        HashMap<String, String> hashMap = (HashMap<String, String>) firstPlaylistPrefs.getAll();
        // Each step reads the next file only while the current map is non-empty, so files after
        // the first empty one are never opened. A fresh install stops right here with slot 1.
        if (hashMap.size() > 0){
            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) secondPlaylistPrefs.getAll();
        }else firstEmptySlot = 1;
        // Each test looks at the map read one step earlier, here file 2's. Once an empty file has
        // been met, hashMap keeps that empty map, so every later if fails and drops into its
        // else-if. There the growing list of inequality tests keeps the first number from being
        // overwritten. With files 1 and 2 used and file 3 empty, slot 3 is set at the next step
        // and stays 3 through slot 30.
        if (hashMap.size() > 0){
            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) thirdPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 ) firstEmptySlot = 2;
        if (hashMap.size() > 0){
            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) fourthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2) firstEmptySlot = 3;
        if (hashMap.size() > 0){
            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) fifthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3) firstEmptySlot = 4;
        // Example of a gap: files 1 to 4 hold entries, FIFTH5 is empty and the later files are
        // used. The map tested here is file 5's, so this step sets 5, and files 6 to 30 are never
        // read.
        if (hashMap.size() > 0){
            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) sixthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4) firstEmptySlot = 5;
        if (hashMap.size() > 0){
            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) seventhPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5) firstEmptySlot = 6;
        if (hashMap.size() > 0){
            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) eighthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6) firstEmptySlot = 7;
        if (hashMap.size() > 0){
            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) ninthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7) firstEmptySlot = 8;
        if (hashMap.size() > 0){
            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) tenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8) firstEmptySlot = 9;
        // The map tested here is TEN10's. Slot 10 is picked at this step when files 1 to 9 hold
        // entries and file 10 has none.
        if (hashMap.size() > 0){
            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) eleventhPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9) firstEmptySlot = 10;
        if (hashMap.size() > 0){
            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twelfthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10) firstEmptySlot = 11;
        if (hashMap.size() > 0){
            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) thirteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11) firstEmptySlot = 12;
        if (hashMap.size() > 0){
            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) fourteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12) firstEmptySlot = 13;
        if (hashMap.size() > 0){
            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) fifteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13) firstEmptySlot = 14;
        if (hashMap.size() > 0){
            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) sixteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14) firstEmptySlot = 15;
        if (hashMap.size() > 0){
            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) seventeenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15) firstEmptySlot = 16;
        if (hashMap.size() > 0){
            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) eighteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16) firstEmptySlot = 17;
        if (hashMap.size() > 0){
            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) nineteenthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17) firstEmptySlot = 18;
        if (hashMap.size() > 0){
            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentiethPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18) firstEmptySlot = 19;
        // The map tested here is TWENTY20's. A slot in the twenties is reached only after the
        // first nineteen files have each been read and found non-empty.
        if (hashMap.size() > 0){
            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyFirstPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19) firstEmptySlot = 20;
        if (hashMap.size() > 0){
            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentySecondPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20) firstEmptySlot = 21;
        if (hashMap.size() > 0){
            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyThirdPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21) firstEmptySlot = 22;
        if (hashMap.size() > 0){
            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyFourthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22) firstEmptySlot = 23;
        if (hashMap.size() > 0){
            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyFifthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23) firstEmptySlot = 24;
        if (hashMap.size() > 0){
            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentySixthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24) firstEmptySlot = 25;
        if (hashMap.size() > 0){
            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentySeventhPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25) firstEmptySlot = 26;
        if (hashMap.size() > 0){
            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyEighthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26) firstEmptySlot = 27;
        if (hashMap.size() > 0){
            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) twentyNinthPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27) firstEmptySlot = 28;
        // The map tested here is TWENTYNINE29's. THIRDTY30 is read only when files 1 to 29 are all
        // in use.
        if (hashMap.size() > 0){
            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
            hashMap = (HashMap<String, String>) thirtiethPlaylistPrefs.getAll();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27 && firstEmptySlot != 28) firstEmptySlot = 29;


        // The final test looks at file 30. If it also has entries, no slot is free, firstEmptySlot
        // stays -1, and the removePlaylist toast asks the user to free one; the calling dialog
        // shows the same toast again when it sees playlistsFull. If file 30 is empty and nothing
        // was set earlier, the result is 30.
        if (hashMap.size() > 0){
            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
        } else if ( hashMap.size() <= 0 && firstEmptySlot != 1 && firstEmptySlot != 2 && firstEmptySlot != 3 && firstEmptySlot != 4 && firstEmptySlot != 5 && firstEmptySlot != 6 && firstEmptySlot != 7 && firstEmptySlot != 8 && firstEmptySlot != 9 && firstEmptySlot != 10 && firstEmptySlot != 11 && firstEmptySlot != 12 && firstEmptySlot != 13 && firstEmptySlot != 14 && firstEmptySlot != 15 && firstEmptySlot != 16 && firstEmptySlot != 17 && firstEmptySlot != 18 && firstEmptySlot != 19 && firstEmptySlot != 20 && firstEmptySlot != 21 && firstEmptySlot != 22 && firstEmptySlot != 23 && firstEmptySlot != 24 && firstEmptySlot != 25 && firstEmptySlot != 26 && firstEmptySlot != 27 && firstEmptySlot != 28 && firstEmptySlot != 29) firstEmptySlot = 30;

        // Every result other than -1 lies between 1 and 30, so playlistsFull is true exactly when
        // the scan found no empty file.
        if (firstEmptySlot == 1 || firstEmptySlot == 2 || firstEmptySlot == 3 || firstEmptySlot == 4 || firstEmptySlot == 5 || firstEmptySlot == 6 || firstEmptySlot == 7 || firstEmptySlot == 8 || firstEmptySlot == 9 || firstEmptySlot == 10 || firstEmptySlot == 11 || firstEmptySlot == 12 || firstEmptySlot == 13 || firstEmptySlot == 14 || firstEmptySlot == 15 || firstEmptySlot == 16 || firstEmptySlot == 17 || firstEmptySlot == 18 || firstEmptySlot == 19 || firstEmptySlot == 20 || firstEmptySlot == 21 || firstEmptySlot == 22 || firstEmptySlot == 23 || firstEmptySlot == 24 || firstEmptySlot == 25 || firstEmptySlot == 26 || firstEmptySlot == 27 || firstEmptySlot == 28 || firstEmptySlot == 29 || firstEmptySlot == 30 ) playlistsFull = false;
        else playlistsFull = true;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from songNames, so it drops as soon as the delete action
        // removes an element.
        return songNames.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so after a deletion above a row the same id belongs to a
        // different song.
        return i;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // attachToRoot is false because RecyclerView attaches row views itself. The parent is
        // passed only so the layout parameters resolve.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_all_music, parent, false);
        // The holder's constructor also applies the current title colour.
        return new SongViewHolder(itemView);
    }

    /**
     * Sets the title and attaches fresh click, menu and long-click listeners that capture this
     * position. Delete calls notifyDataSetChanged, which rebinds every visible row, so the
     * listeners pick up the shifted positions and songNames.get(position) keeps pointing at the
     * right song.
     */
    @Override
    public void onBindViewHolder(final SongViewHolder holder, final int position) {
        // Shows the bare file name left by stripPathPrefix.
        holder.songTitleView.setText(songNames.get(position));
        holder.songTitleView.setOnClickListener(new View.OnClickListener() { // ONE CLICK LISTENER
            @Override
            public void onClick(View v) {
                allMusicEditor = allMusicPrefs.edit();
                // The flag is written as 0 before every play started from this list. apply() makes
                // the value readable in this process at once, before the next activity starts.
                allMusicFlag = 0;
                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                allMusicEditor.apply();
                // The song is handed over through the static field, not an Intent extra, and as a
                // bare file name; the folder part stays in musicDirectory.
                selectedSongPath = songNames.get(position);
                Intent intent = new Intent(context, PlayerActivity.class); // OPENING PLAYER ACTIVITY
                context.startActivity(intent);
            }
        });
        holder.menuIconView.setOnClickListener(new View.OnClickListener() { // HAMBURGER 3 DOTS
            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popupMenu = new PopupMenu(context, v);
                // Handles every item of the row's popup menu. Each branch returns true to mark the
                // click as consumed.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.deletePopup_menu_id: // DELETE
                                // This local variable shadows the static selectedSongPath for the
                                // rest of the switch. It holds a full path, musicDirectory plus
                                // the file name, for example "/sdcard/Music/" plus "a.mp3".
                                String selectedSongPath = musicDirectory + songNames.get(position); // MusicDirectory DECLARED, STORED AS STRING
                                File file = new File(selectedSongPath); // CONVERTING SELECTDE STRING TO FILE TYPE
                                // File.delete returns false without throwing when the file is
                                // missing or cannot be removed. In that case the list, the row and
                                // the media index are all left untouched.
                                if (!file.delete()) return true; // FILE DELETED, OR THE ROW STAYS
                                // The list entry is removed only after a successful delete, so the
                                // list keeps matching the files in the folder.
                                songNames.remove(position); // REMOVING ITEM FROM REFERRING ARRAY LIST
                                // Redraws every row instead of only the removed one, which also
                                // rebinds each listener to its new position.
                                notifyDataSetChanged();
                                // The scan request for a path that no longer exists lets the media
                                // index drop its entry. A new File is built from the same string.
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedSongPath)))); // NOTIFYING THE MEDIA SCANNER
                                Toast.makeText(context, context.getString(R.string.deleted), Toast.LENGTH_LONG).show();
                                return true;
                            case R.id.sharePopup_menu_id: // SHARE
                                // Reuses the local variable declared in the delete case. This is
                                // legal because all cases share one switch scope, and the variable
                                // is assigned here before it is read.
                                selectedSongPath = musicDirectory + songNames.get(position); // MusicDirectory DECLARED, STORED AS STRING
                                Uri uri = Uri.fromFile(new File(selectedSongPath)); // CONVERTING SELECTDE STRING TO FILE TYPE
                                Intent shareIntent = new Intent(Intent.ACTION_SEND); // DECLARING AND INITILIAZING ACTION_SEND WITH NEW INTENT
                                shareIntent.setType("audio/*"); // SETTING INTENT WITH TYPE
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri); // GETTING THE CONVERTED FILE URI
                                // createChooser always shows the app picker under the share title,
                                // even when the user has set a default app for this kind of
                                // intent.
                                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share))); // OPENING SHARE SELECTED SONG
                                return true;
                            case R.id.closePopup_menu_id: // DISMISS AND COME BACK
                                // Consumes the click and does nothing else; the popup closes by
                                // itself once an item is chosen.
                                return true;
                            case R.id.playPopup_menu_id: // PLAY
                                // Same steps as tapping the title: the flag is reset, the name is
                                // stored and the player is opened.
                                allMusicEditor = allMusicPrefs.edit();
                                allMusicFlag = 0;
                                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                                allMusicEditor.apply();
                                // Qualified with the class name because the local selectedSongPath
                                // declared in the delete case would otherwise receive this
                                // assignment.
                                AllMusicAdapter.selectedSongPath = songNames.get(position);
                                Intent intent = new Intent(context, PlayerActivity.class); // OPENING PLAYER ACTIVITY
                                context.startActivity(intent);
                                return true;
                            case R.id.addPlaylistPopup_menu_id: // ADD PLAYLIST
                                // Refilled before the spinner adapter is built, so playlists
                                // created since this adapter was constructed also appear in the
                                // list.
                                reloadDialogPlaylists();
                                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with a null root because the dialog supplies the parent
                                // when it shows the view.
                                View positiveView = layoutInflater.inflate(R.layout.add_playlist_dialog_layout, null);
                                final ImageView plusImage = (ImageView) positiveView.findViewById(R.id.playlistDialogPlussImage_id);
                                TextView newTextView = (TextView) positiveView.findViewById(R.id.newTextViewAddPlaylistDialog_id);
                                Button cancelBtn = (Button) positiveView.findViewById(R.id.cancelBtnAddPlaylistDialog_id);
                                Button addBtn = (Button) positiveView.findViewById(R.id.addBtnAddPlaylistDialog_id);
                                final Spinner playlistSpinner = (Spinner) positiveView.findViewById(R.id.spinnerDialog_id);

                                //SPINNER ADAPTER
                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, playlistNamesForDialog);
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // The ArrayAdapter wraps playlistNamesForDialog itself, so the
                                // spinner shows exactly what reloadDialogPlaylists put there, in
                                // the same order.
                                playlistSpinner.setAdapter(spinnerAdapter);

                                final AlertDialog.Builder positiveBuilder = new AlertDialog.Builder(context);
                                positiveBuilder.setView(positiveView);
                                final AlertDialog positiveDialog = positiveBuilder.create();
                                // Not cancelable, so back presses and taps outside do not close
                                // it. The user leaves only through cancel, add, the plus image or
                                // the new-playlist text.
                                positiveDialog.setCancelable(false);
                                positiveDialog.show();
                                positiveDialog.setCancelable(false);
                                // The add button is hidden when the spinner has no selected item,
                                // as when no playlist exists yet, or when the selected text is
                                // empty. The check runs once, right after show, and is not
                                // repeated when the selection changes.
                                if(playlistSpinner == null ||
                                        playlistSpinner != null && playlistSpinner.getSelectedItem() == null ||
                                        playlistSpinner != null && playlistSpinner.getSelectedItem().toString() == null ||
                                        playlistSpinner != null && playlistSpinner.getSelectedItem() != null && playlistSpinner.getSelectedItem().toString().equals("")) addBtn.setVisibility(View.INVISIBLE);
                                else addBtn.setVisibility(View.VISIBLE);
                                cancelBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closes only this dialog; nothing is written.
                                        positiveDialog.cancel();
                                    }
                                });
                                addBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is closed before the lookup and the writes,
                                        // so it is already gone when MusicActivity is restarted
                                        // below.
                                        positiveDialog.dismiss();
                                        positiveDialog.cancel();

                                        // An empty name leads to no lookup, no write and no
                                        // restart.
                                        if ( !playlistSpinner.getSelectedItem().toString().equals("") ){

                                            // Sets matchedSlot to the file that holds this name's
                                            // marker. When no file holds it the result is 0, no
                                            // case below matches and nothing is stored, but
                                            // MusicActivity is still restarted after the switch.
                                            findPlaylistSlot(playlistSpinner.getSelectedItem().toString());
                                            // Every case does the same three things for its own
                                            // file: advance the counter, save it, and store the
                                            // song under the new number. Only the file name
                                            // differs between cases.
                                            switch (matchedSlot){
                                                case 1:
                                                    // Pre-increment: with a stored counter of 0, the
                                                    // first song is stored under key "1".
                                                    ++flagCounter;
                                                    // The counter is saved before the song is written.
                                                    // The next addition therefore reads the advanced
                                                    // value, from the static field now or from the file
                                                    // after a restart, and no number is handed out
                                                    // twice.
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    // Keys are the counter written in decimal. The
                                                    // numbers are unique across all slot files, so
                                                    // adding the same song twice creates two entries
                                                    // instead of replacing one.
                                                    String flagString = String.valueOf(flagCounter);

                                                    // The file is fetched again rather than taken from
                                                    // the handle set in findPlaylistSlot; both refer to
                                                    // the same named file.
                                                    firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                    firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                    // The stored value is the bare file name, not a full
                                                    // path.
                                                    firstPlaylistEditor.putString(flagString, songNames.get(position));
                                                    // apply() puts the entry in memory at once and
                                                    // writes to disk later; a failed disk write is not
                                                    // reported here.
                                                    firstPlaylistEditor.apply();
                                                    break;
                                                // Example: with flagCounter at 6, a playlist whose
                                                // marker sits in SECOND2 gets this song under key
                                                // "7" there.
                                                case 2:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                    secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                    secondPlaylistEditor.putString(flagString, songNames.get(position));
                                                    secondPlaylistEditor.apply();
                                                    break;
                                                // When one name has markers in both THIRD3 and
                                                // NINE9, the song goes to 9, never here, because
                                                // findPlaylistSlot keeps the highest match.
                                                case 3:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                    thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                    thirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                    thirdPlaylistEditor.apply();
                                                    break;
                                                // Song entries never touch the name marker, so the
                                                // playlist can still be found by name after any
                                                // number of additions.
                                                case 4:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                    fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                    fourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    fourthPlaylistEditor.apply();
                                                    break;
                                                // Example: with flagCounter at 41, the song lands in
                                                // FIFTH5 under key "42", and the stored counter
                                                // becomes 42.
                                                case 5:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                    fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                    fifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    fifthPlaylistEditor.apply();
                                                    break;
                                                // The counter file and the slot file are written
                                                // through separate editors with two apply calls, and
                                                // the counter's apply is issued first.
                                                case 6:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                    sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                    sixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    sixthPlaylistEditor.apply();
                                                    break;
                                                // The same song can sit in several playlists. Each
                                                // addition takes its own number, for example "12" in
                                                // SEVENTH7 and "13" in another file.
                                                case 7:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                    seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                    seventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                    seventhPlaylistEditor.apply();
                                                    break;
                                                case 8:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    // Uses the same EIGTH8 spelling that
                                                    // findPlaylistSlot matched, so the song lands in the
                                                    // file that holds the marker.
                                                    eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                    eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                    eighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    eighthPlaylistEditor.apply();
                                                    break;
                                                // Example: with flagCounter at 99, this stores under
                                                // "100" in NINE9. Keys are strings, so "100" and
                                                // "99" are simply different keys, with no numeric
                                                // order kept.
                                                case 9:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                    ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                    ninthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    ninthPlaylistEditor.apply();
                                                    break;
                                                // break ends each case. Without it, control would
                                                // fall into the next slot's case and write the song
                                                // into that file as well, with yet another counter
                                                // value.
                                                case 10:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                    tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                    tenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    tenthPlaylistEditor.apply();
                                                    break;
                                                // ELEVEN11 receives the song only when it holds the
                                                // name's marker and no higher-numbered file does.
                                                case 11:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                    eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                    eleventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                    eleventhPlaylistEditor.apply();
                                                    break;
                                                // flagCounter is an int. Keys stay distinct up to
                                                // Integer.MAX_VALUE; one more addition wraps the
                                                // value to Integer.MIN_VALUE, and the key then
                                                // starts with a minus sign.
                                                case 12:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                    twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                    twelfthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twelfthPlaylistEditor.apply();
                                                    break;
                                                // Every case repeats the same steps with only the
                                                // file name changed. A change to the key scheme must
                                                // be made in all thirty cases here and in both
                                                // create switches, or the slots will disagree.
                                                case 13:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                    thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                    thirteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    thirteenthPlaylistEditor.apply();
                                                    break;
                                                case 14:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    // The spelling FOURTHTEEN14 must stay exactly as
                                                    // written in findPlaylistSlot and findFirstEmptySlot
                                                    // for this slot to line up.
                                                    fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                    fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                    fourteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    fourteenthPlaylistEditor.apply();
                                                    break;
                                                case 15:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                    fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                    fifteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    fifteenthPlaylistEditor.apply();
                                                    break;
                                                // Nothing in this adapter removes entries from slot
                                                // files, so this file only grows, by one entry per
                                                // addition.
                                                case 16:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                    sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                    sixteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    sixteenthPlaylistEditor.apply();
                                                    break;
                                                case 17:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                    seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                    seventeenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    seventeenthPlaylistEditor.apply();
                                                    break;
                                                // Example: a playlist whose marker sits in
                                                // EIGHTEEN18, with flagCounter at 17, receives key
                                                // "18" here, while the counter file is first updated
                                                // to 18.
                                                case 18:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                    eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                    eighteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    eighteenthPlaylistEditor.apply();
                                                    break;
                                                case 19:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                    nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                    nineteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    nineteenthPlaylistEditor.apply();
                                                    break;
                                                // Example: with flagCounter at 250, the song lands
                                                // in TWENTY20 under key "251".
                                                case 20:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                    twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                    twentiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentiethPlaylistEditor.apply();
                                                    break;
                                                // The editor field is replaced each time, so no
                                                // editor stays open between taps.
                                                case 21:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                    twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                    twentyFirstPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyFirstPlaylistEditor.apply();
                                                    break;
                                                case 22:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                    twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                    twentySecondPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentySecondPlaylistEditor.apply();
                                                    break;
                                                case 23:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                    twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                    twentyThirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyThirdPlaylistEditor.apply();
                                                    break;
                                                // getSharedPreferences with MODE_PRIVATE keeps the
                                                // slot file readable only by this app.
                                                case 24:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                    twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                    twentyFourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyFourthPlaylistEditor.apply();
                                                    break;
                                                case 25:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                    twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                    twentyFifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyFifthPlaylistEditor.apply();
                                                    break;
                                                case 26:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                    twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                    twentySixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentySixthPlaylistEditor.apply();
                                                    break;
                                                // Example: with flagCounter at 3, a playlist in
                                                // TWENTYSEVEN27 gets key "4", even though slot 27 is
                                                // far from the first.
                                                case 27:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                    twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                    twentySeventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentySeventhPlaylistEditor.apply();
                                                    break;
                                                case 28:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                    twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                    twentyEighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyEighthPlaylistEditor.apply();
                                                    break;
                                                // A playlist in TWENTYNINE29 reaches this case only
                                                // when its marker is not also present in THIRDTY30.
                                                case 29:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                    twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                    twentyNinthPlaylistEditor.putString(flagString, songNames.get(position));
                                                    twentyNinthPlaylistEditor.apply();
                                                    break;
                                                // THIRDTY30 is the last slot. When the name's marker
                                                // also sits in a lower file, this case still wins.
                                                case 30:
                                                    ++flagCounter;
                                                    flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                    flagEditor.apply();

                                                    flagString = String.valueOf(flagCounter);

                                                    thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                    thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                    thirtiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                    thirtiethPlaylistEditor.apply();
                                                    break;
                                            }
                                            // Runs for every non-empty name, whether it matched a
                                            // slot or not. A new MusicActivity is started, and
                                            // finishAffinity then closes the current one and those
                                            // beneath it in the task that share its affinity,
                                            // leaving the new instance on top.
                                            Intent intent = new Intent(context, MusicActivity.class);
                                            context.startActivity(intent);
                                            ((MusicActivity) context).finishAffinity();
                                        }
                                    }
                                });
                                // Opens the create-playlist dialog over the add dialog, then
                                // cancels the add dialog at the end of this handler, so only the
                                // create dialog stays on screen.
                                plusImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        View createView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.create_playlist_dialog, null);
                                        final EditText createPlaylistEdText = (EditText) createView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        Button dissmisBtnCreatePlaylistDialog_id = (Button) createView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtnCreatePlaylistDialog_id = (Button) createView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);

                                        // Shown at first; the full check below may hide it again.
                                        createBtnCreatePlaylistDialog_id.setVisibility(View.VISIBLE);

                                        final AlertDialog.Builder createBuilder = new AlertDialog.Builder(context);
                                        createBuilder.setView(createView);
                                        final AlertDialog createDialog = createBuilder.create();
                                        createDialog.setCancelable(false);
                                        createDialog.show();
                                        createDialog.setCancelable(false);

                                        // Runs when the dialog opens, so the slot chosen now is
                                        // the one the create button writes to later. The result is
                                        // kept in the static firstEmptySlot.
                                        findFirstEmptySlot();

                                        // With all thirty files in use, the create button is
                                        // hidden, so no name can be stored until a slot is freed.
                                        if (playlistsFull) {
                                            createBtnCreatePlaylistDialog_id.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }

                                        dissmisBtnCreatePlaylistDialog_id.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closes the create dialog only. The add dialog was
                                                // already cancelled when this one opened, so the
                                                // user returns to the list.
                                                createDialog.cancel();
                                            }
                                        });

                                        createBtnCreatePlaylistDialog_id.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty name shows the enterName error on the
                                                // field and keeps the dialog open.
                                                if (createPlaylistEdText.getText().toString().equals("")) createPlaylistEdText.setError(context.getString(R.string.enterName));
                                                else{
                                                    String playListName = createPlaylistEdText.getText().toString();
                                                    // The name is saved in the playlists file as both
                                                    // key and value before the slot write. An existing
                                                    // name is overwritten in place there but still takes
                                                    // a new slot below, and findPlaylistSlot will then
                                                    // pick the higher-numbered of its files.
                                                    playlistsEditor.putString(playListName, playListName);
                                                    playlistsEditor.apply();

                                                    // Writes the song and the name marker into the file
                                                    // picked when the dialog opened. The counter is one
                                                    // sequence shared with the add-to-existing switch,
                                                    // so a playlist created right after a song keyed "5"
                                                    // starts with key "6".
                                                    switch(firstEmptySlot){
                                                        case 1:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            String flagString = String.valueOf(flagCounter);

                                                            // Both puts go through one editor, so the song and
                                                            // the marker reach the file in a single apply.
                                                            firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                            firstPlaylistEditor.putString(flagString, songNames.get(position));
                                                            // The marker's key is the name itself, which is the
                                                            // pair findPlaylistSlot looks for. Without it the
                                                            // add dialog could list this playlist but never
                                                            // route a song into it.
                                                            firstPlaylistEditor.putString(playListName, playListName);
                                                            firstPlaylistEditor.apply();
                                                            break;
                                                        // Example: on a device where only FIRST1 has
                                                        // entries, the scan returns 2, so the new playlist
                                                        // and its first song land in SECOND2.
                                                        case 2:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                            secondPlaylistEditor.putString(flagString, songNames.get(position));
                                                            secondPlaylistEditor.putString(playListName, playListName);
                                                            secondPlaylistEditor.apply();
                                                            break;
                                                        // A name such as "Gym" adds the entry Gym → Gym
                                                        // beside the numeric song keys in THIRD3.
                                                        case 3:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                            thirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirdPlaylistEditor.putString(playListName, playListName);
                                                            thirdPlaylistEditor.apply();
                                                            break;
                                                        case 4:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                            fourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fourthPlaylistEditor.putString(playListName, playListName);
                                                            fourthPlaylistEditor.apply();
                                                            break;
                                                        // After this apply the file is non-empty in memory
                                                        // at once, so the next findFirstEmptySlot skips it
                                                        // without waiting for the disk write.
                                                        case 5:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                            fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                            fifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fifthPlaylistEditor.putString(playListName, playListName);
                                                            fifthPlaylistEditor.apply();
                                                            break;
                                                        case 6:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                            sixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            sixthPlaylistEditor.putString(playListName, playListName);
                                                            sixthPlaylistEditor.apply();
                                                            break;
                                                        // Example: with flagCounter at 20, a playlist
                                                        // created in slot 7 gets its first song under "21"
                                                        // in SEVENTH7, together with its marker.
                                                        case 7:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                            seventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            seventhPlaylistEditor.putString(playListName, playListName);
                                                            seventhPlaylistEditor.apply();
                                                            break;
                                                        case 8:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                            eighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eighthPlaylistEditor.putString(playListName, playListName);
                                                            eighthPlaylistEditor.apply();
                                                            break;
                                                        case 9:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                            ninthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            ninthPlaylistEditor.putString(playListName, playListName);
                                                            ninthPlaylistEditor.apply();
                                                            break;
                                                        // Unlike the add flow, this case also writes the
                                                        // marker, which is what makes the file findable by
                                                        // name afterwards.
                                                        case 10:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                            tenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            tenthPlaylistEditor.putString(playListName, playListName);
                                                            tenthPlaylistEditor.apply();
                                                            break;
                                                        case 11:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                            eleventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eleventhPlaylistEditor.putString(playListName, playListName);
                                                            eleventhPlaylistEditor.apply();
                                                            break;
                                                        // With files 1 to 11 in use, a new playlist lands in
                                                        // TWELVE12. If file 5 is later emptied, the next new
                                                        // playlist goes to 5, not 13.
                                                        case 12:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                            twelfthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twelfthPlaylistEditor.putString(playListName, playListName);
                                                            twelfthPlaylistEditor.apply();
                                                            break;
                                                        case 13:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                            thirteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirteenthPlaylistEditor.putString(playListName, playListName);
                                                            thirteenthPlaylistEditor.apply();
                                                            break;
                                                        case 14:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            // The same FOURTHTEEN14 spelling as in both
                                                            // searches, so the slot stays in one file.
                                                            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                            fourteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fourteenthPlaylistEditor.putString(playListName, playListName);
                                                            fourteenthPlaylistEditor.apply();
                                                            break;
                                                        case 15:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                            fifteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fifteenthPlaylistEditor.putString(playListName, playListName);
                                                            fifteenthPlaylistEditor.apply();
                                                            break;
                                                        case 16:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                            sixteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            sixteenthPlaylistEditor.putString(playListName, playListName);
                                                            sixteenthPlaylistEditor.apply();
                                                            break;
                                                        case 17:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                            seventeenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            seventeenthPlaylistEditor.putString(playListName, playListName);
                                                            seventeenthPlaylistEditor.apply();
                                                            break;
                                                        case 18:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                            eighteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eighteenthPlaylistEditor.putString(playListName, playListName);
                                                            eighteenthPlaylistEditor.apply();
                                                            break;
                                                        case 19:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                            nineteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            nineteenthPlaylistEditor.putString(playListName, playListName);
                                                            nineteenthPlaylistEditor.apply();
                                                            break;
                                                        // Example: flagCounter at 0 on first use and slot 20
                                                        // chosen is not possible, because slot 20 is picked
                                                        // only after files 1 to 19 already hold entries, so
                                                        // the counter has advanced at least nineteen times
                                                        // by then.
                                                        case 20:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                            twentiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentiethPlaylistEditor.putString(playListName, playListName);
                                                            twentiethPlaylistEditor .apply();
                                                            break;
                                                        case 21:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                            twentyFirstPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFirstPlaylistEditor.putString(playListName, playListName);
                                                            twentyFirstPlaylistEditor.apply();
                                                            break;
                                                        case 22:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                            twentySecondPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySecondPlaylistEditor.putString(playListName, playListName);
                                                            twentySecondPlaylistEditor.apply();
                                                            break;
                                                        case 23:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                            twentyThirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyThirdPlaylistEditor.putString(playListName, playListName);
                                                            twentyThirdPlaylistEditor.apply();
                                                            break;
                                                        case 24:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                            twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                            twentyFourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFourthPlaylistEditor.putString(playListName, playListName);
                                                            twentyFourthPlaylistEditor.apply();
                                                            break;
                                                        // Example: with flagCounter at 60, slot 25 receives
                                                        // key "61" and the marker, and the counter file
                                                        // stores 61.
                                                        case 25:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                            twentyFifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFifthPlaylistEditor.putString(playListName, playListName);
                                                            twentyFifthPlaylistEditor.apply();
                                                            break;
                                                        case 26:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                            twentySixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySixthPlaylistEditor.putString(playListName, playListName);
                                                            twentySixthPlaylistEditor.apply();
                                                            break;
                                                        case 27:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                            twentySeventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySeventhPlaylistEditor.putString(playListName, playListName);
                                                            twentySeventhPlaylistEditor.apply();
                                                            break;
                                                        case 28:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                            twentyEighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyEighthPlaylistEditor.putString(playListName, playListName);
                                                            twentyEighthPlaylistEditor.apply();
                                                            break;
                                                        case 29:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                            twentyNinthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyNinthPlaylistEditor.putString(playListName, playListName);
                                                            twentyNinthPlaylistEditor .apply();
                                                            break;
                                                        // The last slot. Once it is filled,
                                                        // findFirstEmptySlot reports no free slot and the
                                                        // create buttons stay hidden.
                                                        case 30:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                            thirtiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirtiethPlaylistEditor.putString(playListName, playListName);
                                                            thirtiethPlaylistEditor.apply();
                                                            break;
                                                    }
                                                    // Reached after any switch outcome, including a slot
                                                    // number outside 1 to 30, in which case only the
                                                    // playlists file was written.
                                                    Intent intent = new Intent(context, MusicActivity.class);
                                                    context.startActivity(intent);
                                                    ((MusicActivity)context).finishAffinity();
                                                    // Code keeps running after finishAffinity, so this
                                                    // cancel still closes the create dialog.
                                                    createDialog.cancel();
                                                }
                                            }
                                        });
                                        // Closes the add dialog behind the create dialog that was
                                        // just opened.
                                        positiveDialog.cancel();
                                    }
                                });
                                // The same create flow as the plus image, with two differences:
                                // the dialog is made non-cancelable only after it is shown, and
                                // the switch below has a default branch.
                                newTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        View createView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.create_playlist_dialog, null);
                                        final EditText createPlaylistEdText = (EditText) createView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        Button dissmisBtnCreatePlaylistDialog_id = (Button) createView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtnCreatePlaylistDialog_id = (Button) createView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);

                                        createBtnCreatePlaylistDialog_id.setVisibility(View.VISIBLE);

                                        final AlertDialog.Builder createBuilder = new AlertDialog.Builder(context);
                                        createBuilder.setView(createView);
                                        final AlertDialog createDialog = createBuilder.create();
                                        createDialog.show();
                                        // setCancelable still takes effect on a dialog that is
                                        // already showing, so back presses and outside taps are
                                        // ignored from here on.
                                        createDialog.setCancelable(false);

                                        // As in the plus-image flow, the slot is chosen when the
                                        // dialog opens and is kept in the static firstEmptySlot
                                        // until the create tap reads it.
                                        findFirstEmptySlot();

                                        if (playlistsFull) {
                                            createBtnCreatePlaylistDialog_id.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }

                                        dissmisBtnCreatePlaylistDialog_id.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                createDialog.cancel();
                                            }
                                        });

                                        createBtnCreatePlaylistDialog_id.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (createPlaylistEdText.getText().toString().equals("")) createPlaylistEdText.setError(context.getString(R.string.enterName));
                                                else{
                                                    String playListName = createPlaylistEdText.getText().toString();
                                                    // The name goes into the playlists file first, so
                                                    // the add dialog lists it from then on, even when no
                                                    // slot case runs.
                                                    playlistsEditor.putString(playListName, playListName);
                                                    playlistsEditor.apply();

                                                    // Chooses the file for the new playlist from the
                                                    // slot found when the dialog opened; each case
                                                    // stores the song under the next counter value
                                                    // together with the name marker.
                                                    switch(firstEmptySlot){
                                                        // Example: the first playlist on a fresh install
                                                        // lands here, with its marker and first song in
                                                        // FIRST1; the song key is "1" when the stored
                                                        // counter was 0.
                                                        case 1:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            String flagString = String.valueOf(flagCounter);

                                                            firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                            firstPlaylistEditor.putString(flagString, songNames.get(position));
                                                            firstPlaylistEditor.putString(playListName, playListName);
                                                            firstPlaylistEditor.apply();
                                                            break;
                                                        case 2:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                            secondPlaylistEditor.putString(flagString, songNames.get(position));
                                                            secondPlaylistEditor.putString(playListName, playListName);
                                                            secondPlaylistEditor.apply();
                                                            break;
                                                        case 3:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                            thirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirdPlaylistEditor.putString(playListName, playListName);
                                                            thirdPlaylistEditor.apply();
                                                            break;
                                                        // Example: with slots 1 to 3 in use and flagCounter
                                                        // at 9, the new playlist goes to FOURTH4 with the
                                                        // song under "10".
                                                        case 4:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                            fourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fourthPlaylistEditor.putString(playListName, playListName);
                                                            fourthPlaylistEditor.apply();
                                                            break;
                                                        case 5:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                            fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                            fifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fifthPlaylistEditor.putString(playListName, playListName);
                                                            fifthPlaylistEditor.apply();
                                                            break;
                                                        case 6:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                            sixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            sixthPlaylistEditor.putString(playListName, playListName);
                                                            sixthPlaylistEditor.apply();
                                                            break;
                                                        case 7:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                            seventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            seventhPlaylistEditor.putString(playListName, playListName);
                                                            seventhPlaylistEditor.apply();
                                                            break;
                                                        // The EIGTH8 spelling here matches both searches, so
                                                        // the marker written here is found later.
                                                        case 8:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                            eighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eighthPlaylistEditor.putString(playListName, playListName);
                                                            eighthPlaylistEditor.apply();
                                                            break;
                                                        case 9:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                            ninthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            ninthPlaylistEditor.putString(playListName, playListName);
                                                            ninthPlaylistEditor.apply();
                                                            break;
                                                        // The marker and the song land in one apply. A later
                                                        // addition to this playlist through the add dialog
                                                        // adds only numeric keys beside them.
                                                        case 10:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                            tenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            tenthPlaylistEditor.putString(playListName, playListName);
                                                            tenthPlaylistEditor.apply();
                                                            break;
                                                        case 11:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                            eleventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eleventhPlaylistEditor.putString(playListName, playListName);
                                                            eleventhPlaylistEditor.apply();
                                                            break;
                                                        case 12:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                            twelfthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twelfthPlaylistEditor.putString(playListName, playListName);
                                                            twelfthPlaylistEditor.apply();
                                                            break;
                                                        case 13:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                            thirteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirteenthPlaylistEditor.putString(playListName, playListName);
                                                            thirteenthPlaylistEditor.apply();
                                                            break;
                                                        // Spelled FOURTHTEEN14 as in the searches; a
                                                        // different spelling would create a separate file
                                                        // that neither search reads.
                                                        case 14:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                            fourteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fourteenthPlaylistEditor.putString(playListName, playListName);
                                                            fourteenthPlaylistEditor.apply();
                                                            break;
                                                        case 15:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                            fifteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            fifteenthPlaylistEditor.putString(playListName, playListName);
                                                            fifteenthPlaylistEditor.apply();
                                                            break;
                                                        case 16:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                            sixteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            sixteenthPlaylistEditor.putString(playListName, playListName);
                                                            sixteenthPlaylistEditor.apply();
                                                            break;
                                                        case 17:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                            seventeenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            seventeenthPlaylistEditor.putString(playListName, playListName);
                                                            seventeenthPlaylistEditor.apply();
                                                            break;
                                                        case 18:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                            eighteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            eighteenthPlaylistEditor.putString(playListName, playListName);
                                                            eighteenthPlaylistEditor.apply();
                                                            break;
                                                        case 19:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                            nineteenthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            nineteenthPlaylistEditor.putString(playListName, playListName);
                                                            nineteenthPlaylistEditor.apply();
                                                            break;
                                                        // Example: with flagCounter at 300, a new playlist
                                                        // in TWENTY20 starts with key "301".
                                                        case 20:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                            twentiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentiethPlaylistEditor.putString(playListName, playListName);
                                                            twentiethPlaylistEditor.apply();
                                                            break;
                                                        case 21:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                            twentyFirstPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFirstPlaylistEditor.putString(playListName, playListName);
                                                            twentyFirstPlaylistEditor.apply();
                                                            break;
                                                        case 22:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                            twentySecondPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySecondPlaylistEditor.putString(playListName, playListName);
                                                            twentySecondPlaylistEditor.apply();
                                                            break;
                                                        case 23:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                            twentyThirdPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyThirdPlaylistEditor.putString(playListName, playListName);
                                                            twentyThirdPlaylistEditor.apply();
                                                            break;
                                                        case 24:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                            twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                            twentyFourthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFourthPlaylistEditor.putString(playListName, playListName);
                                                            twentyFourthPlaylistEditor.apply();
                                                            break;
                                                        case 25:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                            twentyFifthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyFifthPlaylistEditor.putString(playListName, playListName);
                                                            twentyFifthPlaylistEditor.apply();
                                                            break;
                                                        // Example: with files 1 to 25 filled and flagCounter
                                                        // at 74, the playlist lands in TWENTYSIX26 with key
                                                        // "75".
                                                        case 26:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                            twentySixthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySixthPlaylistEditor.putString(playListName, playListName);
                                                            twentySixthPlaylistEditor.apply();
                                                            break;
                                                        case 27:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                            twentySeventhPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentySeventhPlaylistEditor.putString(playListName, playListName);
                                                            twentySeventhPlaylistEditor.apply();
                                                            break;
                                                        case 28:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                            twentyEighthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyEighthPlaylistEditor.putString(playListName, playListName);
                                                            twentyEighthPlaylistEditor.apply();
                                                            break;
                                                        case 29:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                            twentyNinthPlaylistEditor.putString(flagString, songNames.get(position));
                                                            twentyNinthPlaylistEditor.putString(playListName, playListName);
                                                            twentyNinthPlaylistEditor.apply();
                                                            break;
                                                        // Filling this last slot makes every later
                                                        // findFirstEmptySlot report full until some file is
                                                        // emptied.
                                                        case 30:
                                                            ++flagCounter;
                                                            flagEditor.putInt("FLAG_PREFERENCE", flagCounter);
                                                            flagEditor.apply();

                                                            flagString = String.valueOf(flagCounter);

                                                            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                            thirtiethPlaylistEditor.putString(flagString, songNames.get(position));
                                                            thirtiethPlaylistEditor.putString(playListName, playListName);
                                                            thirtiethPlaylistEditor.apply();
                                                            break;
                                                        // Taken when firstEmptySlot is not between 1 and 30,
                                                        // that is -1 after a scan that found every file in
                                                        // use, or after the constructor's reset. The name
                                                        // has already been saved to the playlists file, but
                                                        // no slot file is written. The restart here is
                                                        // followed by the one after the switch.
                                                        default:
                                                            Intent defaultIntent = new Intent(context, MusicActivity.class);
                                                            context.startActivity(defaultIntent);
                                                            ((MusicActivity)context).finishAffinity();
                                                            break;
                                                    }
                                                    // Runs after every case, including the default one,
                                                    // so the screen is always restarted after a name is
                                                    // stored.
                                                    Intent intent = new Intent(context, MusicActivity.class);
                                                    context.startActivity(intent);
                                                    ((MusicActivity)context).finishAffinity();
                                                    // Closes the create dialog after the restart has
                                                    // been requested.
                                                    createDialog.cancel();
                                                }
                                            }
                                        });
                                        // Closes the add dialog behind the new create dialog, as
                                        // the plus-image flow does.
                                        positiveDialog.cancel();
                                    }
                                });
                                // Returning leaves the add dialog open; its buttons and links
                                // carry on from here.
                                return true;
                            default:
                                // Items without a branch are consumed and ignored.
                                return true;
                        }
                    }
                });
                //inflating menu from xml resource
                popupMenu.inflate(R.menu.popup_menu);
                //displaying the popup
                popupMenu.show();
            }
        });

        // Returning true consumes the long press, so the title's click listener does not also fire
        // and start playback.
        holder.songTitleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the bare file name as a short toast.
                Toast.makeText(context, songNames.get(position).toString(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Returns true for every item without acting on it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    /**
     * An inner class, not a static one, so it can reach the adapter's context. The title colour is
     * chosen only here, so a changed colour choice affects only holders created afterwards, and
     * recycled rows keep their old colour.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder { //CREATING HOLDER
        private TextView songTitleView;
        private ImageView menuIconView;
        public SongViewHolder(View view) {
            super(view);
            songTitleView = (TextView) view.findViewById(R.id.allListTextView_id);
            try{
                // Values 0 to 8 each pick a colour (4 gives colorGreen, for example), and any
                // other value, negative ones included, falls back to colorWhite. An exception
                // while resolving the colour is swallowed, and the layout's own text colour stays.
                if (MusicActivity.chosenColor == 0) songTitleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                else if (MusicActivity.chosenColor == 1) songTitleView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                else if (MusicActivity.chosenColor == 2) songTitleView.setTextColor(context.getResources().getColor(R.color.colorOrange));
                else if (MusicActivity.chosenColor == 3) songTitleView.setTextColor(context.getResources().getColor(R.color.colorRed3));
                else if (MusicActivity.chosenColor == 4) songTitleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                else if (MusicActivity.chosenColor == 5) songTitleView.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                else if (MusicActivity.chosenColor == 6) songTitleView.setTextColor(context.getResources().getColor(R.color.colorGray2));
                else if (MusicActivity.chosenColor == 7) songTitleView.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                else if (MusicActivity.chosenColor == 8) songTitleView.setTextColor(context.getResources().getColor(R.color.colorYellow));
                else songTitleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }catch (Exception e){}
            // The icon whose click opens the row's popup menu in onBindViewHolder.
            menuIconView = (ImageView) view.findViewById(R.id.allListdrawerImage_id);
        }
    }

    /**
     * Clears and refills playlistNamesForDialog with every value in the playlists file. Clearing
     * first keeps repeated openings of the add dialog from listing a name twice. The names are
     * added in whatever order the map from getAll iterates and are not sorted here.
     */
    public void reloadDialogPlaylists(){
        playlistNamesForDialog.clear();
        Map<String, ?> keys = playlistsPrefs.getAll();
        for(Map.Entry<String, ?> entry : keys.entrySet()){
            // toString accepts any stored value type, and every value this adapter writes to the
            // playlists file is a string.
            playlistNamesForDialog.add(entry.getValue().toString());
        }
    }
}
