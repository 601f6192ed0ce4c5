/*
 * Supplies ViewPager pages, one zoomable PhotoView for each status image, loaded with Glide from
 * each item's path. Each page's inflated root view is also its key object, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.statussaver;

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
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.DataModel;

import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class StatusImagePagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public ArrayList<DataModel> items = new ArrayList<>();
    public Context context;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of R.layout.item to be a LinearLayout; any other root type
        // throws ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public StatusImagePagerAdapter(Context context, ArrayList<DataModel> list) {
        this.context = context;
        this.items = list;
        inflater= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the view is added to the container only once, below.
        View view=inflater.inflate(R.layout.item,container,false);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.picDetImg);

        Glide.with(this.context).load(items.get(position).path).into(imageView);
        // The page has to be in the container before it is returned as its key.
        container.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
