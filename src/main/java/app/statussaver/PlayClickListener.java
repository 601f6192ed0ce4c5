/*
 * Opens a status video for playback after an interstitial ad, handing the row's path to
 * VideoPlaylActivity.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.VideoPlaylActivity;

import com.ads.sdk.AdManager;

public class PlayClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public PlayClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The activity start runs only when the ad's callback is invoked, not directly on click.
        AdManager.getInstance(adapter.context).showInterstitial(adapter.context, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(adapter.context, VideoPlaylActivity.class);
                // The position is the one bound when the listener was made, and the path travels
                // under the "dataKey" extra.
                intent.putExtra("dataKey", adapter.items.get(position).path);
                // setFlags replaces any flags the intent had with FLAG_ACTIVITY_MULTIPLE_TASK
                // alone. The WrongConstant lint warning is suppressed for this method.
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                adapter.context.startActivity(intent);
            }
        }, "", AdManager.interstitialMode);
    }
}
