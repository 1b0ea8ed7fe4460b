package app.home;

/**
 * The vehicle kind the home guide is written for. BASIC (ordinal 0) is the generic PX4 guide, which
 * HomeGuide2.showGuide filters; NEXA1 (ordinal 1) gets the full part list and the NEXA1-only texts.
 */
public enum Button2 { BASIC, NEXA1 }
