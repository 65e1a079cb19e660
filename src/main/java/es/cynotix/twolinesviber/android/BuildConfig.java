package es.cynotix.twolinesviber.android;

final public class BuildConfig {
    public final static boolean DEBUG = false;
}
