/*
 * Declares an empty interface that adds no methods to any class implementing it.
 */
package app.gallery.contract;

public interface GalleryCallback {
}
