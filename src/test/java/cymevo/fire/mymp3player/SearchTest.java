/*
 * Opens the song search dialog from MusicActivity's drawer before each test. One test checks an
 * empty query, a case-insensitive match and playback of a tapped result; the other checks that
 * Cancel closes the dialog without starting anything.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MusicActivity music;
    private AlertDialog search;

    @Before
    public void openSearch() throws Exception {
        Songs.library();
        music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the drawer tap the search is the latest dialog, and the field below holds it for
        // both tests.
        Songs.tapDrawerItem(music, R.id.search_menu_id);
        search = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void findsEachMatchingSongOnceWhateverTheCaseAndTappingOnePlaysIt() {
        EditText field = search.findViewById(R.id.searchEtDialog_id);
        search.findViewById(R.id.searchImageDialog_id).performClick();
        // Searching with an empty field sets an error instead of listing songs.
        assertEquals("Enter a name", field.getError().toString());
        field.setText("R");
        search.findViewById(R.id.searchImageDialog_id).performClick();
        // The results appear only after posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        ListView results = search.findViewById(R.id.listViewSearchDialog_id);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            shown.add(((TextView) results.getChildAt(i)).getText().toString());
        }
        // Upper-case "R" finds Bravo and Charlie, the only two names with an r, each listed once.
        assertEquals(List.of("Bravo.mp3", "Charlie.mp3"), shown);

        results.performItemClick(results.getChildAt(1), 1, 1);
        assertFalse(search.isShowing());
        Intent next = shadowOf(music).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        // Advancing two seconds moves the shadow media player's clock, so the position reads about
        // 2000 ms, within 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Charlie.mp3", ((TextView) player.findViewById(R.id.titleTextView_playerActivity_id)).getText().toString());
        assertEquals(2000, player.player.getCurrentPosition(), 100);
    }

    @Test
    public void cancelClosesTheSearch() {
        search.findViewById(R.id.searchBtnDialog_id).performClick();
        assertFalse(search.isShowing());
        // Songs.library set the mode to 0, so a value of 0 here shows that Cancel left it
        // unchanged.
        assertEquals(0, MusicActivity.selectedMode);
        assertNull(shadowOf(music).getNextStartedActivity());
    }
}
