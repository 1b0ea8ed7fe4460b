/*
 * Maps each ResultCode ordinal to a small int for switching: OK 1, NOT_EXECUTED 2, ABANDONED 3,
 * FAILED left at 0.
 */
package com.seldetec.drtview.rfu;

// Switch tables for ResultCode and RfuState
public abstract class ResultCodeMapping {

    public static final int[] $SwitchMap$com$drt$drtview$rfu$ResultCode;

    static {
        int[] iArr = new int[ResultCode.values().length];
        // Each store has its own catch, so a constant that cannot be resolved only leaves its slot
        // at 0 instead of failing class loading.
        try {
            iArr[ResultCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ResultCode.NOT_EXECUTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ResultCode.ABANDONED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$drt$drtview$rfu$ResultCode = iArr;
        int[] stateMap = new int[RfuState.values().length];
        try {
            stateMap[7] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[8] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
