/*
 * A plain mutable holder: its public fields are set and read directly, with no checks or
 * conversions in this code.
 */
package com.selrevio.imagetransmission.contract.protocol.osd;

/**
 * The vehicle position an OSD frame carries.
 */
public final class GlobalPosition {
    public float lat;
    public float lon;
    public long bootTime;
    public float altRel;
    public float altMsl;
    public int hdg;
    public short homeCourse;
    public int homeHeading;
    public long homeDistance;
    public long flightDistance;
}
