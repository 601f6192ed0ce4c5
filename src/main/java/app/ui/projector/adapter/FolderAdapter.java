package app.ui.projector.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.FVideoListctivity;

import com.ads.sdk.AdManager;
import app.model.folder.FolderInfo;

import java.util.ArrayList;

/**
 * List adapter for the video folders.
 *
 */
@SuppressLint("WrongConstant")
public class FolderAdapter extends ArrayAdapter<FolderInfo> {
    public Activity context;

    public int background;
    public String unitLabel;

    /**
     * background is passed on unchanged as the "background" extra of the video list screen.
     * unitLabel is the singular word shown after the count.
     */
    public FolderAdapter(Activity context, int resource, ArrayList<FolderInfo> folderDataArrayList, String unitLabel, int background) {
        super(context,resource, folderDataArrayList);
        this.unitLabel = unitLabel;
        this.context = context;
        this.background = background;
    }

    /**
     * Create an item's view representation.
     *
     * @param position    Item's position in the list
     * @param convertView View representation to be set
     * @param parent      Parent view where the representation will be added
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final FolderInfo folder = getItem(position);
        // A new row is inflated on every call, and convertView is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.file_item, parent, false);
            TextView folderNameText = view.findViewById(R.id.folder_name);
            TextView videoCountText = view.findViewById(R.id.no_of_videos);

            folderNameText.setText(folder.folderName);


            // The plural is a plain "s" suffix added only when the count is above 1. For example,
            // "Video" with 3 gives "3 Videos", while 0 and 1 stay singular.
            String videoTitle = " " + this.unitLabel;
            if(folder.videoCount >1) videoTitle+="s";
            Log.e("check58", "getView: " + folder.videoCount+videoTitle );
            videoCountText.setText(folder.videoCount+videoTitle);
            // The listener captures this row's folder, so each row opens its own folderPath.
            view.setOnClickListener(new View.OnClickListener() {
                /**
                 * Opens the folder's video list.
                 *
                 * @param view Item's view
                 */
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The folder's video list opens only once the ad flow calls onComplete.
                    AdManager.getInstance(context).showAd(context, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(context, FVideoListctivity.class);
                            intent.putExtra("FOLDER_PATH", folder.folderPath);
                            intent.putExtra("background", background);
                            // Started for a result with request code 1002, which the hosting
                            // activity's onActivityResult receives.
                            context.startActivityForResult(intent, 1002);
                        }
                    }, "", AdManager.defaultPlacement);
                }});

        // Return the completed view to render on screen
        return view;
    }
}
