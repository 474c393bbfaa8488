/*
 * Lists the songs of one chosen playlist in a RecyclerView and lets each row play, share or drop
 * its song. On construction the adapter finds which of thirty numbered SharedPreferences stores
 * holds the playlist named by PlaylistAdapter.selectedPlaylist, rewrites that store so each song
 * is keyed by its own value, and trims the folder from every display name. Tapping a row, or Play
 * in its popup, builds a "::"-joined queue in the static joinedPlaylist, puts the tapped song in
 * AllMusicAdapter.selectedSongPath and opens PlayerActivity. Delete removes the row's key from the
 * numbered store kept in the static playlistIndex, so it acts on the store found by the most
 * recently built adapter.
 */
package cymevo.fire.mymp3player.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.activities.PlaylistMusicsActivity;

/**
 * Adapter over two lists read with the same row position: displayNames gives the row count, the
 * text shown and the store key, while musicList gives the entry that is played or shown in the
 * long-click toast. The delete branch removes from both lists at the same position to keep them
 * aligned. The class also implements PopupMenu.OnMenuItemClickListener, but the popups built per
 * row register their own anonymous listener.
 */
public class PlaylistMusicsAdapter
        extends RecyclerView.Adapter
        implements PopupMenu.OnMenuItemClickListener {

    /**
     * Folder prefix, ending in "/", taken from the first display name that contains a "/". It is
     * static and only written while still empty, and this class never empties it, so it keeps the
     * first folder seen by any adapter built in the process.
     */
    public static String musicFolder = "";
    /**
     * playlistIndex is the number, 1 to 30, of the store that holds the selected playlist, or 0
     * when no store matched. Being static, it is read at click time, so the delete branch of any
     * live adapter uses the value written by the latest constructor.
     */
    private static int savedFlag, playlistIndex;
    /**
     * Receives the int saved under the FLAG_PREFERENCE key, or 0 when that key is absent.
     */
    private static int storedFlag = -1;

    /**
     * Backs the "all_music_flag" key; it is opened in the constructor, which the click handlers
     * rely on since they call edit() on it without reopening it.
     */
    private SharedPreferences allMusicPrefs;
    private SharedPreferences.Editor allMusicEditor;
    /**
     * Every write in this class stores 2 here and under the "all_music_flag" key.
     */
    private static int allMusicFlag;

    /**
     * Play queue as entries joined by "::" with a trailing "::". The constructor empties it and
     * each play rebuilds it from scratch, so it holds only the last queue built.
     */
    public static String joinedPlaylist = "";
    /**
     * First non-empty value findPlaylist read under the selected key, scanning stores 1 to 30 in
     * order; empty when no store has the key. Entries equal to it are kept out of the play queue.
     */
    public static String playlistName = "";
    /**
     * One handle per numbered playlist store, 1 to 30. Each is reopened with getSharedPreferences
     * right before use, so these fields only cache the last store opened for that number. The
     * store name for a number is spelled out separately in findPlaylist, in the delete branch and
     * in rewritePlaylistPrefs, and the three spellings must stay identical.
     */
    private SharedPreferences firstPrefs;
    private SharedPreferences secondPrefs;
    private SharedPreferences thirdPrefs;
    private SharedPreferences fourthPrefs;
    private SharedPreferences fifthPrefs;
    private SharedPreferences sixthPrefs;
    private SharedPreferences seventhPrefs;
    private SharedPreferences eighthPrefs;
    private SharedPreferences ninthPrefs;
    private SharedPreferences tenthPrefs;
    private SharedPreferences eleventhPrefs;
    private SharedPreferences twelfthPrefs;
    private SharedPreferences thirteenthPrefs;
    private SharedPreferences fourteenthPrefs;
    private SharedPreferences fifteenthPrefs;
    private SharedPreferences sixteenthPrefs;
    private SharedPreferences seventeenthPrefs;
    private SharedPreferences eighteenthPrefs;
    private SharedPreferences nineteenthPrefs;
    private SharedPreferences twentiethPrefs;
    private SharedPreferences twentyFirstPrefs;
    private SharedPreferences twentySecondPrefs;
    private SharedPreferences twentyThirdPrefs;
    private SharedPreferences twentyFourthPrefs;
    private SharedPreferences twentyFifthPrefs;
    private SharedPreferences twentySixthPrefs;
    private SharedPreferences twentySeventhPrefs;
    private SharedPreferences twentyEighthPrefs;
    private SharedPreferences twentyNinthPrefs;
    private SharedPreferences thirtiethPrefs;

    /**
     * Editors for the numbered stores. Each is replaced by a fresh edit() before it writes; in
     * rewritePlaylistPrefs the editor holding the new puts is handed to a local variable for the
     * single apply at the end.
     */
    private SharedPreferences.Editor firstEditor;
    private SharedPreferences.Editor secondEditor;
    private SharedPreferences.Editor thirdEditor;
    private SharedPreferences.Editor fourthEditor;
    private SharedPreferences.Editor fifthEditor;
    private SharedPreferences.Editor sixthEditor;
    private SharedPreferences.Editor seventhEditor;
    private SharedPreferences.Editor eighthEditor;
    private SharedPreferences.Editor ninthEditor;
    private SharedPreferences.Editor tenthEditor;
    private SharedPreferences.Editor eleventhEditor;
    private SharedPreferences.Editor twelfthEditor;
    private SharedPreferences.Editor thirteenthEditor;
    private SharedPreferences.Editor fourteenthEditor;
    private SharedPreferences.Editor fifteenthEditor;
    private SharedPreferences.Editor sixteenthEditor;
    private SharedPreferences.Editor seventeenthEditor;
    private SharedPreferences.Editor eighteenthEditor;
    private SharedPreferences.Editor nineteenthEditor;
    private SharedPreferences.Editor twentiethEditor;
    private SharedPreferences.Editor twentyFirstEditor;
    private SharedPreferences.Editor twentySecondEditor;
    private SharedPreferences.Editor twentyThirdEditor;
    private SharedPreferences.Editor twentyFourthEditor;
    private SharedPreferences.Editor twentyFifthEditor;
    private SharedPreferences.Editor twentySixthEditor;
    private SharedPreferences.Editor twentySeventhEditor;
    private SharedPreferences.Editor twentyEighthEditor;
    private SharedPreferences.Editor twentyNinthEditor;
    private SharedPreferences.Editor thirtiethEditor;

    /**
     * FLAG_PREFERENCE store, read once in initPreferences to fill storedFlag.
     */
    private SharedPreferences flagPrefs;
    private SharedPreferences.Editor flagEditor;
    /**
     * PLAYLISTS_PREFERENCE store; its values, not its keys, are copied into playlistNames.
     */
    private SharedPreferences playlistsPrefs;
    private SharedPreferences.Editor playlistsEditor;

    /**
     * Besides inflating and starting activities, the delete branch casts this to
     * PlaylistMusicsActivity, so the adapter must be built with that activity as its context for
     * deletes to run without a ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so removals here, both of the playlist's own entry on play
     * and of deleted rows, change the caller's list too.
     */
    private List<String> musicList;
    /**
     * Kept by reference and rewritten in place by stripFolderPaths to bare file names, which then
     * serve as the row text and as the key for delete and share. It must not be null, since
     * getItemCount reads its size.
     */
    private List<String> displayNames;

    private ArrayList<String> spareList = new ArrayList<>();
    /**
     * Starts empty for each adapter and is filled once by loadPlaylistNames during construction.
     */
    private ArrayList<String> playlistNames = new ArrayList<>();

    /**
     * Steps run in a fixed order: initPreferences locates and rewrites the selected store first,
     * then stripFolderPaths trims displayNames, then the static queue is emptied so no queue built
     * by an earlier adapter remains. Finally 2 is written under "all_music_flag" through apply(),
     * which updates memory at once and saves to disk in the background.
     */
    public PlaylistMusicsAdapter(Context context, List<String> musicList, List<String> displayNames) {
        this.context = context;
        this.musicList = musicList;
        this.displayNames = displayNames;

        // Sets playlistIndex and playlistName, which every click handler later reads.
        initPreferences();
        stripFolderPaths();
        // joinedPlaylist is static, so without this reset a queue from an earlier adapter would
        // stay until the first play.
        joinedPlaylist = "";

        allMusicPrefs = context.getSharedPreferences("all_music_flag", Context.MODE_PRIVATE);
        allMusicEditor = allMusicPrefs.edit();
        allMusicFlag = 2;
        allMusicEditor.putInt("all_music_flag", allMusicFlag);
        allMusicEditor.apply();
    }

    @Override
    public int getItemCount() {
        // Row count follows displayNames; musicList is indexed with the same positions on tap and
        // long press, so it needs an entry at every position shown.
        return displayNames.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so a row's id changes when a row above it is deleted.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return createPlaylistViewHolder(parent, viewType);
    }

    public PlaylistViewHolder createPlaylistViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist_musics, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder list, int position) {
        // The cast holds because onCreateViewHolder only returns PlaylistViewHolder.
        PlaylistViewHolder holder = (PlaylistViewHolder) list;
        bindViewHolder(holder, position);
    }

    /**
     * Sets the row text and attaches a tap, a popup and a long-press listener. position is
     * captured as final at bind time, so each listener uses the index the row had when bound; the
     * delete branch calls notifyDataSetChanged so remaining rows are rebound with their new
     * positions.
     */
    public void bindViewHolder(final PlaylistViewHolder holder, final int position) {
        holder.nameText.setText(displayNames.get(position));
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh editor is taken and 2 written again right before the player starts, so
                // the key holds 2 at that moment even if it changed after construction.
                allMusicEditor = allMusicPrefs.edit();
                allMusicFlag = 2;
                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                allMusicEditor.apply();
                // Build the song queue for the player
                joinedPlaylist = "";
                // Example: musicList ["Road", "a.mp3"] with playlistName "" leaves "Road" in the
                // queue too, since no entry equals the empty name and all entries are kept.
                for (String singleMusicPath : musicList) {
                    // This builds a "::"-separated queue that keeps a trailing separator and
                    // leaves out the playlist's own entry. For example ["Road", "a.mp3", "b.mp3"]
                    // with playlistName "Road" gives "a.mp3::b.mp3::".
                    if (!singleMusicPath.equals(playlistName)) {
                        joinedPlaylist += singleMusicPath + "::";
                    }
                }

                // Drop the playlist's own entry from the song list
                for (int i = 0; i < musicList.size(); i++) {
                    // equals matches whole entries only, so song names that contain the
                    // playlist's name stay.
                    if (musicList.get(i).equals(playlistName)) {
                        musicList.remove(i);
                    }
                }

                // Send current music for selection
                AllMusicAdapter.selectedSongPath = musicList.get(position);

                // The tapped song travels through the static AllMusicAdapter.selectedSongPath set
                // just above and the queue through joinedPlaylist; the intent itself carries no
                // extras.
                Intent playerIntent = new Intent(context, PlayerActivity.class);
                context.startActivity(playerIntent);
            }
        });

        // A new PopupMenu is built on every tap of the icon, anchored to it, with the anonymous
        // listener below handling the close, delete, play and share items.
        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Close does nothing beyond letting the popup dismiss; an id not listed
                        // here also just returns true.
                        switch ((item.getItemId())) {
                            case R.id.closePopup2_menu_id:
                                break;
                            case R.id.deletePopup2_menu_id: // Remove the song from the selected playlist store
                            {
                                // Picks the store by the static playlistIndex. With 0, which means
                                // no store matched the selected playlist, no case runs and the row
                                // stays in both the lists and the store.
                                switch (playlistIndex) {
                                    // Each case runs the same steps on its own store: remove the
                                    // row's key, drop the row from both lists at one position,
                                    // refresh the list, then start PlaylistMusicsActivity and
                                    // finish the current activity together with those below it in
                                    // its task.
                                    case 1:
                                        // Declared in case 1 but in scope for the whole switch
                                        // block, so every later case reuses this variable and
                                        // assigns it before use.
                                        Intent listDeletedIntent = null;
                                        firstPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                        firstEditor = firstPrefs.edit();
                                        // The bare display name works as the key because
                                        // rewritePlaylistPrefs re-keyed every song by its own
                                        // value, for example value "a.mp3" under key "a.mp3". The
                                        // name is read before the two removals below, which would
                                        // otherwise shift the next row into this index.
                                        firstEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        // Refreshes every row so the captured positions are
                                        // rebound after the removal.
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        // finishAffinity closes this activity and those below it
                                        // in the same task, so the PlaylistMusicsActivity started
                                        // just before is the one left open. The cast of context
                                        // throws unless the adapter was built with that activity.
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps as case 1, on the "SECOND2" store.
                                    case 2:
                                        secondPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                        secondEditor = secondPrefs.edit();
                                        secondEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "THIRD3", the name findPlaylist and
                                    // rewritePlaylistPrefs also use for index 3.
                                    case 3:
                                        thirdPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                        thirdEditor = thirdPrefs.edit();
                                        thirdEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Store 4 is "FOURTH4" here and in the other two switches.
                                    case 4:
                                        fourthPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                        fourthEditor = fourthPrefs.edit();
                                        fourthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "FIFTH5"; a key missing from the store makes
                                    // remove a no-op, but the row is still dropped from both
                                    // lists.
                                    case 5:
                                        fifthPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                        fifthEditor = fifthPrefs.edit();
                                        fifthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on the "SIXTH6" store.
                                    case 6:
                                        sixthPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                        sixthEditor = sixthPrefs.edit();
                                        sixthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on the "SEVENTH7" store.
                                    case 7:
                                        seventhPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                        seventhEditor = seventhPrefs.edit();
                                        seventhEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Store 8 is spelled "EIGTH8" here, in findPlaylist and in
                                    // rewritePlaylistPrefs; renaming it in one place alone would
                                    // point delete at a different store.
                                    case 8:
                                        eighthPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                        eighthEditor = eighthPrefs.edit();
                                        eighthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Store 9 is "NINE9", unlike the ordinal names of stores 1 to
                                    // 8.
                                    case 9:
                                        ninthPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                        ninthEditor = ninthPrefs.edit();
                                        ninthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TEN10".
                                    case 10:
                                        tenthPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                        tenthEditor = tenthPrefs.edit();
                                        tenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "ELEVEN11".
                                    case 11:
                                        eleventhPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                        eleventhEditor = eleventhPrefs.edit();
                                        eleventhEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWELVE12".
                                    case 12:
                                        twelfthPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                        twelfthEditor = twelfthPrefs.edit();
                                        twelfthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "THIRTEEN13".
                                    case 13:
                                        thirteenthPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                        thirteenthEditor = thirteenthPrefs.edit();
                                        thirteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Store 14 is spelled "FOURTHTEEN14" in all three switches,
                                    // and the spellings have to match for delete to reach the
                                    // store findPlaylist matched.
                                    case 14:
                                        fourteenthPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                        fourteenthEditor = fourteenthPrefs.edit();
                                        fourteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "FIFTEEN15".
                                    case 15:
                                        fifteenthPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                        fifteenthEditor = fifteenthPrefs.edit();
                                        fifteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "SIXTEEN16".
                                    case 16:
                                        sixteenthPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                        sixteenthEditor = sixteenthPrefs.edit();
                                        sixteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "SEVENTEEN17".
                                    case 17:
                                        seventeenthPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                        seventeenthEditor = seventeenthPrefs.edit();
                                        seventeenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "EIGHTEEN18".
                                    case 18:
                                        eighteenthPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                        eighteenthEditor = eighteenthPrefs.edit();
                                        eighteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "NINETEEN19".
                                    case 19:
                                        nineteenthPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                        nineteenthEditor = nineteenthPrefs.edit();
                                        nineteenthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTY20".
                                    case 20:
                                        twentiethPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                        twentiethEditor = twentiethPrefs.edit();
                                        twentiethEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYONE21".
                                    case 21:
                                        twentyFirstPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                        twentyFirstEditor = twentyFirstPrefs.edit();
                                        twentyFirstEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYTWO22".
                                    case 22:
                                        twentySecondPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                        twentySecondEditor = twentySecondPrefs.edit();
                                        twentySecondEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYTHREE23".
                                    case 23:
                                        twentyThirdPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                        twentyThirdEditor = twentyThirdPrefs.edit();
                                        twentyThirdEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYFOUR24".
                                    case 24:
                                        twentyFourthPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                        twentyFourthEditor = twentyFourthPrefs.edit();
                                        twentyFourthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYFIVE25".
                                    case 25:
                                        twentyFifthPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                        twentyFifthEditor = twentyFifthPrefs.edit();
                                        twentyFifthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYSIX26".
                                    case 26:
                                        twentySixthPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                        twentySixthEditor = twentySixthPrefs.edit();
                                        twentySixthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYSEVEN27".
                                    case 27:
                                        twentySeventhPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                        twentySeventhEditor = twentySeventhPrefs.edit();
                                        twentySeventhEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYEIGHT28".
                                    case 28:
                                        twentyEighthPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                        twentyEighthEditor = twentyEighthPrefs.edit();
                                        twentyEighthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Same steps on "TWENTYNINE29".
                                    case 29:
                                        twentyNinthPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                        twentyNinthEditor = twentyNinthPrefs.edit();
                                        twentyNinthEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                    // Store 30 is spelled "THIRDTY30" in all three switches; this
                                    // is the highest number handled, so a playlist in any other
                                    // store cannot be deleted from here.
                                    case 30:
                                        thirtiethPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                        thirtiethEditor = thirtiethPrefs.edit();
                                        thirtiethEditor.remove(displayNames.get(position)).apply();
                                        musicList.remove(position);
                                        displayNames.remove(position);
                                        notifyDataSetChanged();
                                        listDeletedIntent = new Intent(context, PlaylistMusicsActivity.class);
                                        context.startActivity(listDeletedIntent);
                                        ((PlaylistMusicsActivity) context).finishAffinity();
                                        break;
                                }
                            }
                            // Ends the delete item; the breaks inside the inner switch leave only
                            // that switch.
                            break;
                            case R.id.playPopup2_menu_id: // PLAY!!!
                                // Same steps as tapping the row's name: write the flag, build the
                                // queue, drop the playlist's own entry, then hand over the song at
                                // position and open the player.
                                allMusicEditor = allMusicPrefs.edit();
                                allMusicFlag = 2;
                                allMusicEditor.putInt("all_music_flag", allMusicFlag);
                                allMusicEditor.apply();
                                // Build the song queue for the player
                                joinedPlaylist = "";
                                // Example: musicList ["a.mp3", "Road", "b.mp3"] with playlistName
                                // "Road" gives "a.mp3::b.mp3::".
                                for (String singleMusicPath : musicList) {
                                    if (!singleMusicPath.equals(playlistName)) {
                                        joinedPlaylist += singleMusicPath + "::";
                                    }
                                }

                                // Drop the playlist's own entry from the song list
                                for (int i = 0; i < musicList.size(); i++) {
                                    if (musicList.get(i).equals(playlistName)) {
                                        musicList.remove(i);
                                    }
                                }

                                // Send current music for selection
                                AllMusicAdapter.selectedSongPath = musicList.get(position);

                                // As with a tap, the intent carries no extras; the player receives
                                // the song and queue only through the static fields set above.
                                Intent playerIntent = new Intent(context, PlayerActivity.class);
                                context.startActivity(playerIntent);
                                break;
                            case R.id.sharePopup2_menu_id: // SHARE!!!
                                // The playlist keeps bare file names, so the path is built on the
                                // song folder the all-songs list found, which ends with "/". For
                                // example "/sdcard/Music/" + "a.mp3" gives "/sdcard/Music/a.mp3".
                                // The row's own name is used, as the delete branch does.
                                String rootPath = AllMusicAdapter.musicDirectory;
                                String fullPath = rootPath + displayNames.get(position);
                                Uri uri = Uri.fromFile(new File(fullPath));
                                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                                intentShareFile.setType("audio/*");
                                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                                // createChooser shows the list of targets each time, titled with
                                // R.string.share.
                                context.startActivity(Intent.createChooser(intentShareFile, context.getString(R.string.share)));
                                // The toast appears as soon as the chooser is started, before and
                                // regardless of the user's choice.
                                Toast.makeText(context, context.getString(R.string.successfully_shared), Toast.LENGTH_LONG).show();
                                break;
                        }
                        // true marks every item as handled, including ids not matched above.
                        return true;
                    }
                });
                // Items come from R.menu.popup_menu2 and are added before show(), so the popup
                // opens populated.
                popup.inflate(R.menu.popup_menu2);
                popup.show();
            }
        });

        // Long press shows the entry behind the row without playing it.
        holder.nameText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads musicList rather than displayNames, so the toast shows the entry as it is
                // held in musicList; toString on a String returns the same text.
                Toast.makeText(context, musicList.get(position).toString(), Toast.LENGTH_SHORT)
                        .show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * Returns true for any item without acting; the popup in bindViewHolder registers its own
     * anonymous listener rather than this one.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    /**
     * Inner, non-static class so its constructor can reach the adapter's context to resolve text
     * colors.
     */
    public class PlaylistViewHolder extends
            RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView menuImage;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            // Finds the row's name view, which bindViewHolder fills and to which it attaches the
            // tap and long-press listeners.
            nameText = (TextView) itemView.findViewById(R.id.allListTextViewPlaylistMusics_id);
            // MusicActivity.chosenColor values 0 to 8 pick, in order, colorWhite, colorBlack,
            // colorOrange, colorRed3, colorGreen, colorBlue4, colorGray2, colorPurpule and
            // colorYellow; any other value also gives colorWhite. An exception while resolving a
            // color is swallowed, leaving the layout's own text color.
            try {
                if (MusicActivity.chosenColor == 0) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (MusicActivity.chosenColor == 1) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                } else if (MusicActivity.chosenColor == 2) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorOrange));
                } else if (MusicActivity.chosenColor == 3) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorRed3));
                } else if (MusicActivity.chosenColor == 4) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else if (MusicActivity.chosenColor == 5) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                } else if (MusicActivity.chosenColor == 6) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorGray2));
                } else if (MusicActivity.chosenColor == 7) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                } else if (MusicActivity.chosenColor == 8) {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else {
                    nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
            } catch(Exception e) {}
            // Looked up after the color block, so the menu icon is found even when that block
            // throws.
            menuImage = (ImageView) itemView.findViewById(R.id.allListdrawerImagePlaylistMusics_id);
        }
    }

    /**
     * Resets the static savedFlag and playlistIndex, reads storedFlag, loads playlistNames, then
     * locates and rewrites the selected store. findPlaylist has to run before
     * rewritePlaylistPrefs, because the latter switches on the playlistIndex that findPlaylist
     * sets.
     */
    private void initPreferences() {
        savedFlag = -1;
        playlistIndex = 0;
        flagPrefs = context.getSharedPreferences("FLAG_PREFERENCE", Context.MODE_PRIVATE);
        flagEditor = flagPrefs.edit();
        // getInt returns the default 0 when the key is absent.
        storedFlag = flagPrefs.getInt("FLAG_PREFERENCE", 0);
        playlistsPrefs = context.getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        playlistsEditor = playlistsPrefs.edit();

        // Passes the instance's own list, which is still empty at this point, so it receives
        // exactly the store's values.
        loadPlaylistNames(playlistNames);

        // PlaylistAdapter.selectedPlaylist is the lookup key in every numbered store and must not
        // be null, since findPlaylist calls equals on it.
        findPlaylist(PlaylistAdapter.selectedPlaylist);

        // With playlistIndex 0 this reaches the default case and writes nothing.
        rewritePlaylistPrefs();
    }

    /**
     * Appends every value of PLAYLISTS_PREFERENCE as a string and ignores the keys. HashMap
     * iteration order is unspecified, so the list order does not follow when the entries were
     * saved. Any exception, such as getAll returning a map that is not a HashMap, is swallowed and
     * leaves whatever was added before it.
     */
    private void loadPlaylistNames(ArrayList<String> playlistKeyList) {
        try {
            HashMap hashItems = (HashMap) playlistsPrefs.getAll();
            Set set = hashItems.entrySet();
            // Get an iterator.
            Iterator iterator = set.iterator();
            while(iterator.hasNext()) {
                Map.Entry me = (Map.Entry) iterator.next();
                // Each value goes through toString, so a non-String value is added as its text
                // form.
                playlistKeyList.add(me.getValue().toString());
            }
        } catch(Exception ex) {}
    }

    // Finds which numbered playlist store holds the selected playlist
    private void findPlaylist(String selectedPlaylist) {
        // A store counts as the playlist's when the value under the selected key equals the key
        // itself. playlistIndex ends as the last such store, while playlistName keeps the first
        // non-empty value seen. Example: selected "Road", store 2 holds "X" under "Road", store 3
        // holds "Road" under "Road": playlistIndex becomes 3 and playlistName "X".
        playlistIndex = 0;
        playlistName = "";
        firstPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // getString returns "" when the key is absent, which never equals a non-empty selection.
        String currentName = firstPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 1;
        }
        // Store 1 sets playlistName unconditionally; each later store only fills it while it is
        // still empty.
        playlistName = currentName;

        // From here on each block repeats the probe; a match in a later store replaces the index
        // found earlier.
        secondPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        currentName = secondPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 2;
        }
        // Keeps the first non-empty value; a later match does not change playlistName once it is
        // set.
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        thirdPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        currentName = thirdPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 3;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        fourthPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        currentName = fourthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 4;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        fifthPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        currentName = fifthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 5;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        sixthPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        currentName = sixthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 6;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        seventhPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        currentName = seventhPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 7;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        // "EIGTH8" here must match the spelling in the delete and rewrite switches.
        eighthPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        currentName = eighthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 8;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        // "NINE9" is the same name used for index 9 in the other two switches.
        ninthPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        currentName = ninthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 9;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        tenthPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        currentName = tenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 10;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        eleventhPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        currentName = eleventhPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 11;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twelfthPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        currentName = twelfthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 12;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        thirteenthPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        currentName = thirteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 13;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        // "FOURTHTEEN14" must match the spelling in the delete and rewrite switches.
        fourteenthPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        currentName = fourteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 14;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        fifteenthPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        currentName = fifteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 15;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        sixteenthPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        currentName = sixteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 16;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        seventeenthPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        currentName = seventeenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 17;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        eighteenthPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        currentName = eighteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 18;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        nineteenthPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        currentName = nineteenthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 19;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        // Stores 20 to 30 follow the same probe; an empty store leaves both results as they were.
        twentiethPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        currentName = twentiethPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 20;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyFirstPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        currentName = twentyFirstPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 21;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentySecondPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        currentName = twentySecondPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 22;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyThirdPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        currentName = twentyThirdPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 23;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyFourthPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        currentName = twentyFourthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 24;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyFifthPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        currentName = twentyFifthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 25;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentySixthPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        currentName = twentySixthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 26;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentySeventhPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        currentName = twentySeventhPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 27;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyEighthPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        currentName = twentyEighthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 28;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        twentyNinthPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        currentName = twentyNinthPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            playlistIndex = 29;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }

        // "THIRDTY30" must match the spelling in the delete and rewrite switches.
        thirtiethPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        currentName = thirtiethPrefs.getString(selectedPlaylist, "");
        if (selectedPlaylist.equals(currentName)) {
            // This check runs last, so a match in store 30 overrides any earlier playlistIndex.
            playlistIndex = 30;
        }
        if (playlistName.equals("")) {
            playlistName = currentName;
        }
    }

    // Remembers the folder of the first entry and keeps only bare file names for display
    private void stripFolderPaths() {
        // A null or empty list leaves both the names and musicFolder unchanged.
        if (displayNames != null && displayNames.size() > 0) {
            for (int n = 0; n < displayNames.size(); n++) {
                String currentDisplayName = displayNames.get(n);
                // Example: "/storage/songs/b.mp3" sets musicFolder to "/storage/songs/", the text
                // up to and including the last "/". A name without "/" gives lastIndexOf -1, so
                // the prefix is "" and the next name gets its turn.
                if (musicFolder.equals("")) {
                    musicFolder = currentDisplayName.substring(0, currentDisplayName.lastIndexOf("/") + 1);
                }
                // replace removes every occurrence of the prefix, not only the leading one; for a
                // name without "/" the prefix is "" and replace("", "") returns the name as it
                // was.
                String shortName = currentDisplayName.replace(
                        currentDisplayName
                                .substring(0, currentDisplayName.lastIndexOf("/") + 1), "");
                // The list is changed in place, so the caller's list holds the short names
                // afterwards.
                displayNames.set(n, shortName);
            }
        }
    }

    // Rewrites the selected playlist store so that each song is keyed by its own name
    private void rewritePlaylistPrefs() {
        // Works only on the store found by findPlaylist; values are gathered into
        // playlistSongsList so they survive the clear that follows.
        ArrayList<String> playlistSongsList = new ArrayList<>();
        // Every case either assigns editor or returns, and default returns, so editor is
        // definitely assigned when the final apply is reached.
        SharedPreferences.Editor editor;

        switch (playlistIndex) {
            // Example: a store holding {"k1": "a.mp3", "Road": "Road"} becomes {"a.mp3": "a.mp3",
            // "Road": "Road"}. Two keys with the same value collapse into one entry.
            case 1:
                firstPrefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                firstEditor = firstPrefs.edit();
                // Declared in case 1 and reused by later cases, since the switch shares one scope.
                Map<String, ?> allEntries = firstPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    // An empty store returns without clearing or writing.
                    if (playlistSongsList.size() > 0) {
                        // clear is applied through its own editor before a fresh editor gathers
                        // the puts, so the store is emptied before the new keys go in.
                        firstEditor.clear().apply();
                        firstEditor = firstPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            firstEditor.putString(musicName, musicName);
                        }
                        // The puts stay pending until the single apply after the switch.
                        editor = firstEditor;
                    } else return;
                } catch(Exception ex) {
                    // An exception while reading or writing returns before the final apply; if it
                    // comes after the clear, the store stays empty.
                    return;
                }
                break;
            // Same rewrite on "SECOND2": copy the values, clear, then put each value under itself.
            case 2:
                secondPrefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                secondEditor = secondPrefs.edit();
                allEntries = secondPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        secondEditor.clear().apply();
                        secondEditor = secondPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            secondEditor.putString(musicName, musicName);
                        }
                        editor = secondEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "THIRD3".
            case 3:
                thirdPrefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                thirdEditor = thirdPrefs.edit();
                allEntries = thirdPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        thirdEditor.clear().apply();
                        thirdEditor = thirdPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            thirdEditor.putString(musicName, musicName);
                        }
                        editor = thirdEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            case 4:
                fourthPrefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                fourthEditor = fourthPrefs.edit();
                allEntries = fourthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList != null) {
                        fourthEditor.clear().apply();
                        fourthEditor = fourthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            fourthEditor.putString(musicName, musicName);
                        }
                        editor = fourthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "FIFTH5".
            case 5:
                fifthPrefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                fifthEditor = fifthPrefs.edit();
                allEntries = fifthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        fifthEditor.clear().apply();
                        fifthEditor = fifthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            fifthEditor.putString(musicName, musicName);
                        }
                        editor = fifthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "SIXTH6".
            case 6:
                sixthPrefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                sixthEditor = sixthPrefs.edit();
                allEntries = sixthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        sixthEditor.clear().apply();
                        sixthEditor = sixthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            sixthEditor.putString(musicName, musicName);
                        }
                        editor = sixthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "SEVENTH7".
            case 7:
                seventhPrefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                seventhEditor = seventhPrefs.edit();
                allEntries = seventhPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        seventhEditor.clear().apply();
                        seventhEditor = seventhPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            seventhEditor.putString(musicName, musicName);
                        }
                        editor = seventhEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            case 8:
                // "EIGTH8" is spelled as in findPlaylist and the delete branch.
                eighthPrefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                eighthEditor = eighthPrefs.edit();
                allEntries = eighthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        eighthEditor.clear().apply();
                        eighthEditor = eighthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            eighthEditor.putString(musicName, musicName);
                        }
                        editor = eighthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "NINE9".
            case 9:
                ninthPrefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                ninthEditor = ninthPrefs.edit();
                allEntries = ninthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        ninthEditor.clear().apply();
                        ninthEditor = ninthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            ninthEditor.putString(musicName, musicName);
                        }
                        editor = ninthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TEN10".
            case 10:
                tenthPrefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                tenthEditor = tenthPrefs.edit();
                allEntries = tenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        tenthEditor.clear().apply();
                        tenthEditor = tenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            tenthEditor.putString(musicName, musicName);
                        }
                        editor = tenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "ELEVEN11".
            case 11:
                eleventhPrefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                eleventhEditor = eleventhPrefs.edit();
                allEntries = eleventhPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        eleventhEditor.clear().apply();
                        eleventhEditor = eleventhPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            eleventhEditor.putString(musicName, musicName);
                        }
                        editor = eleventhEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWELVE12".
            case 12:
                twelfthPrefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                twelfthEditor = twelfthPrefs.edit();
                allEntries = twelfthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twelfthEditor.clear().apply();
                        twelfthEditor = twelfthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twelfthEditor.putString(musicName, musicName);
                        }
                        editor = twelfthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "THIRTEEN13".
            case 13:
                thirteenthPrefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                thirteenthEditor = thirteenthPrefs.edit();
                allEntries = thirteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        thirteenthEditor.clear().apply();
                        thirteenthEditor = thirteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            thirteenthEditor.putString(musicName, musicName);
                        }
                        editor = thirteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            case 14:
                // "FOURTHTEEN14" is spelled as in findPlaylist and the delete branch.
                fourteenthPrefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                fourteenthEditor = fourteenthPrefs.edit();
                allEntries = fourteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        fourteenthEditor.clear().apply();
                        fourteenthEditor = fourteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            fourteenthEditor.putString(musicName, musicName);
                        }
                        editor = fourteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "FIFTEEN15".
            case 15:
                fifteenthPrefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                fifteenthEditor = fifteenthPrefs.edit();
                allEntries = fifteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        fifteenthEditor.clear().apply();
                        fifteenthEditor = fifteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            fifteenthEditor.putString(musicName, musicName);
                        }
                        editor = fifteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "SIXTEEN16".
            case 16:
                sixteenthPrefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                sixteenthEditor = sixteenthPrefs.edit();
                allEntries = sixteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        sixteenthEditor.clear().apply();
                        sixteenthEditor = sixteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            sixteenthEditor.putString(musicName, musicName);
                        }
                        editor = sixteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "SEVENTEEN17".
            case 17:
                seventeenthPrefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                seventeenthEditor = seventeenthPrefs.edit();
                allEntries = seventeenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        seventeenthEditor.clear().apply();
                        seventeenthEditor = seventeenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            seventeenthEditor.putString(musicName, musicName);
                        }
                        editor = seventeenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "EIGHTEEN18".
            case 18:
                eighteenthPrefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                eighteenthEditor = eighteenthPrefs.edit();
                allEntries = eighteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        eighteenthEditor.clear().apply();
                        eighteenthEditor = eighteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            eighteenthEditor.putString(musicName, musicName);
                        }
                        editor = eighteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "NINETEEN19".
            case 19:
                nineteenthPrefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                nineteenthEditor = nineteenthPrefs.edit();
                allEntries = nineteenthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        nineteenthEditor.clear().apply();
                        nineteenthEditor = nineteenthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            nineteenthEditor.putString(musicName, musicName);
                        }
                        editor = nineteenthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTY20".
            case 20:
                twentiethPrefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                twentiethEditor = twentiethPrefs.edit();
                allEntries = twentiethPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentiethEditor.clear().apply();
                        twentiethEditor = twentiethPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentiethEditor.putString(musicName, musicName);
                        }
                        editor = twentiethEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYONE21".
            case 21:
                twentyFirstPrefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                twentyFirstEditor = twentyFirstPrefs.edit();
                allEntries = twentyFirstPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyFirstEditor.clear().apply();
                        twentyFirstEditor = twentyFirstPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyFirstEditor.putString(musicName, musicName);
                        }
                        editor = twentyFirstEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYTWO22".
            case 22:
                twentySecondPrefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                twentySecondEditor = twentySecondPrefs.edit();
                allEntries = twentySecondPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentySecondEditor.clear().apply();
                        twentySecondEditor = twentySecondPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentySecondEditor.putString(musicName, musicName);
                        }
                        editor = twentySecondEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYTHREE23".
            case 23:
                twentyThirdPrefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                twentyThirdEditor = twentyThirdPrefs.edit();
                allEntries = twentyThirdPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyThirdEditor.clear().apply();
                        twentyThirdEditor = twentyThirdPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyThirdEditor.putString(musicName, musicName);
                        }
                        editor = twentyThirdEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYFOUR24".
            case 24:
                twentyFourthPrefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                twentyFourthEditor = twentyFourthPrefs.edit();
                allEntries = twentyFourthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyFourthEditor.clear().apply();
                        twentyFourthEditor = twentyFourthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyFourthEditor.putString(musicName, musicName);
                        }
                        editor = twentyFourthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYFIVE25".
            case 25:
                twentyFifthPrefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                twentyFifthEditor = twentyFifthPrefs.edit();
                allEntries = twentyFifthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyFifthEditor.clear().apply();
                        twentyFifthEditor = twentyFifthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyFifthEditor.putString(musicName, musicName);
                        }
                        editor = twentyFifthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYSIX26".
            case 26:
                twentySixthPrefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                twentySixthEditor = twentySixthPrefs.edit();
                allEntries = twentySixthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentySixthEditor.clear().apply();
                        twentySixthEditor = twentySixthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentySixthEditor.putString(musicName, musicName);
                        }
                        editor = twentySixthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYSEVEN27".
            case 27:
                twentySeventhPrefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                twentySeventhEditor = twentySeventhPrefs.edit();
                allEntries = twentySeventhPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentySeventhEditor.clear().apply();
                        twentySeventhEditor = twentySeventhPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentySeventhEditor.putString(musicName, musicName);
                        }
                        editor = twentySeventhEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYEIGHT28".
            case 28:
                twentyEighthPrefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                twentyEighthEditor = twentyEighthPrefs.edit();
                allEntries = twentyEighthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyEighthEditor.clear().apply();
                        twentyEighthEditor = twentyEighthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyEighthEditor.putString(musicName, musicName);
                        }
                        editor = twentyEighthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Same rewrite on "TWENTYNINE29".
            case 29:
                twentyNinthPrefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                twentyNinthEditor = twentyNinthPrefs.edit();
                allEntries = twentyNinthPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        twentyNinthEditor.clear().apply();
                        twentyNinthEditor = twentyNinthPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            twentyNinthEditor.putString(musicName, musicName);
                        }
                        editor = twentyNinthEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            case 30:
                // "THIRDTY30" is spelled as in findPlaylist and the delete branch.
                thirtiethPrefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                thirtiethEditor = thirtiethPrefs.edit();
                allEntries = thirtiethPrefs.getAll();
                try {
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        playlistSongsList.add(entry.getValue().toString());
                    }
                    if (playlistSongsList.size() > 0) {
                        thirtiethEditor.clear().apply();
                        thirtiethEditor = thirtiethPrefs.edit();
                        for (String musicName : playlistSongsList) {
                            thirtiethEditor.putString(musicName, musicName);
                        }
                        editor = thirtiethEditor;
                    } else return;
                } catch(Exception ex) {
                    return;
                }
                break;
            // Any index outside 1 to 30, including the 0 that means no match, skips the rewrite.
            default:
                return;
        }
        try {
            // Commits the pending puts from whichever case ran; an exception here is swallowed,
            // leaving the store as the earlier clear left it.
            editor.apply();
        } catch(Exception ex) {}
    }
}
