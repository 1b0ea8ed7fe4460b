/*
 * Recovery steps, from none or waiting up to restarts and reboots.
 */
package com.seldetec.drtview.rfu;

public enum RecoveryAction {
    NONE,
    WAIT,
    SLAM_RESTART,
    COMPANION_REBOOT,
}
