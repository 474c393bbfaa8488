/*
 * Lists every song that SongLoader returns and, depending on MusicActivity.selectedMode read in
 * onResume, opens a search dialog (1) or a theme menu (2). Each resume reloads the songs into the
 * RecyclerView built in onCreateView and appends them to the static allSongs list that the search
 * reads. Tapping a search result stores that entry in AllMusicAdapter.selectedSongPath and starts
 * PlayerActivity. The theme menu leads either to a theme pager or to a text-color picker, which
 * saves a color index from 0 to 8 in the "choosedColor" preferences and relaunches MusicActivity.
 * The menu is kept in a field so that the picker can close it.
 */
package cymevo.fire.mymp3player.fragments;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;
import cymevo.fire.mymp3player.adapters.ThemePagerAdapter;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.data.SongLoader;

public class AllMusicFragment extends Fragment {
    /**
     * themeDialog is set by showThemeDialog and cancelled by every color choice in
     * showColorDialog. The picker opens only from that menu, so the field is non-null there.
     */
    public static AlertDialog pagerDialog,themeDialog;
    private ViewPager viewPager;
    private ThemePagerAdapter pagerAdapter;
    public SharedPreferences itemPrefs;
    public SharedPreferences.Editor itemPrefsEditor;
    private RecyclerView songsRecycler;
    private AllMusicAdapter songsAdapter;
    private List<String> songs;
    /**
     * Public, static and append-only. collectSongs adds the whole list again on each onResume() call, so
     * search results repeat the same title until the repeat-dropping loop removes the copies.
     */
    public static List<String> allSongs = new ArrayList<>();
    /**
     * Preferences file "choosedColor", holding the chosen text-color index under a key of the same
     * name; it is opened in setupSongs, before any dialog can write to it.
     */
    private SharedPreferences colorPrefs;
    private SharedPreferences.Editor colorEditor;

