/*
 * The four startup choices carried in MavlinkStartupResumeDecision's action field.
 */
package app.link;

public enum StartupAction {
    ATTACH_CURRENT,
    WAIT_FOR_MANAGER,
    START_PATH,
    DEFER
}
