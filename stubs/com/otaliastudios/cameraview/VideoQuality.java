// Stand-in for the CameraView 1.x video quality (an upper bound on the recorded frame size).
package com.otaliastudios.cameraview;

public enum VideoQuality {
    LOWEST,
    MAX_480P,
    MAX_720P,
    MAX_1080P,
    MAX_2160P,
    HIGHEST
}
