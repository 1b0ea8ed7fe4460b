/*
 * One callback per OSD record kind; position and RC channels arrive as whole mutable objects, the
 * rest as plain values, and several methods take a separate unit argument beside the value.
 */
package com.selrevio.imagetransmission.contract.protocol.osd;

/**
 * Receives the flight data the OSD stream on the RC link carries, as app/osd/OsdProtocolParser decodes it.
 */
public interface IOSDInfoListener {
    void onHeartbeat(boolean dataVersion, String sdkVersion);

    void onBatteryInfo(float voltage, float capacity, int serial, int temperature);

    void onGPSRaw(int satellites, float precision, int state);

    void onIMUTemperature(float temperature);

    void onPressureTemperature(float temperature);

    void onAttitude(float pitch, float roll);

    void onGlobalPosition(GlobalPosition position);

    /**
     * Gets a single raw byte, whereas onRcChannels receives the full channel set.
     */
    void onChannelRaw(byte channel);

    void onRcChannels(RcChannel channels);

    void onHud(int lowVelocityFlag, float lowVelocity, float highVelocity, float lowAltitude);

    void onWindInfo(float lowSpeed, float highSpeed);

    void onBatteryStatus(long voltage, int unit);

    void onHomePosition(float latitude, float longitude, int unit);

    void onVideoInfo(long bitRate, int unit);

    void onStatus(byte type, String text);

    void onMisc(float fps, int networkJitter);
}
