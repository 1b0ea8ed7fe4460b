package com.seldetec.drtview.rfu;

/**
 * The RFU companion's mode. Its only reader (app.hud.StatusSwitchMaps) sizes a case table from its three values and
 * numbers them by ordinal; no code names a value, so they are named by position.
 */
public enum RfuMode {
    MODE_0,
    MODE_1,
    MODE_2
}
