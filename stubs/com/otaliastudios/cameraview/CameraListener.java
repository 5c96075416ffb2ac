// Stand-in for the CameraView 1.x CameraListener: no-op callbacks, always called on the main thread.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {

    /** The camera was open and has been stopped. */
    public void onCameraClosed() {
    }

    /** A picture was captured; jpeg holds the JPEG-compressed frame. */
    public void onPictureTaken(byte[] jpeg) {
    }

    /** A recording ended; video is the file given to startCapturingVideo. */
    public void onVideoTaken(File video) {
    }
}
