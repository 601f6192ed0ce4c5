/*
 * Application subclass that holds mediaFiles, one static, process-wide list of MediaFile entries,
 * and leaves startup to MyApplication.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import com.pesonal.adsdk.MyApplication;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import java.util.ArrayList;

public class My_App extends MyApplication {

    public static ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
