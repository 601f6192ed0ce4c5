package app.gallery.whatsapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * All state is static and shared by every caller for the life of the process: the image loader of
 * the cleaner's grids, and the files the cleaner found in each WhatsApp folder with their count and
 * size in KB.
 */
public class ImageLoaderHelper {
  public static ImageLoader imageLoader;
    
  public static ArrayList<FileItem> images = new ArrayList<>();
    
  public static ArrayList<FileItem> voiceNotes = new ArrayList<>();
    
  public static ArrayList<FileItem> databases = new ArrayList<>();
    
  public static ArrayList<VideoItem> videos = new ArrayList<>();
    
  public static ArrayList<FileItem> failedTasks = new ArrayList<>();
    
  public static ArrayList<FileItem> wallpapers = new ArrayList<>();
    
  /**
   * Counters start at zero and are never reset here.
   */
  public static long imageCount = 0;
  public static long imageKb = 0;
  public static long videoCount = 0;
  public static long videoKb = 0;
  public static long voiceNoteCount = 0;
  public static long voiceNoteKb = 0;
  public static long wallpaperCount = 0;
  public static long wallpaperKb = 0;
  public static long downloadStartTime;
  public static long downloadEndTime;
  public static long cacheHitTime;
  public static long cacheMissTime;
  public static long decodeStartTime;
  public static long decodeEndTime;
    
  public static ImageLoader initImageLoader(Context context) {
    // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so decoded bitmaps take half the
    // memory. Images are cached on disk in the loader's default uil-images folder.
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();
    imageLoader = ImageLoader.getInstance();
    // Only the first configuration is applied; later calls just log a warning and keep the old
    // one, whatever context they pass.
    imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options)
        .memoryCache(new WeakMemoryCache()).build());
    // Returns the shared instance whether or not this call configured it.
    return imageLoader;
  }
  
  public static void scanExternalStorage(Context context) {
    // Scans the whole external storage root asynchronously; the completion callback ignores each
    // result.
    MediaScannerConnection.scanFile(context, new String[]{ Environment.getExternalStorageDirectory().toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
      @Override
      public void onScanCompleted(String path, Uri uri) {
      }
   });
  }
}
