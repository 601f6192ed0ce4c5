package app.gallery.adapter2;

/**
 * Declares no members; implementing it adds nothing beyond the type itself.
 */
public interface MarkerInterface {
}
