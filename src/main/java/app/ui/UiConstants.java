package app.ui;

/**
 * Declared final with no members, so nothing can extend it.
 */
public final class UiConstants {
}
