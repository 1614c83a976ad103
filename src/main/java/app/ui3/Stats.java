/*
 * Saves the count of passed tests as a string through ConfigRepository under a fixed key; each
 * call replaces the stored value.
 */
package app.ui3;

import android.content.Context;

import app.quiz.data.ConfigRepository;

/**
 * Keeps the player's score: the number of passed tests, under the config key that survives a
 * database rebuild.
 */
public abstract class Stats {

    public static void saveCompletedCount(Context context, int count) {
        new ConfigRepository(context).save("miPuntuacionEnLeaderBoard", "" + count);
    }
}
