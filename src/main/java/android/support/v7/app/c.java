package android.support.v7.app;

/**
 * Callback handed to AdProgressActivity for when the screen closes; it is only stored and checked.
 */
public interface c {
}
