/*
 * Dialog button listener that closes the dialog and then invokes the held callback with no
 * arguments. The Instagram handler uses it for its publish button.
 */
package e.c0.a.i.share.channel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;

public class CallbackClickListener implements DialogInterface.OnClickListener {
    
    public final Callback callback;

    public CallbackClickListener(InstagramShareHandler sh, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.invoke();
    }
}
