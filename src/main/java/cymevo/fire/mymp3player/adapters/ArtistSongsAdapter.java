/*
 * Backs a RecyclerView list of song files. It shortens each given path to its bare file name and
 * shows one row per name. From each row the user can play the song, add it to a playlist, delete
 * or share the file, or see its full name. Playlists live in SharedPreferences: a registry file
 * maps each playlist name to itself, thirty numbered slot files each hold one playlist's name
 * marker plus its songs, and one persisted counter supplies a fresh key for every song added.
 * computeNextSlot finds the lowest empty slot and findPlaylistSlot finds the slot whose marker
 * matches a chosen name; both leave their answer in static fields that the dialog handlers read
 * right after the call, and those fields, like the counter, are shared by every instance of this
 * adapter.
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
import cymevo.fire.mymp3player.activities.ArtistSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder has to cast each holder back to
 * ArtistSongViewHolder; that cast holds only because onCreateViewHolder makes no other kind of
 * holder. The OnMenuItemClickListener this class implements is not the one the row popups use,
 * since each popup built in bindSongView gets its own anonymous listener.
 */
public class ArtistSongsAdapter extends RecyclerView.Adapter implements PopupMenu.OnMenuItemClickListener {

    /**
     * Folder part of this adapter's song paths, with its trailing '/'. It is set only while still
     * "".
     */
    public String musicFolder = "";
    /**
     * Last key number handed to a song entry. The -1 here is replaced in the constructor by the
     * value stored under FLAG_PREFERENCE, or 0 when nothing is stored. Every add or create step
     * increments it before use, so with 0 stored the first song is written under key "1". One
     * counter serves all thirty slot files, so a song key given out for one slot is not given out
     * again for another.
     */
    private static int songCounter = -1;
    /**
     * Always set to 1 in this file and written to the all_music_flag preferences file under a key
     * of the same name; nothing in this file reads the stored value back.
     */
    private static int allMusicFlag;
    /**
     * Lowest empty slot number from 1 to 30 found by the last computeNextSlot, or -1 when it found
     * none.
     */
    private static int emptySlot;
    /**
     * Slot number from 1 to 30 whose name marker matched in the last findPlaylistSlot call, or 0
     * when none did. The Add handler switches on it immediately after that call; 0 has no case
     * there, so no song is written for it.
     */
    private static int matchedSlot;
    /**
     * Result flag of computeNextSlot: true when all thirty slot files hold entries, false when
     * some slot from 1 to 30 is free. Both create-playlist dialogs read it right after the walk to
     * hide their Create button.
     */
    private static boolean noEmptySlot;
    /**
     * Used for every SharedPreferences lookup, dialog, Toast and activity start. The Add and
     * Create paths also cast it to ArtistSongsActivity to call finishAffinity, so those paths need
     * this adapter to be built with that activity as its context.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy: stripFolderPrefix rewrites its entries in place and
     * the delete item removes from it, so the caller sees both changes.
     */
    private List<String> songNames;
    /**
     * Preferences file FLAG_PREFERENCE, which holds the song counter under a key with the same
     * name.
     */
    private SharedPreferences flagPrefs;
    /**
     * Registry of playlist names, each stored with the name as both key and value.
     * refreshPlaylistNames and loadPlaylists read its values, and both create dialogs add to it.
     */
    private SharedPreferences playlistsPrefs;
    private SharedPreferences allMusicPrefs;
    /**
     * One field per playlist slot, first to thirtieth, each for the slot file of that number. None
     * is set in the constructor; every read or write fetches the file by name again and stores it
     * here, so a field only holds the most recent handle and is not usable before such a fetch.
     */
    private SharedPreferences firstPlaylistPrefs;
    private SharedPreferences secondPlaylistPrefs;
    private SharedPreferences thirdPlaylistPrefs;
    private SharedPreferences fourthPlaylistPrefs;
    private SharedPreferences fifthPlaylistPrefs;
    private SharedPreferences sixthPlaylistPrefs;
    private SharedPreferences seventhPlaylistPrefs;
    private SharedPreferences eighthPlaylistPrefs;
    private SharedPreferences ninthPlaylistPrefs;
    private SharedPreferences tenthPlaylistPrefs;
    private SharedPreferences eleventhPlaylistPrefs;
    private SharedPreferences twelfthPlaylistPrefs;
    private SharedPreferences thirteenthPlaylistPrefs;
    private SharedPreferences fourteenthPlaylistPrefs;
    private SharedPreferences fifteenthPlaylistPrefs;
    private SharedPreferences sixteenthPlaylistPrefs;
    private SharedPreferences seventeenthPlaylistPrefs;
    private SharedPreferences eighteenthPlaylistPrefs;
    private SharedPreferences nineteenthPlaylistPrefs;
    private SharedPreferences twentiethPlaylistPrefs;
    private SharedPreferences twentyFirstPlaylistPrefs;
    private SharedPreferences twentySecondPlaylistPrefs;
    private SharedPreferences twentyThirdPlaylistPrefs;
    private SharedPreferences twentyFourthPlaylistPrefs;
    private SharedPreferences twentyFifthPlaylistPrefs;
    private SharedPreferences twentySixthPlaylistPrefs;
    private SharedPreferences twentySeventhPlaylistPrefs;
    private SharedPreferences twentyEighthPlaylistPrefs;
    private SharedPreferences twentyNinthPlaylistPrefs;
    private SharedPreferences thirtiethPlaylistPrefs;
    /**
     * Created once in the constructor and reused for every counter write. apply updates the
     * in-memory value at once and writes to disk in the background, so a later read in the same
     * process already sees the new count.
     */
    private SharedPreferences.Editor flagEditor;
    /**
     * Reused editor for the registry; each successful Create writes one name entry through it.
     */
    private SharedPreferences.Editor playlistsEditor;
    private SharedPreferences.Editor allMusicEditor;
    /**
     * Spinner data for the add-to-playlist dialog; refreshPlaylistNames clears and refills it from
     * the registry each time that dialog opens, so a name created since the last opening appears.
     */
    private ArrayList<String> playlistNames = new ArrayList<>();
    /**
     * Per-slot editors, each taken fresh from its slot's preferences in the add or create step
     * that writes that slot, and applied in the same step, so no edit is left pending between
     * clicks.
     */
    private SharedPreferences.Editor firstPlaylistEditor;
    private SharedPreferences.Editor secondPlaylistEditor;
    private SharedPreferences.Editor thirdPlaylistEditor;
    private SharedPreferences.Editor fourthPlaylistEditor;
    private SharedPreferences.Editor fifthPlaylistEditor;
    private SharedPreferences.Editor sixthPlaylistEditor;
    private SharedPreferences.Editor seventhPlaylistEditor;
    private SharedPreferences.Editor eighthPlaylistEditor;
    private SharedPreferences.Editor ninthPlaylistEditor;
    private SharedPreferences.Editor tenthPlaylistEditor;
    private SharedPreferences.Editor eleventhPlaylistEditor;
    private SharedPreferences.Editor twelfthPlaylistEditor;
    private SharedPreferences.Editor thirteenthPlaylistEditor;
    private SharedPreferences.Editor fourteenthPlaylistEditor;
    private SharedPreferences.Editor fifteenthPlaylistEditor;
    private SharedPreferences.Editor sixteenthPlaylistEditor;
    private SharedPreferences.Editor seventeenthPlaylistEditor;
    private SharedPreferences.Editor eighteenthPlaylistEditor;
    private SharedPreferences.Editor nineteenthPlaylistEditor;
    private SharedPreferences.Editor twentiethPlaylistEditor;
    private SharedPreferences.Editor twentyFirstPlaylistEditor;
    private SharedPreferences.Editor twentySecondPlaylistEditor;
    private SharedPreferences.Editor twentyThirdPlaylistEditor;
    private SharedPreferences.Editor twentyFourthPlaylistEditor;
    private SharedPreferences.Editor twentyFifthPlaylistEditor;
    private SharedPreferences.Editor twentySixthPlaylistEditor;
    private SharedPreferences.Editor twentySeventhPlaylistEditor;
    private SharedPreferences.Editor twentyEighthPlaylistEditor;
    private SharedPreferences.Editor twentyNinthPlaylistEditor;
    private SharedPreferences.Editor thirtiethPlaylistEditor;
    /**
     * Filled once from the registry by loadPlaylists in the constructor, so unlike playlistNames
     * it reflects the playlists as they were when this adapter was made.
     */
    private ArrayList<String> savedPlaylists = new ArrayList<>();
    /**
     * Set from the layout inflater system service each time the add dialog opens; the create
     * dialogs use local inflaters of their own.
     */
    private LayoutInflater inflater;

    /**
     * Reads the persisted counter, stores the all-music flag as 1, collects saved playlist names
     * and strips folder paths from the given list. playlistsPrefs is assigned before loadPlaylists
     * reads it, and stripFolderPrefix runs last, so musicFolder and the shortened names are both
     * ready before the RecyclerView asks for any row.
     */
    public ArtistSongsAdapter(Context context, List<String> songNames) {
        this.context = context;
        this.songNames = songNames;
        // These are static and shared by every instance.
        emptySlot = -1;
        // No slot counts as matched until findPlaylistSlot runs for a chosen name.
        matchedSlot = 0;

        // The file and the counter key inside it share the name FLAG_PREFERENCE.
        flagPrefs = context.getSharedPreferences("FLAG_PREFERENCE", Context.MODE_PRIVATE);
        flagEditor = flagPrefs.edit();
        // Picks up the counter where earlier adds left it; with nothing stored the default 0 is
        // used. Because the field is static, building another adapter reloads it from storage,
        // which agrees with memory because every increment below is stored right after it happens.
        songCounter = flagPrefs.getInt("FLAG_PREFERENCE", 0);

        playlistsPrefs = context.getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        playlistsEditor = playlistsPrefs.edit();

        allMusicPrefs = context.getSharedPreferences("all_music_flag", Context.MODE_PRIVATE);
        allMusicEditor = allMusicPrefs.edit();
        // Writing 1 here, as well as on each play, means the stored flag is 1 whenever this
        // screen's adapter has been built.
        allMusicFlag = 1;
        allMusicEditor.putInt("all_music_flag", allMusicFlag);
        allMusicEditor.apply();
        // Depends on playlistsPrefs from above; any exception inside is caught there, so
        // construction continues either way.
        loadPlaylists(savedPlaylists);

        // Must come after songNames is assigned. It shortens every entry to a bare name and fixes
        // musicFolder, which delete and share later put back in front of a bare name to rebuild
        // the file path.
        stripFolderPrefix();

    } // constructor

