package app.statussaver;

import androidx.fragment.app.Fragment;

/**
 * Placeholder while src/main/java's StatusFragment is not in the build yet (page 3 of MainActivity); its issue deletes this file.
 */
public class StatusFragment extends Fragment {
}
