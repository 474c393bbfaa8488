/*
 * Exercises the theme pictures that MusicActivity reaches through its drawer. Tapping pager page 3
 * must store 3 in "choosedItemS" and restart with the rain background and rain view. Only paging
 * to page 5 and backing out must leave a stored 18 in force, which PlayerActivity shows as the
 * green matrix on black. Stored themes 1, 3, 18 and 21 must each show exactly one of four moving
 * views, and drawing that view must leave pixels of its colour. Pictures are compared by a single
 * ARGB sample taken at (4,4).
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;

/**
 * Native graphics mode makes decodeResource and Canvas produce real pixels, which picture, colour
 * and countPixels all read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {

    /**
     * Index t here pairs with themes[t] in the last test: theme 1 shows view 0, 3 shows view 1, 18
     * shows view 2 and 21 shows view 3. The same index picks the colour rule in countPixels.
     */
    private static final int[] MOVING_VIEWS = {R.id.matrixEffectRed_id, R.id.rainAnimation_id,
            R.id.mattrixEffectGreen_id, R.id.redAnimation_id};

    @Before
    public void songs() throws Exception {
        Songs.library();
    }

    @Test
    public void tappingAThemePictureStoresItAndRestartsWithThatBackground() {
        MusicActivity music = start();
        ViewPager pager = openPictures(music);
        // With 22 pages the valid stored values run from 0 to 21, so theme 21 in the last test is
        // the final picture.
        assertEquals(22, pager.getAdapter().getCount());

        // Passing false jumps to the page without a smooth scroll, so once the looper idles page 3
        // is already in place for shownPage.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = shownPage(pager);
        assertEquals(picture(R.drawable.rain_ic), colour(((ImageView) page.findViewById(R.id.iamgeView_id_pager_item)).getDrawable()));
        page.performClick();
        // Tapping the page must close the pager dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(music.isFinishing());
        assertEquals(3, music.getSharedPreferences("choosedItemS", 0).getInt("choosedItemS", -1));

        Intent restart = shadowOf(music).getNextStartedActivity();
        MusicActivity themed = Robolectric.buildActivity(MusicActivity.class, restart).setup().get();
        // The restarted activity's background must match the full rain picture, the counterpart of
        // the rain_ic thumbnail on page 3.
        assertEquals(picture(R.drawable.rain), colour(themed.findViewById(R.id.musicBaseLayout_id).getBackground()));
        assertEquals(View.VISIBLE, themed.findViewById(R.id.rainAnimation_id).getVisibility());
    }

    @Test
    public void browsingThePicturesWithoutATapKeepsTheStoredThemeOnThePlayer() {
        // commit writes the value before start() runs, so the new activity reads theme 18.
        RuntimeEnvironment.getApplication().getSharedPreferences("choosedItemS", 0).edit().putInt("choosedItemS", 18).commit();
        MusicActivity music = start();
        // Page 5 is only shown, never tapped, so the stored 18 must stay.
        openPictures(music).setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView songs = music.findViewById(R.id.recyclerALL_id);
        songs.measure(0, 0);
        songs.layout(0, 0, 480, 800);
        // Tapping the first song row starts PlayerActivity; the next started Intent is used to
        // build it.
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.allListTextView_id).performClick();
        Activity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
        // The green matrix view and black background are what the player shows for stored theme
        // 18.
        assertEquals(View.VISIBLE, player.findViewById(R.id.mattrixEffectGreenPlayerActivity_id).getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) player.findViewById(R.id.playerActivityBaseLayout_id).getBackground()).getColor());
    }

    @Test
    public void themesWithMovingViewsShowThemAndTheyDraw() {
        int[] themes = {1, 3, 18, 21};
        for (int t = 0; t < themes.length; t++) {
            RuntimeEnvironment.getApplication().getSharedPreferences("choosedItemS", 0).edit().putInt("choosedItemS", themes[t]).commit();
            MusicActivity music = start();
            for (int v = 0; v < MOVING_VIEWS.length; v++) {
                // Only the view at the same index as the theme must be VISIBLE and the other three
                // GONE; the message names the theme if this fails.
                assertEquals("theme " + themes[t], v == t ? View.VISIBLE : View.GONE, music.findViewById(MOVING_VIEWS[v]).getVisibility());
            }
            View moving = music.findViewById(MOVING_VIEWS[t]);
            // The bitmap takes the view's laid-out size; a zero width or height would make
            // createBitmap throw IllegalArgumentException.
            Bitmap frame = Bitmap.createBitmap(moving.getWidth(), moving.getHeight(), Bitmap.Config.ARGB_8888);
            // All 60 draws land on the same bitmap, which the test never clears between them.
            for (int i = 0; i < 60; i++) {
                moving.draw(new Canvas(frame));
            }
            // Passes t so the colour rule matches the view chosen above.
            assertTrue("theme " + themes[t], countPixels(frame, t) > 0);
        }
    }

    private static MusicActivity start() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return music;
    }

    /** The drawer's Theme item, then the pictures word: the pager of theme pictures. */
    private static ViewPager openPictures(MusicActivity music) {
        Songs.tapDrawerItem(music, R.id.theme_menu_id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.themeDialog_tv_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.viewPager_id_pager_layout);
    }

    /** Pixels of the view's own colour: red symbols, gray rain, green symbols, the red picture. */
    private static int countPixels(Bitmap frame, int view) {
        int count = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                int p = frame.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                // Indexes 0 and 3 need strong red, 1 needs a gray above 60 and 2 needs strong
                // green. For example, (200, 40, 40) counts for 0 and 3, (128, 128, 128) counts for
                // 1, and black counts for none.
                boolean match = view == 0 || view == 3 ? r > 150 && g < 100 && b < 100
                        : view == 1 ? r > 60 && r == g && g == b
                        : g > 150 && r < 100 && b < 100;
                // Skips fully transparent pixels, so only painted pixels are counted.
                if (match && Color.alpha(p) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's horizontal scroll is the one filling the
            // pager.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached if no child lines up with the scroll position, for example before the pager has
        // been laid out.
        throw new AssertionError("no page on screen");
    }

    private static int picture(int id) {
        // Samples the decoded resource at (4,4); if decoding fails, decodeResource returns null
        // and this line throws.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(4, 4);
    }

    private static int colour(Drawable drawable) {
        // Drawing any drawable into an 8×8 bitmap and sampling (4,4) reduces colour and picture
        // drawables alike to one ARGB int that can be compared with picture().
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }
}
