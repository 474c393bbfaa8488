/*
 * Drives the equalizer screen as it is reached from the music list's drawer, against Robolectric
 * shadows that two static fields configure. Setup resets those fields, taps the drawer item,
 * checks the intent it started, and builds the equalizer activity from that intent. Tests then tap
 * sliders, click buttons or send menu keys, and read the effects back through EqualizerActivity's
 * static equalizer and bassBoost fields. The shadows answer parameter queries with native-order
 * buffers built by values.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cymevo.fire.mymp3player.activities.EqualizerActivity;
import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.fragments.AlbumsFragment;

/**
 * Robolectric's equalizer answers only the number of bands and presets; the two shadows below
 * supply what a device's effects answer before anything was set: a level range of -15..15 dB,
 * five bands from 30 Hz to 20 kHz, every band flat, and a bass boost at strength 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerTest.DeviceEqualizer.class, EqualizerTest.DeviceBassBoost.class})
public class EqualizerTest {

    // There are eight slider and label slots; the screen shows one for each band up to eight and
    // hides the rest.
    private static final int[] SLIDERS = {R.id.slider_1, R.id.slider_2, R.id.slider_3, R.id.slider_4,
            R.id.slider_5, R.id.slider_6, R.id.slider_7, R.id.slider_8};
    private static final int[] LABELS = {R.id.slider_label_1, R.id.slider_label_2, R.id.slider_label_3,
            R.id.slider_label_4, R.id.slider_label_5, R.id.slider_label_6, R.id.slider_label_7, R.id.slider_label_8};

    private MusicActivity music;
    private EqualizerActivity screen;

    @Before
    public void openFromTheDrawer() throws Exception {
        // The shadow settings are static and carry over between tests, so they are set back to
        // five bands with a bass boost first.
        DeviceEqualizer.bands = 5;
        DeviceBassBoost.missing = false;
        Songs.library();
        music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Songs.tapDrawerItem(music, R.id.equalizer_menu_id);
        // Robolectric records the started intent without launching it, so the test builds the
        // equalizer activity from that intent.
        Intent intent = shadowOf(music).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slidersFollowTheDevicesBandsAndFlatResetsThem() {
        // The shadow's edges are in millihertz, and the expected labels show whole units: band 2
        // ends at 1,800,000 mHz, which is 1.8 kHz, yet reads 1kHz.
        String[] ranges = {"30Hz-120Hz", "120Hz-460Hz", "460Hz-1kHz", "1kHz-7kHz", "7kHz-20kHz"};
        for (int i = 0; i < 8; i++) {
            // With five bands, pairs 6 to 8 are hidden with GONE, not INVISIBLE.
            int shown = i < 5 ? View.VISIBLE : View.GONE;
            assertEquals(shown, screen.findViewById(SLIDERS[i]).getVisibility());
            assertEquals(shown, screen.findViewById(LABELS[i]).getVisibility());
            if (i < 5) {
                assertEquals(ranges[i], ((TextView) screen.findViewById(LABELS[i])).getText().toString());
            }
        }
        Equalizer equalizer = EqualizerActivity.equalizer;
        BassBoost bassBoost = EqualizerActivity.bassBoost;

        // With the shadow's -1500..1500 range, a tap at 75% of the track sets band 1 to -1500 +
        // 0.75 * 3000 = 750 millibels, and band 0 stays flat at 0.
        tap(screen.findViewById(R.id.slider_2), 0.75f);
        assertEquals(750, equalizer.getBandLevel((short) 1));
        assertEquals(0, equalizer.getBandLevel((short) 0));
        // Half the track gives strength 500 out of the bass boost's 0..1000 range, and moving the
        // slider also enables the effect.
        tap(screen.findViewById(R.id.bass_boost), 0.5f);
        assertEquals(500, bassBoost.getRoundedStrength());
        assertTrue(bassBoost.getEnabled());
        screen.findViewById(R.id.enabled).performClick();
        assertFalse(equalizer.getEnabled());

        // Flat puts every band back to 0 and each slider to its midpoint, 50 here, then sets the
        // bass boost to strength 0 and disables it.
        screen.findViewById(R.id.flat).performClick();
        assertEquals(0, equalizer.getBandLevel((short) 1));
        assertEquals(50, ((SeekBar) screen.findViewById(R.id.slider_2)).getProgress());
        assertEquals(0, bassBoost.getRoundedStrength());
        assertFalse(bassBoost.getEnabled());
    }

    @Test
    public void anotherVisitReleasesTheEffectsOfTheLastOne() {
        Equalizer equalizer = EqualizerActivity.equalizer;
        BassBoost bassBoost = EqualizerActivity.bassBoost;
        Songs.tapDrawerItem(music, R.id.equalizer_menu_id);
        Robolectric.buildActivity(EqualizerActivity.class, shadowOf(music).getNextStartedActivity()).setup();
        // A released audio effect throws IllegalStateException on use, so these calls show that
        // the first visit's effects were released when the second screen was built.
        assertThrows(IllegalStateException.class, equalizer::getEnabled);
        assertThrows(IllegalStateException.class, bassBoost::getEnabled);
        assertTrue(EqualizerActivity.equalizer.getEnabled());
    }

    @Test
    public void aDeviceWithTenBandsAndNoBassBoostShowsEightSlidersAndNoBassBoost() {
        DeviceEqualizer.bands = 10;
        DeviceBassBoost.missing = true;
        // Built without an intent, right after the settings change, so its effects are created as
        // a ten-band device with no bass boost.
        EqualizerActivity device = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        for (int i = 0; i < 8; i++) {
            assertEquals(View.VISIBLE, device.findViewById(SLIDERS[i]).getVisibility());
        }
        // The missing bass boost's error code makes its calls fail, and the screen then hides both
        // the slider and its label.
        assertEquals(View.GONE, device.findViewById(R.id.bass_boost).getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.bass_boost_label).getVisibility());
    }

    @Test
    public void menuKeyThenAboutShowsTheDialog() {
        View decor = screen.getWindow().getDecorView();
        // The key pair opens the options menu in its own window, and the last window that the
        // shadow window manager added holds the expanded menu list.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(WindowManager.class))).getViews();
        ListView menu = windows.get(windows.size() - 1).findViewById(R.id.expanded_menu);
        assertEquals("About", ((TextView) menu.getChildAt(0).findViewById(R.id.title)).getText().toString());

        menu.performItemClick(menu.getChildAt(0), 0, 0);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(screen.getString(R.string.copyright_message), shadowOf(about).getMessage().toString());
    }

    @Test
    public void saveAndCancelReturnToTheMusicList() {
        // Cancel and Save both start the music list; Save's intent is also built into an activity
        // to check that its drawer still swaps fragments.
        screen.findViewById(R.id.cancelBtn_equalizer_id).performClick();
        assertEquals(MusicActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.saveBtn_equalizer_id).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        MusicActivity list = Robolectric.buildActivity(MusicActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Songs.tapDrawerItem(list, R.id.albums_menu_id);
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlbumsFragment);
    }

    /** A finger tapping the slider at this fraction of its track. */
    private static void tap(SeekBar slider, float at) {
        // The track starts inside the left padding, so for a 300-pixel slider with 20 pixels of
        // padding on each side, a tap at 0.75 lands at 20 + 0.75 * 260 = 215.
        float x = slider.getPaddingLeft() + at * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap on the track rather than a
        // drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }

    // Packs the values as shorts or ints in native byte order, the layout the effect's parameter
    // reads expect, then rewinds so reading starts at the first value.
    private static ByteBuffer values(boolean shorts, int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * (shorts ? 2 : 4)).order(ByteOrder.nativeOrder());
        for (int value : values) {
            if (shorts) {
                buffer.putShort((short) value);
            } else {
                buffer.putInt(value);
            }
        }
        buffer.rewind();
        return buffer;
    }

    /** The device's equalizer: level range, band frequency ranges (mHz), and flat bands. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        private static final int[] EDGES = {30000, 120000, 460000, 1800000, 7000000, 20000000, 21000000, 22000000, 23000000};
        static int bands;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            param.order(ByteOrder.nativeOrder());
            int band = param.limit() > 4 ? param.getInt(4) : 0;
            switch (param.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return Optional.of(values(true, bands));
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(values(true, -1500, 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                    return Optional.of(values(true, 0));
                case Equalizer.PARAM_BAND_FREQ_RANGE:
                    // Band b runs from EDGES[b] + 1 to EDGES[b + 1], except that band 0 starts at
                    // EDGES[0]; for example, band 1 is 120001..460000 mHz. Nine edges cover up to
                    // eight bands.
                    return Optional.of(values(false, EDGES[band] + (band == 0 ? 0 : 1), EDGES[band + 1]));
                default:
                    return super.getDefaultParameter(param);
            }
        }
    }

    /** The device's bass boost: strength 0 until set; where it is missing, every call fails. */
    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        static boolean missing;

        {
            // This initializer runs for each new BassBoost shadow, so missing must be set before
            // the effect is created; the error code then makes the effect's calls fail.
            if (missing) {
                setErrorCode(AudioEffect.ERROR_INVALID_OPERATION);
            }
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Only the strength query gets an answer here, and every other parameter goes to the
            // base shadow.
            if (param.order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH) {
                return Optional.of(values(true, 0));
            }
            return super.getDefaultParameter(param);
        }
    }
}
