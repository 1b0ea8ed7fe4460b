/*
 * Declares the camera resolution codes 0 to 4, from SD up to 4K, twice: once as implicit static
 * constants of the interface and again in the nested Companion holder, whose single instance is
 * exposed as COMPANION.
 */
package com.selrevio.imagetransmission.camera;

import camera.state.CameraStateListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CameraManagerInterface extends CameraStateListener {

    int CAMERA_RESOLUTION_SD = 0;

    int CAMERA_RESOLUTION_HD = 1;

    int CAMERA_RESOLUTION_FHD = 2;

    int CAMERA_RESOLUTION_2K = 3;

    int CAMERA_RESOLUTION_4K = 4;


    /**
     * Holds the same five numbers as the interface constants above, so a change to one set must be
     * made in the other too.
     */
    final class Companion{
        public static final int CAMERA_RESOLUTION_SD = 0;
        public static final int CAMERA_RESOLUTION_HD = 1;
        public static final int CAMERA_RESOLUTION_FHD = 2;
        public static final int CAMERA_RESOLUTION_2K = 3;
        public static final int CAMERA_RESOLUTION_4K = 4;
        static final Companion INSTANCE = new Companion();

        private Companion() {

        }
    }

    static Companion COMPANION = Companion.INSTANCE;


    @Retention(RetentionPolicy.RUNTIME)
    @interface CameraResolution {

    }


}
