/*
 * One video entry: its path, its selection flag, and the thumbnail bitmap the grid shows.
 */
package app.gallery.whatsapp;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoItem implements Serializable{

    public String path = "";
    public boolean selected = false;
    public Bitmap thumbnail;
}
