/*
 * Declares an empty interface; GalleryFragment implements it without gaining any methods.
 */
package app.gallery.contract;

public interface GalleryHost {
}
