/*
 * Enumerates eight restriction reasons; NotAppliedReasons groups the four NOT_APPLIED ones.
 */
package app.hud;

public enum RestrictionReason {
   PARAM_STOP,
   NO_DATA_STOP,
   LIMITED,
   NOT_APPLIED_SWITCH,
   NOT_APPLIED_TASK,
   NOT_APPLIED_FLYING,
   NOT_APPLIED_BASE,
   LIMITED_TEST;
}
