// Stand-in for the CameraView 1.x flash mode.
package com.otaliastudios.cameraview;

/**
 * CameraView also has TORCH; this stub does not.
 */
public enum Flash {
    OFF,
    ON,
    AUTO
}
