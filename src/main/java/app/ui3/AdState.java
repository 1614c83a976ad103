/*
 * Two int codes for ad kinds; because they are final, they are inlined wherever they are used.
 */
package app.ui3;

/**
 * Which kind of full-screen ad AdManager loads or holds; -1 stands for none.
 */
public abstract class AdState {
    public static final int INTERSTITIAL = 1;
    public static final int REWARDED = 2;
}
