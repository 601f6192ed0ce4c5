package app.game;

import androidx.fragment.app.Fragment;

/**
 * Placeholder while src/main/java's GamesFragment is not in the build yet (page 2 of MainActivity); its issue deletes this file.
 */
public class GamesFragment extends Fragment {
}
