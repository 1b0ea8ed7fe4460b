/*
 * Translates system focus callbacks into AudioFocusController state changes. Gain, permanent loss
 * and transient loss also post command 33 to the player thread, with arg1 set to 1, -1 or 0. A
 * duckable loss only changes state, which lowers the volume through setFocusState.
 */
package audiofocus;

import playback.HandlerMessage;
import playback.HandlerWrapper;
import player.SourceFeeder;
import util.LogUtil;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final AudioFocusController controller;

   public AudioFocusListener(AudioFocusController controller) {
      this.controller = controller;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      AudioFocusController controller = this.controller;
      // -3 (duckable loss) and -2 (transient loss) are checked first, then -1 (permanent loss) and
      // 1 (gain); any other value is logged and ignored.
      if (focusChange != -3 && focusChange != -2) {
         if (focusChange != -1) {
            if (focusChange != 1) {
               LogUtil.warnWithValue(focusChange, "Unknown focus change type: ");
               return;
            }
            // Focus gained: forward command 1 to the player thread.
            controller.setFocusState(2);
            SourceFeeder playerControl = controller.playerControl;
            if (playerControl != null) {
               HandlerWrapper handler = playerControl.handler;
               HandlerMessage message = HandlerWrapper.obtainMessage();
               message.message = handler.handler.obtainMessage(33, 1, 0);
               message.sendToTarget();
            }
            return;
         }
         // Focus lost permanently: forward command -1, then give up focus.
         SourceFeeder playerControl = controller.playerControl;
         if (playerControl != null) {
            HandlerWrapper handler = playerControl.handler;
            HandlerMessage message = HandlerWrapper.obtainMessage();
            message.message = handler.handler.obtainMessage(33, -1, 0);
            message.sendToTarget();
         }
         // Abandoning must come before the state becomes 1, because abandonFocus does nothing in
         // state 1.
         controller.abandonFocus();
         controller.setFocusState(1);
         return;
      }
      if (focusChange != -2) {
         // Transient loss where ducking is allowed.
         controller.setFocusState(4);
         return;
      }
      // Transient loss: forward command 0.
      SourceFeeder playerControl = controller.playerControl;
      if (playerControl != null) {
         HandlerWrapper handler = playerControl.handler;
         HandlerMessage message = HandlerWrapper.obtainMessage();
         message.message = handler.handler.obtainMessage(33, 0, 0);
         message.sendToTarget();
      }
      controller.setFocusState(3);
   }
}
