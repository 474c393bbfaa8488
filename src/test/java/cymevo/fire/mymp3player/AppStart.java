/*
 * Follows a real launch inside Robolectric and reports what the user would end up seeing. After
 * the storage and permissions are prepared, a loop builds each activity named by the latest start
 * intent until one starts nothing further. From that last screen the test forces a layout of the
 * song list, prints the first text of each row, and renders the whole window to a bitmap.
 */
package cymevo.fire.mymp3player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, with Robolectric as its host:
 * mvn test -Dtest=AppStart [-Dmusic=folder-of-mp3-files]
 * It plays only the host's part: it puts the songs on the emulated storage and in the media
 * store, answers the permission request with Allow, opens the launcher activity, then prints the
 * screen it reached with the songs it lists and saves target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File music = Songs.music();
        music.mkdirs();
        String from = System.getProperty("music", "");
        // listFiles gives null for a path that is not a readable directory, so that case and an
        // absent or empty property both fall back to the three generated songs. A directory that
        // holds no mp3 files leaves the folder empty.
        File[] given = from.isEmpty() ? null : new File(from).listFiles();
        if (given != null) {
            for (File f : given) {
                // The extension check ignores case, so "SONG.MP3" is copied too.
                if (f.getName().toLowerCase().endsWith(".mp3")) {
                    Files.copy(f.toPath(), new File(music, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } else {
            Songs.write(music, "Morning.mp3", "Morning", "Anna", "First Light");
            Songs.write(music, "Evening.mp3", "Evening", "Anna", "First Light");
            Songs.write(music, "Harbour.mp3", "Harbour", "Ben", "Coastline");
        }
        // This runs after the copying or writing, so every file is already on disk when it is
        // registered.
        Songs.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_SETTINGS);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Each pass builds the activity the intent names, runs posted work, then takes the next
        // activity it started. The loop ends on the first screen that starts nothing.
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Idling runs work posted to the main looper, so starts made after setup are recorded
            // before getNextStartedActivity reads them.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        RecyclerView list = screen.findViewById(R.id.recyclerALL_id);
        View decor = screen.getWindow().getDecorView();
        // Measuring to the window width and the list's current height and then laying it out again
        // makes the RecyclerView bind rows for the visible positions before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Positions outside the laid-out area have no view holder and print "?".
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            System.out.println("Song: " + (row == null ? "?" : firstText(row.itemView)));
        }
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }

    /**
     * Depth-first search for the first TextView, whose text is returned even when empty; null when
     * the subtree holds none.
     */
    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CharSequence text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
