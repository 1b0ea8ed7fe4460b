/*
 * Lists the five sensor issue kinds, among them STALE and UNCALIBRATED.
 */
package app.report;

public enum SensorIssue { MAG_FAULT, STALE, EKF_RATIO, FIELD_OUT_OF_RANGE, UNCALIBRATED }
