/*
 * A two-value enum of inspector states: Ready and NotActiveVehicle.
 */
package chart;

public enum InspectorStatus {
    Ready, NotActiveVehicle
}
