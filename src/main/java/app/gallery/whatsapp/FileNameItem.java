/*
 * Pairs a display name with a file path as two mutable public strings.
 */
package app.gallery.whatsapp;

public class FileNameItem {
    public String name;
    public String path;

    public FileNameItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
