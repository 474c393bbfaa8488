/*
 * Plays audio files through one Android MediaPlayer and steps through one of four song lists: the
 * whole library, one artist's songs, one album's songs, or a playlist rebuilt from a joined
 * string. play(path) chooses the list from the stored mode, saves that mode, finds the path's
 * position in the list and starts a new player; next, previous, playRandom and repeatCurrent then
 * move through the same list using the static currentIndex, and write the new title to
 * PlayerActivity's seek bar and title view and to the PlaybackState notifier. Only play fills the
 * lists, so it must run before the navigation methods. After each track, onCompletion rereads the
 * repeat preference and picks which of those methods plays next.
 */
package cymevo.fire.mymp3player.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import cymevo.fire.mymp3player.R;
import cymevo.fire.mymp3player.adapters.AlbumAdapter;
import cymevo.fire.mymp3player.adapters.AllMusicAdapter;
import cymevo.fire.mymp3player.adapters.ArtistAdapter;
import cymevo.fire.mymp3player.adapters.PlaylistMusicsAdapter;
import cymevo.fire.mymp3player.activities.PlayerActivity;
import cymevo.fire.mymp3player.data.SongLoader;

/**
 * Implements OnCompletionListener so each new player can pass its end-of-track event back to
 * onCompletion.
 */
public class PlayerController implements OnCompletionListener{

	/**
	 * Static, so every instance shares it; the constructor loads it from "repeat_pref" and
	 * onCompletion reloads it after every track.
	 */
	public static String repeatMode = "";
	/**
	 * Replaced by a new instance on every track change, and null after stop() or after a failed
	 * create, which is why nearly every method checks it first.
	 */
	private MediaPlayer player;

	/**
	 * Holds the repeat preference under the key "repeat_pref".
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Holds the list mode under "all_music_flag"; play writes the mode back through editor, and
	 * the constructor reads it at startup.
	 */
	private SharedPreferences prefs;
	private Context context;
	private Random random = new Random();
	private List<String> playlistPaths;
	private List<String> allSongs;
	/**
	 * Result of SongLoader.findSongs for the requested path; only its first element is ever used.
	 */
	private List<String> foundSongs;
	private List<String> artistSongs;
	/**
	 * Filled from the album lookup and used by mode 3, despite its name.
	 */
	private List<String> folderSongs;
	
	/**
	 * Created anew by each play call, refreshed after pause, resume and every track change, and
	 * cancelled by stop().
	 */
	public PlaybackState notifier;
	
	/**
	 * Playback position in milliseconds, saved by pause() and restored by resume(); play resets it
	 * to 0.
	 */
	private int pausedLength;
	/**
	 * Static index into the list for the current mode, so every instance shares one position.
	 */
	private static int currentIndex;
	private static int playCount;
	// 0 = all songs, 1 = artist, 3 = album, anything else = playlist
	private static int playMode;
	private static boolean playlistBuilt;

	/**
	 * Creates a player with no source and loads both saved preferences; if reading them throws,
	 * playMode and repeatMode keep whatever values they already held.
	 */
	public PlayerController(Context context) {
		
		this.context = context;
		player  = new MediaPlayer();
		playCount = 0;
		try{
			prefs = context.getSharedPreferences("all_music_flag", Context.MODE_PRIVATE);
			editor = prefs.edit();
			// With nothing stored, this defaults to 0, the whole library.
			playMode = prefs.getInt("all_music_flag", 0);
			playlistBuilt = false;
			
			preferences = context.getSharedPreferences("repeat_pref", Context.MODE_PRIVATE);
			// The default "" is neither "1" nor "0", so onCompletion treats a never-set preference
			// as shuffle.
			repeatMode = preferences.getString("repeat_pref", "");
		}catch(Exception e){}

	}

