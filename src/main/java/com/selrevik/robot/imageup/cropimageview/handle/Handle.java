/*
 * The parts of the crop window a touch can grab: four corners, four edges and the centre.
 */
package com.selrevik.robot.imageup.cropimageview.handle;

public enum Handle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER
}
