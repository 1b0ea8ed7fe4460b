/*
 * Lists the categories a summary box can have; SummaryBox stores one as its id.
 */
package app.report;

public enum BoxCategory { SENSORS, CONTROL, SAFETY, POWER, ACTUATOR }
