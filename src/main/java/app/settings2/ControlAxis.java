package app.settings2;

/** Control stick axes. */
public enum ControlAxis { THROTTLE, YAW, ROLL, PITCH }
