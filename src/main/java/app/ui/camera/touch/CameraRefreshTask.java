/*
 * Restarts the camera activity's timerBlinker on its UI handler. Removing the pending posts first
 * leaves at most one copy queued, so repeated runs don't stack up.
 */
package app.ui.camera.touch;

import com.brarerix.mediapicker.ui.picker.camera.CameraActivity;

public class CameraRefreshTask implements Runnable {
    public final CameraActivity activity;

    public CameraRefreshTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.removeCallbacks(activity.timerBlinker);
        activity.uiHandler.post(activity.timerBlinker);
    }
}
