/*
 * Builds at class load a table from DialState ordinals 0..3 to switch branch numbers 1..4, stored
 * in $EnumSwitchMapping$0.
 */
package app.ui.components;

import app.telemetry2.DialMode;
import app.telemetry2.DialState;

public abstract class EnumSwitchMaps {
  public static final int[] $EnumSwitchMapping$0;

  // ordinal-to-branch tables for switches over DialState and DialMode
  static {
    int[] dialStates = new int[DialState.values().length];
    try {
      // Each write sits in its own try, so catching a NoSuchFieldError skips only that slot. Any
      // slot not written stays 0.
      dialStates[0] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialStates[1] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialStates[2] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialStates[3] = 4;
    } catch (NoSuchFieldError ignored) {}
    $EnumSwitchMapping$0 = dialStates;
    // DialMode ordinals map out of order: 0 goes to branch 1, 2 to branch 2, 3 to branch 3, and 1
    // to branch 4.
    int[] dialModes = new int[DialMode.values().length];
    try {
      dialModes[0] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialModes[2] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialModes[3] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      dialModes[1] = 4;
    } catch (NoSuchFieldError ignored) {}
  }
}
