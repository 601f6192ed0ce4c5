/*
 * Groups the device's videos by the folder that holds them and shows one row per folder; tapping a
 * row plays an ad and then opens the video list for that folder. loadVideoFolders queries the
 * media store and walks the cursor once. It builds the shared folders list of FolderInfo objects,
 * each with its MediaFile contents and running totals, and then binds a new FolderAdapter to
 * folderList. It runs on each onStart and onResume, so the folders are rebuilt from the media
 * store every time the fragment comes back. onCreateView must run first, because loading needs
 * folderList and sourceTag.
 */
package app.folder;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoListActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import app.listener.item.ItemActionListener;
import app.model.folder.FolderInfo;
import com.ads.sdk.AdManager;

import java.util.ArrayList;

public class VideoFolderFragment extends Fragment implements ItemActionListener {

    public View rootView;
    public RecyclerView folderList;
    /**
     * Holds only FolderInfo objects, in the order each folder is first met in the cursor;
     * onItemClick casts by the same positions the adapter shows.
     */
    public ArrayList<Object> folders;
    public FolderAdapter adapter;
    public Cursor cursor;
    /**
     * Row count of the last query, or 0 when the query returns null.
     */
    public int videoCount;
    /**
     * Set to "hdplayer" in onCreateView; it picks the read branch in loadVideoFolders and is also
     * handed to FolderAdapter.
     */
    public String sourceTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video,container,false);
        sourceTag="hdplayer";
        folderList=(RecyclerView)rootView.findViewById(R.id.rvFolderAllVideo);
        return rootView;
    }

    @Override
    public void onItemClick(final int position, View v) {
        // The intent is built only in onAdFinished, so leaving this screen waits until the ad
        // manager reports the ad is done; position is final so the callback can read it.
        AdManager.getInstance(getActivity()).showAd(getActivity(), new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                Bundle bundle = new Bundle();
                // Passes only the tapped folder's files, as a parcelable list under the key
                // "FOLDER_ITEMS".
                bundle.putParcelableArrayList("FOLDER_ITEMS", ((FolderInfo) folders.get(position)).contents);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        },"",AdManager.adMode);
    }

    @Override
    public void onItemLongClick(int position, View v) {

    }

    @Override
    public void onItemMenuClick(int position, View v) {

    }
    public void loadVideoFolders() {
        System.gc();
        // Five columns are requested, and the reads below look each one up by name with
        // getColumnIndex.
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
        };
        // No selection and no sort order, so every external video comes back in whatever order the
        // provider gives.
        cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        videoCount = cursor != null ? cursor.getCount() : 0;
        // A fresh list on each call, so earlier results are replaced rather than merged.
        folders = new ArrayList<Object>();
        if (cursor != null && videoCount > 0) {
            while (cursor.moveToNext()) {
                FolderInfo folder = new FolderInfo();

                MediaFile file = new MediaFile();
                String fullPath = null;
                String title = null;

                // Since onCreateView sets sourceTag to "hdplayer", this branch runs and reads the
                // id, size and duration along with the path and title.
                if(sourceTag.contains("hdplayer")) {

                    fullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    file.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    file.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    file.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                }else {
                    fullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    file.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    file.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    file.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    file.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                    file.album = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                }

                file.name = title;
                file.path = fullPath;

                // The folder path is the full path up to its last "/". For example,
                // "/sdcard/Movies/a.mp4" gives "/sdcard/Movies".
                String folderPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
                folder.folderPath = folderPath;
                file.folderPath = folderPath;

                // Takes the last segment of the folder path; "/sdcard/Movies" gives "Movies".
                String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                file.folderName = folderName;
                folder.folderName = folderName;

                boolean folderExist = false;

                // Linear search by folder path, so each video costs one pass over the folders
                // found so far; "/sdcard/Movies/a.mp4" and "/sdcard/Movies/b.mp4" end up in one
                // FolderInfo whose contents hold both.
                for (int i = 0; i < folders.size(); i++) {
                    FolderInfo info = (FolderInfo) folders.get(i);
                    if (info.folderPath.equals(folder.folderPath)) {
                        folderExist = true;
                        // For a known folder, count, size and duration grow.
                        // file.index is the file's zero-based slot in contents, taken from the
                        // updated count.
                        info.videoCount = info.videoCount + 1;
                        info.totalSize = info.totalSize + file.size;
                        info.totalDuration = info.totalDuration + file.duration;
                        file.index = info.videoCount - 1;
                        info.contents.add(file);
                        break;
                    }
                }

                // A folder seen for the first time uses the FolderInfo made for this row, with the
                // file at index 0 and the totals started from this file's size and duration.
                if (!folderExist) {
                    file.index = 0;
                    folder.contents.add(file);
                    folder.totalSize = folder.totalSize + file.size;
                    folder.totalDuration = folder.totalDuration + file.duration;
                    folders.add(folder);
                }

            }
        }
        // Closed once the loop ends; the field still refers to the closed cursor.
        if (cursor != null) {
            cursor.close();
        }

        // With no videos the list view is hidden instead of being given an adapter.
        if (folders != null && folders.size() > 0) {
            folderList.setVisibility(View.VISIBLE);
            // Each load builds a new adapter, layout manager and animator, and passes this
            // fragment as the item listener.
            adapter = new FolderAdapter(getActivity(), sourceTag, folders,this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            folderList.setLayoutManager(layoutManager);
            folderList.setItemAnimator(new DefaultItemAnimator());
            folderList.setAdapter(adapter);
        } else {
            folderList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the folders each time the fragment resumes, picking up videos that were added
        // while it was away.
        loadVideoFolders();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Loads on start as well, so the rows are filled as soon as the fragment becomes visible.
        loadVideoFolders();
    }
}
