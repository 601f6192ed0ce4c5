/*
 * Shows a three-column grid of nine fixed game images; each tile opens the shared game link
 * through GameAdapter. The ad manager's gamesEnabled flag decides whether the grid replaces the
 * empty text.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;

import java.util.ArrayList;

public class GamesFragment extends Fragment {
    public View rootView;
    public TextView emptyText;
    public RecyclerView gamesList;
    public GameItem lastGame;
    /**
     * Kept on the fragment, so it survives view recreation, which is why it is cleared before
     * refilling.
     */
    public ArrayList<GameItem> games=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView=inflater.inflate(R.layout.fragment_games,container,false);
        gamesList=(RecyclerView)rootView.findViewById(R.id.rvGames);
        emptyText=(TextView)rootView.findViewById(R.id.txt_com);
        // Only the value 1 swaps the visibility; for any other value both views keep what the
        // layout sets.
        if(AdManager.gamesEnabled==1){
            gamesList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gamesList.setLayoutManager(gridLayoutManager);
        // Emptied first so that a second onCreateView on the same fragment does not append another
        // nine items.
        games.clear();
        // lastGame is only a scratch slot and ends up holding the ninth item.
        lastGame=new GameItem(R.drawable.game_1);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_2);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_3);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_4);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_5);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_6);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_7);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_8);
        games.add(lastGame);
        lastGame=new GameItem(R.drawable.game_9);
        games.add(lastGame);

        // The adapter receives this same list, not a copy.
        GameAdapter gameAdapter=new GameAdapter(getActivity(),games);
        gamesList.setAdapter(gameAdapter);
        gameAdapter.notifyDataSetChanged();
        return rootView;
    }
}
