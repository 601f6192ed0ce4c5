package app.ui.projector;

import androidx.fragment.app.Fragment;

/**
 * Placeholder while src/main/java's ProjectorFragment is not in the build yet (page 1 of MainActivity); its issue deletes this file.
 */
public class ProjectorFragment extends Fragment {
}
