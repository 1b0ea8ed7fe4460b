/*
 * Dispatches one-argument functions by an integer fixed at construction: invoke switches on it,
 * casts the argument to the type that branch expects, and returns either a computed value or
 * r_2.for_. Branches cover digit tests, choosing a motion by device feature, writing flags and
 * ranges into a MeasureResult, building gesture specs, scheduling timed key points on a QueuedSend
 * and drawing a curve. Any selector outside 0 to 28 runs the drawing branch. An argument of the
 * wrong type for the chosen selector fails with ClassCastException.
 */
package app.player;

import android.content.Context;

import animation.Bounce;
import animation.CancelledMarker;
import animation.Linear;
import animation.Motion;

import animspec.AnimationKt;
import animspec.QueuedSend;

import app.compose2.ComposerKt;
import app.coroutines.flow.UnaryFunction;
import app.dispatch.FeedImporter;
import app.motor.MotorOptions;
import app.store2.PersistentMap;
import app.telemetry2.Report;
import app.ui.theme.ThemeColors;

import com.seldetec.drtview.data.SettingsStore;

import compat.Provider;

import draw.canvas.DrawScope;
import draw.canvas.StrokeStyle;

import fling.ui.AckFrame;
import fling.ui.Action;
import fling.ui.GestureDefaults;
import fling.ui.GestureState;
import fling.ui.GestureTuning;
import fling.ui.SpringSpec;

import k2.LocalConfig;

import kb.SettingsStateHolder;

import pa.r_2;

import q1.DelayEvent;

import r1.Animations;
import r1.Path2;
import r1.PathMeasureFactory;

import r2.MeasureResult;
import r2.PendingCommand;
import r2.RangePair;
import r2.RebootCommand;
import r2.UpdateCancelCommand;

import app.map.SizeHint;

import u2.TrackFormat;

import ui.layout.NoticeMessage;

import v0.FrameSequenceSender;

// One class backing many small single-argument functions; the selector picks which one runs.
public class ServiceHealth implements UnaryFunction {
   /**
    * Read on each invoke; values 0 to 28 pick a numbered case, and every other value falls through
    * to the drawing branch.
    */
   public final int selector;

   /**
    * spec is not read; this instance always runs branch 24, which unboxes a Boolean and returns
    * r_2.for_.
    */
   public ServiceHealth(MotorOptions spec) {
      this.selector = 24;
   }

