package app.ads;

/**
 * Marks a listener of the start screen; it declares no callbacks.
 */
public interface StartListener {
}
