/*
 * Names two outcomes an update check can report: no connection, or no update.
 */
package app.gallery.whatsapp;

public enum UpdateCheckResult {
   NO_INTERNET_CONNECTION,
   UPDATE_NOT_FOUND;
}