   @Override
   public final Object invoke(Object arg) {
      int selector = this.selector;
      switch (selector) {
      case 0: {
         char c = (Character) arg;
         // True only for ASCII '0' through '9': 48 is '0' and 57 is '9', so '5' (53) passes and
         // 'a' (97) fails.
         return 48 <= c && c < 58;
      }
      case 1: {
         PersistentMap locals = (PersistentMap) arg;
         Object motion;
         // Reads the Context from the composition locals and picks Bounce.TV when the device
         // declares the leanback (TV) feature, otherwise Linear.DEFAULT.
         Context context = (Context) ComposerKt.resolve(locals, LocalConfig.key);
         if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            Motion.Companion.getClass();
            motion = Linear.DEFAULT;
         } else {
            motion = Bounce.TV;
         }
         return motion;
      }
      case 2: {
         DelayEvent event = (DelayEvent) arg;
         float marker = CancelledMarker.value;
         return r_2.for_;
      }
      case 3: {
         FeedImporter importer = (FeedImporter) arg;
         return Boolean.TRUE;
      }
      case 4: {
         FeedImporter importer = (FeedImporter) arg;
         // Returns false only for a non-null importer whose mode is 2; a null importer yields
         // true.
         return !(importer != null && importer.mode == 2);
      }
      case 5:
         ((Float) arg).floatValue();
         return r_2.for_;
      case 6: {
         TrackFormat format = (TrackFormat) arg;
         return r_2.for_;
      }
      case 7: {
         Provider provider = (Provider) arg;
         return provider;
      }
      // Selectors 8, 9 and 12 delegate to a new nb.ly_2 built with the same selector, passing the
      // argument through.
      case 8:
      case 9:
         return new nb.ly_2(selector).invoke(arg);
      case 10: {
         DrawScope scope = (DrawScope) arg;
         return r_2.for_;
      }
      case 11: {
         DrawScope scope = (DrawScope) arg;
         return r_2.for_;
      }
      case 12:
         return new nb.ly_2(selector).invoke(arg);
      case 13: {
         String deviceType = (String) arg;
         // Side effect only: stores the string as the device type in the shared SettingsStore
         // singleton.
         SettingsStore.INSTANCE.setDeviceType(deviceType);
         return r_2.for_;
      }
      case 14: {
         DrawScope scope = (DrawScope) arg;
         return r_2.for_;
      }
      case 15: {
         NoticeMessage notice = (NoticeMessage) arg;
         return notice.message;
      }
      case 16: {
         Report report = (Report) arg;
         return report.id;
      }
      case 17: {
         MeasureResult result = (MeasureResult) arg;
         RebootCommand.apply(result, 0);
         return r_2.for_;
      }
      case 18: {
         MeasureResult result = (MeasureResult) arg;
         return r_2.for_;
      }
      case 19: {
         MeasureResult result = (MeasureResult) arg;
         SettingsStateHolder[] properties = RebootCommand.properties;
         PendingCommand key = UpdateCancelCommand.flagKey;
         SettingsStateHolder property = RebootCommand.properties[5];
         // Cases 19, 20 and 25 do the same work: set UpdateCancelCommand.flagKey to true on the
         // result.
         result.set(key, Boolean.TRUE);
         return r_2.for_;
      }
      case 20: {
         MeasureResult result = (MeasureResult) arg;
         SettingsStateHolder[] properties = RebootCommand.properties;
         PendingCommand key = UpdateCancelCommand.flagKey;
         SettingsStateHolder property = RebootCommand.properties[5];
         result.set(key, Boolean.TRUE);
         return r_2.for_;
      }
      case 21: {
         Integer value = (Integer) arg;
         value.intValue();
         return value;
      }
      case 22: {
         MeasureResult result = (MeasureResult) arg;
         // Stores a RangePair of two SizeHint(10) values under rangeKey.
         RangePair range = new RangePair(new SizeHint(10), new SizeHint(10));
         SettingsStateHolder[] properties = RebootCommand.properties;
         PendingCommand key = UpdateCancelCommand.rangeKey;
         SettingsStateHolder property = RebootCommand.properties[12];
         result.set(key, range);
         return r_2.for_;
      }
      case 23: {
         QueuedSend queuedSend = (QueuedSend) arg;
         // Key points run to 6000, matching timeout: the value rises by 90 over 300 units, then
         // holds for 1200, e.g. 90 at 300 and 1500, 180 at 1800 and 3000, up to 360 at 4800 and
         // 6000.
         queuedSend.timeout = 6000;
         // Only the first key point has its mode set here.
         queuedSend.schedule(300, 90.0F).mode = FrameSequenceSender.DEFAULT_MODE;
         queuedSend.schedule(1500, 90.0F);
         queuedSend.schedule(1800, 180.0F);
         queuedSend.schedule(3000, 180.0F);
         queuedSend.schedule(3300, 270.0F);
         queuedSend.schedule(4500, 270.0F);
         queuedSend.schedule(4800, 360.0F);
         queuedSend.schedule(6000, 360.0F);
         return r_2.for_;
      }
      case 24:
         ((Boolean) arg).booleanValue();
         return r_2.for_;
      case 25: {
         MeasureResult result = (MeasureResult) arg;
         SettingsStateHolder[] properties = RebootCommand.properties;
         PendingCommand key = UpdateCancelCommand.flagKey;
         SettingsStateHolder property = RebootCommand.properties[5];
         result.set(key, Boolean.TRUE);
         return r_2.for_;
      }
      case 26: {
         AckFrame frame = (AckFrame) arg;
         // Cases 26 and 28 differ only in the segment length passed to createSegment$default, 180
         // versus 200, used for both the enter spring and the exit action.
         SpringSpec enter = GestureTuning.springSpecFor$default(AnimationKt.createSegment$default(180, 0, null, 6), 2);
         Action exit = GestureTuning.actionSpecFor$default(AnimationKt.createSegment$default(180, 0, null, 6), 2);
         int snappy = GestureDefaults.SNAPPY;
         return new GestureState(enter, exit);
      }
      case 27: {
         Long value = (Long) arg;
         value.longValue();
         return value;
      }
      case 28: {
         AckFrame frame = (AckFrame) arg;
         SpringSpec enter = GestureTuning.springSpecFor$default(AnimationKt.createSegment$default(200, 0, null, 6), 2);
         Action exit = GestureTuning.actionSpecFor$default(AnimationKt.createSegment$default(200, 0, null, 6), 2);
         int snappy = GestureDefaults.SNAPPY;
         return new GestureState(enter, exit);
      }
      default: {
         DrawScope scope = (DrawScope) arg;
         float strokeWidth = scope.dp(1.5F);
         Path2 path = PathMeasureFactory.create();
         // getSize packs two floats into a long: the high 32 bits hold the width and the low 32
         // bits the height, each recovered with Float.intBitsToFloat.
         path.moveTo(0.0F, 0.75F * Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)));
         float controlX = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 2.0F;
         float endX = Float.intBitsToFloat((int) (scope.getSize() >> 32));
         float height = Float.intBitsToFloat((int) (scope.getSize() & 4294967295L));
         // The curve runs from (0, 0.75h) to (w, 0.75h) with its control point at (w/2, 0), so on
         // a 100 by 40 area it starts and ends at y 30 and bows toward the top.
         path.raw.quadTo(controlX, 0.0F, endX, height * 0.75F);
         DrawScope.drawPath$default(scope, path, ThemeColors.tint, new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30), 52);
         return r_2.for_;
      }
      }
   }

   /**
    * Any int is accepted without a range check, so values outside 0 to 28 select the drawing
    * branch.
    */
   public ServiceHealth(int selector) {
      this.selector = selector;
   }
}
