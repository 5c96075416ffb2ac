// Stand-in for the CameraView 1.x camera facing.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK,
    FRONT
}
