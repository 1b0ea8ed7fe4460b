/*
 * Gson maps config.json onto this class: the JSON key cameraUnDistortParameters fills the private
 * field by reflection, and toString supplies the text of the load log lines in SettingsConfig. The
 * flavor names and the Companion instance are static, so Gson skips them when parsing.
 */
package com.selrevio.imagetransmission.config;

import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;

import support.Log2;

public final class Config {

    public static final String FLAVOR_SDK = "sdk";
    public static final String FLAVOR_DEBUG = "debug";
    public static final String FLAVOR_RELEASE = "release";

    public static final Log2 Companion = new Log2();

    private CameraInfo.CameraUnDistortParameters cameraUnDistortParameters;



    public final CameraInfo.CameraUnDistortParameters getCameraUnDistortParameters() {
        return this.cameraUnDistortParameters;
    }

    public final void setCameraUnDistortParameters(CameraInfo.CameraUnDistortParameters field) {
        this.cameraUnDistortParameters = field;
    }

    @Override
    public String toString() {
        return "Config(cameraUnDistortParameters=" + this.cameraUnDistortParameters + ")";
    }
}
