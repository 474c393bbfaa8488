/*
 * Gates the start of MusicActivity behind runtime permissions. checkAndStart opens MusicActivity
 * (request code 771) at once in three cases: the flag in the "Pref_String1" preferences is true,
 * the device runs API 22 or lower, or no permission is missing. Otherwise it asks for whichever of
 * four permissions are denied, and onRequestPermissionsResult stores the flag and opens
 * MusicActivity only when READ_EXTERNAL_STORAGE is granted. prefs is set only in checkAndStart,
 * which runs before any request is made, so the callback can write through it.
 */
package cymevo.fire.mymp3player.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cymevo.fire.mymp3player.R;

public class RuntimePermissionsActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Static, so every instance shares it; checkAndStart resets it and reloads it from
     * preferences, so the stored value decides rather than one left by an earlier instance.
     */
    private static boolean permissionsGranted=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_runtime_permissions);
        checkAndStart();
    }

    private void checkAndStart(){
        permissionsGranted = false;
        prefs = getSharedPreferences("Pref_String1",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // "Pref_String1" names both the preferences file and the boolean key inside it; the value
        // turns true only after a permission path succeeds.
        permissionsGranted = prefs.getBoolean("Pref_String1",false);
        if (permissionsGranted){
            startActivityForResult(new Intent(RuntimePermissionsActivity.this,MusicActivity.class),771);
            return;
        }
        try {
            // API 22 and lower grant permissions at install time; this path stores no flag, so the
            // version check repeats on each launch.
            if (Build.VERSION.SDK_INT <=   Build.VERSION_CODES.LOLLIPOP_MR1)   {
                openMusicActivity();
            }
            else   {
                // true means nothing was missing, so the flag is committed synchronously; false
                // means a request is pending and nothing more happens here.
                if (requestMissingPermissions()){
                    openMusicActivity();
                    prefsEditor = prefs.edit();
                    permissionsGranted =true;
                    prefsEditor.putBoolean("Pref_String1",permissionsGranted);
                    prefsEditor.commit();
                }
            }
        } catch (Exception e){
            // Exceptions are only printed; the activity then stays on its own layout.
            e.printStackTrace();
        }
    }

    // Requests every permission that is not granted yet; returns true when nothing is missing
    private boolean requestMissingPermissions(){
        int readStorage;
        int writeStorage;
        int modifyAudio;
        int modifySystem;
        readStorage = android.support.v4.content.ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
        writeStorage = android.support.v4.content.ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        modifyAudio = android.support.v4.content.ContextCompat.checkSelfPermission(this,android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        modifySystem = android.support.v4.content.ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_SETTINGS);
        // Holds only the denied names, in a fixed order; if only WRITE_SETTINGS is denied, the
        // request array has one entry.
        List<String > missing = new ArrayList<>();
        if (readStorage != PackageManager.PERMISSION_GRANTED){
            missing.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeStorage != PackageManager.PERMISSION_GRANTED){
            missing.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (modifyAudio != PackageManager.PERMISSION_GRANTED){
            missing.add(android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        if (modifySystem != PackageManager.PERMISSION_GRANTED){
            missing.add(android.Manifest.permission.WRITE_SETTINGS);
        }
        if (!missing.isEmpty()){
            // 881 is the code the callback checks; the call returns at once and the answer arrives
            // later, so false here means pending, not denied.
            android.support.v4.app.ActivityCompat.requestPermissions(this,missing.toArray(new String[missing.size()]),881);
            return false;
        }
        return true;
    }
    private void openMusicActivity(){
        startActivityForResult(new Intent(RuntimePermissionsActivity.this,MusicActivity.class),771);
    }

    /**
     * Codes other than 881 finish the activity; for 881 the outcome rests on READ_EXTERNAL_STORAGE
     * alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults){
        if (requestCode != 881){
            finish();
            return;
        }
        Map<String,Integer> perms = new HashMap<>();
        // 0 equals PackageManager.PERMISSION_GRANTED, so a permission left out of the reply,
        // because it was already granted and not requested, counts as granted.
        perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, 0);
        perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,0);
        perms.put(android.Manifest.permission.MODIFY_AUDIO_SETTINGS,0);
        perms.put(android.Manifest.permission.WRITE_SETTINGS,0);

        // Empty arrays mean the request was interrupted; then nothing happens and the activity
        // stays open.
        if (grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){
                prefsEditor = prefs.edit();
                permissionsGranted =true;
                prefsEditor.putBoolean("Pref_String1",permissionsGranted);
                prefsEditor.commit();
                try {
                    openMusicActivity();
                } catch (Exception e){}
            }else {
                // false after a denial usually means the user blocked further prompts, so a toast
                // points to settings instead of asking again.
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)){
                    showMessageDialog("Some Permission required for this app", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Re-requests whatever is still missing, which leads back into
                                    // this callback; Cancel does nothing and the activity stays
                                    // open.
                                    requestMissingPermissions();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
                }else {
                    Toast.makeText(RuntimePermissionsActivity.this,"Go to settings and enable permissions",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * One listener serves both buttons, told apart by the which argument.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK",listener)
                .setNegativeButton("Cancel",listener)
                .create()
                .show();
    }
}
