/*
 * Dialog button listener that only dismisses the dialog. The Instagram handler uses it for its
 * cancel button.
 */
package e.c0.a.i.share.channel;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
        public DismissClickListener(InstagramShareHandler sh) {
        }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
