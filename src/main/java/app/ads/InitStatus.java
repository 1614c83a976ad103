package app.ads;

/**
 * What the ads service reports when its initialisation is over. Nobody reads any detail of it.
 */
public class InitStatus {
}
