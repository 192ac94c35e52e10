/*
 * Plays the menu's sound effects and its looping background song. The constructor loads five
 * effects into a SoundPool and starts the song preparing asynchronously, so every play method can
 * be called right away. Each effect plays at the phone's current music-stream volume, read fresh
 * on every call. clean() releases both players and must be the last call, because the effect
 * methods use the pool without a null check.
 */
package gmail.nguyenducquang8989.thehall;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class MenuSound {
	private SoundPool pool;
	private int clickSound;
	private int squeakingDoorSound;
	private int doorHandleSound;
	private int squeaking;
	private int squeaking2;
	private MenuView view;
	private MediaPlayer media;

	/**
	 * basic constructor
	 * 
	 * @param view
	 */
	public MenuSound(MenuView view) {
		this.view = view;
		initSoundPool();
		initMediaPLayer();
	}

	// initial soundpool
	private void initSoundPool() {
		// At most 3 effects can sound at once on the music stream; the last argument is the
		// sample-rate-conversion quality.
		pool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		loadSound(pool);
	}

	// load sound
	private void loadSound(SoundPool pool) {
		// Each load returns the sound id that the play methods later pass to pool.play.
		this.clickSound = pool.load(view.getContext(), R.raw.click, 1);
		this.squeakingDoorSound = pool.load(view.getContext(),
				R.raw.door_squeaking, 1);
		this.doorHandleSound = pool.load(view.getContext(), R.raw.door_handle,
				1);
		this.squeaking = pool.load(view.getContext(), R.raw.squeak, 1);
		this.squeaking2 = pool.load(view.getContext(), R.raw.squeak2, 1);
	}

	/**
	 * play squeak2 sound
	 */
	public void playSqueak2() {
		// pool.play arguments after the volumes are priority 1, loop 0 (play once) and rate 1
		// (normal speed).
		float vol = getVolume();
		pool.play(squeaking2, vol, vol, 1, 0, 1);
	}

	/**
	 * play squeak sound
	 */
	public void playSqueak() {
		float vol = getVolume();
		pool.play(squeaking, vol, vol, 1, 0, 1);
	}

	/**
	 * play click sound
	 */
	public void playClickSound() {
		float volume = getVolume();
		pool.play(clickSound, volume, volume, 1, 0, 1);
	}

	/**
	 * play doorhandle sound
	 */
	public void playDoorHandle() {
		float volume = getVolume();
		pool.play(doorHandleSound, volume, volume, 1, 0, 1);
	}

	/**
	 * play squeaking door sound
	 */
	public void playSqeakingDoor() {
		float volume = getVolume();
		pool.play(squeakingDoorSound, volume, volume, 1, 0, 1);
	}

	// init media player for background music
	private void initMediaPLayer() {
		media = new MediaPlayer();
		media.setAudioStreamType(AudioManager.STREAM_MUSIC);
		media.setLooping(true);
		// Looping is set before the song starts, so the credit song repeats for as long as the
		// menu is shown.
		media.setVolume(2f, 2f);

		AssetFileDescriptor afd = view.getContext().getResources()
				.openRawResourceFd(R.raw.credit_song);
		MediaPlayer.OnPreparedListener listener = new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		};

		try {
			media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			// The descriptor is closed once setDataSource has taken its file descriptor, offset
			// and length.
			afd.close();
		} catch (IOException e) {
		}
		// The listener is attached before prepareAsync, so start() runs as soon as preparation
		// finishes, without blocking the caller.
		media.setOnPreparedListener(listener);
		media.prepareAsync();
	}

	/**
	 * pause background music if it is playing
	 */
	public void pauseBackgroundMusic() {
		if (media != null && media.isPlaying())
			media.pause();
	}

	/**
	 * continue background music if it is not playing
	 */
	public void continueBackgroundMusic() {
		if (media != null && !media.isPlaying())
			media.start();
	}

	// get current phone's music stream volume index
	private float getVolume() {
		// Returns the music stream's volume index as a float without scaling it, and play passes
		// it straight through as both left and right volume.
		AudioManager audioManager = (AudioManager) view.getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		float volume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		return volume;
	}
	
	/**
	 * clean to release soundpool and media player
	 */
	public void clean() {
		pool.release();
		if (media != null) {
			media.stop();
			media.release();
		}
		// Nulling media makes later pause/continue calls skip their null-guarded branch.
		media = null;
	}
}
