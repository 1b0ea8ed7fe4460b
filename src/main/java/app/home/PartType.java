package app.home;

/** The flight-screen parts the home guide walks through, in guideParts order. */
public enum PartType { TRAFFIC, MODE, STATUS, PIP, RECORD, OBSTACLE, HORIZON, THROTTLE, TELEMETRY, BANNER }
