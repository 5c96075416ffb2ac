// Stand-in for the CameraView 1.x video quality (an upper bound on the recorded frame size).
package com.otaliastudios.cameraview;

/**
 * CameraView has more values, such as MAX_720P.
 */
public enum VideoQuality {
    MAX_1080P
}
