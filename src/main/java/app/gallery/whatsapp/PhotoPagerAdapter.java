/*
 * Feeds a ViewPager one page per file. Each page inflates R.layout.item, and Glide loads the file
 * into its zoomable PhotoView, falling back to an error drawable. instantiateItem adds the
 * inflated view to the container and returns that same view as the page key. isViewFromObject
 * compares against that key by identity, and destroyItem removes it.
 */
package app.gallery.whatsapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.util.List;

@SuppressLint("WrongConstant")
public class PhotoPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public List<File> pages;
    public Context context;


    public PhotoPagerAdapter(Context context, List<File> pages) {
        this.context = context;
        this.pages = pages;
        // The inflater is fetched once from the given context and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires R.layout.item to have a LinearLayout root, since instantiateItem returns that root
        // as the page key.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // The count reads the list live; if the caller changes the list, the pager only notices
        // after notifyDataSetChanged.
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false and the view is added explicitly below, because a PagerAdapter
        // must put the page into the container itself.
        View itemView = this.inflater.inflate(R.layout.item, container, false);
        PhotoView imageView = itemView.findViewById(R.id.picDetImg);
        Glide.with(this.context).load(pages.get(position)).error(R.drawable.error).into(imageView);
        container.addView(itemView);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when it is the very view returned from instantiateItem.
        return view == ((LinearLayout) object);
    }
}
