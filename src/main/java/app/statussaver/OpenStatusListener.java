/*
 * Opens the full-screen viewer for one status after an ad finishes. It passes the tapped position
 * and the adapter's whole item list, so the viewer receives every status, not just the tapped one.
 */
package app.statussaver;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.statussaver_PicDetail;

import com.ads.sdk.AdManager;

public class OpenStatusListener implements View.OnClickListener{
    /**
     * Captured at bind time; it is sent as "pos" and shown in a toast.
     */
    public final int position;
    public final StatusFragment.StatusAdapter adapter;


    public OpenStatusListener(StatusFragment.StatusAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(adapter.statusFragment.getActivity()).showAd(adapter.statusFragment.getActivity(), new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Toast.makeText(adapter.statusFragment.getActivity(),""+position,Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(adapter.statusFragment.getContext(), statussaver_PicDetail.class);
                intent.putExtra("pos", position);
                // Hands over the entire list under "images", so "pos" indexes into it.
                intent.putParcelableArrayListExtra("images", adapter.items);
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                adapter.statusFragment.getActivity().startActivity(intent);
            }
        },"",AdManager.adMode);
    }
}
