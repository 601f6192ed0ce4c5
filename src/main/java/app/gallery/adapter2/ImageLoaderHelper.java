package app.gallery.adapter2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * All state is static and shared by every caller for the life of the process.
 */
public class ImageLoaderHelper {
  public static i.m.a.b.d imageLoader;
    
  public static ArrayList<FileItem> pendingTasks = new ArrayList<>();
    
  public static ArrayList<FileItem> runningTasks = new ArrayList<>();
    
  public static ArrayList<FileItem> completedTasks = new ArrayList<>();
    
  public static ArrayList<VideoItem> listeners = new ArrayList<>();
    
  public static ArrayList<FileItem> failedTasks = new ArrayList<>();
    
  public static ArrayList<FileItem> cancelledTasks = new ArrayList<>();
    
  /**
   * Counters start at zero and are never reset here.
   */
  public static long requestCount = 0;
  public static long hitCount = 0;
  public static long missCount = 0;
  public static long loadCount = 0;
  public static long errorCount = 0;
  public static long decodeCount = 0;
  public static long skipCount = 0;
  public static long retryCount = 0;
  public static long downloadStartTime;
  public static long downloadEndTime;
  public static long cacheHitTime;
  public static long cacheMissTime;
  public static long decodeStartTime;
  public static long decodeEndTime;
    
  public static i.m.a.b.d initImageLoader(Context context) {
    i.m.a.b.e_2.b localBuilder = new i.m.a.b.e_2.b(context);
    i.m.a.b.c.b displayBuilder = new i.m.a.b.c.b();
    displayBuilder.i_4 = true;
    displayBuilder.j = i.m.a.b.m.d.EXACTLY_STRETCHED;
    // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so decoded bitmaps take half the
    // memory.
    Bitmap.Config cache = Bitmap.Config.RGB_565;
    if(cache != null) {
      displayBuilder.k.inPreferredConfig = cache;
      localBuilder.k = displayBuilder.a();
      localBuilder.f = new i.m.a.a.b.b.b();
      i.m.a.b.m.g_2 action = i.m.a.b.m.g_2.FIFO;
      // An unset value gets a new 3-and-3 FIFO setup; one already set is kept and only sets d (and
      // e for c below).
      if(localBuilder.b == null) {
        localBuilder.b = i.i.p_2.g(3, 3, action);
      } else {
        localBuilder.d = true;
      }

      if(localBuilder.c == null) {
        localBuilder.c = i.i.p_2.g(3, 3, action);
      } else {
        localBuilder.e = true;
      }

      File alert = null;
      if(localBuilder.g == null) {
        if(localBuilder.h == null) {
          localBuilder.h = new i.m.a.a.a.c.a();
        }

        Context msg = localBuilder.a;
        i.m.a.a.a.c.a builder = localBuilder.h;
        alert = i.i.p_2.k(msg, false);
        File entry = new File(alert, "uil-images");
        // If the uil-images folder is missing and cannot be created, the parent directory is used
        // instead.
        if(entry.exists() || entry.mkdir()) {
          alert = entry;
        }

        File cacheDir = i.i.p_2.k(msg, true);
        localBuilder.g = new i.m.a.a.a.b.b(cacheDir, alert, builder);
      }

      if(localBuilder.f == null) {
        Context manager = localBuilder.a;
        ActivityManager applicationInfo = (ActivityManager)manager.getSystemService("activity");
        int info = applicationInfo.getMemoryClass();
        // ApplicationInfo.FLAG_LARGE_HEAP
        boolean flag = ((manager.getApplicationInfo().flags & 1048576) != 0);
        if(flag) {
          info = applicationInfo.getLargeMemoryClass();
        }

        int memoryCacheSize = 1048576 * info / 8;
        localBuilder.f = new i.m.a.a.b.b.a(memoryCacheSize);
      }

      if(localBuilder.i == null) {
        Context localContext = localBuilder.a;
        localBuilder.i = new i.m.a.b.p.a(localContext);
      }

      if(localBuilder.j == null) {
        localBuilder.j = new i.m.a.b.n.a(false);
      }

      if(localBuilder.k == null) {
        i.m.a.b.c.b localBuilder1 = new i.m.a.b.c.b();
        localBuilder.k = localBuilder1.a();
      }

      i.m.a.b.e_2 config = new i.m.a.b.e_2(localBuilder, null);
      // Double-checked locking on the class, so concurrent callers share a single instance.
      if(i.m.a.b.d.e == null) {
        synchronized(i.m.a.b.d.class) {
          if(i.m.a.b.d.e == null) {
            i.m.a.b.d.e = new i.m.a.b.d();
          }
        }
      }

      imageLoader = i.m.a.b.d.e;
      // Only the first configuration is applied; later calls just log a warning and keep the old
      // one, whatever context they pass.
      synchronized(imageLoader) {
        if(imageLoader.a_4 == null) {
          i.m.a.c.c.a("Initialize ImageLoader with configuration");
          imageLoader.b_3 = new i.m.a.b.g_2(config);
          imageLoader.a_4 = config;
        } else {
          i.m.a.c.c.c(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
        }
      }
      // Returns the shared instance whether or not this call configured it.
      return imageLoader;
    }
    throw new IllegalArgumentException("bitmapConfig can\'t be null");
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
