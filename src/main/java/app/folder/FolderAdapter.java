/*
 * Shows one row per folder in a RecyclerView, with the folder name and a count built from the unit
 * string given to the constructor. Each bind attaches a FolderClickListener to the row's card,
 * carrying the holder and a position. The holder keeps a reference back to this adapter so that
 * listeners can reach its fields.
 */
package app.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

import app.listener.item.ItemActionListener;
import app.model.folder.FolderInfo;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Object> items;
    public ItemActionListener listener;
    public String unit;

    public FolderAdapter(Context context, String unit, ArrayList<Object> items, ItemActionListener listener) {
        this.items = items;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every element of items must be a FolderInfo or this cast throws. A null list never gets
        // here, because getItemCount then reports zero.
        FolderInfo folderInfo = (FolderInfo) this.items.get(position);
        // This position is taken once per bind and stored in the click listener, so a later move
        // of the row is not reflected until it is bound again.
        int adapterPosition = viewHolder.getAdapterPosition();
        ((FolderViewHolder) viewHolder).folderName.setText(folderInfo.folderName);
        String unitText = " " + ((FolderViewHolder) viewHolder).adapter.unit;
        // The unit is made plural only for counts above one: with unit "item", 3 gives "3 items",
        // while 1 and 0 give "1 item" and "0 item".
        if (folderInfo.videoCount > 1) {
            unitText = unitText + "s";
        }
        ((FolderViewHolder) viewHolder).videoCount.setText(folderInfo.videoCount + unitText);
        ((FolderViewHolder) viewHolder).card.setOnClickListener(new FolderClickListener((FolderViewHolder) viewHolder, adapterPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_list_item, viewGroup, false));
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, reached by the click listeners
        public FolderAdapter adapter = FolderAdapter.this;
        public View card;
        public TextView folderName;
        public TextView videoCount;

        public FolderViewHolder(View view) {
            super(view);
            this.folderName = (TextView) view.findViewById(R.id.tvFolderName);
            this.videoCount = (TextView) view.findViewById(R.id.tvFolderVideoCount);
            this.card = view.findViewById(R.id.card);
        }
    }
}
