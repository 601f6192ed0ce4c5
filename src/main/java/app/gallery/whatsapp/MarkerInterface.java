/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package app.gallery.whatsapp;

public interface MarkerInterface {
}
