/*
 * Drives MusicActivity under Robolectric from the drawer's theme item into the text-colour dialog,
 * which is opened twice from the same theme menu. Cancelling must close it without starting
 * anything. Tapping green must close both dialogs, finish the activity and store the choice. The
 * Intent it started is then used to build a new MusicActivity, whose first song row must be drawn
 * in green.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cymevo.fire.mymp3player.activities.MusicActivity;

@RunWith(RobolectricTestRunner.class)
public class TextColourTest {

    /**
     * The nine swatches in the colour dialog; each must be visible before green is tapped. Green
     * sits at index 4 here, which matches the value the test expects to be stored.
     */
    private static final int[] SWATCHES = {R.id.whiteImagVColorTextDialog_id, R.id.blackImagVColorTextDialog_id,
            R.id.orangeImagVColorTextDialog_id, R.id.redImagVColorTextDialog_id, R.id.greenImagVColorTextDialog_id,
            R.id.blue2ImagVColorTextDialog_id, R.id.grayImagVColorTextDialog_id, R.id.purpImagVColorTextDialog_id,
            R.id.yellowImagVColorTextDialog_id};

    @Before
    public void songs() throws Exception {
        Songs.library();
    }

    @Test
    public void cancelClosesTheColoursAndTappingOneRestartsWithTheListsInIt() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, so the drawer and song list are
        // ready before the drawer is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Songs.tapDrawerItem(music, R.id.theme_menu_id);
        // Kept as a reference because openColours needs this theme menu to open the colour dialog
        // a second time.
        Dialog themeMenu = ShadowDialog.getLatestDialog();
        Dialog colours = openColours(themeMenu);
        colours.findViewById(R.id.btnCancelColorTextDialog_id).performClick();
        assertFalse(colours.isShowing());
        // Null means cancelling only closed the dialog and did not restart the activity.
        assertNull(shadowOf(music).getNextStartedActivity());

        colours = openColours(themeMenu);
        for (int swatch : SWATCHES) {
            assertEquals(View.VISIBLE, colours.findViewById(swatch).getVisibility());
        }
        colours.findViewById(R.id.greenImagVColorTextDialog_id).performClick();
        // Lets anything the click posted to the main looper run before the dialog and activity
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(colours.isShowing());
        assertFalse(themeMenu.isShowing());
        assertTrue(music.isFinishing());
        // The default of -1 makes a missing key fail the check, so the 4 must have been written
        // under "choosedColor" in the preferences file of the same name.
        assertEquals(4, music.getSharedPreferences("choosedColor", 0).getInt("choosedColor", -1));

        Intent restart = shadowOf(music).getNextStartedActivity();
        // Building from the captured Intent stands in for the relaunch the finishing activity
        // asked for.
        MusicActivity coloured = Robolectric.buildActivity(MusicActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = coloured.findViewById(R.id.recyclerALL_id);
        // A RecyclerView has no children until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.allListTextView_id);
        assertEquals("Alpha.mp3", first.getText().toString());
        assertEquals(ContextCompat.getColor(coloured, R.color.colorGreen), first.getCurrentTextColor());
    }

    private static Dialog openColours(Dialog themeMenu) {
        // Taps the text-colour row of the theme menu; the newest dialog is then the colour dialog
        // it opened.
        themeMenu.findViewById(R.id.textVTextColorThemeLayoutBase_id).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