	/**
	 * Sets the state and refreshes the notifier before it checks the player, so the notification
	 * shows "playing" even when nothing can resume.
	 */
	public void resume() {
		PlaybackState.state = 0;
		if (notifier!=null) {
			try{
			notifier.update();
			} catch(Exception e){}
		}
		// Restarts only a paused player, seeking back to the position pause() saved; after play
		// that position is 0.
		if (player!=null && !player.isPlaying()) {
			player.seekTo(pausedLength);
			player.start();
		}
	}

	/**
	 * Passes the position in milliseconds straight to the player, and does nothing when no player
	 * exists.
	 */
	public void seekTo(int i) {
		if (player!=null)
			player.seekTo(i);
	}

	/**
	 * Every branch follows the same steps: save the mode, load that mode's list, find the
	 * requested file's index in it, release the old player, then create and start a new one. Only
	 * the first match from findSongs is played.
	 */
	public void play(String path) {

		// Each play call builds a fresh notifier bound to the current context.
		notifier = new PlaybackState(context); 
		if(playMode == 0){
	
			// commit() writes the mode synchronously, so the constructor can read it back on the
			// next start.
			editor = prefs.edit();
			playMode = 0;
			editor.putInt("all_music_flag",playMode);
			editor.commit();
		
			foundSongs = new SongLoader(context).findSongs(path);
			allSongs = new SongLoader(context).getAllSongs();
			
	        // currentIndex changes only when the found path is in the list; otherwise it keeps the
	        // value from the previous track. An empty findSongs result skips the search and shows
	        // the not-found message below.
	        for (int i=0;i<allSongs.size() && foundSongs.size()>0;i++) {
	        	if (allSongs.get(i).equals(foundSongs.get(0))) {
	        		currentIndex = i;
	        		break;
	        	}
	        } 
	        // The old player is stopped and released before a new one is created, so two tracks
	        // never play at once.
	        if(player!=null){
	        	player.stop();
	        	player.release();
	        	player = null;
	        }
	        
			try {

				if (foundSongs.size()>0){
					// MediaPlayer.create returns null when it cannot prepare the file; start()
					// then throws a NullPointerException, and the inner catch shows the not-found
					// toast.
					Uri mediaUri = Uri.parse(foundSongs.get(0).toString());
					player = MediaPlayer.create(context, mediaUri);
					try {
							player.start();
					} catch (Exception e) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); }
				}
				else{
					Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {	}
		}else if(playMode == 1){
				
				editor = prefs.edit();
				playMode = 1;
				editor.putInt("all_music_flag",playMode);
				editor.commit();
			
				foundSongs = new SongLoader(context).findSongs(path);
				// The artist list comes from the static ArtistAdapter.selectedArtist, so that
				// field must be set before play runs in mode 1.
				artistSongs = new SongLoader(context).getArtistSongs(ArtistAdapter.selectedArtist);
				
		        // Same index search as the all-songs branch, over the artist's list.
		        for (int i=0;i<artistSongs.size() && foundSongs.size()>0;i++) {
		        	if (artistSongs.get(i).equals(foundSongs.get(0))) {
		        		currentIndex = i;
		        		break;
		        	}
		        } 
		        if(player!=null){
		        	player.stop();
		        	player.release();
		        	player = null;
		        }
		        
				try {

					if (foundSongs.size()>0){
						Uri mediaUri = Uri.parse(foundSongs.get(0).toString());
						player = MediaPlayer.create(context, mediaUri);
						try {
								player.start();
						} catch (Exception e) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); }
					}
					else{
						Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show();
					}
					
				} catch (Exception e) {	}
			}else if(playMode == 3){
				
				editor = prefs.edit();
				playMode = 3;
				editor.putInt("all_music_flag",playMode);
				editor.commit();
			
				foundSongs = new SongLoader(context).findSongs(path);
				// The list comes from the static AlbumAdapter.selectedAlbum, so that must be set
				// before play runs in mode 3.
				folderSongs = new SongLoader(context).getAlbumSongs(AlbumAdapter.selectedAlbum);
				
		        for (int i=0;i<folderSongs.size() && foundSongs.size()>0;i++) {
		        	if (folderSongs.get(i).equals(foundSongs.get(0))) {
		        		currentIndex = i;
		        		break;
		        	}
		        } 
		        if(player!=null){
		        	player.stop();
		        	player.release();
		        	player = null;
		        }
		        
				try {

					if (foundSongs.size()>0){
						Uri mediaUri = Uri.parse(foundSongs.get(0).toString());
						player = MediaPlayer.create(context, mediaUri);
						try {
								player.start();
						} catch (Exception e) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); }
					}
					else{
						Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show();
					}
					
				} catch (Exception e) {	}
			} else{
				editor = prefs.edit();
				// Any mode other than 0, 1 or 3 is saved as 2, so the next start reads back the
				// playlist mode as 2.
				playMode = 2;
				editor.putInt("all_music_flag",playMode);
				editor.commit();
			
				
				
				foundSongs = new SongLoader(context).findSongs(path);
				allSongs = new SongLoader(context).getAllSongs();
				
				
				
				String list = PlaylistMusicsAdapter.joinedPlaylist;
		    	
				// Splits the joined names on "::" and the whitespace around it; for example "a.mp3
				// :: b.mp3" becomes ["a.mp3", "b.mp3"].
				playlistPaths = new ArrayList<String>(Arrays.asList(list.split("\\s*::\\s*")));				
				// The list was just split again from bare names, so it needs the prefix again.
				playlistBuilt = false;
				
				// Prefixing runs only while playlistBuilt is false.
				if(!playlistBuilt)
				{
					for(int i = 0; i< playlistPaths.size(); i++){
						// Removes an entry that is empty or a single space; the element that
						// shifts into slot i is then the one prefixed below.
						if(playlistPaths.get(i).equals("") || playlistPaths.get(i).equals(" "))
							playlistPaths.remove(i);
						
						
			        	// Removes any colons left in the name and trims it, so only the bare file
			        	// name is joined to the directory.
			        	String itemToAdd = playlistPaths.get(i).replaceAll(":","").trim();
			        	// When a music directory is already known, the name is appended to it; for
			        	// example "/sdcard/Music/" plus "b.mp3" gives "/sdcard/Music/b.mp3".
			        	if(!AllMusicAdapter.musicDirectory.equals(""))
						{
			        		itemToAdd = AllMusicAdapter.musicDirectory + itemToAdd;
						}
			        	else if (allSongs != null && AllMusicAdapter.musicDirectory.equals(""))
			        	{
			        		// Otherwise it takes the directory from the first library path, so
			        		// "/sdcard/Music/a.mp3" gives "/sdcard/Music/". That value is stored
			        		// in AllMusicAdapter.musicDirectory, so later entries use the branch
			        		// above.
			        		AllMusicAdapter.musicDirectory =allSongs.get(0).substring(0, allSongs.get(0).lastIndexOf("/")+1);	
			        		itemToAdd = AllMusicAdapter.musicDirectory + itemToAdd;
			        	}
						playlistPaths.set(i, itemToAdd);
						
						playlistBuilt = true;
					}
					
				}
				
				// Compares every library path with every playlist entry and drops blank entries
				// again. A matching entry is set to the library's own string, which is equal to
				// it.
				for(int i = 0; i < allSongs.size(); i++){
					for(int j = 0; j < playlistPaths.size(); j++){
						String songPath = allSongs.get(i);
						
						if(playlistPaths.get(j).equals("") || playlistPaths.get(j).equals(" "))
							playlistPaths.remove(j);
						
						if(songPath.equals(playlistPaths.get(j))){
							playlistPaths.set(j,allSongs.get(i));
						} 
					}
				}
				
		        // The index is taken from the playlist's order, so next and previous walk the
		        // playlist rather than the library.
		        for (int i=0;i<playlistPaths.size() && foundSongs.size()>0;i++) {
		        	if (playlistPaths.get(i).equals(foundSongs.get(0))) {
		        		currentIndex = i;
		        		break;
		        	}
		        } 
		        String firstPath = playlistPaths.get(0);
		        if(player!=null){
		        	player.stop();
		        	player.release();
		        	player = null;
		        }
		        
				try {

					if (foundSongs.size()>0){
						Uri mediaUri = Uri.parse(foundSongs.get(0).toString());
						player = MediaPlayer.create(context, mediaUri);
						try {
								player.start();
						} catch (Exception e) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); }
					}
					else{
						Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {	}
				
			}
		
		// Listeners go on whichever player the branch created; if none was created, the
		// NullPointerException is caught here and pausedLength keeps its old value.
		try{
			player.setOnCompletionListener(this);
			
			
			// Returning true marks an error as handled, so MediaPlayer does not also call
			// onCompletion for a failed track.
			player.setOnErrorListener(new OnErrorListener() {				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return true;
				}
			});
			// The new track starts from zero, so a later resume does not seek into the previous
			// track's saved position.
			pausedLength = 0;
		}catch(Exception e){}

	}


	/**
	 * Sets the paused state and refreshes the notifier even when nothing is playing; the position
	 * is saved only from a playing player.
	 */
	public void pause() {
			PlaybackState.state = 1;
			if (notifier!=null) {
				try{
				notifier.update();
				} catch(Exception e){}
			}
		if (player!=null && player.isPlaying()) {
			pausedLength = player.getCurrentPosition();
			player.pause();
		}
	}

	/**
	 * After this the player is null, so next, previous, repeatCurrent and playRandom all return
	 * early until play runs again.
	 */
	public void stop() {
		if (player!=null) {
			try {
			notifier.cancel();
			player.stop();
			player.release();
			player = null;
			
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each branch repeats the same steps over its own mode's list: release the player, advance
	 * currentIndex, create and start the new track, then update the seek bar, title and notifier.
	 */
	public void next() {
		
		if(playMode == 0){
			if(player==null)
				return;
			// PlayerActivity.seekBar and titleView are static views, so they must already exist
			// whenever a track changes.
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			// Wraps at the end of the list; with 5 songs, index 4 becomes 0 and index 2 becomes 3.
			currentIndex = (currentIndex+1)%allSongs.size();
	
			if (currentIndex>=allSongs.size())
				currentIndex=0;
	
			Uri mediaUri = Uri.parse(allSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			// If the file can't be prepared, the player stays null after the toast, so later
			// navigation calls return early until play runs again.
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			// Looping stays off so the player reaches completion and onCompletion can choose the
			// next track.
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);
			// The seek bar's maximum is the track length in milliseconds, matching the units of
			// getCurrentPosition.
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			// The title is the file name with its directory removed; for example
			// "/sdcard/Music/a.mp3" gives "a.mp3".
			PlaybackState.currentTitle = allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),""));
		
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}
		else if(playMode == 1){
		
			// Same steps as the all-songs branch, over artistSongs.
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			currentIndex = (currentIndex+1)%artistSongs.size();
	
			if (currentIndex>=artistSongs.size())
				currentIndex=0;
	
			Uri mediaUri = Uri.parse(artistSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}
		else if(playMode == 3){
			
			// Same steps as the all-songs branch, over folderSongs, the album list.
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			currentIndex = (currentIndex+1)%folderSongs.size();
	
			if (currentIndex>=folderSongs.size())
				currentIndex=0;
	
			Uri mediaUri = Uri.parse(folderSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else {
			
			// Same steps as the all-songs branch, over the rebuilt playlistPaths.
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			currentIndex = (currentIndex+1)%playlistPaths.size();
	
			if (currentIndex>=playlistPaths.size())
				currentIndex=0;
	
			Uri mediaUri = Uri.parse(playlistPaths.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
			
		}
	}
	
	/**
	 * Reloads the track at currentIndex with looping on. No completion listener is attached to the
	 * new player, and looping keeps it on the same track until another call replaces the player.
	 */
	public void repeatCurrent() {
		if(playMode == 0){	

			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			// currentIndex is not changed here, so the same list position plays again.
			Uri mediaUri = Uri.parse(allSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(true);
			player.start();
		   
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else if(playMode == 1){	

			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			Uri mediaUri = Uri.parse(artistSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(true);
			player.start();
		   
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else if(playMode == 3){	

			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			Uri mediaUri = Uri.parse(folderSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(true);
			player.start();
		   
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else{

			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
	
			Uri mediaUri = Uri.parse(playlistPaths.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(true);
			player.start();
		   
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			
			PlaybackState.currentTitle = playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),""));
			
	
			if (notifier==null)
				return;
			
			try{
				notifier.update();
			} catch(Exception e){}
		}
	}

	
	/**
	 * Picks a random index in the current mode's list and plays it; otherwise it follows the same
	 * steps as next().
	 */
	public void playRandom() {
		if(playMode == 0){
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();

			// nextInt(size) gives a value from 0 to size-1; with 10 songs it returns 0 through 9,
			// and it can pick the current index again.
			int random_number = random.nextInt(allSongs.size());

			if (random_number>=0&&random_number<allSongs.size())
				currentIndex = random_number;

			Uri mediaUri = Uri.parse(allSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);

			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),""));
			

			if (notifier==null)
				return;
			try{
			notifier.update();
			} catch(Exception e){}
		}
		else if(playMode == 1){
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();

			// Same random pick, over the artist's list.
			int random_number = random.nextInt(artistSongs.size());

			if (random_number>=0&&random_number<artistSongs.size())
				currentIndex = random_number;

			Uri mediaUri = Uri.parse(artistSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);

			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),""));
			

			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e) {}
		}else if(playMode == 3){
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();

			// Same random pick, over the album list.
			int random_number = random.nextInt(folderSongs.size());

			if (random_number>=0&&random_number<folderSongs.size())
				currentIndex = random_number;

			Uri mediaUri = Uri.parse(folderSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);

			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),""));
			

			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e) {}
		}else {
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();

			// Same random pick, over the playlist entries.
			int random_number = random.nextInt(playlistPaths.size());

			if (random_number>=0&&random_number<playlistPaths.size())
				currentIndex = random_number;

			Uri mediaUri = Uri.parse(playlistPaths.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			player.setLooping(false);
			player.start();
		    player.setOnCompletionListener(this);

			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),""));
			
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e) {}
			
		}
	}

	/**
	 * Skips ahead 5000 ms only while playing and only when more than 5200 ms remain; at 100000 of
	 * a 103000 ms track, nothing happens.
	 */
	public void fastForward() {
		if (player==null)
			return;
		else if (player.isPlaying()) {
			if (player.getCurrentPosition()+5200<player.getDuration())
				player.seekTo(player.getCurrentPosition()+5000);
		}
	}

	/**
	 * Steps backward through the current mode's list, wrapping from the first song to the last;
	 * the other steps match next().
	 */
	public void previous() throws java.io.IOException {
		
		if(playMode == 0){
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
			// At index 0 with 5 songs this gives 4; at index 3 it gives 2.
			currentIndex = (currentIndex<=0?allSongs.size():currentIndex)-1;
			Uri mediaUri = Uri.parse(allSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();		
		    player.setOnCompletionListener(this);
			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(allSongs.get(currentIndex).replace(allSongs.get(currentIndex).substring(0, allSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else if(playMode == 1){
		
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
			// Same backward wrap, over the artist's list.
			currentIndex = (currentIndex<=0?artistSongs.size():currentIndex)-1;
			Uri mediaUri = Uri.parse(artistSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();		
		    player.setOnCompletionListener(this);
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(artistSongs.get(currentIndex).replace(artistSongs.get(currentIndex).substring(0, artistSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else if(playMode == 3){
			
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
			// Same backward wrap, over the album list.
			currentIndex = (currentIndex<=0?folderSongs.size():currentIndex)-1;
			Uri mediaUri = Uri.parse(folderSongs.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			
			player.setLooping(false);
			player.start();		
		    player.setOnCompletionListener(this);
	
			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(folderSongs.get(currentIndex).replace(folderSongs.get(currentIndex).substring(0, folderSongs.get(currentIndex).lastIndexOf("/")+1),""));
			
			if (notifier==null)
				return;
			try{
				notifier.update();
			} catch(Exception e){}
		}else {
			if(player==null)
				return;
			PlayerActivity.seekBar.setProgress(0);
			player.stop();
			player.release();
			// Same backward wrap, over the playlist entries.
			currentIndex = (currentIndex<=0?playlistPaths.size():currentIndex)-1;
			Uri mediaUri = Uri.parse(playlistPaths.get(currentIndex).toString());
			player = MediaPlayer.create(context, mediaUri);
			if (player==null) { Toast.makeText(context, context.getString(R.string.cantFound), Toast.LENGTH_LONG).show(); return; }
			player.setLooping(false);
			player.start();
			player.setOnCompletionListener(this);
			PlayerActivity.seekBar.setMax(player.getDuration());
			PlaybackState.currentTitle = playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),"");
			PlayerActivity.titleView.setText(playlistPaths.get(currentIndex).replace(playlistPaths.get(currentIndex).substring(0, playlistPaths.get(currentIndex).lastIndexOf("/")+1),""));
			
			if (notifier==null)
				return;
			try{
			notifier.update();
			} catch(Exception e){}
		}
	}

	/**
	 * Skips back 5000 ms only while playing and only when the position is past 5200 ms; at 4000
	 * ms, nothing happens.
	 */
	public void rewind() {
		if (player==null)
			return;
		else if (player.isPlaying()) {
			if (player.getCurrentPosition()-5200>0)
				player.seekTo(player.getCurrentPosition()-5000);
		}
	}

	/**
	 * Returns 0 when there is no player, so callers such as a seek bar get a usable maximum.
	 */
	public int getDuration() {
		return player==null ? 0 : player.getDuration();
	}

	/**
	 * Returns 0 when the player is null, because the exception is caught, or when the position has
	 * reached the duration.
	 */
	public int getCurrentPosition() {
		int currentPlayerPosition = 0;
		try {
			if (player.getDuration()>player.getCurrentPosition())
				currentPlayerPosition = player.getCurrentPosition();
		} catch (Exception e) {}
			return currentPlayerPosition;
	}
	
	// repeat mode "1" repeats the current song, "0" plays the next one, anything else shuffles
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rereads the preference on every completion, so a change to the repeat setting takes
		// effect at the end of the current track.
		preferences = context.getSharedPreferences("repeat_pref", Context.MODE_PRIVATE);
		repeatMode = preferences.getString("repeat_pref", "");
		try{
			// All four mode branches make the same choice; any exception from the chosen method is
			// swallowed, and playback then simply stops.
			if(playMode == 0){
				if (repeatMode.equals("1")) {
					repeatCurrent();
				}else if(repeatMode.equals("0")){
					next();
				} else {
					playRandom();
				}
			}else if(playMode == 3){
				if (repeatMode.equals("1")) {
					repeatCurrent();
				}else if(repeatMode.equals("0")){
					next();
				} else {
					playRandom();
				}
			}else if(playMode == 1){
				if (repeatMode.equals("1")) {
					repeatCurrent();
				}else if(repeatMode.equals("0")){
					next();
				} else {
					playRandom();
				}
			}else {
				if (repeatMode.equals("1")) {
					repeatCurrent();
				}else if(repeatMode.equals("0")){
					next();
				} else {
					playRandom();
				}
			}
		}catch(Exception e){}
	}
}
