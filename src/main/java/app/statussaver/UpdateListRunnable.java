/*
 * Runs on the main thread after LoadStatusTask finishes and puts a fresh StatusAdapter over the
 * fragment's statusItems into the grid. The grid and the empty views change only when at least one
 * item was found; otherwise they keep their earlier visibility.
 */
package app.statussaver;

import android.view.View;

public class UpdateListRunnable implements Runnable{
    public final StatusFragment.LoadStatusTask loader;

    public UpdateListRunnable(StatusFragment.LoadStatusTask loader) {
        this.loader = loader;
    }

    @Override
    public void run () {

        loader.statusFragment.getContext();
        // The adapter keeps the same list object, not a copy, so later appends to statusItems
        // reach it.
        loader.statusFragment.adapter = loader.statusFragment.new StatusAdapter(loader.statusFragment.statusItems);
        loader.statusFragment.recyclerView.setAdapter(loader.statusFragment.adapter);
        loader.statusFragment.adapter.notifyDataSetChanged();

        if (loader.statusFragment.statusItems.size() > 0) {
            loader.statusFragment.recyclerView.setVisibility(View.VISIBLE);
            loader.statusFragment.statusText.setVisibility(View.GONE);
            loader.statusFragment.emptyImage.setVisibility(View.GONE);
            loader.statusFragment.noStatusLayout.setVisibility(View.GONE);
        }
    }
}
