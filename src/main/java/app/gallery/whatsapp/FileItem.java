/*
 * One gallery file: its path, and whether the grid marks it selected.
 */
package app.gallery.whatsapp;

import java.io.Serializable;

public class FileItem implements Serializable{

    public String path = "";
    public boolean selected = false;
}
