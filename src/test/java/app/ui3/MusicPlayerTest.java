/*
 * Builds a MusicPlayer whose settings name one raw sound and whose SoundManager has sound on. It
 * checks that the music plays as soon as the player is made and plays again when play follows
 * stop. The MediaPlayer shadow is told which data source exists and made to behave like a device
 * on calls made in the wrong state.
 */
package app.ui3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.res.RawResources;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /** A game screen's music, with sound on: it plays from the start and again after a stop. */
    @Test
    public void musicPlaysWhenCreatedAndAgainAfterStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers the raw resource's address with ShadowMediaPlayer; without registered media
        // info the shadow player cannot use that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName()
                + "/" + RawResources.fanfare1), new ShadowMediaPlayer.MediaInfo());
        // The music settings return only the resource id; every other setting keeps the defaults
        // of AppSettings.
        final AppSettings.MusicSettings music = new AppSettings.MusicSettings() {
            public int getResourceId() {
                return RawResources.fanfare1;
            }
        };
        AppSettings settings = new AppSettings() {
            public AppSettings.MusicSettings getMusicSettings() {
                return music;
            }
        };
        SoundManager sounds = new SoundManager(activity);
        // Sound must be on before the player is built, because the player starts playing in its
        // constructor.
        sounds.setSoundEnabled(true);
        MusicPlayer player = new MusicPlayer(activity, settings, sounds);
        // As on a device: a call in a state that does not allow it puts the player in error.
        shadowOf(player.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // No play call yet: the constructor alone has started playback.
        assertTrue(player.player.isPlaying());
        player.stop();
        // Under EMULATE, starting a stopped player without a new prepare puts it in error, so
        // isPlaying being true shows that play makes the player playable again.
        player.play();
        assertTrue(player.player.isPlaying());
    }
}
