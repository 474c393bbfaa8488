/*
 * Shows the artists from SongLoader in a RecyclerView and rebuilds the list on every resume with
 * repeated names removed. Depending on MusicActivity.selectedMode, it also opens a search dialog
 * or a theme pager dialog. onCreateView supplies the RecyclerView. onResume then loads the
 * artists, appends them to the static songNames list that the search filters, and checks the mode.
 * It shares state with MusicActivity through the static themeIndex and selectedMode fields.
 */
package cymevo.fire.mymp3player.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;
import cymevo.fire.mymp3player.adapters.ThemePagerAdapter;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.data.SongLoader;

public class ArtistsFragment extends Fragment {

    /**
     * Replaced with a new list by each loadArtists() call and deduplicated in place.
     */
    private List<String> artists;
    /**
     * Static, so it outlives any one fragment instance; each resume appends the whole artist list
     * again, and only the search dialog reads it.
     */
    private static List<String> songNames = new ArrayList<>();
    private ArtistAdapter adapter;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private ThemePagerAdapter pagerAdapter;
    // Pager dialog, kept static so it can be closed from outside this fragment
    public static android.support.v7.app.AlertDialog dialog;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Needs recyclerView, which is only assigned in onCreateView(); running this before onCreateView() throws a
     * NullPointerException.
     */
    private void loadArtists(){

        // The stored theme index is read from the preferences file "choosedItemS" under the key of
        // the same name, defaulting to 0 when nothing is saved yet.
        prefs = getActivity().getSharedPreferences("choosedItemS", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        MusicActivity.themeIndex = prefs.getInt("choosedItemS", 0);

        artists = new SongLoader(getActivity()).getArtists();
        removeDuplicates();
        // The adapter gets the deduplicated list, so each artist shows one row.
        adapter = new ArtistAdapter(getActivity(), artists);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first occurrence of each name and removes later equal ones. For ["A","B","A","A"]:
     * at i=0, j=2 is removed; j-- makes the loop test index 2 again, where the former fourth "A"
     * now sits, so it is removed too, leaving ["A","B"]. Lists with fewer than two entries skip
     * the outer loop.
     */
    private void removeDuplicates(){
        for (int i = 0; i < artists.size() - 1; i++){
            for (int j = i + 1; j < artists.size(); j++){
                if (artists.get(i).equals(artists.get(j))){
                    artists.remove(j);
                    // Removal shifts the next element into index j, so j is stepped back to check
                    // that element too.
                    j--;
                }
            }
        }
    }

    private void showPagerDialog(){
        View dialogView = ((LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pager_layout, null);
        viewPager = (ViewPager) dialogView.findViewById(R.id.viewPager_id_pager_layout);
        pagerAdapter = new ThemePagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        dialog = builder.create();

        dialog.show();


    }

    private void showSearchDialog(){
        View dialogView = ((LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.search_dialog, null);

        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.searchDialogLayout_id);
        final List<String> searchSongs = new ArrayList<>();

        EditText editTextSearch = (EditText) dialogView.findViewById(R.id.searchEtDialog_id);
        ImageView imageViewSearch = (ImageView) dialogView.findViewById(R.id.searchImageDialog_id);
        Button searchNot = (Button) dialogView.findViewById(R.id.searchBtnDialog_id);
        ListView listViewSearch = (ListView) dialogView.findViewById(R.id.listViewSearchDialog_id);
        // The adapter is backed by searchSongs itself, so clearing and refilling that list and
        // then calling notifyDataSetChanged() updates the shown results.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.simple_list_item_1, searchSongs);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final android.support.v7.app.AlertDialog searchDialog = builder.create();
        // Not cancelable, so it closes only through the button or a list item, and both reset
        // selectedMode to 0; otherwise mode 1 would stay set and onResume() would open the search again.
        searchDialog.setCancelable(false);

        searchDialog.show();

        searchNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.selectedMode = 0;
                searchDialog.cancel();
            }
        });

        // These final copies let the anonymous listeners below capture the views.
        final EditText text = editTextSearch;
        final ImageView image = imageViewSearch;
        final ListView listView = listViewSearch;
        final LinearLayout searchLayout = linearLayout;

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query shows an error on the field and searches nothing.
                if (text.getText().toString().equals("")){
                    text.setError(getString(R.string.name));
                }else {
                    String searchedName = text.getText().toString();
                    // Results from an earlier query are dropped before the new match is run.
                    searchSongs.clear();

                    for (String string : songNames){
                        // Matching is case-insensitive and by substring, so "beat" matches "The
                        // Beatles".
                        if (string.toLowerCase().contains(searchedName.toLowerCase())){
                            // The result list replaces the input layout only once some name
                            // matches; with no match, the input stays visible.
                            searchLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            searchSongs.add(string);

                            // songNames grows on every onResume(), so a name would be listed
                            // many times without this pass.
                            for(int i = 0; i < searchSongs.size() - 1; ++i){
                                for (int j = i + 1; j < searchSongs.size(); ++j){
                                    if (searchSongs.get(i).equals(searchSongs.get(j))){
                                        searchSongs.remove(j);
                                        j--;
                                    }
                                }
                            }

                            listView.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    MusicActivity.selectedMode = 0;
                                    searchDialog.cancel();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so songNames collects every artist list loaded across resumes.
     */
    private void collectSongNames(){
        for (String string : artists){
            songNames.add(string);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artists, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerArtists_id);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadArtists();
        // Must run after loadArtists(), which assigns the artists list this method iterates.
        collectSongNames();
        // 1 opens the search dialog, 2 the pager dialog
        if (MusicActivity.selectedMode == 1){
            showSearchDialog();
        }if (MusicActivity.selectedMode == 2){
            showPagerDialog();
        }
    }
}
