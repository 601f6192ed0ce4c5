package app.ui.projector.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.Theme_Activity;

import com.ads.sdk.AdManager;

import java.util.ArrayList;

/**
 * The page adapter of the view pager
 *
 */
public class ThemePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<Integer> thumbnailIds;
    public LayoutInflater inflater;

    public ThemePagerAdapter(Context context, ArrayList<Integer> thumbnails) {
        this.context = context;
        inflater = LayoutInflater.from(context);// inflate the layouts of the views
        this.thumbnailIds = thumbnails;
    }

    /**
     * Return the number of pages
     * @return The number of pages
     */

    @Override
    public int getCount() {
        return thumbnailIds.size();
    }

    /**
     * Checks whether the page view belongs to the given key object.
     * @return True if the view is the object
     */


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a key matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.image_list_item, container, false);

        ImageView thumbnailImageView = view.findViewById(R.id.ivScreen);
        thumbnailImageView.setImageResource(thumbnailIds.get(position));

        // instantiateItem must add the page to the container before returning it, as PagerAdapter
        // requires.
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // The theme screen opens only after the ad flow calls onComplete.
                AdManager.getInstance(context).showAd(context, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(context, Theme_Activity.class);
                        // The page position, not the drawable id, is sent as "background", so its
                        // meaning follows the order of thumbnailIds.
                        intent.putExtra("background", position);
                        context.startActivity(intent);
                    }
                }, "", AdManager.defaultPlacement);
            }
        });

        return view;
    }

    /**
     * Destroy a view container.
     *
     * @param container The container
     * @param position  The position
     * @param object    The view inflated
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is always the View returned by instantiateItem, so this cast holds.
        container.removeView((View) object);
    }



}
