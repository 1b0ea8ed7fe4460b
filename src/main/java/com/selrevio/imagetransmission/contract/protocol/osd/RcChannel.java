/*
 * Mutable holder of one OSD frame's channels: four stick axes, channels 5 through 16 and a
 * signal-strength value, all public ints with no range checks.
 */
package com.selrevio.imagetransmission.contract.protocol.osd;

/**
 * The RC channel values an OSD frame carries.
 */
public final class RcChannel {
    public int controlRoll;
    public int controlPitch;
    public int controlThrottle;
    public int controlYaw;
    public int rcChannel5;
    public int rcChannel6;
    public int rcChannel7;
    public int rcChannel8;
    public int rcChannel9;
    public int rcChannel10;
    public int rcChannel11;
    public int rcChannel12;
    public int rcChannel13;
    public int rcChannel14;
    public int rcChannel15;
    public int rcChannel16;
    public int rcRssi;
}
