/*
 * Checks the drawer's extra items on MusicActivity: before each test the song files are set up,
 * the activity is built and Albums is shown, so each item can be seen switching the container back
 * to AllMusicFragment. tap and tapNoDialog compare the latest dialog before and after the tap,
 * requiring a new showing dialog or none. The store, developer and share Intents are read from the
 * activity's queue of started activities.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.fragments.AllMusicFragment;

/** The drawer's Rate us, Pro version, Timer, More apps, Share, Remark and Close menu items. */
@RunWith(RobolectricTestRunner.class)
public class MoreItemsTest {

    /**
     * Rebuilt for every test by showAlbums.
     */
    private MusicActivity music;

    @Before
    public void showAlbums() throws Exception {
        Songs.library();
        music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Albums is shown first so the later AllMusicFragment check proves the item switched the
        // list back.
        Songs.tapDrawerItem(music, R.id.albums_menu_id);
    }

    @Test
    public void rateUsShowsTheRunningAnimationAndOpensTheAppsStorePage() {
        Dialog rate = tap(R.id.rateUs_menu_id);
        // The rate dialog's image background must be an AnimationDrawable that is already running.
        assertTrue(((AnimationDrawable) rate.findViewById(R.id.runAnimationImageVRateDialog_id).getBackground()).isRunning());
        rate.findViewById(R.id.rateBtnRateDialog_id).performClick();
        Intent store = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with this app's package name.
        assertEquals("market://details?id=" + music.getPackageName(), store.getDataString());
        rate.findViewById(R.id.closeBtnRateDialog_id).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void proVersionAndTimerShowTheInstallDialog() {
        Dialog pro = tap(R.id.proVersion_menu_id);
        pro.findViewById(R.id.btnInstallPrime_id).performClick();
        // Install closes the dialog and opens a play.google.com details page.
        assertFalse(pro.isShowing());
        Uri page = shadowOf(music).getNextStartedActivity().getData();
        assertEquals("play.google.com", page.getHost());
        assertEquals("/store/apps/details", page.getPath());

        Dialog timer = tap(R.id.timer_menu_id);
        timer.findViewById(R.id.btnCancelPrime_id).performClick();
        assertFalse(timer.isShowing());
        // Cancel closes the timer dialog without starting anything.
        assertNull(shadowOf(music).getNextStartedActivity());
    }

    @Test
    public void withoutAStoreAppTheInstallButtonShowsAToast() {
        // checkActivities(true) makes startActivity fail when nothing resolves the Intent, so the
        // install button takes its no-store path.
        shadowOf(music.getApplication()).checkActivities(true);
        Dialog pro = tap(R.id.proVersion_menu_id);
        pro.findViewById(R.id.btnInstallPrime_id).performClick();
        // The expected toast text starts with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isShowing());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageAndShareOffersTheAppsLink() {
        tapNoDialog(R.id.lionGates_menu_id);
        Intent developer = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        // More apps opens a developer page, matched by path only.
        assertEquals("/store/apps/dev", developer.getData().getPath());

        tapNoDialog(R.id.shareApp_menu_id);
        Intent chooser = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must hold this app's store details link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/store/apps/details?id=" + music.getPackageName()));
    }

    @Test
    public void remarkShowsTheNoteAndCloseMenuOnlyShowsAllSongs() {
        Dialog remark = tap(R.id.remark_menu_id);
        remark.findViewById(R.id.remarkBtnRateDialog_id).performClick();
        assertFalse(remark.isShowing());

        // Albums is shown again so Close can be seen returning to all songs without a dialog or a
        // started screen.
        Songs.tapDrawerItem(music, R.id.albums_menu_id);
        tapNoDialog(R.id.nothing_menu_id);
        assertNull(shadowOf(music).getNextStartedActivity());
    }

    /** Taps the item, checks the list went back to all songs, and returns the dialog it opened. */
    private Dialog tap(int item) {
        // Comparing dialog identity before and after shows this tap opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Songs.tapDrawerItem(music, item);
        assertTrue(music.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllMusicFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    /**
     * Like tap, but the latest dialog must stay the same one.
     */
    private void tapNoDialog(int item) {
        Dialog before = ShadowDialog.getLatestDialog();
        Songs.tapDrawerItem(music, item);
        assertTrue(music.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllMusicFragment);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
