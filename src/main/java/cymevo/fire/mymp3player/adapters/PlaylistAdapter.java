/*
 * Lists saved playlist names in a RecyclerView and lets the user open or delete each one. Binding
 * a row attaches three listeners. A tap stores the name in the static selectedPlaylist and starts
 * PlaylistMusicsActivity, while the drawer icon's popup menu and a long-press confirmation dialog
 * both delete the playlist. Deletion first calls locateSlot, which scans 30 fixed
 * SharedPreferences files and leaves the matching slot number in the static selectedSlot; the
 * caller then clears that whole file, removes the name's key from PLAYLISTS_PREFERENCE, and drops
 * the row through removeItem. Each row's text color follows MusicActivity.chosenColor, read once
 * when the holder is built.
 */
package cymevo.fire.mymp3player.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlaylistMusicsActivity;

/**
 * Uses the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder deal in plain
 * ViewHolder and cast to PlaylistViewHolder. The OnMenuItemClickListener it implements is not the
 * one registered on the popups; each popup gets its own anonymous listener in
 * bindPlaylistViewHolder.
 */
public class PlaylistAdapter extends RecyclerView.Adapter implements PopupMenu.OnMenuItemClickListener {


    /**
     * Name of the row tapped most recently, written just before PlaylistMusicsActivity starts.
     * Because it is static and public, it outlives the adapter and is shared by every instance.
     * Deleting a playlist leaves it unchanged.
     */
    public static String selectedPlaylist = "";
    /**
     * Output of locateSlot: 1 to 30 for the slot file whose entry matched, 0 when none did. It is
     * static, so all adapters share it. Both delete paths read it right after calling locateSlot
     * within the same listener on the main thread, so no other scan can run in between.
     */
    private static int selectedSlot;
    /**
     * Created once in the constructor and reused for every deletion. Each remove(...) is followed
     * directly by apply(), so no edits wait in it between deletions.
     */
    private SharedPreferences.Editor playlistPrefsEditor;
    /**
     * The thirty slot editors are reassigned from a freshly fetched slot file each time one is
     * cleared, so an earlier editor is never reused. Slot N must use the same file name in
     * locateSlot and in both delete switches, or a delete would clear a different file than the
     * one that matched.
     */
    private SharedPreferences.Editor slot1Editor;
    private SharedPreferences.Editor slot2Editor;
    private SharedPreferences.Editor slot3Editor;
    private SharedPreferences.Editor slot4Editor;
    private SharedPreferences.Editor slot5Editor;
    private SharedPreferences.Editor slot6Editor;
    private SharedPreferences.Editor slot7Editor;
    private SharedPreferences.Editor slot8Editor;
    private SharedPreferences.Editor slot9Editor;
    private SharedPreferences.Editor slot10Editor;
    private SharedPreferences.Editor slot11Editor;
    private SharedPreferences.Editor slot12Editor;
    private SharedPreferences.Editor slot13Editor;
    private SharedPreferences.Editor slot14Editor;
    private SharedPreferences.Editor slot15Editor;
    private SharedPreferences.Editor slot16Editor;
    private SharedPreferences.Editor slot17Editor;
    private SharedPreferences.Editor slot18Editor;
    private SharedPreferences.Editor slot19Editor;
    private SharedPreferences.Editor slot20Editor;
    private SharedPreferences.Editor slot21Editor;
    private SharedPreferences.Editor slot22Editor;
    private SharedPreferences.Editor slot23Editor;
    private SharedPreferences.Editor slot24Editor;
    private SharedPreferences.Editor slot25Editor;
    private SharedPreferences.Editor slot26Editor;
    private SharedPreferences.Editor slot27Editor;
    private SharedPreferences.Editor slot28Editor;
    private SharedPreferences.Editor slot29Editor;
    private SharedPreferences.Editor slot30Editor;
    /**
     * Holds the PLAYLISTS_PREFERENCE file opened in the constructor; after that only its editor is
     * used.
     */
    private SharedPreferences playlistPrefs;
    /**
     * The thirty slot fields are overwritten by every locateSlot call and again inside the delete
     * switches. They carry nothing between calls beyond the last file opened.
     */
    private SharedPreferences slot1Prefs;
    private SharedPreferences slot2Prefs;
    private SharedPreferences slot3Prefs;
    private SharedPreferences slot4Prefs;
    private SharedPreferences slot5Prefs;
    private SharedPreferences slot6Prefs;
    private SharedPreferences slot7Prefs;
    private SharedPreferences slot8Prefs;
    private SharedPreferences slot9Prefs;
    private SharedPreferences slot10Prefs;
    private SharedPreferences slot11Prefs;
    private SharedPreferences slot12Prefs;
    private SharedPreferences slot13Prefs;
    private SharedPreferences slot14Prefs;
    private SharedPreferences slot15Prefs;
    private SharedPreferences slot16Prefs;
    private SharedPreferences slot17Prefs;
    private SharedPreferences slot18Prefs;
    private SharedPreferences slot19Prefs;
    private SharedPreferences slot20Prefs;
    private SharedPreferences slot21Prefs;
    private SharedPreferences slot22Prefs;
    private SharedPreferences slot23Prefs;
    private SharedPreferences slot24Prefs;
    private SharedPreferences slot25Prefs;
    private SharedPreferences slot26Prefs;
    private SharedPreferences slot27Prefs;
    private SharedPreferences slot28Prefs;
    private SharedPreferences slot29Prefs;
    private SharedPreferences slot30Prefs;
    /**
     * Used to open SharedPreferences, resolve strings and colors, build popup menus and dialogs,
     * and start PlaylistMusicsActivity. startActivity is called without FLAG_ACTIVITY_NEW_TASK,
     * and AlertDialog needs a window token, so this should be an Activity context.
     */
    private Context context;
    /**
     * The caller's own list object, since Java passes the reference: removeItem shrinks it in
     * place and the caller sees the removal. Every position handed to bind is an index into this
     * list.
     */
    private List<String> playlistNames;
    /**
     * Stores both arguments and opens the playlist index file; nothing is read from the slot files
     * until a delete action runs.
     */
    public PlaylistAdapter(Context context, List<String> playlistNames) {
        this.context = context;
        this.playlistNames = playlistNames;
        // Reset because the field is static and may still hold a slot found by an earlier adapter
        // instance.
        selectedSlot = 0;
        // This file keeps one key per playlist name, and deleting a playlist removes that key.
        playlistPrefs = context.getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        // One editor for the adapter's lifetime; each use applies at once, so no pending edit
        // leaks into the next deletion.
        playlistPrefsEditor = playlistPrefs.edit();
    }
    @Override
    public int getItemCount() {
        // Row count tracks the live list, so after removeItem shrinks it the RecyclerView sees one
        // fewer row.
        return playlistNames.size();
    }
    @Override
    public long getItemId(int position) { return position; }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Consumes every item without acting; the popups built in bindPlaylistViewHolder register
        // their own listener, so this method only satisfies the interface.
        return true;
    }
    // Finds which of the 30 slot preference files holds the given playlist name
    private void locateSlot( final String string)
    {
        // Starts from 0, so a name found in no slot file leaves 0. No case in the delete switches
        // matches 0, so slot clearing is skipped but the index key and row are still removed.
        selectedSlot = 0;
        // Each block opens one slot file by its fixed name and keeps it in the matching field.
        // getSharedPreferences returns the same cached object for a name within the process, so
        // only the first scan reads each file from disk.
        slot1Prefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
        // A slot matches only when it stores the playlist name as both key and value, so
        // getString(name, "") returns the name itself. A missing key returns the default and fails
        // the check for any non-empty name.
        if(string.equals(slot1Prefs.getString(string, "")))
        {
            selectedSlot = 1;
        }
        // Checks continue after a hit instead of returning, so all 30 files are opened on every
        // call. Example: if "Rock" is stored in SECOND2 and also in TEN10, selectedSlot is 2 after
        // this block and ends as 10.
        slot2Prefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
        if(string.equals(slot2Prefs.getString(string, "")))
        {
            selectedSlot = 2;
        }
        slot3Prefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
        if(string.equals(slot3Prefs.getString(string, "")))
        {
            selectedSlot = 3;
        }
        slot4Prefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
        if(string.equals(slot4Prefs.getString(string, "")))
        {
            selectedSlot = 4;
        }
        slot5Prefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
        if(string.equals(slot5Prefs.getString(string, "")))
        {
            selectedSlot = 5;
        }
        slot6Prefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
        if(string.equals(slot6Prefs.getString(string, "")))
        {
            selectedSlot = 6;
        }
        slot7Prefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
        if(string.equals(slot7Prefs.getString(string, "")))
        {
            selectedSlot = 7;
        }
        slot8Prefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
        if(string.equals(slot8Prefs.getString(string, "")))
        {
            selectedSlot = 8;
        }
        slot9Prefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
        if(string.equals(slot9Prefs.getString(string, "")))
        {
            selectedSlot = 9;
        }
        slot10Prefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
        if(string.equals(slot10Prefs.getString(string, "")))
        {
            selectedSlot = 10;
        }
        slot11Prefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
        if(string.equals(slot11Prefs.getString(string, "")))
        {
            selectedSlot = 11;
        }
        slot12Prefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
        if(string.equals(slot12Prefs.getString(string, "")))
        {
            selectedSlot = 12;
        }
        slot13Prefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
        if(string.equals(slot13Prefs.getString(string, "")))
        {
            selectedSlot = 13;
        }
        slot14Prefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
        if(string.equals(slot14Prefs.getString(string, "")))
        {
            selectedSlot = 14;
        }
        slot15Prefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
        if(string.equals(slot15Prefs.getString(string, "")))
        {
            selectedSlot = 15;
        }
        slot16Prefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
        if(string.equals(slot16Prefs.getString(string, "")))
        {
            selectedSlot = 16;
        }
        slot17Prefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
        if(string.equals(slot17Prefs.getString(string, "")))
        {
            selectedSlot = 17;
        }
        slot18Prefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
        if(string.equals(slot18Prefs.getString(string, "")))
        {
            selectedSlot = 18;
        }
        slot19Prefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
        if(string.equals(slot19Prefs.getString(string, "")))
        {
            selectedSlot = 19;
        }
        slot20Prefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
        if(string.equals(slot20Prefs.getString(string, "")))
        {
            selectedSlot = 20;
        }
        slot21Prefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
        if(string.equals(slot21Prefs.getString(string, "")))
        {
            selectedSlot = 21;
        }
        slot22Prefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
        if(string.equals(slot22Prefs.getString(string, "")))
        {
            selectedSlot = 22;
        }
        slot23Prefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
        if(string.equals(slot23Prefs.getString(string, "")))
        {
            selectedSlot = 23;
        }
        slot24Prefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
        if(string.equals(slot24Prefs.getString(string, "")))
        {
            selectedSlot = 24;
        }
        slot25Prefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
        if(string.equals(slot25Prefs.getString(string, "")))
        {
            selectedSlot = 25;
        }
        slot26Prefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
        if(string.equals(slot26Prefs.getString(string, "")))
        {
            selectedSlot = 26;
        }
        slot27Prefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
        if(string.equals(slot27Prefs.getString(string, "")))
        {
            selectedSlot = 27;
        }
        slot28Prefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
        if(string.equals(slot28Prefs.getString(string, "")))
        {
            selectedSlot = 28;
        }
        slot29Prefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
        if(string.equals(slot29Prefs.getString(string, "")))
        {
            selectedSlot = 29;
        }
        // Last of the 30 checks. Because a later hit overwrites an earlier one, the
        // highest-numbered matching slot is the one the delete switches clear.
        slot30Prefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
        if(string.equals(slot30Prefs.getString(string, "")))
        {
            selectedSlot = 30;
        }

    }
    /**
     * The second parameter is the view type; it is ignored because every row uses the same layout.
     */
    public PlaylistViewHolder createPlaylistViewHolder(ViewGroup viewGroup, int number) {
        // Inflating with the parent but attachToRoot false gives the row LayoutParams suited to
        // the RecyclerView without adding it, since RecyclerView attaches rows itself.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_layout, viewGroup, false);
        return new PlaylistViewHolder(layoutView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates PlaylistViewHolder. Any other holder type would
        // throw ClassCastException here.
        bindPlaylistViewHolder((PlaylistViewHolder) viewHolder, position);
    }
    /**
     * Sets the title and attaches fresh drawer, long-click and click listeners on every bind,
     * replacing any left on a recycled holder. The listeners capture this position. Both delete
     * paths call notifyDataSetChanged afterward so all rows rebind with positions that match the
     * shortened list.
     */
    public void bindPlaylistViewHolder(PlaylistViewHolder holder, int position) {
        // The name at this position is both the shown text and the key that every action below
        // looks up or removes.
        holder.titleView.setText(playlistNames.get(position));
        // A new PopupMenu is built on each tap, anchored to the tapped drawer icon passed in as v.
        holder.drawerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu typeMenu = new PopupMenu(context, v);
                // Handles every item of delete_playlist_menu. Only the delete id changes anything,
                // but every item is reported as consumed.
                typeMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // locateSlot runs before the id check, so tapping any menu item triggers
                        // the 30-file scan and updates selectedSlot, even when nothing is deleted.
                        locateSlot(playlistNames.get(position));
                        if(item.getItemId() == R.id.deletePlaylist_menu_id){

                            // Each case reopens the slot file that the same number used in
                            // locateSlot and clears it. There is no case 0 or default, so a name
                            // found nowhere skips straight to the index cleanup.
                            switch(selectedSlot)
                            {
                                case 1:
                                    slot1Prefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                                    slot1Editor = slot1Prefs.edit();
                                    // clear() removes every key in the slot file, not only the
                                    // entry for this name, so anything else stored in that file
                                    // goes too.
                                    slot1Editor.clear();
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so a following locateSlot already
                                    // sees the slot as empty.
                                    slot1Editor.apply();
                                    break;
                                case 2:
                                    slot2Prefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                                    slot2Editor = slot2Prefs.edit();
                                    slot2Editor.clear();
                                    slot2Editor.apply();
                                    break;
                                case 3:
                                    slot3Prefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                                    slot3Editor = slot3Prefs.edit();
                                    slot3Editor.clear();
                                    slot3Editor.apply();
                                    break;
                                case 4:
                                    slot4Prefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                                    slot4Editor = slot4Prefs.edit();
                                    slot4Editor.clear();
                                    slot4Editor.apply();
                                    break;
                                case 5:
                                    slot5Prefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                                    slot5Editor = slot5Prefs.edit();
                                    slot5Editor.clear();
                                    slot5Editor.apply();
                                    break;
                                case 6:
                                    slot6Prefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                                    slot6Editor = slot6Prefs.edit();
                                    slot6Editor.clear();
                                    slot6Editor.apply();
                                    break;
                                case 7:
                                    slot7Prefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                                    slot7Editor = slot7Prefs.edit();
                                    slot7Editor.clear();
                                    slot7Editor.apply();
                                    break;
                                case 8:
                                    slot8Prefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                                    slot8Editor = slot8Prefs.edit();
                                    slot8Editor.clear();
                                    slot8Editor.apply();
                                    break;
                                case 9:
                                    slot9Prefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                                    slot9Editor = slot9Prefs.edit();
                                    slot9Editor.clear();
                                    slot9Editor.apply();
                                    break;
                                case 10:
                                    slot10Prefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                                    slot10Editor = slot10Prefs.edit();
                                    slot10Editor.clear();
                                    slot10Editor.apply();
                                    break;
                                case 11:
                                    slot11Prefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                                    slot11Editor = slot11Prefs.edit();
                                    slot11Editor.clear();
                                    slot11Editor.apply();
                                    break;
                                case 12:
                                    slot12Prefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                                    slot12Editor = slot12Prefs.edit();
                                    slot12Editor.clear();
                                    slot12Editor.apply();
                                    break;
                                case 13:
                                    slot13Prefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                                    slot13Editor = slot13Prefs.edit();
                                    slot13Editor.clear();
                                    slot13Editor.apply();
                                    break;
                                case 14:
                                    slot14Prefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                                    slot14Editor = slot14Prefs.edit();
                                    slot14Editor.clear();
                                    slot14Editor.apply();
                                    break;
                                case 15:
                                    slot15Prefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                                    slot15Editor = slot15Prefs.edit();
                                    slot15Editor.clear();
                                    slot15Editor.apply();
                                    break;
                                case 16:
                                    slot16Prefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                                    slot16Editor = slot16Prefs.edit();
                                    slot16Editor.clear();
                                    slot16Editor.apply();
                                    break;
                                case 17:
                                    slot17Prefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                                    slot17Editor = slot17Prefs.edit();
                                    slot17Editor.clear();
                                    slot17Editor.apply();
                                    break;
                                case 18:
                                    slot18Prefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                                    slot18Editor = slot18Prefs.edit();
                                    slot18Editor.clear();
                                    slot18Editor.apply();
                                    break;
                                case 19:
                                    slot19Prefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                                    slot19Editor = slot19Prefs.edit();
                                    slot19Editor.clear();
                                    slot19Editor.apply();
                                    break;
                                case 20:
                                    slot20Prefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                                    slot20Editor = slot20Prefs.edit();
                                    slot20Editor.clear();
                                    slot20Editor.apply();
                                    break;
                                case 21:
                                    slot21Prefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                                    slot21Editor = slot21Prefs.edit();
                                    slot21Editor.clear();
                                    slot21Editor.apply();
                                    break;
                                case 22:
                                    slot22Prefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                                    slot22Editor = slot22Prefs.edit();
                                    slot22Editor.clear();
                                    slot22Editor.apply();
                                    break;
                                case 23:
                                    slot23Prefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                                    slot23Editor = slot23Prefs.edit();
                                    slot23Editor.clear();
                                    slot23Editor.apply();
                                    break;
                                case 24:
                                    slot24Prefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                                    slot24Editor = slot24Prefs.edit();
                                    slot24Editor.clear();
                                    slot24Editor.apply();
                                    break;
                                case 25:
                                    slot25Prefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                                    slot25Editor = slot25Prefs.edit();
                                    slot25Editor.clear();
                                    slot25Editor.apply();
                                    break;
                                case 26:
                                    slot26Prefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                                    slot26Editor = slot26Prefs.edit();
                                    slot26Editor.clear();
                                    slot26Editor.apply();
                                    break;
                                case 27:
                                    slot27Prefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                                    slot27Editor = slot27Prefs.edit();
                                    slot27Editor.clear();
                                    slot27Editor.apply();
                                    break;
                                case 28:
                                    slot28Prefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                                    slot28Editor = slot28Prefs.edit();
                                    slot28Editor.clear();
                                    slot28Editor.apply();
                                    break;
                                case 29:
                                    slot29Prefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                                    slot29Editor = slot29Prefs.edit();
                                    slot29Editor.clear();
                                    slot29Editor.apply();
                                    break;
                                case 30:
                                    slot30Prefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                                    slot30Editor = slot30Prefs.edit();
                                    slot30Editor.clear();
                                    slot30Editor.apply();
                                    break;
                            }

                            // The name is read before removeItem below, because after removal this
                            // position holds the next name or lies past the end. The index key is
                            // removed even when no slot matched.
                            playlistPrefsEditor.remove(playlistNames.get(position)).apply();
                            // Shrinks the list and sends removal notifications for this position
                            // before the full refresh.
                            removeItem(position);
                            // Forces every row to rebind, so each row's listeners capture its new
                            // position rather than the one from before the deletion.
                            notifyDataSetChanged();
                        }
                        return true;
                    }
                });
                // Menu items come from delete_playlist_menu. It must contain
                // deletePlaylist_menu_id for this popup to be able to delete anything.
                typeMenu.inflate(R.menu.delete_playlist_menu);
                // The popup appears anchored to the drawer icon it was built with.
                typeMenu.show();
            }
        });
        // Long press offers the same deletion as the popup, behind a confirmation dialog.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View v) {
               // A new support-library dialog is built on each long press, using the adapter's
               // context for both the dialog and its strings.
               android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(context);
               mBuilder.setTitle(context.getString(R.string.questionDelete));
               // Cancel only dismisses; no preferences or list entries change.
               mBuilder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                   }
               });
               // Confirming repeats the popup's delete steps in the same order: locate and clear
               // the slot, drop the index key, then remove the row and refresh.
               mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // The position comes from the bind that created this listener, so the
                       // dialog acts on whatever name sits at that index when Yes is tapped.
                       locateSlot(playlistNames.get(position));
                       // Same slot-number-to-file mapping as the popup switch. Renaming a slot
                       // file means changing locateSlot and both switches together.
                       switch(selectedSlot)
                       {
                           case 1:
                               slot1Prefs = context.getSharedPreferences("FIRST1", Context.MODE_PRIVATE);
                               slot1Editor = slot1Prefs.edit();
                               slot1Editor.clear();
                               slot1Editor.apply();
                               break;
                           case 2:
                               slot2Prefs = context.getSharedPreferences("SECOND2", Context.MODE_PRIVATE);
                               slot2Editor = slot2Prefs.edit();
                               slot2Editor.clear();
                               slot2Editor.apply();
                               break;
                           case 3:
                               slot3Prefs = context.getSharedPreferences("THIRD3", Context.MODE_PRIVATE);
                               slot3Editor = slot3Prefs.edit();
                               slot3Editor.clear();
                               slot3Editor.apply();
                               break;
                           case 4:
                               slot4Prefs = context.getSharedPreferences("FOURTH4", Context.MODE_PRIVATE);
                               slot4Editor = slot4Prefs.edit();
                               slot4Editor.clear();
                               slot4Editor.apply();
                               break;
                           case 5:
                               slot5Prefs = context.getSharedPreferences("FIFTH5", Context.MODE_PRIVATE);
                               slot5Editor = slot5Prefs.edit();
                               slot5Editor.clear();
                               slot5Editor.apply();
                               break;
                           case 6:
                               slot6Prefs = context.getSharedPreferences("SIXTH6", Context.MODE_PRIVATE);
                               slot6Editor = slot6Prefs.edit();
                               slot6Editor.clear();
                               slot6Editor.apply();
                               break;
                           case 7:
                               slot7Prefs = context.getSharedPreferences("SEVENTH7", Context.MODE_PRIVATE);
                               slot7Editor = slot7Prefs.edit();
                               slot7Editor.clear();
                               slot7Editor.apply();
                               break;
                           case 8:
                               slot8Prefs = context.getSharedPreferences("EIGTH8", Context.MODE_PRIVATE);
                               slot8Editor = slot8Prefs.edit();
                               slot8Editor.clear();
                               slot8Editor.apply();
                               break;
                           case 9:
                               slot9Prefs = context.getSharedPreferences("NINE9", Context.MODE_PRIVATE);
                               slot9Editor = slot9Prefs.edit();
                               slot9Editor.clear();
                               slot9Editor.apply();
                               break;
                           case 10:
                               slot10Prefs = context.getSharedPreferences("TEN10", Context.MODE_PRIVATE);
                               slot10Editor = slot10Prefs.edit();
                               slot10Editor.clear();
                               slot10Editor.apply();
                               break;
                           case 11:
                               slot11Prefs = context.getSharedPreferences("ELEVEN11", Context.MODE_PRIVATE);
                               slot11Editor = slot11Prefs.edit();
                               slot11Editor.clear();
                               slot11Editor.apply();
                               break;
                           case 12:
                               slot12Prefs = context.getSharedPreferences("TWELVE12", Context.MODE_PRIVATE);
                               slot12Editor = slot12Prefs.edit();
                               slot12Editor.clear();
                               slot12Editor.apply();
                               break;
                           case 13:
                               slot13Prefs = context.getSharedPreferences("THIRTEEN13", Context.MODE_PRIVATE);
                               slot13Editor = slot13Prefs.edit();
                               slot13Editor.clear();
                               slot13Editor.apply();
                               break;
                           case 14:
                               slot14Prefs = context.getSharedPreferences("FOURTHTEEN14", Context.MODE_PRIVATE);
                               slot14Editor = slot14Prefs.edit();
                               slot14Editor.clear();
                               slot14Editor.apply();
                               break;
                           case 15:
                               slot15Prefs = context.getSharedPreferences("FIFTEEN15", Context.MODE_PRIVATE);
                               slot15Editor = slot15Prefs.edit();
                               slot15Editor.clear();
                               slot15Editor.apply();
                               break;
                           case 16:
                               slot16Prefs = context.getSharedPreferences("SIXTEEN16", Context.MODE_PRIVATE);
                               slot16Editor = slot16Prefs.edit();
                               slot16Editor.clear();
                               slot16Editor.apply();
                               break;
                           case 17:
                               slot17Prefs = context.getSharedPreferences("SEVENTEEN17", Context.MODE_PRIVATE);
                               slot17Editor = slot17Prefs.edit();
                               slot17Editor.clear();
                               slot17Editor.apply();
                               break;
                           case 18:
                               slot18Prefs = context.getSharedPreferences("EIGHTEEN18", Context.MODE_PRIVATE);
                               slot18Editor = slot18Prefs.edit();
                               slot18Editor.clear();
                               slot18Editor.apply();
                               break;
                           case 19:
                               slot19Prefs = context.getSharedPreferences("NINETEEN19", Context.MODE_PRIVATE);
                               slot19Editor = slot19Prefs.edit();
                               slot19Editor.clear();
                               slot19Editor.apply();
                               break;
                           case 20:
                               slot20Prefs = context.getSharedPreferences("TWENTY20", Context.MODE_PRIVATE);
                               slot20Editor = slot20Prefs.edit();
                               slot20Editor.clear();
                               slot20Editor.apply();
                               break;
                           case 21:
                               slot21Prefs = context.getSharedPreferences("TWENTYONE21", Context.MODE_PRIVATE);
                               slot21Editor = slot21Prefs.edit();
                               slot21Editor.clear();
                               slot21Editor.apply();
                               break;
                           case 22:
                               slot22Prefs = context.getSharedPreferences("TWENTYTWO22", Context.MODE_PRIVATE);
                               slot22Editor = slot22Prefs.edit();
                               slot22Editor.clear();
                               slot22Editor.apply();
                               break;
                           case 23:
                               slot23Prefs = context.getSharedPreferences("TWENTYTHREE23", Context.MODE_PRIVATE);
                               slot23Editor = slot23Prefs.edit();
                               slot23Editor.clear();
                               slot23Editor.apply();
                               break;
                           case 24:
                               slot24Prefs = context.getSharedPreferences("TWENTYFOUR24", Context.MODE_PRIVATE);
                               slot24Editor = slot24Prefs.edit();
                               slot24Editor.clear();
                               slot24Editor.apply();
                               break;
                           case 25:
                               slot25Prefs = context.getSharedPreferences("TWENTYFIVE25", Context.MODE_PRIVATE);
                               slot25Editor = slot25Prefs.edit();
                               slot25Editor.clear();
                               slot25Editor.apply();
                               break;
                           case 26:
                               slot26Prefs = context.getSharedPreferences("TWENTYSIX26", Context.MODE_PRIVATE);
                               slot26Editor = slot26Prefs.edit();
                               slot26Editor.clear();
                               slot26Editor.apply();
                               break;
                           case 27:
                               slot27Prefs = context.getSharedPreferences("TWENTYSEVEN27", Context.MODE_PRIVATE);
                               slot27Editor = slot27Prefs.edit();
                               slot27Editor.clear();
                               slot27Editor.apply();
                               break;
                           case 28:
                               slot28Prefs = context.getSharedPreferences("TWENTYEIGHT28", Context.MODE_PRIVATE);
                               slot28Editor = slot28Prefs.edit();
                               slot28Editor.clear();
                               slot28Editor.apply();
                               break;
                           case 29:
                               slot29Prefs = context.getSharedPreferences("TWENTYNINE29", Context.MODE_PRIVATE);
                               slot29Editor = slot29Prefs.edit();
                               slot29Editor.clear();
                               slot29Editor.apply();
                               break;
                           case 30:
                               slot30Prefs = context.getSharedPreferences("THIRDTY30", Context.MODE_PRIVATE);
                               slot30Editor = slot30Prefs.edit();
                               slot30Editor.clear();
                               slot30Editor.apply();
                               break;
                       }
                       // Read before removeItem, which shifts later names into this position.
                       playlistPrefsEditor.remove(playlistNames.get(position)).apply();
                       // Removes the row from the shared list and notifies the RecyclerView of the
                       // removal.
                       removeItem(position);
                       // Rebinds all rows so their captured positions match the shortened list.
                       notifyDataSetChanged();
                       dialog.dismiss();
                   }
               });
               // create() builds the dialog from the title and both buttons set above; show()
               // displays it over the current window.
               android.support.v7.app.AlertDialog dialog = mBuilder.create();
               dialog.show();
               // Returning true consumes the long press, so the row's click listener does not also
               // open the playlist.
               return true;
           }
       });
        // A plain tap opens the playlist's contents instead of deleting anything.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is passed through the static field, not as an Intent extra, so it has
                // to be set before startActivity.
                selectedPlaylist = playlistNames.get(position);
                // The Intent carries no extras; the target screen gets the playlist only through
                // selectedPlaylist.
                Intent myIntent = new Intent(context, PlaylistMusicsActivity.class);
                context.startActivity(myIntent);
            }
        });
    }
    /**
     * Delegates to createPlaylistViewHolder with the view type, which that method ignores, so
     * every row gets the same holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return this.createPlaylistViewHolder(parent, viewType); }
    /**
     * Removes the name at pos from the shared list and tells the RecyclerView, so it can animate
     * the removal and rebind the rows that moved up. Per the List contract, a pos outside 0 to
     * size-1 throws IndexOutOfBoundsException, and an unmodifiable list throws
     * UnsupportedOperationException.
     */
    public void removeItem(int pos)
    {
        // An int argument selects List.remove(int index), not remove(Object), so the entry at pos
        // is removed, not a matching name.
        playlistNames.remove(pos);
        // Tells the RecyclerView that one row left at pos, so the rows below can shift up with the
        // default animation.
        notifyItemRemoved(pos);
        // Runs after the removal, so size() is already the new count. Example: with 5 names and
        // pos 1, this becomes notifyItemRangeChanged(1, 4), asking the rows that moved up to
        // rebind.
        notifyItemRangeChanged(pos, playlistNames.size() );
    }
    /**
     * A non-static inner class, so the constructor can reach the adapter's context for color
     * lookup; each holder stays tied to the adapter that created it.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the playlist name. Its color is set only in the constructor and not on rebind, so
         * a later change to chosenColor reaches only holders created afterward.
         */
        private TextView titleView;
        /**
         * Drawer icon that opens the delete popup. It is looked up after the color block, so it is
         * still found when color setting throws.
         */
        private ImageView drawerImageView;
        public PlaylistViewHolder(View view) {
            super(view);
            // Found by id in the row inflated from playlist_layout; bindPlaylistViewHolder sets
            // its text on every bind.
            titleView = view.findViewById(R.id.playlistListTextView_id);
            // Any exception while setting the color is swallowed, leaving the layout's default
            // text color, and construction continues to the drawer lookup.
            try {
                // Maps chosenColor 0 to 8 to a fixed color resource. For example, 3 gives
                // colorRed3 and 6 gives colorGray2. Both 0 and any value outside 0 to 8 give
                // colorWhite.
                if(MusicActivity.chosenColor == 0)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                else if(MusicActivity.chosenColor == 1)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                else if(MusicActivity.chosenColor == 2)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorOrange));
                else if(MusicActivity.chosenColor == 3)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorRed3));
                else if(MusicActivity.chosenColor == 4)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                else if(MusicActivity.chosenColor == 5)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                else if(MusicActivity.chosenColor == 6)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGray2));
                else if(MusicActivity.chosenColor == 7)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                else if(MusicActivity.chosenColor == 8)
                    titleView.setTextColor(context.getResources().getColor(R.color.colorYellow));
                else
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }catch(Exception e){
            }
            // Found by id in the same layout; bindPlaylistViewHolder attaches a new popup listener
            // to it on every bind.
            drawerImageView = view.findViewById(R.id.playlistListdrawerImage_id);

        }
    }
}
