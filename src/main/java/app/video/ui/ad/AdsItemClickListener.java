/*
 * Click listener for one AdsAdapter row, built from that adapter's context, its items and a row
 * position.
 */
package app.video.ui.ad;

/**
 * AdsAdapter's twin of AdItemClickListener.
 */
public class AdsItemClickListener extends AdItemClickListener {

    public AdsItemClickListener(AdsAdapter adapter, int position) {
        super(adapter.context, adapter.items, position);
    }
}
