/*
 * Checks the launch path through RuntimePermissionsActivity: which permissions it asks for and how
 * the user's answers lead to the song list, a toast or a rationale dialog. It also checks that a
 * granted answer is stored and used on the next launch. Robolectric records every started
 * activity, so each test reads the next started intent and then asserts null to show it was the
 * only one.
 */
package cymevo.fire.mymp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cymevo.fire.mymp3player.activities.MusicActivity;
import cymevo.fire.mymp3player.activities.RuntimePermissionsActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Only this permission's answer decides the outcome, as readStorageAloneDecidesTheAnswer
     * shows.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Every permission the start screen asks for, in the order the answers are given below.
     */
    private static final String[] ALL = {READ, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_SETTINGS};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherWithPermissionsOpensTheSongList() throws Exception {
        Songs.library();
        // Granting all four up front lets the start screen go on without asking.
        shadowOf(app).grantPermissions(ALL);
        // The package's launcher intent, so the test enters the app as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        RuntimePermissionsActivity start = Robolectric.buildActivity(RuntimePermissionsActivity.class, launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        // MusicActivity is started once, and nothing else follows it.
        assertNull(shadowOf(start).getNextStartedActivity());

        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = music.findViewById(R.id.recyclerALL_id);
        // Zero specs are unspecified mode, which lets the list size itself before layout creates
        // the holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // These are the four songs library wrote, with Alpha first.
        assertEquals(4, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.allListTextView_id);
        assertEquals("Alpha.mp3", first.getText().toString());
    }

    @Test
    public void readStorageAloneDecidesTheAnswer() {
        RuntimePermissionsActivity start = Robolectric.buildActivity(RuntimePermissionsActivity.class).setup().get();
        // With nothing granted, all four permissions are requested in a single call.
        assertEquals(4, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        // Robolectric records a permission request as a started activity with this action; reading
        // it off here leaves later checks to see only what the answers start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Only read storage is granted, yet the three denials still lead on to the song list.
        start.onRequestPermissionsResult(881, ALL, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(MusicActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The granted answer is saved as true under the key Pref_String1, in the file of the same
        // name.
        assertTrue(app.getSharedPreferences("Pref_String1", 0).getBoolean("Pref_String1", false));

        // the next launch trusts the stored answer: the song list once, no new request
        RuntimePermissionsActivity again = Robolectric.buildActivity(RuntimePermissionsActivity.class).setup().get();
        assertEquals(MusicActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void readStorageDeniedSendsTheUserToSettings() {
        RuntimePermissionsActivity start = Robolectric.buildActivity(RuntimePermissionsActivity.class).setup().get();
        // Drops the recorded request, so the null check below sees only what the denial starts.
        shadowOf(start).clearNextStartedActivities();
        start.onRequestPermissionsResult(881, new String[] {READ}, new int[] {PackageManager.PERMISSION_DENIED});
        // With no rationale to show, a denial ends in this toast and starts no screen.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void readStorageDeniedWithRationaleAsksAgainOnOk() {
        RuntimePermissionsActivity start = Robolectric.buildActivity(RuntimePermissionsActivity.class).setup().get();
        Object firstRequest = shadowOf(start).getLastRequestedPermission();
        // Marks read storage as needing a rationale, which turns the denial into a dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        start.onRequestPermissionsResult(881, new String[] {READ}, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // OK on the dialog asks again, so the latest request becomes a new record.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(firstRequest, shadowOf(start).getLastRequestedPermission());
        // No toast is shown on this path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
