/*
 * Lists album names in a RecyclerView and hands the tapped one to AlbumSongsActivity through the
 * static selectedAlbum, which that activity reads while it is created. A long press asks for
 * confirmation, then removes the album from the list the adapter was given and redraws all rows.
 * Row text color is picked from MusicActivity.chosenColor when a holder is created.
 */
package cymevo.fire.mymp3player.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.AlbumSongsActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;

public class AlbumAdapter extends RecyclerView.Adapter {


    /**
     * Static hand-off to AlbumSongsActivity; it holds the last tapped album and is shared by every
     * AlbumAdapter instance.
     */
    public static String selectedAlbum = "";
    private Context context;
    /**
     * The caller's list object itself is stored, so a delete here also removes the entry from that
     * caller's list.
     */
    private List<String> albums;

    public AlbumAdapter(Context context, List<String> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_albums, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only AlbumViewHolder.
        bindHolder(((AlbumViewHolder) viewHolder), position);

    }


    /**
     * The listeners capture the position passed at bind time. After a delete, notifyDataSetChanged
     * rebinds every row, so the captured positions are refreshed: with [A, B, C], deleting index 0
     * leaves [B, C], and B's row is rebound with position 0.
     */
    public void bindHolder(final AlbumViewHolder holder, final int position) {
        holder.titleView.setText(albums.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity because the new screen reads it while it starts.
                selectedAlbum = albums.get(position);
                Intent intent = new Intent(context,AlbumSongsActivity.class);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getString(R.string.questionDelete));
                alertDialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by index; the adapter changes only its in-memory list.
                        albums.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return (createHolder(parent, viewType));
    }

    /**
     * An inner class, so its constructor can read the adapter's context to look up colors.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.albumsListTextView_id);
            // The color is fixed once per holder, so a recycled row keeps the color that was in
            // force when it was created. chosenColor values 0 to 8 each pick a color, and any
            // other value falls back to white, as 0 does. Any exception is swallowed, leaving the
            // layout's default color.
            try {
                if (MusicActivity.chosenColor == 0) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (MusicActivity.chosenColor == 1) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                } else if (MusicActivity.chosenColor == 2) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorOrange));
                } else if (MusicActivity.chosenColor == 3) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorRed3));
                } else if (MusicActivity.chosenColor == 4) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else if (MusicActivity.chosenColor == 5) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorBlue4));
                } else if (MusicActivity.chosenColor == 6) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGray2));
                } else if (MusicActivity.chosenColor == 7) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorPurpule));
                } else if (MusicActivity.chosenColor == 8) {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
            }catch(Exception e){}
        }
    }
}
