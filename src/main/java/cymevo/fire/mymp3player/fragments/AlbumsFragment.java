/*
 * Shows the device's album names in a list and, depending on the static
 * MusicActivity.selectedMode, opens a search dialog (1) or a theme pager dialog (2) each time the
 * fragment resumes. onResume reloads the albums through SongLoader, removes repeats and binds them
 * to the RecyclerView made in onCreateView, then copies them into the static albumNames list that
 * the search reads. Search results are case-insensitive substring matches of the typed text.
 */
package cymevo.fire.mymp3player.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import java.util.HashSet;
import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.ThemePagerAdapter;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.data.SongLoader;

public class AlbumsFragment extends Fragment {
    /**
     * Public and static, so the last pager dialog built here can be reached without a fragment
     * instance.
     */
    public static android.support.v7.app.AlertDialog dialog;
    private RecyclerView albumsRecycler;
    private AlbumAdapter albumsAdapter;
    private List<String> albums;
    private ViewPager viewPager;
    private ThemePagerAdapter pagerAdapter;
    public SharedPreferences itemPrefs;
    public SharedPreferences.Editor itemPrefsEditor;
    /**
     * Static, and collectAlbumNames only ever appends to it. It keeps growing across every onResume()
     * call, so a search can meet the same name many times. The repeat-dropping loop in the search
     * handler covers that.
     */
    private static List<String> albumNames = new ArrayList<>();

    private void setupAlbums(){
        itemPrefs = getActivity().getSharedPreferences("choosedItemS",Context.MODE_PRIVATE);
        itemPrefsEditor = itemPrefs.edit();
        // Copies the saved theme index from the "choosedItemS" preferences, 0 when none is stored,
        // into MusicActivity.themeIndex on every resume.
        MusicActivity.themeIndex = itemPrefs.getInt("choosedItemS",0);
        SongLoader mSongLoader = new SongLoader(getActivity());
        albums = mSongLoader.getAlbums();
        // Runs before the adapter is built so the list shows each album once.
        removeDuplicateAlbums();
        albumsAdapter = new AlbumAdapter(getActivity(),albums);
        albumsRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        albumsRecycler.setLayoutManager(layoutManager);
        albumsRecycler.setAdapter(albumsAdapter);
        albumsAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds albums in place through a HashSet, so the list must be mutable, and the result
     * follows hash order: [X, Y, X] becomes two entries in no fixed order.
     */
    private void removeDuplicateAlbums(){
        HashSet<String> set = new HashSet<>();
        for (String s:albums){
            set.add(s);
        }
        albums.clear();
        for (String s:set){
            albums.add(s);
        }
    }

    /**
     * setCancelable(false) blocks back-press and outside taps. Only Cancel or tapping a result
     * closes the dialog, and both reset selectedMode to 0 so a later onResume() does not reopen it.
     */
    private void showSearchDialog(){
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_dialog, null);
        final LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.searchDialogLayout_id);
        final List<String> searchedSongsList = new ArrayList<>();
        final EditText searchEditText = (EditText) view.findViewById(R.id.searchEtDialog_id);
        final ImageView searchImg = (ImageView) view.findViewById(R.id.searchImageDialog_id);
        final Button cancelBtn = (Button) view.findViewById(R.id.searchBtnDialog_id);
        final ListView searchedList = (ListView) view.findViewById(R.id.listViewSearchDialog_id);
        final ArrayAdapter<String> searchedAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, searchedSongsList);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
        builder2.setView(view);
        final AlertDialog searchDialog = builder2.create();
        searchDialog.setCancelable(false);
        searchDialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.selectedMode = 0;
                searchDialog.cancel();
            }
        });
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows an error; text of spaces is not empty and is searched as
                // typed.
                if(searchEditText.getText().toString().equals("")){
                    searchEditText.setError(getString(R.string.name));
                }else{
                    String searchedName=searchEditText.getText().toString();
                    searchedSongsList.clear();
                    for (String songN: albumNames){
                        // Case-insensitive substring test: typing "love" matches "Lovesong" and
                        // "Endless Love". The result list replaces the main layout on the first
                        // match; a search with no match leaves visibility as it was.
                        if (songN.toLowerCase().contains(searchedName.toLowerCase())){
                            mainLayout.setVisibility(View.GONE);
                            searchedList.setVisibility(View.VISIBLE);
                            searchedSongsList.add(songN);
                            // drop repeated matches from the result list
                            for (int i = 0;i<searchedSongsList.size()-1;i++){
                                for (int j = i + 1;j<searchedSongsList.size();j++){
                                    // j-- re-checks the slot that the removal shifted down;
                                    // without it [A, A, A] would end as [A, A] instead of [A].
                                    if (searchedSongsList.get(i).equals(searchedSongsList.get(j))){
                                        searchedSongsList.remove(j);
                                        j--;
                                    }
                                }
                            }
                            searchedList.setAdapter(searchedAdapter);
                            searchedAdapter.notifyDataSetChanged();
                            searchedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped position is not used; a tap starts nothing here.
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
     * Built with the default cancelable setting, and nothing here resets selectedMode, so while it
     * stays 2 every onResume() builds a new pager dialog.
     */
    private void showPagerDialog(){
        LayoutInflater  inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pager_layout,null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager_id_pager_layout);
        pagerAdapter = new ThemePagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Reads albums, so onResume must call it after setupAlbums has loaded and de-duplicated the
     * list.
     */
    private void collectAlbumNames(){
        for (String albumN :albums){
            albumNames.add(albumN);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // albumsRecycler is set here and used by setupAlbums, which relies on onCreateView having
        // run before onResume.
        View view = inflater.inflate(R.layout.fragment_albums, container,false);
        albumsRecycler = (RecyclerView) view.findViewById(R.id.recyclerAlbums_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupAlbums();
        collectAlbumNames();
        // Two separate checks, but opening either dialog leaves selectedMode unchanged, so at most
        // one dialog opens per resume.
        if (MusicActivity.selectedMode==1){
            showSearchDialog();
        } if (MusicActivity.selectedMode==2){
            showPagerDialog();
        }
    }

}
