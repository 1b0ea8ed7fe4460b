/*
 * Receives values from a flow and writes them into CalibrationController state, with mode choosing
 * how each value is read. Mode 0 treats each value as a Boolean for channelState. Any other mode
 * treats it as an RcCalibrationFrame: it stores the frame in frameState, trims its channel array
 * and updates the channel-count flag. While calibration runs it also widens min/max ranges and
 * hands the channels to the handler for the current step; outside calibration it resets the
 * per-step fields on each frame.
 */
package app.settings2;

import kotlinx.coroutines.flow.FlowCollector;

public final class CalibrationStatusCollector
    implements FlowCollector {

  public final CalibrationController owner;

  /**
   * Fixed at construction; 0 selects the Boolean path and every other value the frame path.
   */
  public final int mode;

  public CalibrationStatusCollector(CalibrationController owner, int i) {
    this.mode = i;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, kotlin.coroutines.Continuation completion) {
    switch (mode) {
      case 0:
        {
          Boolean it = (Boolean) value;
          this.owner.channelState.setValue(it);
          return pa.r_2.for_;
        }
      default:
        {
          RcCalibrationFrame status = (RcCalibrationFrame) value;
          CalibrationController calibrationController = this.owner;
          calibrationController.frameState.setValue(status);
          RcCalibration calibration = calibrationController.calibrationState;
          int[] channels = status.channels;
          int index = 0;
          // A disconnected frame counts as zero channels, so values ends up empty and
          // hasEnoughChannels becomes false.
          int count = status.connected ? status.count : 0;
          ChannelRange[] ranges = calibration.ranges;
          int[] values = SettingsScreens.takeFirst(channels, count);
          // takeFirst may return null; an empty array keeps the length checks below working.
          if (values == null) {
            values = new int[0];
          }
          boolean enoughChannels = values.length >= 4;
          calibration.hasEnoughChannels.setValue(enoughChannels);
          // channelCount is refreshed from every frame while calibrating, so the loop below never
          // reads past values; ranges must hold at least that many entries.
          if (calibration.active && calibration.isCalibrating()) {
            calibration.channelCount = values.length;
            if (calibration.currentStep() == CalibrationStep.SWITCH_MINMAX) {
              int channelCount = calibration.channelCount;
              // Widen the range of unassigned channels moved well away from centre
              for (; index < channelCount; index++) {
                if (ranges[index].assignedAxis == null) {
                  int pwm = values[index];
                  // Only readings more than 300 from 1500 count, that is below 1200 or above 1800:
                  // 1850 raises a max of 1700 to 1850, while 1750 is ignored.
                  if (Math.abs(pwm - 1500) > 300) {
                    ChannelRange range = ranges[index];
                    if (pwm < range.min) {
                      range.min = pwm;
                    }
                    if (pwm > range.max) {
                      range.max = pwm;
                    }
                  }
                }
              }
            }
            int ordinal = calibration.currentStep().ordinal();
            StickAxis throttle = StickAxis.THROTTLE;
            StickAxis yaw = StickAxis.YAW;
            StickAxis roll = StickAxis.ROLL;
            StickAxis pitch = StickAxis.PITCH;
            // Ordinals 1 to 8 pair a first and a second step for throttle, yaw, roll and pitch in
            // turn; any other ordinal reaches no axis handler.
            switch (ordinal) {
              case 1:
                calibration.handleFirstAxisStep(throttle, values);
                break;
              case 2:
                calibration.handleSecondAxisStep(throttle, values);
                break;
              case 3:
                calibration.handleFirstAxisStep(yaw, values);
                break;
              case 4:
                calibration.handleSecondAxisStep(yaw, values);
                break;
              case 5:
                calibration.handleFirstAxisStep(roll, values);
                break;
              case 6:
                calibration.handleSecondAxisStep(roll, values);
                break;
              case 7:
                calibration.handleFirstAxisStep(pitch, values);
                break;
              case 8:
                calibration.handleSecondAxisStep(pitch, values);
                break;
              default:
                break;
            }
          } else {
            // Runs for every frame received while calibration is inactive or not calibrating,
            // together with clearing the status text.
            calibration.activeChannel = -1;
            calibration.sampleCount = 0;
            calibration.stepComplete = false;
            calibration.statusText.setValue("");
          }
          return pa.r_2.for_;
        }
    }
  }
}
