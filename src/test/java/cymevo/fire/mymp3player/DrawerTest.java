/*
 * Exercises the music screen's navigation drawer through its visible controls. Each test starts
 * from a fresh activity, opens the drawer with the toolbar button or directly, then checks which
 * fragment and rows the container shows, or whether back presses close the drawer or finish the
 * activity. Helpers walk the view tree to find views, and they force layout and drawing so that
 * results match what the screen would show.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.fragments.PlaylistsFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private MusicActivity music;
    private DrawerLayout drawer;

    /**
     * This runs before every test, so each one gets a new activity after Songs.library(). Idling
     * lets work posted during setup finish before the drawer is looked up.
     */
    @Before
    public void start() throws Exception {
        Songs.library();
        music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = music.findViewById(R.id.drawerLayoutMusicActivity_id);
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndItsItemsSwapTheList() {
        Toolbar toolbar = music.findViewById(R.id.toolbar);
        navigationButton(toolbar).performClick();
        showFrames();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        Songs.tapDrawerItem(music, R.id.albums_menu_id);
        // Albums and artists are sorted before the comparison, so only the set of names matters
        // and not the order of the rows.
        assertEquals(List.of("Coastline", "First Light"), sorted(rows()));
        Songs.tapDrawerItem(music, R.id.artists_menu_id);
        assertEquals(List.of("Anna", "Ben"), sorted(rows()));
        Songs.tapDrawerItem(music, R.id.playlists_menu_id);
        assertTrue(music.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PlaylistsFragment);
        Songs.tapDrawerItem(music, R.id.allMusic_menu_id);
        // Unlike the albums and artists, the song list is compared in the order it shows.
        assertEquals(List.of("Alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), rows());
        showFrames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClosesAnOpenDrawerAndOtherwiseLeavesTheApp() {
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        music.onBackPressed();
        showFrames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back press only closes the drawer and the activity keeps running; the second,
        // with nothing open, finishes it.
        assertFalse(music.isFinishing());

        music.onBackPressed();
        assertTrue(music.isFinishing());
    }

    /** Lets the drawer's slide run: Robolectric draws no frames by itself, the screen would. */
    private void showFrames() {
        // Advancing the clock lets timed work run, the draw drives the frame-based steps of the
        // slide, and the last idle runs whatever drawing posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = music.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is taken to be the first toolbar child with a content
            // description, and a toolbar without one fails the test.
            if (toolbar.getChildAt(i).getContentDescription() != null) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The first text of each row of the list the drawer put on screen. */
    private List<String> rows() {
        RecyclerView list = recycler(music.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        // With an unspecified height every row becomes a laid-out child, so all rows are read and
        // not just those that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    private static List<String> sorted(List<String> texts) {
        List<String> copy = new ArrayList<>(texts);
        // A null comparator sorts strings in natural order, and the copy leaves the caller's list
        // untouched.
        copy.sort(null);
        return copy;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Empty texts found in children are skipped so that a blank label ahead of the name does not
     * win, but a TextView passed in directly returns its text even when empty.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return null;
    }
}
