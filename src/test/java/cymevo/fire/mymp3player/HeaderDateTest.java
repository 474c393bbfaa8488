/*
 * Checks that the music list header shows today's weekday and date in two text views. The expected
 * strings come from SimpleDateFormat in the default locale when the test runs, so they match only
 * when the screen formats the same moment the same way.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cymevo.fire.mymp3player.activities.MusicActivity;

@RunWith(RobolectricTestRunner.class)
public class HeaderDateTest {

    @Test
    public void theWeekdayAndTheDateShowAtTheTop() throws Exception {
        Songs.library();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Date now = new Date();
        assertEquals(new SimpleDateFormat("EEE").format(now), ((TextView) music.findViewById(R.id.date1_textView_id)).getText().toString());
        assertEquals(new SimpleDateFormat(" d MMM yyyy").format(now), ((TextView) music.findViewById(R.id.date2_textView_id)).getText().toString());
    }
}