    /**
     * With 10 songs, three resumes leave 30 entries in allSongs.
     */
    private void collectSongs(){
        for (String song:songs){
            allSongs.add(song);
        }
    }
    private void setupSongs(){
        // Resets the shared MusicActivity.skipFragmentSwap value to 0 on each resume, before the
        // songs are loaded.
        MusicActivity.skipFragmentSwap = 0;
        itemPrefs = getActivity().getSharedPreferences("choosedItemS",Context.MODE_PRIVATE);
        itemPrefsEditor = itemPrefs.edit();
        // Same "choosedItemS" key the albums view reads, with 0 as the default when nothing was
        // saved.
        MusicActivity.themeIndex = itemPrefs.getInt("choosedItemS",0);
        colorPrefs = getActivity().getSharedPreferences("choosedColor",Context.MODE_PRIVATE);
        colorEditor = colorPrefs.edit();
        SongLoader mSongLoader = new SongLoader(getActivity());
        // The list is shown as SongLoader returns it; unlike the albums view, no repeats are
        // removed.
        songs = mSongLoader.getAllSongs();
        songsAdapter = new AllMusicAdapter(getActivity(),songs);
        songsRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        songsRecycler.setLayoutManager(layoutManager);
        songsRecycler.setAdapter(songsAdapter);
        songsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new dialog on each call; the result list is local, so every opening starts empty.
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
        // Only Cancel or tapping a result closes this dialog. Both reset selectedMode to 0 so the
        // next onResume() does not reopen it.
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
                // Empty text only sets an error from R.string.name; any non-empty text, even
                // spaces, is searched.
                if(searchEditText.getText().toString().equals("")){
                    searchEditText.setError(getString(R.string.name));
                }else{
                    String searchedName=searchEditText.getText().toString();
                    searchedSongsList.clear();
                    for (String songN: allSongs){
                        // Case-insensitive substring test, e.g. "moon" matches "Blue Moon" and
                        // "MOONLIGHT". The main layout is hidden and the list shown on the first
                        // match; with no match the views keep their state.
                        if (songN.toLowerCase().contains(searchedName.toLowerCase())){
                            mainLayout.setVisibility(View.GONE);
                            searchedList.setVisibility(View.VISIBLE);
                            searchedSongsList.add(songN);
                            // drop repeated matches from the result list
                            for (int i = 0;i<searchedSongsList.size()-1;i++){
                                for (int j = i + 1;j<searchedSongsList.size();j++){
                                    // Trace with allSongs [A, B, A] and a query matching A: the
                                    // list goes [A], then [A, A], and this check removes index 1,
                                    // leaving [A]. j-- re-checks the index the removal filled, so
                                    // three equal entries reduce to one.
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
                                    // The tapped entry is a string from allSongs as
                                    // SongLoader.getAllSongs returned it. It is stored in the
                                    // static AllMusicAdapter.selectedSongPath before
                                    // PlayerActivity starts, and the mode is cleared before the
                                    // dialog closes.
                                    AllMusicAdapter.selectedSongPath = searchedAdapter.getItem(position).toString();
                                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                                    getActivity().startActivity(intent);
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
     * Non-cancelable menu with three actions. Every action resets selectedMode to 0 so this menu
     * is not shown again on the next onResume().
     */
    private void showThemeDialog(){
        LayoutInflater  inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mView = inflater.inflate(R.layout.theme_dialog_layout,null);
        final TextView themeTV = (TextView) mView.findViewById(R.id.themeDialog_tv_id);
        final TextView colorTV = (TextView)mView.findViewById(R.id.textVTextColorThemeLayoutBase_id);
        final TextView cancelTV = (TextView) mView.findViewById(R.id.textVCloseThemeLayoutBase_id);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setView(mView);
        themeDialog = builder.create();
        themeDialog.show();
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.selectedMode = 0;
                // cancel() already dismisses the dialog, so the following dismiss() finds it
                // closed.
                themeDialog.cancel();
                themeDialog.dismiss();
            }
        });
        themeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this menu with a pager of ThemePagerAdapter pages; that dialog keeps
                // the default cancelable setting, so back or an outside tap closes it.
                MusicActivity.selectedMode = 0;
                LayoutInflater  inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.pager_layout,null);
                viewPager = (ViewPager) view.findViewById(R.id.viewPager_id_pager_layout);
                pagerAdapter = new ThemePagerAdapter(getActivity());
                viewPager.setAdapter(pagerAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(view);
                pagerDialog = builder.create();
                pagerDialog.show();
                // The menu is cancelled only after the pager is shown; the pager stays reachable
                // through the static pagerDialog field.
                themeDialog.cancel();
            }
        });

        colorTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.selectedMode = 0;
                // The menu stays open under the color picker; a color choice closes both, while
                // the picker's Cancel closes only the picker.
                showColorDialog();
            }
        });
    }

    /**
     * Nine color views each store a fixed index and restart MusicActivity: white 0, black 1,
     * orange 2, red 3, green 4, blue2 5, gray 6, purp 7, yellow 8. The numbering follows the
     * listener order, not the order in which the views are looked up.
     */
    private void showColorDialog(){
        View mView = getLayoutInflater().inflate(R.layout.color_text_dialog,null);
        final ImageView blackImg = (ImageView) mView.findViewById(R.id.blackImagVColorTextDialog_id);
        final ImageView whiteImg = (ImageView) mView.findViewById(R.id.whiteImagVColorTextDialog_id);
        final ImageView orangeImg = (ImageView) mView.findViewById(R.id.orangeImagVColorTextDialog_id);
        final ImageView grayImg = (ImageView) mView.findViewById(R.id.grayImagVColorTextDialog_id);
        final ImageView redImg = (ImageView) mView.findViewById(R.id.redImagVColorTextDialog_id);
        final ImageView blue2Img = (ImageView) mView.findViewById(R.id.blue2ImagVColorTextDialog_id);
        final ImageView purpImg = (ImageView) mView.findViewById(R.id.purpImagVColorTextDialog_id);
        final ImageView yellowImg = (ImageView) mView.findViewById(R.id.yellowImagVColorTextDialog_id);
        final ImageView greenImg = (ImageView) mView.findViewById(R.id.greenImagVColorTextDialog_id);
        final Button cancelBtn = (Button) mView.findViewById(R.id.btnCancelColorTextDialog_id);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Non-cancelable, so the picker closes only through Cancel or a color choice.
        builder.setCancelable(false);
        builder.setView(mView);
        final AlertDialog colorDialog = builder.create();
        colorDialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                colorDialog.cancel();
            }
        });
        whiteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The static index is set first, so it holds the new value even if saving
                    // fails; apply() writes to disk in the background without blocking the click.
                    MusicActivity.chosenColor = 0;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                // A failure while saving is ignored; the mode is still cleared and the restart
                // still happens.
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                // Both dialogs are closed before the restart so neither stays attached to an
                // activity that is about to finish.
                themeDialog.cancel();
                // A fresh MusicActivity is started, then finishAffinity finishes the current
                // activity and those below it in the task that share its affinity, so the app
                // comes back up with the new index in place.
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        blackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same steps as the white choice, with only the stored index changed, so a new
                    // color needs its own unused index.
                    MusicActivity.chosenColor= 1;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        orangeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Until apply() reaches disk, the static chosenColor already holds 2.
                    MusicActivity.chosenColor= 2;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        redImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each click takes a fresh editor, replacing the one made in setupSongs.
                    MusicActivity.chosenColor= 3;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        greenImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MusicActivity.chosenColor = 4;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        blue2Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Index 5 goes with the view named blue2; only the index is stored, not the
                    // name.
                    MusicActivity.chosenColor = 5;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        grayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each color choice resets selectedMode before restarting, so a later
                    // onResume() here does not reopen the theme menu.
                    MusicActivity.chosenColor = 6;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        purpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MusicActivity.chosenColor =7 ;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
        yellowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Yellow takes 8, the highest index written, so the stored value always falls
                    // in 0 to 8.
                    MusicActivity.chosenColor = 8;
                    colorEditor = colorPrefs.edit();
                    colorEditor.putInt("choosedColor", MusicActivity.chosenColor);
                    colorEditor.apply();
                } catch (Exception e){

                }
                MusicActivity.selectedMode = 0;
                colorDialog.dismiss();
                themeDialog.cancel();
                Intent intent = new Intent(getActivity(),MusicActivity.class);
                getActivity().startActivity(intent);
                ((MusicActivity)getActivity()).finishAffinity();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // songsRecycler is set here and used by setupSongs on each resume.
        View view = inflater.inflate(R.layout.fragment_all_music, container,false);
        songsRecycler = (RecyclerView) view.findViewById(R.id.recyclerALL_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSongs();
        collectSongs();
        // Two separate checks, but opening either dialog leaves selectedMode unchanged, so only
        // one opens per resume.
        if (MusicActivity.selectedMode==1){
            showSearchDialog();
        } if (MusicActivity.selectedMode==2){
            showThemeDialog();
        }
    }
}
