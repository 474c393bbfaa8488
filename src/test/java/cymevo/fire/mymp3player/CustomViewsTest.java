/*
 * Renders three custom views inside real screens and checks single pixels of the result. Each test
 * builds an activity, finds the view by type with a depth-first search, draws it into a bitmap of
 * the view's size, and compares colours at computed points. The two spinner-style views share one
 * check, which takes the picture resource and the divisor that sets the ring radius.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.RuntimePermissionsActivity;
import cymevo.fire.mymp3player.viewAnimations.DrawLine;
import cymevo.fire.mymp3player.viewAnimations.LionAnimation;
import cymevo.fire.mymp3player.viewAnimations.ListItemAnimation;

/** Each view as its layout places it: the picture in the middle, a gray ring and a white dot below the centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {

    @Test
    public void lionAnimationDrawsOnThePermissionScreen() {
        Activity start = Robolectric.buildActivity(RuntimePermissionsActivity.class).setup().get();
        assertSpinner(find(start.getWindow().getDecorView(), LionAnimation.class), R.drawable.l_126_3, 6);
    }

    @Test
    public void listItemAnimationDrawsInEverySongRow() throws Exception {
        Songs.library();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = music.findViewById(R.id.recyclerALL_id);
        // Height spec 0 is UNSPECIFIED, so the list measures as tall as its rows need, and the
        // layout then creates a child for every song rather than only the visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertSpinner(find(list.getChildAt(i), ListItemAnimation.class), R.drawable.song_ic2, 5);
        }
    }

    @Test
    public void drawLineDrawsAYellowLineUnderTheDate() throws Exception {
        Songs.library();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        View line = find(music.findViewById(R.id.drawerLayoutMusicActivity_id), DrawLine.class);
        Bitmap frame = draw(line);
        // Sampling every tenth column of row 0 checks that the line runs across the full width at
        // the top edge.
        for (int x = 0; x < frame.getWidth(); x += 10) {
            assertEquals(Color.YELLOW, frame.getPixel(x, 0));
        }
    }

    /** The picture at the centre, the ring at a radius of width / share, the dot on the ring below the centre. */
    private static void assertSpinner(View view, int picture, int share) {
        Bitmap frame = draw(view);
        // For example, a 600-pixel square view with share 6 gives r = 100: the picture is sampled
        // at (250, 250), the ring at (400, 300) and the dot at (300, 400).
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2, r = view.getWidth() / share;
        Bitmap image = BitmapFactory.decodeResource(view.getResources(), picture);
        // The expected colour is read from the centre of the decoded drawable, so no picture
        // colour is hard-coded.
        int pictureColour = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        assertEquals(pictureColour, frame.getPixel(cx - r / 2, cy - r / 2));
        assertEquals(Color.LTGRAY, frame.getPixel(cx + r, cy));
        assertEquals(Color.WHITE, frame.getPixel(cx, cy + r));
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    /**
     * Walks children in order and returns the first match, which may be the view itself, or null
     * when nothing matches.
     */
    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
