/*
 * Pages through theme thumbnails. A tap saves that page's position as MusicActivity.themeIndex,
 * both in memory and in SharedPreferences, closes AllMusicFragment.pagerDialog and restarts
 * MusicActivity, while the constructor restores the saved index first. Each picture's position in
 * themeImages is the index that AlbumSongsActivity.updateBackground switches on. The context
 * passed in must be a MusicActivity for the tap to finish.
 */
package cymevo.fire.mymp3player.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.fragments.AllMusicFragment;

public class ThemePagerAdapter extends PagerAdapter {

    /**
     * Set to true by every tap; nothing in this class sets it back.
     */
    public static boolean itemChosen =false;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds 22 thumbnails, indexes 0 to 21, and their order defines the theme indexes; a new entry
     * needs a matching branch in updateBackground, or that theme falls back to the wolves
     * background.
     */
    private int[]themeImages ={R.drawable.wolves_ic,R.drawable.red_matrix_ic,R.drawable.yer14_ic
            ,R.drawable.rain_ic,R.drawable.eagle1_ic,R.drawable.lion12_ic,R.drawable.gang_ic,
    R.drawable.mah_ic,R.drawable.mah2_ic,R.drawable.night2_ic,R.drawable.autmn_ic,
    R.drawable.sea_ic,R.drawable.waterfall_ic,R.drawable.sunrize_ic, R.drawable.sea_br_ic,R.drawable.night_ic
            ,R.drawable.winter_ic,R.drawable.xijina_ic,R.drawable.matrixg_ic,R.drawable.tiger_bl_ic,
            R.drawable.lion14_ic,R.drawable.red_2_ic};

    /**
     * The preferences file and the key inside it share the same name.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public ThemePagerAdapter(Context context){
        this.context = context;

        //For prefs
        preferences = context.getSharedPreferences("choosedItemS",Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Loads the stored theme index, or 0 if none has been saved.
        MusicActivity.themeIndex = preferences.getInt("choosedItemS",0);
    }
    @Override
    public int getCount() {
        return themeImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares against the page's root view cast to LinearLayout, so the pager_item layout's
        // root must be a LinearLayout.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Only the tap handler below sets themeIndex, to the tapped position.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching, then added to the container below and returned as the page's
        // key object.
        View v =inflater.inflate(R.layout.pager_item,container,false);
        ImageView imageView = (ImageView)v.findViewById(R.id.iamgeView_id_pager_item);
        imageView.setImageResource(themeImages[position]);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MusicActivity.selectedMode=0;
                itemChosen = true;
                MusicActivity.themeIndex = position;
                preferencesEditor.putInt("choosedItemS",MusicActivity.themeIndex);
                // commit writes synchronously, so the new value is stored before the new
                // MusicActivity starts.
                preferencesEditor.commit();
                AllMusicFragment.pagerDialog.cancel();
                Intent intent = new Intent(context,MusicActivity.class);
                // The new MusicActivity is started first; finishAffinity then closes this activity
                // and those under it with the same affinity. The cast fails if the context is not
                // a MusicActivity.
                context.startActivity(intent);
                ((MusicActivity)context).finishAffinity();
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view added in instantiateItem; this cast also assumes that LinearLayout
        // root.
        container.removeView((LinearLayout)object);
    }
}