    /**
     * One row per entry of songNames; after a delete the list is one shorter and
     * notifyDataSetChanged makes the view ask for the count again.
     */
    @Override
    public int getItemCount() {
        return songNames.size();
    }

    /**
     * Uses the row position as the id, so the ids of rows below a deleted row shift by one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates one row from list_item_artist_songs with attachToRoot false, because RecyclerView
     * attaches row views itself, then wraps it in a holder whose constructor also colors the
     * title.
     */
    public ArtistSongsAdapter.ArtistSongViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View artistSongsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_artist_songs, parent, false);
        ArtistSongsAdapter.ArtistSongViewHolder artistSongViewHolder = new ArtistSongsAdapter.ArtistSongViewHolder(artistSongsView);
        return artistSongViewHolder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ArtistSongViewHolder; the
     * per-row work is all in bindSongView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistSongViewHolder artistSongViewHolder = (ArtistSongViewHolder) holder;
        bindSongView(artistSongViewHolder, position);
    }

    /**
     * Installs three listeners on the row: tap on the title to play, tap on the nav image for the
     * popup menu, long press for a Toast. Each listener captures this bind's position and reads
     * songNames.get(position) when it fires, so it acts on whatever entry sits at that index at
     * that moment.
     */
    public void bindSongView(ArtistSongViewHolder artistSongViewHolder, final int position) {  // bind (puni) xml sa podacima iz ovog fajla

        ///////////////////////////////////////
        // SET SONG NAME TO ITS TEXT VIEW
        artistSongViewHolder.songTitle.setText(songNames.get(position));


        ///////////////////////////////////////
        // SET CLICK LISTENER TO SONG TITLE TEXT VIEW CLICK FOR PLAYING SELECTED SONG
        artistSongViewHolder.songTitle.setOnClickListener(new View.OnClickListener() {
            // Tapping the title plays this row's song: the flag is stored as 1, the shared static
            // AllMusicAdapter.selectedSongPath receives this row's entry, and only then is
            // PlayerActivity started. The Intent carries no extras, so the static field is the
            // only song data this click hands over.
            @Override
            public void onClick(View v) {

                ///////////////////////////////////////////////////////////////
                // GET SHARED PREFERENCES FOR INFO IF ALL MUSIC PLAYING
                allMusicEditor = allMusicPrefs.edit();
                // A new editor is taken from the same file on every tap; the value written is
                // always 1.
                allMusicFlag = 1;
                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                allMusicEditor.apply();

                // After stripFolderPrefix the entry is the bare file name, without musicFolder in
                // front. The field is static on another adapter class, so it stays set after this
                // adapter is gone.
                AllMusicAdapter.selectedSongPath = songNames.get(position);

                // Plain explicit Intent with no extras or flags, started from this adapter's
                // context.
                Intent startPlayerActivityIntent = new Intent(context, PlayerActivity.class);
                context.startActivity(startPlayerActivityIntent);
            } // onClick()
        }); // songTitle.setOnClickListener()


        ///////////////////////////////////////
        // SET CLICK LISTENER TO NAVIGATION IMAGE VIEW CLICK FOR OPENING POPUP MENU
        artistSongViewHolder.navImage.setOnClickListener(new View.OnClickListener() {
            // Builds a fresh PopupMenu on every tap of the nav image, sets its listener, inflates
            // popup_menu into it and shows it. Every branch of the listener returns true, so each
            // item counts as handled.
            @Override
            public void onClick(View v) {

                // Anchoring to v, the tapped image, places the menu next to that row's image.
                PopupMenu navigationPopupMenu = new PopupMenu(context, v);

                navigationPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // Switches on the menu item id; every case works on this row's captured
                    // position.
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {


                            // Same three steps as the title tap, in the same order: store the
                            // flag, set the selected entry, then start PlayerActivity.
                            case R.id.playPopup_menu_id:

                                ///////////////////////////////////////////////////////////////
                                // GET SHARED PREFERENCES FOR INFO IF ALL MUSIC PLAYING
                                allMusicEditor = allMusicPrefs.edit();
                                allMusicFlag = 1;
                                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                                allMusicEditor.apply();

                                AllMusicAdapter.selectedSongPath = songNames.get(position);

                                Intent startPlayerActivityIntent = new Intent(context, PlayerActivity.class);
                                context.startActivity(startPlayerActivityIntent);
                                // Returning true marks the item handled.
                                return true;


                            // Opens the add-to-playlist dialog with a spinner of saved names,
                            // Cancel, Add, and two controls (a plus image and a text view) that
                            // switch to the create-playlist dialog instead. Everything after show
                            // only wires listeners; nothing is stored until Add or Create is
                            // pressed.
                            case R.id.addPlaylistPopup_menu_id:

                                ///////////////////////////////////////////////////////////////////////
                                // ADD PLAYLIST DIALOG

                                refreshPlaylistNames();     // Refresh the Spinner if added new Playlist name

                                // Inflater
                                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with a null root because the dialog, not a parent view,
                                // will host it.
                                View myDialogView = inflater.inflate(R.layout.add_playlist_dialog_layout, null);

                                // Items from Dialog
                                ImageView playlistDialogPlussImage = (ImageView) myDialogView.findViewById(R.id.playlistDialogPlussImage_id);
                                final TextView newTextViewAddPlaylistDialog = (TextView) myDialogView.findViewById(R.id.newTextViewAddPlaylistDialog_id);
                                Button cancelBtnAddPlaylistDialog = (Button) myDialogView.findViewById(R.id.cancelBtnAddPlaylistDialog_id);
                                final Button addBtnAddPlaylistDialog = (Button) myDialogView.findViewById(R.id.addBtnAddPlaylistDialog_id);
                                // Final because the Add listener reads the selection when clicked,
                                // which may differ from the selection at open time.
                                final Spinner spinnerDialog = (Spinner) myDialogView.findViewById(R.id.spinnerDialog_id);

                                // Fill spinner with data from saved playlists
                                ArrayAdapter arrayAdapterDialog = new ArrayAdapter(context, android.R.layout.simple_spinner_item, playlistNames);
                                // Closed spinner uses the simple item layout; the open list uses
                                // the dropdown item layout.
                                arrayAdapterDialog.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // The spinner shows playlistNames as refreshed above; with no
                                // saved playlists it has no items and so no selected item.
                                spinnerDialog.setAdapter(arrayAdapterDialog);

                                // Dialog
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // The inflated view becomes the whole dialog body, and its own
                                // buttons stand in for AlertDialog's built-in buttons.
                                builder.setView(myDialogView);
                                final AlertDialog dialog = builder.create();
                                // Not cancelable, so the back key and outside taps leave it open;
                                // only Cancel, Add or the two create controls close it.
                                dialog.setCancelable(false);
                                dialog.show();
                                dialog.setCancelable(false);

                                // Hides Add when there is nothing to add to: no selected item, as
                                // with an empty playlistNames, or a selected name that is empty.
                                // The clauses are ordered so the null check on getSelectedItem
                                // runs before any toString call on it. Visibility is decided once
                                // here, when the dialog opens.
                                if (spinnerDialog == null || spinnerDialog != null && spinnerDialog.getSelectedItem() == null
                                        || spinnerDialog != null && spinnerDialog.getSelectedItem().toString() == null ||
                                        spinnerDialog != null && spinnerDialog.getSelectedItem() != null && spinnerDialog.getSelectedItem().toString().equals("")) {
                                    addBtnAddPlaylistDialog.setVisibility(View.INVISIBLE);
                                } else {
                                    addBtnAddPlaylistDialog.setVisibility(View.VISIBLE);
                                }

                                // Cancel closes the dialog and stores nothing.
                                cancelBtnAddPlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                }); // cancelBtnAddPlaylistDialog.setOnClickListener

                                // Add finds the slot of the selected playlist, appends this row's
                                // song to that slot under a new counter key, and then restarts
                                // ArtistSongsActivity so the screen is rebuilt.
                                addBtnAddPlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is closed before any lookup or write happens.
                                        dialog.dismiss();
                                        dialog.cancel();

                                        // Skips all work for an empty selected name; the Add
                                        // button was only made visible when a non-empty name was
                                        // selected at open time.
                                        if (!spinnerDialog.getSelectedItem().toString().equals("") ) {

                                            // Sets matchedSlot from the marker entries. Example:
                                            // if Rock was created in slot 4, FOURTH4 holds the
                                            // entry Rock to Rock and matchedSlot becomes 4, which
                                            // the switch below reads straight away.
                                            findPlaylistSlot(spinnerDialog.getSelectedItem().toString());

                                            // One case per slot, all with the same three steps:
                                            // increment and store the counter, turn it into a
                                            // string key, and write this row's entry under that
                                            // key in the slot's file. Each case's file name must
                                            // be spelled exactly as in findPlaylistSlot and
                                            // computeNextSlot, since all three find a slot only by
                                            // that string. A matchedSlot of 0 has no case, so
                                            // nothing is added.
                                            switch (matchedSlot) {
                                                // Slot 1, file FIRST1. Trace: a stored counter of 4
                                                // becomes 5, is stored, and this song is written
                                                // under key "5".
                                                case 1:
                                                    // Incremented before use, so the key written is
                                                    // always one above the last key given out.
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    // Stored at once so the next adapter built reads
                                                    // this value in its constructor.
                                                    flagEditor.apply();

                                                    // Keys are the decimal text of the counter, so 5
                                                    // becomes the key "5".
                                                    String currentSongPlaylist1 = String.valueOf(songCounter);

                                                    firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                    firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                    // Stores the entry as songNames holds it, which
                                                    // after stripFolderPrefix is the bare file name.
                                                    firstPlaylistEditor.putString(currentSongPlaylist1, songNames.get(position));
                                                    // apply saves to memory at once and to disk in the
                                                    // background.
                                                    firstPlaylistEditor.apply();
                                                    break;
                                                // Slot 2, file SECOND2; reached when the chosen
                                                // name's marker was last found in the second slot
                                                // file.
                                                case 2:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist2 = String.valueOf(songCounter);

                                                    secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                    secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                    secondPlaylistEditor.putString(currentSongPlaylist2, songNames.get(position));
                                                    secondPlaylistEditor.apply();
                                                    break;
                                                // Slot 3, file THIRD3. With counter 11 stored, this
                                                // add writes key "12".
                                                case 3:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist3 = String.valueOf(songCounter);

                                                    thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                    thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                    thirdPlaylistEditor.putString(currentSongPlaylist3, songNames.get(position));
                                                    thirdPlaylistEditor.apply();
                                                    break;
                                                // Slot 4, file FOURTH4; same steps as slot 1,
                                                // differing only in the file name.
                                                case 4:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist4 = String.valueOf(songCounter);

                                                    fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                    fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                    fourthPlaylistEditor.putString(currentSongPlaylist4, songNames.get(position));
                                                    fourthPlaylistEditor.apply();
                                                    break;
                                                // Slot 5, file FIFTH5; the key comes from the one
                                                // shared counter, so it differs from the keys
                                                // already given to songs in other slots.
                                                case 5:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist5 = String.valueOf(songCounter);

                                                    fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                    fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                    fifthPlaylistEditor.putString(currentSongPlaylist5, songNames.get(position));
                                                    fifthPlaylistEditor.apply();
                                                    break;
                                                // Slot 6, file SIXTH6. With counter 0 stored, the
                                                // first song ever added lands here under "1".
                                                case 6:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist6 = String.valueOf(songCounter);

                                                    sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                    sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                    sixthPlaylistEditor.putString(currentSongPlaylist6, songNames.get(position));
                                                    sixthPlaylistEditor.apply();
                                                    break;
                                                // Slot 7, file SEVENTH7.
                                                case 7:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist7 = String.valueOf(songCounter);

                                                    seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                    seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                    seventhPlaylistEditor.putString(currentSongPlaylist7, songNames.get(position));
                                                    seventhPlaylistEditor.apply();
                                                    break;
                                                // Slot 8 uses the file EIGTH8; this exact string is
                                                // also what findPlaylistSlot and computeNextSlot
                                                // read for slot 8.
                                                case 8:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist8 = String.valueOf(songCounter);
                                                    eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                    eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                    eighthPlaylistEditor.putString(currentSongPlaylist8, songNames.get(position));
                                                    eighthPlaylistEditor.apply();
                                                    break;
                                                // Slot 9 uses the file NINE9, the same string the
                                                // other two lookups use for slot 9.
                                                case 9:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist9 = String.valueOf(songCounter);

                                                    ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                    ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                    ninthPlaylistEditor.putString(currentSongPlaylist9, songNames.get(position));
                                                    ninthPlaylistEditor.apply();
                                                    break;
                                                // Slot 10, file TEN10.
                                                case 10:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist10 = String.valueOf(songCounter);

                                                    tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                    tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                    tenthPlaylistEditor.putString(currentSongPlaylist10, songNames.get(position));
                                                    tenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 11, file ELEVEN11.
                                                case 11:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist11 = String.valueOf(songCounter);

                                                    eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                    eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                    eleventhPlaylistEditor.putString(currentSongPlaylist11, songNames.get(position));
                                                    eleventhPlaylistEditor.apply();
                                                    break;
                                                // Slot 12, file TWELVE12.
                                                case 12:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist12 = String.valueOf(songCounter);

                                                    twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                    twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                    twelfthPlaylistEditor.putString(currentSongPlaylist12, songNames.get(position));
                                                    twelfthPlaylistEditor.apply();
                                                    break;
                                                // Slot 13, file THIRTEEN13.
                                                case 13:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist13 = String.valueOf(songCounter);

                                                    thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                    thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                    thirteenthPlaylistEditor.putString(currentSongPlaylist13, songNames.get(position));
                                                    thirteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 14 uses the file FOURTHTEEN14, matched
                                                // character for character in the other two lookups.
                                                case 14:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist14 = String.valueOf(songCounter);

                                                    fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                    fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                    fourteenthPlaylistEditor.putString(currentSongPlaylist14, songNames.get(position));
                                                    fourteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 15, file FIFTEEN15.
                                                case 15:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist15 = String.valueOf(songCounter);

                                                    fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                    fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                    fifteenthPlaylistEditor.putString(currentSongPlaylist15, songNames.get(position));
                                                    fifteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 16, file SIXTEEN16.
                                                case 16:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist16 = String.valueOf(songCounter);

                                                    sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                    sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                    sixteenthPlaylistEditor.putString(currentSongPlaylist16, songNames.get(position));
                                                    sixteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 17, file SEVENTEEN17.
                                                case 17:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist17 = String.valueOf(songCounter);

                                                    seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                    seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                    seventeenthPlaylistEditor.putString(currentSongPlaylist17, songNames.get(position));
                                                    seventeenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 18, file EIGHTEEN18.
                                                case 18:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist18 = String.valueOf(songCounter);

                                                    eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                    eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                    eighteenthPlaylistEditor.putString(currentSongPlaylist18, songNames.get(position));
                                                    eighteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 19, file NINETEEN19.
                                                case 19:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist19 = String.valueOf(songCounter);

                                                    nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                    nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                    nineteenthPlaylistEditor.putString(currentSongPlaylist19, songNames.get(position));
                                                    nineteenthPlaylistEditor.apply();
                                                    break;
                                                // Slot 20, file TWENTY20.
                                                case 20:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist20 = String.valueOf(songCounter);

                                                    twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                    twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                    twentiethPlaylistEditor.putString(currentSongPlaylist20, songNames.get(position));
                                                    twentiethPlaylistEditor.apply();
                                                    break;
                                                // Slot 21, file TWENTYONE21.
                                                case 21:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist21 = String.valueOf(songCounter);

                                                    twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                    twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                    twentyFirstPlaylistEditor.putString(currentSongPlaylist21, songNames.get(position));
                                                    twentyFirstPlaylistEditor.apply();
                                                    break;
                                                // Slot 22, file TWENTYTWO22.
                                                case 22:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist22 = String.valueOf(songCounter);

                                                    twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                    twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                    twentySecondPlaylistEditor.putString(currentSongPlaylist22, songNames.get(position));
                                                    twentySecondPlaylistEditor.apply();
                                                    break;
                                                // Slot 23, file TWENTYTHREE23.
                                                case 23:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist23 = String.valueOf(songCounter);

                                                    twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                    twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                    twentyThirdPlaylistEditor.putString(currentSongPlaylist23, songNames.get(position));
                                                    twentyThirdPlaylistEditor.apply();
                                                    break;
                                                // Slot 24, file TWENTYFOUR24.
                                                case 24:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist24 = String.valueOf(songCounter);

                                                    twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                    twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                    twentyFourthPlaylistEditor.putString(currentSongPlaylist24, songNames.get(position));
                                                    twentyFourthPlaylistEditor.apply();
                                                    break;
                                                // Slot 25, file TWENTYFIVE25.
                                                case 25:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist25 = String.valueOf(songCounter);

                                                    twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                    twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                    twentyFifthPlaylistEditor.putString(currentSongPlaylist25, songNames.get(position));
                                                    twentyFifthPlaylistEditor.apply();
                                                    break;
                                                // Slot 26, file TWENTYSIX26.
                                                case 26:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist26 = String.valueOf(songCounter);

                                                    twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                    twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                    twentySixthPlaylistEditor.putString(currentSongPlaylist26, songNames.get(position));
                                                    twentySixthPlaylistEditor.apply();
                                                    break;
                                                // Slot 27, file TWENTYSEVEN27.
                                                case 27:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist27 = String.valueOf(songCounter);

                                                    twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                    twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                    twentySeventhPlaylistEditor.putString(currentSongPlaylist27, songNames.get(position));
                                                    twentySeventhPlaylistEditor.apply();
                                                    break;
                                                // Slot 28, file TWENTYEIGHT28.
                                                case 28:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist28 = String.valueOf(songCounter);

                                                    twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                    twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                    twentyEighthPlaylistEditor.putString(currentSongPlaylist28, songNames.get(position));
                                                    twentyEighthPlaylistEditor.apply();
                                                    break;
                                                // Slot 29, file TWENTYNINE29.
                                                case 29:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist29 = String.valueOf(songCounter);

                                                    twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                    twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                    twentyNinthPlaylistEditor.putString(currentSongPlaylist29, songNames.get(position));
                                                    twentyNinthPlaylistEditor.apply();
                                                    break;
                                                // Slot 30 uses the file THIRDTY30, which is also the
                                                // last file computeNextSlot checks.
                                                case 30:
                                                    songCounter++;
                                                    flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                    flagEditor.apply();

                                                    String currentSongPlaylist30 = String.valueOf(songCounter);

                                                    thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                    thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                    thirtiethPlaylistEditor.putString(currentSongPlaylist30, songNames.get(position));
                                                    thirtiethPlaylistEditor.apply();
                                                    break;
                                            }

                                            // Starts a new ArtistSongsActivity with no extras;
                                            // finishAffinity then ends the current activity
                                            // together with any same-affinity activities below it
                                            // in the task, so the new screen is built from
                                            // scratch. This runs even when matchedSlot was 0 and
                                            // nothing was written.
                                            Intent startMusicActivityIntent = new Intent(context, ArtistSongsActivity.class);
                                            context.startActivity(startMusicActivityIntent);
                                            ((ArtistSongsActivity) context).finishAffinity();
                                        }
                                    } // onClick()
                                });

                                // The plus image swaps the add dialog for the create-playlist
                                // dialog: it builds the create dialog, finds the lowest empty
                                // slot, then cancels the add dialog. Create later stores the typed
                                // name in the registry and in that slot, together with this row's
                                // song.
                                playlistDialogPlussImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ///////////////////////////////////////////////////////////////////////
                                        // CREATE PLAYLIST DIALOG

                                        // Inflater
                                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // Separate layout from the add dialog; its field and two
                                        // buttons are looked up just below.
                                        View myDialogView = inflater.inflate(R.layout.create_playlist_dialog, null);

                                        // Items from Dialog
                                        final EditText createPlaylistEdTextDialog = (EditText) myDialogView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        Button dissmisBtnCreatePlaylistDialog = (Button) myDialogView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtnCreatePlaylistDialog = (Button) myDialogView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);
                                        // Shown by default; it is hidden below only when every
                                        // slot is full.
                                        createBtnCreatePlaylistDialog.setVisibility(View.VISIBLE);

                                        // Dialog
                                        AlertDialog.Builder builderCreate = new AlertDialog.Builder(context);
                                        builderCreate.setView(myDialogView);
                                        final AlertDialog dialog2 = builderCreate.create();
                                        // Same non-cancelable rule as the add dialog; only Dismiss
                                        // or a successful Create closes it.
                                        dialog2.setCancelable(false);
                                        dialog2.show();
                                        dialog2.setCancelable(false);

                                        // Must run before noEmptySlot is read just below and
                                        // before Create reads emptySlot. The slot is computed
                                        // once, when this dialog opens, and not again when Create
                                        // is pressed.
                                        computeNextSlot();

                                        // All thirty slot files hold entries: Create is hidden and
                                        // the user is told to remove a playlist, while Dismiss
                                        // stays usable.
                                        if (noEmptySlot) {
                                            createBtnCreatePlaylistDialog.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }

                                        // Dismiss closes only the create dialog; the add dialog
                                        // was already cancelled when this one opened.
                                        dissmisBtnCreatePlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog2.cancel();
                                            }
                                        });

                                        // Create checks the name, adds it to the registry, writes
                                        // the marker and this row's song into emptySlot's file,
                                        // restarts the activity and then closes the dialog.
                                        createBtnCreatePlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Empty input shows an error on the field and keeps
                                                // the dialog open with nothing stored. A name made
                                                // only of spaces is not empty and passes this check.
                                                if (createPlaylistEdTextDialog.getText().toString().equals("")) {
                                                    createPlaylistEdTextDialog.setError(context.getString(R.string.enterName));
                                                } else {


                                                    // Read once so the registry and the slot file get
                                                    // exactly the same text.
                                                    String stringEdText = createPlaylistEdTextDialog.getText().toString();

                                                    // The name is both key and value, so creating a name
                                                    // already in the registry overwrites that entry
                                                    // rather than adding a second one.
                                                    playlistsEditor.putString(stringEdText, stringEdText);
                                                    playlistsEditor.apply();

                                                    // Each case increments and stores the counter, then
                                                    // in one edit writes the song under the new key and
                                                    // the name under itself. That name-to-name marker is
                                                    // what findPlaylistSlot later matches, and any entry
                                                    // makes computeNextSlot treat the slot as taken.
                                                    // Example: emptySlot 3, counter 7, name Rock gives
                                                    // THIRD3 the entries "8" to the song and Rock to
                                                    // Rock.
                                                    switch (emptySlot) {
                                                        // Slot 1: chosen only when FIRST1 had no entries
                                                        // when the dialog opened.
                                                        case 1:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist1 = String.valueOf(songCounter);

                                                            firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                            firstPlaylistEditor.putString(currentSongPlaylist1, songNames.get(position));
                                                            // Same editor as the song entry, so the single apply
                                                            // below saves both entries together.
                                                            firstPlaylistEditor.putString(stringEdText, stringEdText);
                                                            firstPlaylistEditor.apply();
                                                            break;
                                                        // Slot 2, file SECOND2: chosen when slot 1 was taken
                                                        // and slot 2 was empty at open time.
                                                        case 2:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist2 = String.valueOf(songCounter);

                                                            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                            secondPlaylistEditor.putString(currentSongPlaylist2, songNames.get(position));
                                                            secondPlaylistEditor.putString(stringEdText, stringEdText);
                                                            secondPlaylistEditor.apply();
                                                            break;
                                                        // Slot 3, file THIRD3. Example: counter 20 and name
                                                        // Chill give "21" to the song and Chill to Chill.
                                                        case 3:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist3 = String.valueOf(songCounter);

                                                            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                            thirdPlaylistEditor.putString(currentSongPlaylist3, songNames.get(position));
                                                            thirdPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirdPlaylistEditor.apply();
                                                            break;
                                                        // Slot 4, file FOURTH4; same write pair as slot 1.
                                                        case 4:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist4 = String.valueOf(songCounter);
                                                            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                            fourthPlaylistEditor.putString(currentSongPlaylist4, songNames.get(position));
                                                            fourthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fourthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 5, file FIFTH5.
                                                        case 5:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist5 = String.valueOf(songCounter);
                                                            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                            fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                            fifthPlaylistEditor.putString(currentSongPlaylist5, songNames.get(position));
                                                            fifthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fifthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 6, file SIXTH6.
                                                        case 6:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist6 = String.valueOf(songCounter);
                                                            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                            sixthPlaylistEditor.putString(currentSongPlaylist6, songNames.get(position));
                                                            sixthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            sixthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 7, file SEVENTH7.
                                                        case 7:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist7 = String.valueOf(songCounter);
                                                            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                            seventhPlaylistEditor.putString(currentSongPlaylist7, songNames.get(position));
                                                            seventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            seventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 8, file EIGTH8, the spelling the Add switch
                                                        // and both lookups also use.
                                                        case 8:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist8 = String.valueOf(songCounter);
                                                            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                            eighthPlaylistEditor.putString(currentSongPlaylist8, songNames.get(position));
                                                            eighthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eighthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 9, file NINE9.
                                                        case 9:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist9 = String.valueOf(songCounter);
                                                            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                            ninthPlaylistEditor.putString(currentSongPlaylist9, songNames.get(position));
                                                            ninthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            ninthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 10, file TEN10.
                                                        case 10:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist10 = String.valueOf(songCounter);
                                                            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                            tenthPlaylistEditor.putString(currentSongPlaylist10, songNames.get(position));
                                                            tenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            tenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 11, file ELEVEN11.
                                                        case 11:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist11 = String.valueOf(songCounter);
                                                            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                            eleventhPlaylistEditor.putString(currentSongPlaylist11, songNames.get(position));
                                                            eleventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eleventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 12, file TWELVE12.
                                                        case 12:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist12 = String.valueOf(songCounter);
                                                            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                            twelfthPlaylistEditor.putString(currentSongPlaylist12, songNames.get(position));
                                                            twelfthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twelfthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 13, file THIRTEEN13.
                                                        case 13:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist13 = String.valueOf(songCounter);
                                                            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                            thirteenthPlaylistEditor.putString(currentSongPlaylist13, songNames.get(position));
                                                            thirteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 14, file FOURTHTEEN14, as in the Add switch
                                                        // and both lookups.
                                                        case 14:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist14 = String.valueOf(songCounter);
                                                            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                            fourteenthPlaylistEditor.putString(currentSongPlaylist14, songNames.get(position));
                                                            fourteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fourteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 15, file FIFTEEN15.
                                                        case 15:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist15 = String.valueOf(songCounter);
                                                            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                            fifteenthPlaylistEditor.putString(currentSongPlaylist15, songNames.get(position));
                                                            fifteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fifteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 16, file SIXTEEN16.
                                                        case 16:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist16 = String.valueOf(songCounter);
                                                            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                            sixteenthPlaylistEditor.putString(currentSongPlaylist16, songNames.get(position));
                                                            sixteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            sixteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 17, file SEVENTEEN17.
                                                        case 17:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist17 = String.valueOf(songCounter);
                                                            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                            seventeenthPlaylistEditor.putString(currentSongPlaylist17, songNames.get(position));
                                                            seventeenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            seventeenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 18, file EIGHTEEN18.
                                                        case 18:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist18 = String.valueOf(songCounter);
                                                            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                            eighteenthPlaylistEditor.putString(currentSongPlaylist18, songNames.get(position));
                                                            eighteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eighteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 19, file NINETEEN19.
                                                        case 19:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist19 = String.valueOf(songCounter);
                                                            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                            nineteenthPlaylistEditor.putString(currentSongPlaylist19, songNames.get(position));
                                                            nineteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            nineteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 20, file TWENTY20.
                                                        case 20:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist20 = String.valueOf(songCounter);
                                                            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                            twentiethPlaylistEditor.putString(currentSongPlaylist20, songNames.get(position));
                                                            twentiethPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentiethPlaylistEditor.apply();
                                                            break;
                                                        // Slot 21, file TWENTYONE21.
                                                        case 21:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist21 = String.valueOf(songCounter);
                                                            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                            twentyFirstPlaylistEditor.putString(currentSongPlaylist21, songNames.get(position));
                                                            twentyFirstPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFirstPlaylistEditor.apply();
                                                            break;
                                                        // Slot 22, file TWENTYTWO22.
                                                        case 22:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist22 = String.valueOf(songCounter);
                                                            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                            twentySecondPlaylistEditor.putString(currentSongPlaylist22, songNames.get(position));
                                                            twentySecondPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySecondPlaylistEditor.apply();
                                                            break;
                                                        // Slot 23, file TWENTYTHREE23.
                                                        case 23:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist23 = String.valueOf(songCounter);
                                                            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                            twentyThirdPlaylistEditor.putString(currentSongPlaylist23, songNames.get(position));
                                                            twentyThirdPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyThirdPlaylistEditor.apply();
                                                            break;
                                                        // Slot 24, file TWENTYFOUR24.
                                                        case 24:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist24 = String.valueOf(songCounter);
                                                            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                            twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                            twentyFourthPlaylistEditor.putString(currentSongPlaylist24, songNames.get(position));
                                                            twentyFourthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFourthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 25, file TWENTYFIVE25.
                                                        case 25:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist25 = String.valueOf(songCounter);
                                                            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                            twentyFifthPlaylistEditor.putString(currentSongPlaylist25, songNames.get(position));
                                                            twentyFifthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFifthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 26, file TWENTYSIX26.
                                                        case 26:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist26 = String.valueOf(songCounter);
                                                            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                            twentySixthPlaylistEditor.putString(currentSongPlaylist26, songNames.get(position));
                                                            twentySixthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySixthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 27, file TWENTYSEVEN27.
                                                        case 27:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist27 = String.valueOf(songCounter);
                                                            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                            twentySeventhPlaylistEditor.putString(currentSongPlaylist27, songNames.get(position));
                                                            twentySeventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySeventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 28, file TWENTYEIGHT28.
                                                        case 28:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist28 = String.valueOf(songCounter);
                                                            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                            twentyEighthPlaylistEditor.putString(currentSongPlaylist28, songNames.get(position));
                                                            twentyEighthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyEighthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 29, file TWENTYNINE29.
                                                        case 29:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist29 = String.valueOf(songCounter);
                                                            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                            twentyNinthPlaylistEditor.putString(currentSongPlaylist29, songNames.get(position));
                                                            twentyNinthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyNinthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 30, file THIRDTY30: chosen only when slots 1
                                                        // to 29 were all taken at open time.
                                                        case 30:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist30 = String.valueOf(songCounter);
                                                            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                            thirtiethPlaylistEditor.putString(currentSongPlaylist30, songNames.get(position));
                                                            thirtiethPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirtiethPlaylistEditor.apply();
                                                            break;
                                                        // emptySlot is still -1 here only when the walk
                                                        // found no free slot, and then Create was hidden; in
                                                        // that case the registry entry above is the only
                                                        // thing stored.
                                                        default:
                                                            break;
                                                    }

                                                    ////////////////////////

                                                    Intent startMusicActivityIntent = new Intent(context, ArtistSongsActivity.class);
                                                    context.startActivity(startMusicActivityIntent);

                                                    ((ArtistSongsActivity) context).finishAffinity();

                                                    // Closes the create dialog last, after the restart
                                                    // has been requested.
                                                    dialog2.cancel();

                                                }

                                            } // onClick createBtnCreatePlaylistDialog
                                        });
                                        ///////////////////////////////////////////////////////////////////////


                                        dialog.cancel();
                                    }
                                });

                                // The new-playlist text opens the same create-playlist flow as the
                                // plus image, with the same steps, storage and restart; the two
                                // differ only in the default branch of their slot switch.
                                newTextViewAddPlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ///////////////////////////////////////////////////////////////////////
                                        // CREATE PLAYLIST DIALOG

                                        // Inflater
                                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // Same create_playlist_dialog layout as the plus-image
                                        // flow.
                                        View myDialogView = inflater.inflate(R.layout.create_playlist_dialog, null);

                                        // Items from Dialog
                                        final EditText createPlaylistEdTextDialog = (EditText) myDialogView.findViewById(R.id.createPlaylistEdTextDialog_id);
                                        Button dissmisBtnCreatePlaylistDialog = (Button) myDialogView.findViewById(R.id.dissmisBtnCreatePlaylistDialog_id_id);
                                        final Button createBtnCreatePlaylistDialog = (Button) myDialogView.findViewById(R.id.createBtnCreatePlaylistDialog_id_id);
                                        // Visible by default; hidden below only when every slot is
                                        // full.
                                        createBtnCreatePlaylistDialog.setVisibility(View.VISIBLE);

                                        // Dialog
                                        AlertDialog.Builder builderCreate = new AlertDialog.Builder(context);
                                        builderCreate.setView(myDialogView);
                                        final AlertDialog dialog2 = builderCreate.create();
                                        // Shown before being made non-cancelable; from the next
                                        // line on, back presses and outside taps no longer close
                                        // it.
                                        dialog2.show();
                                        dialog2.setCancelable(false);

                                        // Must run before noEmptySlot and emptySlot are read; the
                                        // result is fixed for the life of this dialog.
                                        computeNextSlot();

                                        // Every slot file holds entries, so Create is hidden and
                                        // the Toast asks for a playlist to be removed.
                                        if (noEmptySlot) {
                                            createBtnCreatePlaylistDialog.setVisibility(View.INVISIBLE);
                                            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();
                                        }

                                        // Dismiss closes only this dialog.
                                        dissmisBtnCreatePlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog2.cancel();
                                            }
                                        });

                                        // Same Create steps as in the plus-image flow: check the
                                        // name, register it, fill the slot, restart, close.
                                        createBtnCreatePlaylistDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Empty input keeps the dialog open with an error on
                                                // the field and nothing stored.
                                                if (createPlaylistEdTextDialog.getText().toString().equals("")) {
                                                    createPlaylistEdTextDialog.setError(context.getString(R.string.enterName));
                                                } else {


                                                    // Read once so the registry entry and the slot
                                                    // marker match exactly.
                                                    String stringEdText = createPlaylistEdTextDialog.getText().toString();

                                                    // Name as both key and value; an existing name is
                                                    // overwritten in place.
                                                    playlistsEditor.putString(stringEdText, stringEdText);
                                                    playlistsEditor.apply();

                                                    // Same per-slot write pair as the other create
                                                    // switch: the song under the new counter key and the
                                                    // name under itself, saved by one apply. Example:
                                                    // emptySlot 1, counter 2, name Road gives FIRST1 the
                                                    // entries "3" to the song and Road to Road.
                                                    switch (emptySlot) {
                                                        // Slot 1, file FIRST1.
                                                        case 1:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist1 = String.valueOf(songCounter);

                                                            firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                                            firstPlaylistEditor = firstPlaylistPrefs.edit();
                                                            firstPlaylistEditor.putString(currentSongPlaylist1, songNames.get(position));
                                                            firstPlaylistEditor.putString(stringEdText, stringEdText);
                                                            firstPlaylistEditor.apply();
                                                            break;
                                                        // Slot 2, file SECOND2.
                                                        case 2:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist2 = String.valueOf(songCounter);

                                                            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                                            secondPlaylistEditor = secondPlaylistPrefs.edit();
                                                            secondPlaylistEditor.putString(currentSongPlaylist2, songNames.get(position));
                                                            secondPlaylistEditor.putString(stringEdText, stringEdText);
                                                            secondPlaylistEditor.apply();
                                                            break;
                                                        // Slot 3, file THIRD3.
                                                        case 3:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist3 = String.valueOf(songCounter);

                                                            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                                            thirdPlaylistEditor = thirdPlaylistPrefs.edit();
                                                            thirdPlaylistEditor.putString(currentSongPlaylist3, songNames.get(position));
                                                            thirdPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirdPlaylistEditor.apply();
                                                            break;
                                                        // Slot 4, file FOURTH4.
                                                        case 4:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist4 = String.valueOf(songCounter);
                                                            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                                            fourthPlaylistEditor = fourthPlaylistPrefs.edit();
                                                            fourthPlaylistEditor.putString(currentSongPlaylist4, songNames.get(position));
                                                            fourthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fourthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 5, file FIFTH5.
                                                        case 5:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist5 = String.valueOf(songCounter);
                                                            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                                            fifthPlaylistEditor = fifthPlaylistPrefs.edit();
                                                            fifthPlaylistEditor.putString(currentSongPlaylist5, songNames.get(position));
                                                            fifthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fifthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 6, file SIXTH6.
                                                        case 6:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist6 = String.valueOf(songCounter);
                                                            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                                            sixthPlaylistEditor = sixthPlaylistPrefs.edit();
                                                            sixthPlaylistEditor.putString(currentSongPlaylist6, songNames.get(position));
                                                            sixthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            sixthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 7, file SEVENTH7.
                                                        case 7:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist7 = String.valueOf(songCounter);
                                                            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                                            seventhPlaylistEditor = seventhPlaylistPrefs.edit();
                                                            seventhPlaylistEditor.putString(currentSongPlaylist7, songNames.get(position));
                                                            seventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            seventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 8, file EIGTH8.
                                                        case 8:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist8 = String.valueOf(songCounter);
                                                            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                                            eighthPlaylistEditor = eighthPlaylistPrefs.edit();
                                                            eighthPlaylistEditor.putString(currentSongPlaylist8, songNames.get(position));
                                                            eighthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eighthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 9, file NINE9.
                                                        case 9:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist9 = String.valueOf(songCounter);
                                                            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                                            ninthPlaylistEditor = ninthPlaylistPrefs.edit();
                                                            ninthPlaylistEditor.putString(currentSongPlaylist9, songNames.get(position));
                                                            ninthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            ninthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 10, file TEN10.
                                                        case 10:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist10 = String.valueOf(songCounter);
                                                            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                                            tenthPlaylistEditor = tenthPlaylistPrefs.edit();
                                                            tenthPlaylistEditor.putString(currentSongPlaylist10, songNames.get(position));
                                                            tenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            tenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 11, file ELEVEN11.
                                                        case 11:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist11 = String.valueOf(songCounter);
                                                            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                                            eleventhPlaylistEditor = eleventhPlaylistPrefs.edit();
                                                            eleventhPlaylistEditor.putString(currentSongPlaylist11, songNames.get(position));
                                                            eleventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eleventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 12, file TWELVE12.
                                                        case 12:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist12 = String.valueOf(songCounter);
                                                            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                                            twelfthPlaylistEditor = twelfthPlaylistPrefs.edit();
                                                            twelfthPlaylistEditor.putString(currentSongPlaylist12, songNames.get(position));
                                                            twelfthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twelfthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 13, file THIRTEEN13.
                                                        case 13:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist13 = String.valueOf(songCounter);
                                                            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                                            thirteenthPlaylistEditor = thirteenthPlaylistPrefs.edit();
                                                            thirteenthPlaylistEditor.putString(currentSongPlaylist13, songNames.get(position));
                                                            thirteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 14, file FOURTHTEEN14.
                                                        case 14:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist14 = String.valueOf(songCounter);
                                                            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                                            fourteenthPlaylistEditor = fourteenthPlaylistPrefs.edit();
                                                            fourteenthPlaylistEditor.putString(currentSongPlaylist14, songNames.get(position));
                                                            fourteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fourteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 15, file FIFTEEN15.
                                                        case 15:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist15 = String.valueOf(songCounter);
                                                            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                                            fifteenthPlaylistEditor = fifteenthPlaylistPrefs.edit();
                                                            fifteenthPlaylistEditor.putString(currentSongPlaylist15, songNames.get(position));
                                                            fifteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            fifteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 16, file SIXTEEN16.
                                                        case 16:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist16 = String.valueOf(songCounter);
                                                            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                                            sixteenthPlaylistEditor = sixteenthPlaylistPrefs.edit();
                                                            sixteenthPlaylistEditor.putString(currentSongPlaylist16, songNames.get(position));
                                                            sixteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            sixteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 17, file SEVENTEEN17.
                                                        case 17:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist17 = String.valueOf(songCounter);
                                                            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                                            seventeenthPlaylistEditor = seventeenthPlaylistPrefs.edit();
                                                            seventeenthPlaylistEditor.putString(currentSongPlaylist17, songNames.get(position));
                                                            seventeenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            seventeenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 18, file EIGHTEEN18.
                                                        case 18:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist18 = String.valueOf(songCounter);
                                                            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                                            eighteenthPlaylistEditor = eighteenthPlaylistPrefs.edit();
                                                            eighteenthPlaylistEditor.putString(currentSongPlaylist18, songNames.get(position));
                                                            eighteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            eighteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 19, file NINETEEN19.
                                                        case 19:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist19 = String.valueOf(songCounter);
                                                            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                                            nineteenthPlaylistEditor = nineteenthPlaylistPrefs.edit();
                                                            nineteenthPlaylistEditor.putString(currentSongPlaylist19, songNames.get(position));
                                                            nineteenthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            nineteenthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 20, file TWENTY20.
                                                        case 20:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist20 = String.valueOf(songCounter);
                                                            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                                            twentiethPlaylistEditor = twentiethPlaylistPrefs.edit();
                                                            twentiethPlaylistEditor.putString(currentSongPlaylist20, songNames.get(position));
                                                            twentiethPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentiethPlaylistEditor.apply();
                                                            break;
                                                        // Slot 21, file TWENTYONE21.
                                                        case 21:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist21 = String.valueOf(songCounter);
                                                            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                                            twentyFirstPlaylistEditor = twentyFirstPlaylistPrefs.edit();
                                                            twentyFirstPlaylistEditor.putString(currentSongPlaylist21, songNames.get(position));
                                                            twentyFirstPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFirstPlaylistEditor.apply();
                                                            break;
                                                        // Slot 22, file TWENTYTWO22.
                                                        case 22:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist22 = String.valueOf(songCounter);
                                                            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                                            twentySecondPlaylistEditor = twentySecondPlaylistPrefs.edit();
                                                            twentySecondPlaylistEditor.putString(currentSongPlaylist22, songNames.get(position));
                                                            twentySecondPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySecondPlaylistEditor.apply();
                                                            break;
                                                        // Slot 23, file TWENTYTHREE23.
                                                        case 23:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist23 = String.valueOf(songCounter);
                                                            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                                            twentyThirdPlaylistEditor = twentyThirdPlaylistPrefs.edit();
                                                            twentyThirdPlaylistEditor.putString(currentSongPlaylist23, songNames.get(position));
                                                            twentyThirdPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyThirdPlaylistEditor.apply();
                                                            break;
                                                        // Slot 24, file TWENTYFOUR24.
                                                        case 24:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist24 = String.valueOf(songCounter);
                                                            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                                            twentyFourthPlaylistEditor = twentyFourthPlaylistPrefs.edit();
                                                            twentyFourthPlaylistEditor.putString(currentSongPlaylist24, songNames.get(position));
                                                            twentyFourthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFourthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 25, file TWENTYFIVE25.
                                                        case 25:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist25 = String.valueOf(songCounter);
                                                            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                                            twentyFifthPlaylistEditor = twentyFifthPlaylistPrefs.edit();
                                                            twentyFifthPlaylistEditor.putString(currentSongPlaylist25, songNames.get(position));
                                                            twentyFifthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyFifthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 26, file TWENTYSIX26.
                                                        case 26:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist26 = String.valueOf(songCounter);
                                                            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                                            twentySixthPlaylistEditor = twentySixthPlaylistPrefs.edit();
                                                            twentySixthPlaylistEditor.putString(currentSongPlaylist26, songNames.get(position));
                                                            twentySixthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySixthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 27, file TWENTYSEVEN27.
                                                        case 27:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist27 = String.valueOf(songCounter);
                                                            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                                            twentySeventhPlaylistEditor = twentySeventhPlaylistPrefs.edit();
                                                            twentySeventhPlaylistEditor.putString(currentSongPlaylist27, songNames.get(position));
                                                            twentySeventhPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentySeventhPlaylistEditor.apply();
                                                            break;
                                                        // Slot 28, file TWENTYEIGHT28.
                                                        case 28:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist28 = String.valueOf(songCounter);
                                                            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                                            twentyEighthPlaylistEditor = twentyEighthPlaylistPrefs.edit();
                                                            twentyEighthPlaylistEditor.putString(currentSongPlaylist28, songNames.get(position));
                                                            twentyEighthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyEighthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 29, file TWENTYNINE29.
                                                        case 29:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist29 = String.valueOf(songCounter);
                                                            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                                            twentyNinthPlaylistEditor = twentyNinthPlaylistPrefs.edit();
                                                            twentyNinthPlaylistEditor.putString(currentSongPlaylist29, songNames.get(position));
                                                            twentyNinthPlaylistEditor.putString(stringEdText, stringEdText);
                                                            twentyNinthPlaylistEditor.apply();
                                                            break;
                                                        // Slot 30, file THIRDTY30, the last slot.
                                                        case 30:
                                                            songCounter++;
                                                            flagEditor.putInt("FLAG_PREFERENCE", songCounter);
                                                            flagEditor.apply();

                                                            String currentSongPlaylist30 = String.valueOf(songCounter);
                                                            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                                            thirtiethPlaylistEditor = thirtiethPlaylistPrefs.edit();
                                                            thirtiethPlaylistEditor.putString(currentSongPlaylist30, songNames.get(position));
                                                            thirtiethPlaylistEditor.putString(stringEdText, stringEdText);
                                                            thirtiethPlaylistEditor.apply();
                                                            break;
                                                        default:
                                                            Intent startMusicIntent = new Intent(context, MusicActivity.class);
                                                            context.startActivity(startMusicIntent);
                                                            ((MusicActivity) context).finishAffinity();
                                                            break;
                                                    }

                                                    ////////////////////////

                                                    Intent startMusicActivityIntent = new Intent(context, ArtistSongsActivity.class);
                                                    // Restart as in the other flows: a fresh
                                                    // ArtistSongsActivity, then finishAffinity on the
                                                    // current activity.
                                                    context.startActivity(startMusicActivityIntent);

                                                    ((ArtistSongsActivity) context).finishAffinity();

                                                    // The create dialog is closed after the restart has
                                                    // been requested.
                                                    dialog2.cancel();

                                                }

                                            } // onClick createBtnCreatePlaylistDialog
                                        });
                                        ///////////////////////////////////////////////////////////////////////


                                        dialog.cancel();
                                    }
                                });
                                ///////////////////////////////////////////////////////////////////////


                                return true;



                            case R.id.deletePopup_menu_id:

                                // For deleting Song from storage
                                String selectedSongFullPath = musicFolder + songNames.get(position);
                                // Deletion rebuilds the full path as musicFolder plus the bare
                                // name, so it reaches the right file only for songs in
                                // musicFolder. After that the row is removed by position, the
                                // whole list is rebound so captured positions stay correct, and
                                // the media scanner is asked to re-check the same path so the
                                // media database reflects the removal. A file that cannot be
                                // deleted keeps its row.
                                File file = new File(selectedSongFullPath);
                                if (!file.delete()) return true;

                                // For deleting Song from list
                                songNames.remove(position);

                                // For seeing changes in UI - Deleted song from the list
                                notifyDataSetChanged();

                                // For refreshing MediaStore
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedSongFullPath))));
                                // Reached only after both the file and the row are gone; a failed
                                // delete returns earlier with no Toast.
                                Toast.makeText(context, context.getString(R.string.deleted), Toast.LENGTH_LONG).show();
                                return true;



                            // Shares the file as an ACTION_SEND stream through a chooser,
                            // rebuilding its path the same way delete does.
                            case R.id.sharePopup_menu_id:

                                String sharedSongFullPath = musicFolder + songNames.get(position);
                                // A file Uri for the rebuilt path; nothing here checks that the
                                // file exists.
                                Uri uri = Uri.fromFile(new File(sharedSongFullPath));

                                // Share
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("audio/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // createChooser shows the app picker every time instead of a saved
                                // default, titled with the share string.
                                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
                                return true;



                            // Close only reports the item as handled; a PopupMenu dismisses itself
                            // after any item click.
                            case R.id.closePopup_menu_id:
                                return true;



                            // Any other id is also reported as handled, with no action.
                            default:
                                return true;

                        }
                    }
                });

                // Items are inflated after the listener is set and before show, so the menu opens
                // with every entry wired.
                navigationPopupMenu.inflate(R.menu.popup_menu);
                navigationPopupMenu.show();
            }
        });


        ///////////////////////////////////////
        // SET LONG CLICK LISTENER TO SONG TITLE TEXT VIEW CLICK FOR SEEING FULL FILE NAME IN TOAST
        artistSongViewHolder.songTitle.setOnLongClickListener(new View.OnLongClickListener() {
            // Shows the whole stored entry, which may be longer than the row can display.
            // Returning true consumes the long press, so the title's click listener does not also
            // fire and start playback.
            @Override
            public boolean onLongClick(View v) {

                Toast.makeText(context, songNames.get(position).toString(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });


    } // bindSongView()

    /**
     * Returns true for any item without acting on it; the row popups never reach it because each
     * one has its own listener.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    } // onMenuItemClick()

    /**
     * Every holder comes from inflateItemView, which is what lets onBindViewHolder cast without
     * checking.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtistSongViewHolder artistSongViewHolder = inflateItemView(parent, viewType);
        return artistSongViewHolder;
    }

    /**
     * Rebuilds playlistNames from the registry values, clearing it first so names do not pile up
     * across openings. The order is the iteration order of the map getAll returns, not creation
     * order or name order. Example: a registry holding Rock and Jazz gives a two-item list.
     */
    public void refreshPlaylistNames() {

        // delete prethodne inf
        playlistNames.clear();

        // unos novih info
        Map<String, ?> allEntries = playlistsPrefs.getAll();
        // Each value is a playlist name, because every registry write uses the name as both key
        // and value.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            playlistNames.add(entry.getValue().toString());
        }
    } // refreshPlaylistNames()

    /**
     * Finds which slot file holds the marker for the playlist name in putanja: each of the thirty
     * files is opened in turn and its value under that name is compared with the name itself. A
     * later match overwrites an earlier one, so if two slots carry the same marker the higher
     * number wins. With no match matchedSlot stays 0.
     */
    private void findPlaylistSlot(String putanja) {
        // Reset first so a result from an earlier call cannot survive a miss.
        matchedSlot = 0;

        firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // Only an entry whose value equals its own key, as the create step writes, counts as a
        // match; song entries are stored under counter keys and are not looked up by name here.
        String currentPath1 = firstPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath1)) {
            matchedSlot = 1;
        }

        // Slot 2 is checked even after slot 1 matched, since every slot is always checked.
        secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        String currentPath2 = secondPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath2)) {
            matchedSlot = 2;
        }

        thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        String currentPath3 = thirdPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath3)) {
            matchedSlot = 3;
        }

        fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        String currentPath4 = fourthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath4)) {
            matchedSlot = 4;
        }

        fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        String currentPath5 = fifthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath5)) {
            matchedSlot = 5;
        }

        sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        String currentPath6 = sixthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath6)) {
            matchedSlot = 6;
        }

        seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        String currentPath7 = seventhPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath7)) {
            matchedSlot = 7;
        }

        // Slot 8 is read from EIGTH8, the same string its Add and Create cases write to.
        eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        String currentPath8 = eighthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath8)) {
            matchedSlot = 8;
        }

        // Slot 9 is read from NINE9, matching the write cases.
        ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        String currentPath9 = ninthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath9)) {
            matchedSlot = 9;
        }

        tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        String currentPath10 = tenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath10)) {
            matchedSlot = 10;
        }

        eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        String currentPath11 = eleventhPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath11)) {
            matchedSlot = 11;
        }

        twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        String currentPath12 = twelfthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath12)) {
            matchedSlot = 12;
        }

        thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        String currentPath13 = thirteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath13)) {
            matchedSlot = 13;
        }

        // FOURTHTEEN14 has to stay spelled as in the write cases, or slot 14 could never match.
        fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        String currentPath14 = fourteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath14)) {
            matchedSlot = 14;
        }

        fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        String currentPath15 = fifteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath15)) {
            matchedSlot = 15;
        }

        sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        String currentPath16 = sixteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath16)) {
            matchedSlot = 16;
        }

        seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        String currentPath17 = seventeenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath17)) {
            matchedSlot = 17;
        }

        eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        String currentPath18 = eighteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath18)) {
            matchedSlot = 18;
        }

        nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        String currentPath19 = nineteenthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath19)) {
            matchedSlot = 19;
        }

        twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        String currentPath20 = twentiethPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath20)) {
            matchedSlot = 20;
        }

        twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        String currentPath21 = twentyFirstPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath21)) {
            matchedSlot = 21;
        }

        twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        String currentPath22 = twentySecondPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath22)) {
            matchedSlot = 22;
        }

        twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        String currentPath23 = twentyThirdPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath23)) {
            matchedSlot = 23;
        }

        twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        String currentPath24 = twentyFourthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath24)) {
            matchedSlot = 24;
        }

        twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        String currentPath25 = twentyFifthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath25)) {
            matchedSlot = 25;
        }

        twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        String currentPath26 = twentySixthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath26)) {
            matchedSlot = 26;
        }

        twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        String currentPath27 = twentySeventhPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath27)) {
            matchedSlot = 27;
        }

        twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        String currentPath28 = twentyEighthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath28)) {
            matchedSlot = 28;
        }

        twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        String currentPath29 = twentyNinthPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath29)) {
            matchedSlot = 29;
        }

        // Last check; a match here overrides any earlier one.
        thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        String currentPath30 = thirtiethPlaylistPrefs.getString(putanja, "");
        if (putanja.equals(currentPath30)) {
            matchedSlot = 30;
        }

    } // findPlaylistSlot

    /**
     * Appends every registry value to the list passed in, which the constructor gives as
     * savedPlaylists. The list is not cleared first, so a second call would list each name twice.
     * Any exception is caught and dropped, leaving whatever had been added by then.
     */
    private void loadPlaylists(ArrayList<String> savePlaylists){
        try {
            LinkedHashMap<String, ?> map = (LinkedHashMap<String, ?>) playlistsPrefs.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                savePlaylists.add(entry.getValue().toString());
            }
        } catch (Exception e) {

        }

    } // loadPlaylists(savePlaylists)

    private void stripFolderPrefix() {

        // strip path from file name
        for(int i = 0; i < songNames.size(); i++) {
            String currentFileName = songNames.get(i);   // data - full song path

            // store the folder path
            if(musicFolder.equals("")) {
                // Runs only while musicFolder is still "", so the first path with a folder part
                // decides it for this adapter. Delete and share later rebuild paths as musicFolder
                // plus the bare name, which points at the right file only for songs in that folder.
                // A path without '/' gives lastIndexOf -1 and a
                // prefix of "", so musicFolder stays "" and the next path is tried.
                musicFolder = currentFileName.substring(0, currentFileName.lastIndexOf("/") + 1);
            }

            // Because the prefix runs through the last '/', it can only occur at the start, so
            // replace removes just that leading copy. Example: /sdcard/Music/song.mp3 has its last
            // '/' at index 13, the prefix is substring(0, 14), which is /sdcard/Music/, and the
            // entry becomes song.mp3.
            currentFileName = currentFileName.replace(currentFileName.substring(0, currentFileName.lastIndexOf("/") + 1), "");
            // Writes into the caller's list, so the shortened names replace the full paths there
            // too.
            songNames.set(i, currentFileName);
        }
    }

    /**
     * Walks slot files 1 to 30 in order to find the lowest one with no entries, leaving it in
     * emptySlot and setting noEmptySlot. keys always holds the map of the latest slot read: a
     * taken slot causes the next file to be read, and an empty one is recorded. After the first
     * empty slot, keys stays that empty map, so every later else branch runs but its guard fails.
     * Example: slots 1 and 2 taken and slot 3 empty give emptySlot 3 and noEmptySlot false.
     */
    private void computeNextSlot() {

        // Each walk starts afresh, so a slot filled since the last walk is not handed out again.
        emptySlot = -1;
        firstPlaylistPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // The entry count alone decides taken or free: any key at all, marker or song, makes a
        // slot count as taken.
        Map<String, ?> keys = (HashMap<String, ?>) firstPlaylistPrefs.getAll();

        // keys holds slot 1's map here.
        if (keys.size() > 0) {

            // Slot 2 is read only once slot 1 is known to be taken.
            secondPlaylistPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) secondPlaylistPrefs.getAll();

        } else {
            // Slot 1 is empty: recorded without a guard, since no lower slot exists.
            emptySlot = 1;
        }

        // keys holds slot 2's map if slot 1 was taken, or still slot 1's empty map; in the second
        // case the else below runs but its guard fails because emptySlot is already 1.
        if (keys.size() > 0) {

            thirdPlaylistPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) thirdPlaylistPrefs.getAll();

        } else {
            // Each guard lists every lower slot number, so only the first empty slot found is
            // recorded and later else branches leave it alone.
            if (keys.size() <= 0 && emptySlot != 1) {
                emptySlot = 2;
            }
        }

        // keys holds slot 3's map here when slots 1 and 2 were both taken.
        if (keys.size() > 0) {

            fourthPlaylistPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) fourthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2) {
                emptySlot = 3;
            }
        }

        // keys holds slot 4's map when slots 1 to 3 were taken. Example: with only slot 4 empty
        // below slot 5, the else below records 4.
        if (keys.size() > 0) {

            fifthPlaylistPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) fifthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3) {
                emptySlot = 4;
            }
        }

        // keys holds slot 5's map when slots 1 to 4 were taken.
        if (keys.size() > 0) {

            sixthPlaylistPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) sixthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4) {
                emptySlot = 5;
            }
        }

        // keys holds slot 6's map when slots 1 to 5 were taken.
        if (keys.size() > 0) {

            seventhPlaylistPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) seventhPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5) {
                emptySlot = 6;
            }
        }

        // keys holds slot 7's map when slots 1 to 6 were taken.
        if (keys.size() > 0) {

            eighthPlaylistPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
            // EIGTH8 is read here, the name the slot 8 write cases use.
            keys = (HashMap<String, ?>) eighthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6) {
                emptySlot = 7;
            }
        }

        // keys holds slot 8's map when slots 1 to 7 were taken.
        if (keys.size() > 0) {

            ninthPlaylistPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) ninthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7) {
                emptySlot = 8;
            }
        }

        // keys holds slot 9's map when slots 1 to 8 were taken.
        if (keys.size() > 0) {

            tenthPlaylistPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) tenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8) {
                emptySlot = 9;
            }
        }

        // keys holds slot 10's map when slots 1 to 9 were taken.
        if (keys.size() > 0) {

            eleventhPlaylistPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) eleventhPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9) {
                emptySlot = 10;
            }
        }

        // keys holds slot 11's map when slots 1 to 10 were taken.
        if (keys.size() > 0) {

            twelfthPlaylistPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twelfthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10) {
                emptySlot = 11;
            }
        }

        // keys holds slot 12's map when slots 1 to 11 were taken.
        if (keys.size() > 0) {

            thirteenthPlaylistPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) thirteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11) {
                emptySlot = 12;
            }
        }

        // keys holds slot 13's map when slots 1 to 12 were taken.
        if (keys.size() > 0) {

            fourteenthPlaylistPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
            // FOURTHTEEN14 is read here under the spelling the slot 14 write cases use.
            keys = (HashMap<String, ?>) fourteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12) {
                emptySlot = 13;
            }
        }

        // keys holds slot 14's map when slots 1 to 13 were taken.
        if (keys.size() > 0) {

            fifteenthPlaylistPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) fifteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13) {
                emptySlot = 14;
            }
        }

        // keys holds slot 15's map when slots 1 to 14 were taken.
        if (keys.size() > 0) {

            sixteenthPlaylistPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) sixteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14) {
                emptySlot = 15;
            }
        }

        // keys holds slot 16's map when slots 1 to 15 were taken.
        if (keys.size() > 0) {

            seventeenthPlaylistPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) seventeenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15) {
                emptySlot = 16;
            }
        }

        // keys holds slot 17's map when slots 1 to 16 were taken.
        if (keys.size() > 0) {

            eighteenthPlaylistPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) eighteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16) {
                emptySlot = 17;
            }
        }

        // keys holds slot 18's map when slots 1 to 17 were taken.
        if (keys.size() > 0) {

            nineteenthPlaylistPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) nineteenthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17) {
                emptySlot = 18;
            }
        }

        // keys holds slot 19's map when slots 1 to 18 were taken.
        if (keys.size() > 0) {

            twentiethPlaylistPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentiethPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18) {
                emptySlot = 19;
            }
        }

        // keys holds slot 20's map when slots 1 to 19 were taken.
        if (keys.size() > 0) {

            twentyFirstPlaylistPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyFirstPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19) {
                emptySlot = 20;
            }
        }

        // keys holds slot 21's map when slots 1 to 20 were taken.
        if (keys.size() > 0) {

            twentySecondPlaylistPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentySecondPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20) {
                emptySlot = 21;
            }
        }

        // keys holds slot 22's map when slots 1 to 21 were taken.
        if (keys.size() > 0) {

            twentyThirdPlaylistPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyThirdPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21) {
                emptySlot = 22;
            }
        }

        // keys holds slot 23's map when slots 1 to 22 were taken.
        if (keys.size() > 0) {

            twentyFourthPlaylistPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyFourthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22) {
                emptySlot = 23;
            }
        }

        // keys holds slot 24's map when slots 1 to 23 were taken.
        if (keys.size() > 0) {

            twentyFifthPlaylistPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyFifthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23) {
                emptySlot = 24;
            }
        }

        // keys holds slot 25's map when slots 1 to 24 were taken.
        if (keys.size() > 0) {

            twentySixthPlaylistPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentySixthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24) {
                emptySlot = 25;
            }
        }

        // keys holds slot 26's map when slots 1 to 25 were taken.
        if (keys.size() > 0) {

            twentySeventhPlaylistPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentySeventhPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24 && emptySlot != 25) {
                emptySlot = 26;
            }
        }

        // keys holds slot 27's map when slots 1 to 26 were taken.
        if (keys.size() > 0) {

            twentyEighthPlaylistPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyEighthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24 && emptySlot != 25 && emptySlot != 26) {
                emptySlot = 27;
            }
        }

        // keys holds slot 28's map when slots 1 to 27 were taken.
        if (keys.size() > 0) {

            twentyNinthPlaylistPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
            keys = (HashMap<String, ?>) twentyNinthPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24 && emptySlot != 25 && emptySlot != 26 && emptySlot != 27) {
                emptySlot = 28;
            }
        }

        // keys holds slot 29's map when slots 1 to 28 were taken.
        if (keys.size() > 0) {

            thirtiethPlaylistPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
            // Slot 30 is read only when slots 1 to 29 are all taken; its map then decides between
            // slot 30 and no free slot at all.
            keys = (HashMap<String, ?>) thirtiethPlaylistPrefs.getAll();

        } else {
            if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24 && emptySlot != 25 && emptySlot != 26 && emptySlot != 27 && emptySlot != 28) {
                emptySlot = 29;
            }
        }

        // A non-empty map here means all 30 slot files hold entries. emptySlot then stays -1, and
        // the Toast asks the user to remove a playlist. Both create dialogs show the same Toast
        // again when noEmptySlot comes out true. Otherwise slot 30 is the first empty one and,
        // under the same guard rule, becomes emptySlot.
        if (keys.size() > 0) {
            Toast.makeText(context, context.getString(R.string.removePlaylist), Toast.LENGTH_SHORT).show();

        } else if (keys.size() <= 0 && emptySlot != 1 && emptySlot != 2 && emptySlot != 3 && emptySlot != 4 && emptySlot != 5 && emptySlot != 6 && emptySlot != 7 && emptySlot != 8 && emptySlot != 9 && emptySlot != 10 && emptySlot != 11 && emptySlot != 12 && emptySlot != 13 && emptySlot != 14 && emptySlot != 15 && emptySlot != 16 && emptySlot != 17 && emptySlot != 18 && emptySlot != 19 && emptySlot != 20 && emptySlot != 21 && emptySlot != 22 && emptySlot != 23 && emptySlot != 24 && emptySlot != 25 && emptySlot != 26 && emptySlot != 27 && emptySlot != 28 && emptySlot != 29) {
            emptySlot = 30;

        }

        // noEmptySlot is false whenever emptySlot is any slot number from 1 to 30. It is true only
        // when emptySlot is still the -1 set at the start of the walk. The create dialogs hide
        // their Create button when it is true.
        if (emptySlot == 1 || emptySlot == 2 || emptySlot == 3 || emptySlot == 4 || emptySlot == 5
                || emptySlot == 6 || emptySlot == 7 || emptySlot == 8 || emptySlot == 9 || emptySlot == 10 || emptySlot == 11
                || emptySlot == 12 || emptySlot == 13 || emptySlot == 14 || emptySlot == 15 || emptySlot == 16 || emptySlot == 17
                || emptySlot == 18 || emptySlot == 19 || emptySlot == 20 || emptySlot == 21 || emptySlot == 22 || emptySlot == 23
                || emptySlot == 24 || emptySlot == 25 || emptySlot == 26 || emptySlot == 27 || emptySlot == 28 || emptySlot == 29 || emptySlot == 30) {

            noEmptySlot = false;

        } else {
            noEmptySlot = true;

        }
    }

    /**
     * Holds one row's title and navigation image. It is an inner class so its constructor can use
     * the adapter's context to color the title. The color is chosen once here from
     * MusicActivity.chosenColor, so a holder keeps that color when it is recycled for other rows;
     * values 0 to 8 each pick a color, and any other value gives white, as 0 does.
     */
    public class ArtistSongViewHolder extends RecyclerView.ViewHolder {    // xml u java klasu

        /**
         * Title view; bindSongView sets its text and its click and long-click listeners on every
         * bind.
         */
        private TextView songTitle;
        /**
         * Navigation image; its click opens the row's popup menu.
         */
        private ImageView navImage;

        public ArtistSongViewHolder(View songsView) {
            super(songsView);

            // Found before coloring, since every color call uses it.
            songTitle = (TextView) songsView.findViewById(R.id.artistSongsTextView_id);

            // Any exception while coloring is caught, leaving the layout's own text color;
            // navImage is looked up after this block, so it is still found.
            try {
                if (MusicActivity.chosenColor == 0) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (MusicActivity.chosenColor == 1) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
                } else if (MusicActivity.chosenColor == 2) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorOrange));
                } else if (MusicActivity.chosenColor == 3) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorRed3));
                } else if (MusicActivity.chosenColor == 4) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else if (MusicActivity.chosenColor == 5) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                } else if (MusicActivity.chosenColor == 6) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorGray2));
                } else if (MusicActivity.chosenColor == 7) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                } else if (MusicActivity.chosenColor == 8) {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else {
                    songTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
            } catch (Exception e) {
            }

            navImage = (ImageView) songsView.findViewById(R.id.artistSongsNavImage_id);
        }
    } // class ArtistSongViewHolder
}
