/*
 * Builds and posts the single playback notification from static fields that other classes fill in.
 * The constructor derives currentTitle from currentSongPath, and update reads state and
 * currentTitle each time it rebuilds, so callers must set these fields before calling it.
 * Transport buttons are PendingIntents that start a service carrying a command string, while Close
 * targets the activity. cancel removes whatever was last posted under the shared id.
 */
package cymevo.fire.mymp3player.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cymevo.fire.mymp3player.activities.PlayerActivity;

/**
 * The playback notification. Its buttons send "DO" commands to
 * PlayerActivity.NotificationServiceLion, and its close button brings PlayerActivity back with
 * close_activity=true. Every instance posts under the same id, so any of them updates or removes
 * the one notification.
 */
public class PlaybackState {

	// 0 = playing, 1 = paused; set by PlayerController before it calls update()
	public static int state = 0;
	// same meaning, kept by PlayerActivity
	public static int playState = 0;
	public static String currentTitle;
	public static String currentSongPath;

	private static final String CHANNEL_ID = "playback";
	private static final int NOTIFICATION_ID = 1;

	private Context context;
	private NotificationManager manager;

	/**
	 * PlayerController makes a new one for each song PlayerActivity starts, just after
	 * PlayerActivity set currentSongPath, so the title starts from that song's file name.
	 */
	public PlaybackState(Context context) {
		// Holding the application context keeps an instance from pinning the activity that created
		// it.
		this.context = context.getApplicationContext();
		manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// With no path set, currentTitle keeps its previous value, which is null before any song.
		if (currentSongPath != null)
			currentTitle = currentSongPath.substring(currentSongPath.lastIndexOf("/") + 1);
	}

	/**
	 * Posts the notification, or refreshes it with the current title and state.
	 */
	public void update() {
		// Channels exist only from API 26, and there the builder's channel id must name one; the
		// lookup keeps it created once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(channel);
		}

		// Any state other than 0 counts as paused, e.g. 1 gives the Play button and a notification
		// that can be swiped away because it is not ongoing.
		boolean playing = state == 0;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
				.setContentTitle(currentTitle)
				.setOngoing(playing)
				.setOnlyAlertOnce(true)
				.setShowWhen(false)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.addAction(android.R.drawable.ic_media_previous, "Previous", command("previous", 1))
				.addAction(android.R.drawable.ic_media_rew, "Rewind", command("fast_rev", 2));
		// one button that pauses while playing and plays while paused
		if (playing)
			builder.addAction(android.R.drawable.ic_media_pause, "Pause", command("pause", 3));
		else
			builder.addAction(android.R.drawable.ic_media_play, "Play", command("play", 3));
		builder.addAction(android.R.drawable.ic_media_ff, "Fast forward", command("fast_next", 4))
				.addAction(android.R.drawable.ic_media_next, "Next", command("next", 5))
				.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", closeActivity());

		Notification notification = builder.build();
		// Posting under the same id replaces the earlier notification instead of adding another,
		// and setOnlyAlertOnce keeps such refreshes silent.
		manager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Removes the notification.
	 */
	public void cancel() {
		manager.cancel(NOTIFICATION_ID);
	}

	// A service intent carrying the command in its "DO" extra; each button has its own request code.
	private PendingIntent command(String command, int requestCode) {
		Intent intent = new Intent(context, PlayerActivity.NotificationServiceLion.class);
		intent.putExtra("DO", command);
		// PendingIntents whose intents differ only in extras are treated as the same, so separate
		// request codes keep each button's command. Pause and Play share code 3 because only one
		// is added per build, and FLAG_UPDATE_CURRENT swaps its DO extra when the state flips.
		return PendingIntent.getService(context, requestCode, intent, flags());
	}

	// Brings the running PlayerActivity forward; its onNewIntent finishes it on close_activity.
	private PendingIntent closeActivity() {
		Intent intent = new Intent(context, PlayerActivity.class);
		intent.putExtra("close_activity", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 6 keeps this activity intent apart from the service intents, whose codes
		// run from 1 to 5.
		return PendingIntent.getActivity(context, 6, intent, flags());
	}

	private int flags() {
		// FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		return PendingIntent.FLAG_UPDATE_CURRENT;
	}
}
