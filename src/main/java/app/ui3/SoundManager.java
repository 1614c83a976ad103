/*
 * Plays short sound effects through one SoundPool. Five built-in samples are loaded at
 * construction, and question sounds are loaded by name on request and stored in a map. Every play
 * call first stops the stream started last, so at most one effect is playing at a time, and then
 * remembers the new stream id. The built-in effects play only once sound has been enabled with
 * setSoundEnabled; playSound does not check that flag. Volume follows the device media volume as a
 * fraction of its maximum.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.model.Question;
import app.res.RawResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundManager {
    protected SoundPool soundPool;
    protected int correctId;
    protected int incorrectId ;
    protected int fanfare1Id;
    protected int fanfare2Id ;
    protected int startId;
    /**
     * Maps a raw resource name to the pool's sample id. Only loadSound adds to it, and playSound
     * reads it.
     */
    protected Map loadedSounds;
    /**
     * -1 means no stream has been started yet. Each play call replaces it with the newest stream
     * id.
     */
    protected int currentStreamId;
    /**
     * Starts false, so the built-in effects stay silent until setSoundEnabled(true) is called.
     */
    protected boolean soundEnabled;
    /**
     * Starts at -1. Only its getter and setter use it here.
     */
    protected int selectedId;
    protected Activity activity;
    protected boolean allSame;
    protected String correctSoundName;
    protected String incorrectSoundName;
    protected String fanfare1Name ;
    protected String fanfare2Name ;
    protected String wrongSoundName;

    public SoundManager(Activity activity) {
        this.activity = activity;
        // Allows up to 100 streams at once. The five built-in samples load right away at priority
        // 0, and their ids feed the fixed play methods.
        soundPool = new SoundPool.Builder().setMaxStreams(100).build();
        fanfare1Id = soundPool.load(this.activity, RawResources.fanfare1, 0);
        correctId = soundPool.load(this.activity, RawResources.correct, 0);
        incorrectId = soundPool.load(this.activity, RawResources.incorrect, 0);
        fanfare2Id = soundPool.load(this.activity, RawResources.fanfare2, 0);
        startId = soundPool.load(this.activity, RawResources.start, 0);
        loadedSounds = new HashMap<String, Integer>();
        currentStreamId = -1;
        selectedId = -1;
        correctSoundName = "respuesta_correcta01";
         incorrectSoundName = "respuesta_incorrecta01";
         fanfare1Name = "fanfarrias01";
         fanfare2Name = "fanfarrias02";
         wrongSoundName = "sonido_juego_incorrecto";
    }

    /**
     * Looks up the name as a raw resource, loads it into the pool and records it under that name
     * so playSound can find it. Returns the sample id, -1 when the resource is missing, or the
     * pool's non-positive result when loading fails, in which case nothing is stored.
     */
    public int loadSound(String name) {
        // Obtener el ID del recurso con el nombre del archivo (sin la extensión .mp3)
        int soundId = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        if (soundId > 0) {
            soundId = soundPool.load(activity, soundId, 1);
            if (soundId > 0)
                loadedSounds.put(name, soundId);
            else
                System.out.println("El archivo mp3 está corrupto: " + name);
        } else {
            System.out.println("Falta el archivo mp3 de: " + name);
            soundId = -1;
        }
        return soundId;
    }

    /**
     * SoundPool loads in the background. The listener is set on the whole pool after the load
     * starts, replaces any earlier listener and also receives later loads.
     */
    public int loadSoundAsync(String name, SoundPool.OnLoadCompleteListener onLoadCompleteListener) {

        int soundId = loadSound(name);
        soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        return soundId;

    }

    public int getSelectedId() {
        return selectedId;
    }


    /**
     * Returns the media stream volume as a fraction of its maximum, so 7 of 15 gives about 0.467.
     * Each play call reads it fresh, so system volume changes apply to the next sound.
     */
    public float getVolume() {

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return actualVolume / maxVolume;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * Reports whether every question with a non-empty source shares the same source, and also
     * stores the answer in allSame. An empty list gives true. For example, sources a, empty, a
     * give true, and a, b give false.
     */
    public boolean updateAllSame(ArrayList selectedItems) {
        allSame = true;
        String firstSource = "";

        for (int x = 0; x < selectedItems.size(); x++) {
            if (!((Question) selectedItems.get(x)).getSource().equals("")) {
                // The reference source is taken only from index 0. If the first question has no
                // source, the reference stays empty and any later non-empty source makes the
                // result false.
                if (x == 0) {
                    firstSource = ((Question) selectedItems.get(x)).getSource();
                }

                if (!firstSource.equals(((Question) selectedItems.get(x)).getSource())) {
                    allSame = false;
                }
            }
        }
        return allSame;
    }


    /**
     * True when no question in the list has a sound of its own.
     */
    public boolean isEmpty(List questions) {
        for (Object question : questions) {
            if (!((Question) question).getSource().equals(""))
                return false;
        }
        return true;
    }

    /**
     * True once a stream has been started, so a later question can stop it.
     */
    public boolean isPlaying() {
        return currentStreamId != -1;
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Stops the last stream before anything else, so an unknown key still silences it while
     * keeping the old stream id. A known key plays once at normal rate and current volume, even
     * when sound is disabled.
     */
    public void playSound(String key) {
        soundPool.stop(currentStreamId);
        Integer soundId = (Integer) loadedSounds.get(key);
        if (soundId != null) {
            float volume = getVolume();
            currentStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }

    /**
     * The stop runs even when sound is disabled, so turning sound off still cuts off an effect
     * that is already playing.
     */
    public void playCorrect() {
        soundPool.stop(currentStreamId);
        if (soundEnabled)
            currentStreamId = soundPool.play(correctId, getVolume(), getVolume(), 1, 0, 1.0f);

    }

    public void playIncorrect() {
        soundPool.stop(currentStreamId);
        if (soundEnabled)
            currentStreamId = soundPool.play(incorrectId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    /**
     * Uses the second fanfare sample; playEndJingle below uses the first one.
     */
    public void playFanfare() {
        soundPool.stop(currentStreamId);
        if (soundEnabled)
            currentStreamId = soundPool.play(fanfare2Id, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public void playStartJingle() {
        soundPool.stop(currentStreamId);
        if (soundEnabled)
            currentStreamId = soundPool.play(startId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    /**
     * One right step inside a puzzle, such as a filled slot.
     */
    public void playStep() {
        playStartJingle();
    }

    public void playEndJingle() {
        soundPool.stop(currentStreamId);

        if (soundEnabled)
            currentStreamId = soundPool.play(fanfare1Id, getVolume(), getVolume(), 1, 0, 1.0f);

    }
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

}
