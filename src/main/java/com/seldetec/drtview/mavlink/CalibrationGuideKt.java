package com.seldetec.drtview.mavlink;

/**
 * Maps the state of a running calibration to the guidance shown to the pilot.
 */
public final class CalibrationGuideKt {

    public static CalibrationGuide calibrationGuide(CalibrationState state) {
        switch (state.getStep()) {
            case SIDE_DETECTED, PROGRESS -> {
                // Guidance applies only to a chosen side that is not yet completed. Every type
                // other than COMPASS, including ACCEL, gets HOLD_STILL.
                if (state.getCurrentSide() != CalibrationSide.NONE && !(state.getCompletedSides().contains(state.getCurrentSide()))) {
                    return state.getType() == CalibrationType.COMPASS
                            ? CalibrationGuide.ROTATE
                            : CalibrationGuide.HOLD_STILL;
                }
                // no side chosen yet / that side already recorded -> simple watch state
                return CalibrationGuide.IN_PROGRESS;
            }
            case STARTED,
                    SIDE_DONE -> {
                return CalibrationGuide.IN_PROGRESS;
            }
            // IDLE, DONE, FAILED and CANCELLED give NONE.
            default ->  {
                return CalibrationGuide.NONE;
            }
        }
    }
}
