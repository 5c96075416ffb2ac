// Stand-in for the CameraView 1.x session type: whether the camera takes pictures or records video.
package com.otaliastudios.cameraview;

public enum SessionType {
    PICTURE,
    VIDEO
}
