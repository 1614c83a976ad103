package app.ui3;

import android.app.Activity;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {
protected Activity activity;
protected AppSettings config;

	public MediaPlayer player;
	final int maxVolume = 100;

	/**
	 * Without a music resource (id -1) the player stays null; pause, play, stop and release check
	 * the id for that reason, but setVolume does not.
	 */
	public MusicPlayer(Activity activity, AppSettings config,SoundManager soundManager) {
		this.activity = activity;
		this.config=config;
		if (config.getMusicSettings().getResourceId() != -1) {
			player = MediaPlayer.create(activity,
					config.getMusicSettings().getResourceId());
			setVolume(config.getMusicSettings().getVolume());
			player.setLooping(true);
			// create() returns the player already prepared, so playback starts here if sound is
			// enabled
			if (soundManager.isSoundEnabled())
                player.start();
		}
	}

	public void pause() {
        if (config.getMusicSettings().getResourceId() != -1) {
            if (player.isPlaying())
                player.pause();
		}
	}

	public void release() {
        if (config.getMusicSettings().getResourceId() != -1)
            player.release();
	}

	public void setVolume(int volume) {
		 // Divides by 500, so 100 gives 0.2 and 50 gives 0.1.
		 float level = volume / 500.0F;

		player.setVolume(level, level);

	}

	public void play() {

        if (config.getMusicSettings().getResourceId() != -1) {
            if (!(player.isPlaying()))
                player.start();
		}
	}

	public void stop() {

        if (config.getMusicSettings().getResourceId() != -1) {
            if (player.isPlaying()) {
                player.stop();
                // A stopped player must be prepared again before play() can start it.
                try {
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
	}
}
