/*
 * Defines four health states: OK, WARN, NG and MISSING.
 */
package app.report;

public enum HealthStatus { OK, WARN, NG, MISSING }
