/*
 * Shows a fixed list of game images in a RecyclerView. Each bound image gets a
 * GameLinkClickListener that opens the single game URL from the ad manager, so every tile leads to
 * the same link whatever its position.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Replaced by the list passed to the constructor, which is the caller's own list.
     */
    public ArrayList<GameItem> games=new ArrayList<>();

    public GameAdapter(FragmentActivity activity, ArrayList<GameItem> games) {
        this.context=activity;
        this.games=games;
    }

    public class GameViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public GameViewHolder(View v) {

            super(v);
            image = (ImageView) v.findViewById(R.id.ivGame);
        }
    }



    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder viewHolder=(GameViewHolder)holder;
        viewHolder.image.setImageResource(games.get(position).imageRes);
        // A new listener on every bind; it keeps only the adapter, which it uses for its context.
        viewHolder.image.setOnClickListener(new GameLinkClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View v = inflater.inflate(R.layout.game_item, null);
        return new GameViewHolder(v);
    }
}
