/*
 * Lists status images from a folder the user grants through the system document-tree picker and
 * shows them in a two-column grid. On the first open it launches the picker, starting at one of
 * two folder locations depending on which one exists. The returned tree URI is persisted and saved
 * in preferences. Whenever a tree URI is stored, LoadStatusTask lists that tree off the main
 * thread into statusItems, and UpdateListRunnable then binds a StatusAdapter to it on the main
 * thread. Row taps go through OpenStatusListener, DownloadStatusListener and
 * ShareImageClickListener, which reach back to the fragment through StatusAdapter.statusFragment.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.DataModel;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class StatusFragment extends Fragment {

    public ImageView emptyImage;
    // Assigned only by UpdateListRunnable, once loading has finished.
    public RecyclerView.Adapter adapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;
    public TextView statusText;
    public RelativeLayout noStatusLayout;
    public Uri statusUri;
    // Raw list of DataModel items; LoadStatusTask fills it, and the adapter that
    // UpdateListRunnable creates keeps this same list.
    public ArrayList statusItems = new ArrayList();
    // Loop cursor for LoadStatusTask, reset to initialIndex at the start of each run.
    public int index = 0;
    public static final int initialIndex = 0;
    // Used both to launch the picker and to recognise its result in onActivityResult.
    public int requestCode = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so the field is read through this; a cancelled picker
        // returns another result code and nothing is saved.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            Log.e("onActivityResult: ", "" + data.getData());
            try {
                // Persisting the grant keeps the stored URI usable after the app restarts; if this
                // throws, the error is printed and the URI is still saved.
                getActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PreferenceHelper.getPreferences(getActivity()).edit().putString("wa_tree_uri", treeUri.toString()).apply();
            // Loads at once with the new grant instead of waiting for the next onCreateView.
            new LoadStatusTask().execute(new Void[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.picturesRecView);
        this.recyclerView.setHasFixedSize(true);

        // Keeps up to 30 off-screen rows bound, so scrolling back does not rebind them.
        this.recyclerView.setItemViewCacheSize(30);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        this.gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.statusText = (TextView) view.findViewById(R.id.statTxt1);
        this.noStatusLayout = (RelativeLayout) view.findViewById(R.id.nostatus);
        this.emptyImage = (ImageView) view.findViewById(R.id.cryingEmoji);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // A new list for each view, so items from an earlier view are not carried over.
        this.statusItems = new ArrayList();

        Context context=getActivity();
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);

        // Reading from SharedPreferences
        boolean firstRun = settings.getBoolean("first_qureka", false);

        // If the fragment has never been opened before...
        if (!firstRun) {
            // Making entry to the shared preferences
            settings.edit().putBoolean("first_qureka", true).commit();
        }
        // firstRun is false only before the flag is first committed just above, so the toast and
        // the picker appear only on that first open.
        if(!firstRun) {
            Toast.makeText(getActivity(), "checkpermission", Toast.LENGTH_SHORT).show();
            boolean appinstall = false;
            try {
                // Throws NameNotFoundException when the package is absent, which leads to the
                // install prompt instead of the picker.
                context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                appinstall = true;
            } catch (PackageManager.NameNotFoundException e) {
                appinstall = false;
            }if (appinstall) {
                StorageManager sm =(StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
                StringBuilder mediastring = new StringBuilder();
                // Builds the newer per-app media location of the statuses folder; it is used only
                // to choose which relative path the picker opens at.
                mediastring.append(Environment.getExternalStorageDirectory());
                mediastring.append(File.separator);
                mediastring.append("Android/media/com.whatsapp/WhatsApp");
                mediastring.append(File.separator);
                mediastring.append("Media");
                mediastring.append(File.separator);
                mediastring.append(".Statuses");
                File storedFile = new File(mediastring.toString());
                Intent intent;
                String statusesPath;
                if (storedFile.isDirectory()) {
                    // The same relative path as the one just built, with each separator written as
                    // %2F as document ids need; the else branch is the older location under the
                    // storage root.
                    statusesPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                } else {
                    statusesPath = "WhatsApp%2FMedia%2F.Statuses";
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 the platform intent carries an initial URI for the primary
                    // volume root; replacing "/root/" with "/document/" and appending "%3A" (an
                    // encoded colon) plus the path points it at the statuses folder's document.
                    intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    String uri = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri.replace("/root/", "/document/") + "%3A" + statusesPath));
                } else {
                    // Older versions get the same kind of document URI built by hand on the
                    // primary external storage authority.
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("content://com.android.externalstorage.documents/document/primary%3A");
                    sb2.append(statusesPath);
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(sb2.toString()));
                }
                // Requests read, write, prefix and persistable grants, so that onActivityResult
                // can persist the chosen tree.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivityForResult(intent, this.requestCode);
            } else {
                Toast.makeText(getActivity(), "Please Install WhatsApp For Download Status!!!!!", Toast.LENGTH_SHORT).show();
            }
        }

        // Loads at once when PreferenceHelper reports a non-empty tree URI; otherwise loading
        // happens only after the picker returns.
        if (!PreferenceHelper.getTreeUri(getActivity()).equals("")){
            new LoadStatusTask().execute(new Void[0]);
        }
        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    // Lists the granted tree in the background, appends the image entries to statusItems, then
    // schedules UpdateListRunnable on the main thread.
    public class LoadStatusTask extends AsyncTask<Void, Integer, Void> {
        // Outer fragment, for callbacks posted from outside this class
        public final StatusFragment statusFragment = StatusFragment.this;
        /**
         * The last listing, kept so the loop can walk it with the shared index.
         */
        public DocumentFile[] documentFiles = null;

        @Override
        public Void doInBackground(Void... params) {
            DocumentFile[] listing;
            // Restarts the walk at the first entry on every run.
            index = initialIndex;
            Context context = getActivity();
            // Parsing the string
            Uri uri = Uri.parse(PreferenceHelper.getTreeUri(context));

            // Wraps the stored URI as a document tree so that it can be checked and listed.
            DocumentFile treeFile = DocumentFile.fromTreeUri(context, uri);

            // The listing is taken only when all three checks pass and the root's MIME type is the
            // directory type. Otherwise documentFiles is null and nothing is listed.
            if(treeFile.exists()){

                if(treeFile.isDirectory())
                {
                    if(treeFile.canRead()&&treeFile.canWrite()){
                        listing = treeFile.listFiles();
                    }else{
                        listing = null;
                    }

                }else{
                    listing = null;
                }

            }else {
                listing = null;
            }
            this.documentFiles = listing;

            // Walks every entry; for example, a listing of "a.jpg", "b.mp4" and "c.png" adds
            // "a.jpg" and "c.png". statusItems is not cleared here, so each run appends to what is
            // already there.
            while (documentFiles != null && index < documentFiles.length) {

                // Skips ".nomedia" entries and keeps those whose name ends in ".jpg" or ".png". The
                // match is case-sensitive, so ".JPG" is not kept.
                if(! documentFiles[index].getUri().toString().contains(".nomedia")) {
                    if (documentFiles[index].getName().endsWith(".jpg") || documentFiles[index].getName().endsWith(".png")) {
                        // Each item keeps the document URI as a string plus the file name; Glide
                        // later loads that URI string.
                        statusItems.add(new DataModel(documentFiles[index].getUri().toString(), documentFiles[index].getName()));
                    }

                }
                index += 1;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so this Handler posts there;
            // UpdateListRunnable shows the list one second later.
            new Handler().postDelayed(new UpdateListRunnable(this), 1000);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


    }



    // Binds each status thumbnail and attaches open, download and share listeners that capture the
    // row's position.
    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        // Outer fragment, for listeners outside this class
        public final StatusFragment statusFragment = StatusFragment.this;
        /**
         * Replaced by the constructor argument, which UpdateListRunnable passes as the fragment's
         * statusItems.
         */
        public ArrayList<DataModel> items = new ArrayList<>();

        public StatusAdapter(ArrayList<DataModel> items) {
            this.items = items;
        }

        public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new StatusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_image_item, viewGroup, false));
        }

        public void onBindViewHolder(StatusViewHolder statusViewHolder, int position) {
            Log.e("TAG217", "onBindViewHolder: " + items.get(position).path);
            // Loads the stored document URI string into the thumbnail.
            Glide.with(StatusFragment.this.getContext()).load(this.items.get(position).path).skipMemoryCache(false).into(statusViewHolder.videoImage);
            // New listeners on every bind, each holding the position of this binding.
            statusViewHolder.videoImage.setOnClickListener(new OpenStatusListener(this,position));
            statusViewHolder.downloadButton.setOnClickListener(new DownloadStatusListener(this,position));
            statusViewHolder.shareButton.setOnClickListener(new ShareImageClickListener(this,position));
        }

        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Holds the thumbnail and the two action buttons of one grid cell.
         */
        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public ImageView videoImage;
            public ImageView downloadButton;
            public ImageView shareButton;

            public StatusViewHolder(View itemView) {
                super(itemView);
                videoImage = (ImageView) itemView.findViewById(R.id.imageVideo);
                downloadButton = (ImageView) itemView.findViewById(R.id.imgDownload);
                shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            }
        }
    }

}
