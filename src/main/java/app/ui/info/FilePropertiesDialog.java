/*
 * Shows a FileProperties record in a centered dialog with no title bar, which opens itself as soon
 * as it is constructed. The constructor stores the activity and the properties and then calls
 * show(), which runs onCreate to inflate the layout and copy each property into its TextView. The
 * OK button is wired to onClick, which dismisses the dialog.
 */
package app.ui.info;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.model.folder.FileProperties;

/**
 * Shows a media file's details in a dialog.
 *
 */
public class FilePropertiesDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;
    public FileProperties p;

    public FilePropertiesDialog(Activity activity, FileProperties fileInfo) {
        super(activity);
        this.activity = activity;
        // Both fields must be set before show(), because the first show runs onCreate, which reads
        // p and activity.
        this.p = fileInfo;
        show();
    }

    /**
     * Closes the dialog.
     *
     * @param view Clicked view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                break;
            default:
                break;
        }
        // Every click dismisses the dialog; the switch picks no different action for the OK
        // button.
        dismiss();
    }

    /**
     * Create dialog's view, load and display data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);

        // If fileName has no dot, lastIndexOf returns -1 and the title is the full name;
        // "clip.mp4" gives "clip".
        findViewById(R.id.ok_button).setOnClickListener(this);

        // Fill up all widgets with data; the title is the file name without its extension
        int extensionStart = p.fileName.lastIndexOf(".");
        ((TextView) findViewById(R.id.dialog_title)).setText(extensionStart >= 0 ? p.fileName.substring(0, extensionStart) : p.fileName);
        ((TextView) findViewById(R.id.file_name)).setText(p.fileName);
        ((TextView) findViewById(R.id.file_location)).setText(p.location);
        ((TextView) findViewById(R.id.file_duration)).setText(p.duration);
        ((TextView) findViewById(R.id.file_size)).setText(p.size);

        ((TextView) findViewById(R.id.file_resolution)).setText(p.resolution);

        // Set width
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 8 percent in integer math: 1080 pixels gives 1080 -
        // 1080*8/100 = 1080 - 86 = 994.
        int dialogWidth = activity.getResources().getDisplayMetrics().widthPixels
                - activity.getResources().getDisplayMetrics().widthPixels
                * 8 / 100;
        lp.width = dialogWidth;
        window.setAttributes(lp);
        setCancelable(true);
    }
}
