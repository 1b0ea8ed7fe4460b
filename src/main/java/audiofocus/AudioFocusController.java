/*
 * Tracks this player's audio focus as a small integer state and turns it into a playback decision
 * and a volume multiplier. requestFocus builds one FocusRequest lazily, asks the lazily fetched
 * AudioManager for focus and records the outcome through setFocusState. AudioFocusListener later
 * moves the same state as the system reports changes. setFocusState is the single place that
 * derives focusLossAttenuation and notifies the player thread. State 2 is used for held focus, 1
 * for lost, 3 for waiting until gain, 4 for a duckable loss and 0 for not requested.
 */
package audiofocus;

import compat.FocusBuilder;
import focus.FocusUsage;
import player.ContextSupplier;
import player.SourceFeeder;
import suppliers.LazySupplier;
import app.util4.MemoizingSupplier;
import app.util4.OnceSupplier;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;

public final class AudioFocusController {
   public SourceFeeder playerControl;
   public FocusRequest focusRequest;
   public final LazySupplier audioManager;
   public FocusUsage audioAttributes;
   public final Handler handler;
   public int focusState;
   public int focusMode;
   public float focusLossAttenuation = 1.0F;

   public AudioFocusController(Context context, Looper looper, SourceFeeder playerControl) {
      ContextSupplier supplier = new ContextSupplier(context, 4);
      // The AudioManager is not fetched here; get() on either wrapper produces it later, and the
      // wrapper class depends on whether the ContextSupplier is Serializable.
      audioManager = (Object) supplier instanceof Serializable ? new MemoizingSupplier(supplier) : new OnceSupplier(supplier);
      this.playerControl = playerControl;
      handler = new Handler(looper);
      focusState = 0;
   }

   public final void abandonFocus() {
      int focusState = this.focusState;
      // Only states 2, 3 and 4 have a request to give up; in state 0 or 1, or before requestFocus
      // has built focusRequest, nothing is sent.
      if (focusState != 1 && focusState != 0 && focusRequest != null) {
         AudioManager manager = (AudioManager) audioManager.get();
         AudioFocusRequest request = focusRequest.focusRequest;
         manager.abandonAudioFocusRequest(request);
      }
   }

   public final void setFocusState(int focusState) {
      if (this.focusState != focusState) {
         this.focusState = focusState;
         float multiplier;
         // Only the duckable-loss state lowers volume: state 4 gives 0.2, and every other state
         // gives 1.0.
         if (focusState == 4) {
            multiplier = 0.2F;
         } else {
            multiplier = 1.0F;
         }
         // Posts only when the multiplier really changes, so moving from state 2 to 3 (both 1.0)
         // sends nothing, while moving from 2 to 4 sets 0.2 and sends one message.
         if (focusLossAttenuation != multiplier) {
            focusLossAttenuation = multiplier;
            SourceFeeder playerControl = this.playerControl;
            if (playerControl != null) {
               // Tells the player thread that the volume multiplier changed.
               playerControl.handler.sendEmptyMessage(34);
            }
         }
      }
   }

   /**
    * Returns 1 when playback may go on, 0 when it should wait for focus and -1 when focus is lost;
    * a playbackState of 1 or a focusMode other than 1 skips the request, drops any held focus and
    * resets to state 0.
    */
   public final int requestFocus(int playbackState, boolean playWhenReady) {
      if (playbackState != 1) {
         int focusMode = this.focusMode;
         if (focusMode == 1) {
            int focusState = this.focusState;
            if (playWhenReady) {
               // Already holding focus needs no new request and falls through to return 1.
               if (focusState != 2) {
                  FocusRequest focusRequest = this.focusRequest;
                  if (focusRequest == null) {
                     FocusBuilder builder;
                     if (focusRequest == null) {
                        builder = new FocusBuilder();
                        builder.usage = FocusUsage.DEFAULT_USAGE;
                        builder.mode = focusMode;
                     } else {
                        builder = new FocusBuilder();
                        builder.mode = focusRequest.mode;
                        builder.usage = focusRequest.usage;
                     }
                     builder.usage = this.audioAttributes;
                     builder.delayed = true;
                     AudioFocusListener listener = new AudioFocusListener(this);
                     this.focusRequest = new FocusRequest(builder.mode, listener, handler, (FocusUsage) builder.usage, builder.delayed);
                  }
                  AudioManager manager = (AudioManager) audioManager.get();
                  AudioFocusRequest request = this.focusRequest.focusRequest;
                  int result = manager.requestAudioFocus(request);
                  // Result 1 is granted and counts as held. Result 2 is delayed, so the player waits
                  // as in a transient loss until focus is gained. Any other result marks focus as lost.
                  if (result == 2) {
                     setFocusState(3);
                     return 0;
                  }
                  if (result != 1) {
                     setFocusState(1);
                     return -1;
                  }
                  setFocusState(2);
                  return 1;
               }
            } else {
               // Without playWhenReady no request is made and the current state alone decides:
               // lost gives -1, waiting gives 0, and any other state gives 1.
               if (focusState == 1) {
                  return -1;
               }
               if (focusState == 3) {
                  return 0;
               }
            }
            return 1;
         }
      }
      abandonFocus();
      setFocusState(0);
      return 1;
   }
}
