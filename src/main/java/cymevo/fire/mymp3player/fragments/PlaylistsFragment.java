/*
 * Lists saved playlists in a RecyclerView, rebuilding the list on every resume from each value
 * stored in the "PLAYLISTS_PREFERENCE" preferences file. onCreateView finds the RecyclerView, and
 * onResume calls initPlaylists(), which reads the file and attaches a new PlaylistAdapter.
 */
package cymevo.fire.mymp3player.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.PlaylistAdapter;

public class PlaylistsFragment extends Fragment {

    private ArrayList<String> playlists;
    private PlaylistAdapter adapter;
    private RecyclerView recyclerView;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Adds the text form of every stored value, in whatever order the returned map iterates. Any
     * exception ends the loop, and the names already added are kept.
     */
    private void loadPlaylists(ArrayList<String> arrayList){

        try {
            for (Map.Entry<String, ?> entry: prefs.getAll().entrySet()) {
                arrayList.add(entry.getValue().toString());
            }
        }catch (Exception e){
        }


    }

    private void initPlaylists(){

        prefs = getActivity().getSharedPreferences("PLAYLISTS_PREFERENCE", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A new list on each call keeps names from doubling across resumes.
        playlists = new ArrayList<>();

        loadPlaylists(playlists);

        adapter = new PlaylistAdapter(getActivity(), playlists);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlists, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerPlaylists_id);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes playlists saved elsewhere appear when the fragment comes back to
        // the front.
        initPlaylists();
    }
}
