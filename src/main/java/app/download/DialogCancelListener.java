/*
 * Shared stateless button handler that cancels the dialog it belongs to, which fires that dialog's
 * cancel listener.
 */
package app.download;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
