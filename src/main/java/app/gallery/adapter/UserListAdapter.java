/*
 * Feeds SelectionEntry items to a RecyclerView, one row per entry. onCreateViewHolder inflates
 * item_user_list through data binding and wraps it in a UserViewHolder, which keeps the binding.
 * That stored binding lets onBindViewHolder reach the textUser view for the row at the given
 * position. The list is kept as passed in, so later changes to it show up only after the
 * RecyclerView is told to refresh.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.gallery.contract.GalleryCallback;
import app.gallery.model.store.SelectionEntry;
import app.layout.binding.UserItemBinding;

import java.util.List;
import java.util.Objects;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given and read directly by getItemCount and onBindViewHolder, so its size sets the
     * row count.
     */
    public final List<SelectionEntry> items;
    public final GalleryCallback listener;
    public final Context context;

    public UserListAdapter(Context context, List<SelectionEntry> items, GalleryCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates UserViewHolder instances.
        UserViewHolder userVHolder = (UserViewHolder) holder;
        TextView textView = userVHolder.binding.textUser;
        // SelectionEntry holds no user name for textUser, so binding a row still fails.
        Objects.requireNonNull(items.get(position));
        throw new NullPointerException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new LayoutInflater is fetched from the parent's context on every call rather than
        // cached.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UserItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.item_user_list, parent, false);
        return new UserViewHolder(binding);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public UserItemBinding binding;

        /**
         * Keeps the binding so later bind calls can reach the row's views without looking them up
         * by id.
         */
        public UserViewHolder(@NonNull UserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
