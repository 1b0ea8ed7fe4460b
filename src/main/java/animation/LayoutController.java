/*
 * Multi-role helper whose two untyped slots, `first` and `second`, hold different objects
 * depending on which constructor built it. The roles are: snap-offset calculation over a
 * `SnapState` plus a chooser lambda; word-boundary search over a text and a `ComposeState`;
 * applying edit-command batches while remembering the last `EditResult`; forwarding lifecycle
 * calls up a `ScrollState` parent chain next to a copy-on-write list; posting font events to an
 * executor; inset-bounds display; and group-aware item lists. Each method casts the slots to the
 * types of its own role. A caller must therefore only use methods that match the constructor it
 * used, or a `ClassCastException` follows.
 */
package animation;

import app.actions.Listener;
import android.graphics.Typeface;
import android.view.WindowInsetsAnimation;
import appliers.Applier;
import boundaries.WordBoundaryFinder;
import app.dragdrop.Wrapper;
import collections.CollectionUtils;
import content.ContentLayout;
import app.playback.ComposeState;
import app.playback.EditCommandBatch;
import errors.ErrorFormatter;
import fonts.Event;
import fonts.Executor2;
import helpers.LayoutHelpers;
import app.input2.EditOperation;
import app.input2.EditResult;
import insets.InsetBounds;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import app.ui.ComposeBlockLambda;
import layouts.LayoutItems;
import logging.SnapLogger;
import measure.Lines;
import observers.ObserverList;
import ranges.FloatConverted;
import ranges.LongConverted;
import ranges.TextRangeUtils;
import resources.StringResources;
import app.api.InitCallbackRunner;
import ui.scroll.SnapConfig;
import ui.scroll.SnapFactory;
import ui.scroll.SnapLayout;
import ui.scroll.SnapState;
import scrolling.ScrollParent;
import scrolling.ScrollState;
import snapping.Interpolator2;
import snapping.SnapOffsetProvider;
import state.GroupTable;
import app.compose2.MutableBooleanState;
import support.Support;
import tasks.Task;

public final class LayoutController implements SnapOffsetProvider, WordBoundaryFinder, LayoutItems {
   /**
    * Tag fixed at construction. Only `toString` switches on it (11 prints inset bounds). The
    * constructors use it to decide how the slots are initialised.
    */
   public final int kind;

   /**
    * Role-dependent. Examples: a `SnapState`, a `CharSequence`, the previous `EditResult`, a
    * `CopyOnWriteArrayList`, a `Wrapper` callback, or the lower `InsetBounds`. `applyEditCommands`
    * replaces it after every successful batch.
    */
   public Object first;

   /**
    * Role-dependent partner of `first`. Examples: the chooser lambda, a `ComposeState`, an
    * `EditCommandBatch`, a `ScrollState`, an `Executor2`, or the upper `InsetBounds`.
    */
   public Object second;

   public LayoutController(int kind) {
      this.kind = kind;
      // Kind 3 gets two empty maps and kind 8 gets two appliers. Kind 12 leaves both slots null.
      // Every other kind passed here gets two `ObserverList(true)` instances.
      switch(kind) {
      case 3:
         this.first = new LinkedHashMap();
         this.second = new LinkedHashMap();
         return;
      case 8:
         this.first = new Applier();
         this.second = new Applier();
         return;
      case 12:
         return;
      default:
         this.first = new ObserverList(true);
         this.second = new ObserverList(true);
      }
   }

   public LayoutController(SnapState first, ComposeBlockLambda second, SnapFactory factory) {
      this.kind = 1;
      this.first = first;
      this.second = second;
   }

   public LayoutController(ScrollState second) {
      this.kind = 2;
      // The copy-on-write list lets the lifecycle methods iterate over a snapshot even if entries
      // are added or removed during dispatch.
      this.first = new CopyOnWriteArrayList();
      this.second = second;
   }

   public LayoutController(WindowInsetsAnimation.Bounds bounds) {
      this.kind = 11;
      // Converts the platform's lower and upper inset bounds at construction, so `toString` prints
      // the converted values rather than the framework object.
      this.first = InsetBounds.of(bounds.getLowerBound());
      this.second = InsetBounds.of(bounds.getUpperBound());
   }

   public LayoutController(Listener listener) {
      this.kind = 4;
      this.second = listener;
   }

   public LayoutController(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   // Forwards the event to the parent's controller, then to the registered listeners.
   public void onStarted(boolean flag) {
      ScrollState state = (ScrollState)this.second;
      ContentLayout layout = state.content.layout;
      ScrollParent parent = state.parent;
      if(parent != null) {
         parent.getSession().controller.onStarted(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   @Override
   public int previousStartBoundary(int offset) {
      do {
         // Walks backwards through boundaries from `ComposeState` until one lands on a
         // non-whitespace character. For example, with text "ab cd", a boundary at 2 (the space)
         // is skipped and one at 0 ('a') is returned. -1 means no earlier boundary exists.
         offset = ((ComposeState)this.second).previousBoundary(offset);
         if(offset == -1) {
            return -1;
         }
      } while(Character.isWhitespace(((CharSequence)this.first).charAt(offset)));

      return offset;
   }

   public void onStopped(boolean flag) {
      // Same pattern as `onStarted`: the parent's controller always receives `true`, whatever flag
      // this call got, so the state propagates to the root.
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onStopped(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onPaused(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onPaused(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   @Override
   public float approachOffset(float velocity, float decayOffset) {
      SnapState state = (SnapState)this.first;
      // The step between snap positions is the configured item size plus the span. If both are
      // zero, there is no grid to snap to and 0 is returned.
      int span = state.getSpan();
      MutableBooleanState configState = state.configState;
      int itemSize = ((SnapConfig)configState.getValue()).size + span;
      if(itemSize == 0) {
         return 0.0F;
      }

      int anchor = state.anchor;
      // Moving backwards (negative velocity) shifts the anchor one item forward, so the projected
      // target is counted from the far edge of the current item.
      if(velocity < 0.0F) {
         anchor++;
      }

      // Converts the decayed fling distance into an item index relative to the anchor. For
      // example, decayOffset 350 with itemSize 100 and anchor 5 gives 3 + 5 = 8, which is then
      // bounded to the range 0 to startIndex.
      int target = (int)(decayOffset / itemSize) + anchor;
      int startIndex = state.getStartIndex();
      int distance = 0;
      int clamped = StringResources.clamp(target, 0, startIndex);
      state.getSpan();
      int size = ((SnapConfig)configState.getValue()).size;
      // The neighbours are computed in `long` so that anchor ± 1 cannot overflow `int`. The
      // ternaries below then pin them to 0 and `Integer.MAX_VALUE` before casting back.
      long anchorIndex = anchor;
      long step = 1;
      long lower = anchorIndex - step;
      long upper = anchorIndex + step;
      // Keeps the target within one item of the anchor before measuring the distance.
      int offset = Math.abs((StringResources.clamp(StringResources.clamp(clamped, (int)(lower < 0L ? 0L : lower),
            (int)(upper > 2147483647L ? 2147483647L : upper)), 0, state.getStartIndex()) - anchor) * itemSize) - itemSize;
      // A negative result (target equal to the anchor) is treated as zero distance.
      if(offset >= 0) {
         distance = offset;
      }

      if(distance == 0) {
         return distance;
      }

      // The magnitude is computed without a sign; the fling direction is restored here.
      return Math.signum(velocity) * distance;
   }

   @Override
   public int nextEndBoundary(int offset) {
      do {
         // Forward search for a word end: a boundary is accepted only when the character just
         // before it is not whitespace, so boundaries that trail spaces are skipped.
         offset = ((ComposeState)this.second).nextBoundary(offset);
         if(offset == -1) {
            return -1;
         }
      } while(Character.isWhitespace(((CharSequence)this.first).charAt(offset - 1)));

      return offset;
   }

   public void onResumed(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onResumed(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   @Override
   public int nextStartBoundary(int offset) {
      CharSequence text = (CharSequence)this.first;
      do {
         offset = ((ComposeState)this.second).nextBoundary(offset);
         // The text-length check comes first because `charAt(length)` would throw. A boundary at
         // the very end of the text cannot start a word, so it reports -1.
         if(offset == -1 || offset == text.length()) {
            return -1;
         }
      } while(Character.isWhitespace(text.charAt(offset)));

      return offset;
   }

   public EditResult applyEditCommands(List commands) {
      LongConverted selectionOverride = null;
      EditOperation current = null;
      try {
         int size = commands.size();
         current = null;
         // Commands are applied in list order to the shared batch. `current` is kept outside the
         // loop so the error report can point at the command that threw.
         for(int i = 0; i < size; i++) {
            current = (EditOperation)commands.get(i);
            current.apply((EditCommandBatch)this.second);
         }
      } catch (Exception e) {
         StringBuilder builder = new StringBuilder();
         int length = ((ComposeState)((EditCommandBatch)this.second).buffer).getLength();
         String composition = String.valueOf(((EditCommandBatch)this.second).getComposition());
         EditCommandBatch batch = (EditCommandBatch)this.second;
         // The message captures the buffer length, the composition and the packed selection at the
         // moment of failure. The command list is then appended with an `ErrorFormatter` that
         // knows the failing command, using 60 as the limit. The original exception is kept as the
         // cause.
         builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
               + ", selection=" + LongConverted.describe(TextRangeUtils.pack(batch.selectionStart, batch.selectionEnd)) + "):");
         builder.append('\n');
         CollectionUtils.appendLimited(commands, builder, new ErrorFormatter(current, this), 60);
         String message = builder.toString();
         throw new RuntimeException(message, e);
      }

      EditCommandBatch batch = (EditCommandBatch)this.second;
      batch.getClass();
      // Snapshots the buffer text after all commands have run, so the result reflects the whole
      // batch.
      String text = ((ComposeState)batch.buffer).toString();
      FloatConverted annotated = new FloatConverted(text);
      EditCommandBatch updated = (EditCommandBatch)this.second;
      long selection = TextRangeUtils.pack(updated.selectionStart, updated.selectionEnd);
      LongConverted selectionRange = new LongConverted(selection);
      // `first` holds the result returned by the previous call. Its selection validity decides
      // whether the new selection is used as is or rebuilt from its start and end.
      if(!LongConverted.isValid(((EditResult)this.first).selection)) {
         selectionOverride = selectionRange;
      }

      long finalSelection = selectionOverride != null ? selectionOverride.value
            : TextRangeUtils.pack(LongConverted.getStart(selection), LongConverted.getEnd(selection));
      LongConverted composition = ((EditCommandBatch)this.second).getComposition();
      EditResult result = new EditResult(annotated, finalSelection, composition);
      // Stored so that the next batch compares against this result.
      this.first = result;
      return result;
   }

   public void onAttached(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onAttached(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   @Override
   public float snapOffset(float velocity) {
      SnapState state = (SnapState)this.first;
      // The interpolator, the item list and the layout fields are all read from `getParams()`.
      // Each item's distance is its position minus the interpolated snap point.
      Interpolator2 interpolator = state.getParams().interpolator;
      List items = state.getParams().items;
      int size = items.size();
      float upperBound = Float.POSITIVE_INFINITY;
      float lowerBound = Float.NEGATIVE_INFINITY;
      for(int i = 0; i < size; i++) {
         SnapLayout item = (SnapLayout)items.get(i);
         int lineCount = Lines.lineCount(state.getParams());
         int offset = -state.getParams().offset;
         int extent = state.getParams().extent;
         int start = state.getParams().start;
         int position = item.position;
         state.getStartIndex();
         float distance = (float)position - interpolator.interpolate(lineCount, start, offset, extent);
         // Keeps the closest item at or before the snap point (largest non-positive distance) in
         // `lowerBound`, and the closest at or after it in `upperBound`. For example, distances
         // -30, 10 and 50 give -30 and 10.
         if(distance <= 0.0F && distance > lowerBound) {
            lowerBound = distance;
         }

         if(distance >= 0.0F && distance < upperBound) {
            upperBound = distance;
         }
      }

      // If items lie on only one side, both bounds take that side's value. With no items at all,
      // both stay infinite and are turned into 0 after the chooser runs.
      if(lowerBound == Float.NEGATIVE_INFINITY) {
         lowerBound = upperBound;
      }

      if(upperBound == Float.POSITIVE_INFINITY) {
         upperBound = lowerBound;
      }

      // Edge handling runs in this order, and the end check can overwrite what the start check
      // set. When not at the start, an exhausted scroll zeroes both bounds and otherwise only the
      // upper bound is zeroed. When not at the end, the lower bound is zeroed and the upper bound
      // is also zeroed unless the scroll is exhausted.
      if(!state.isAtStart()) {
         if(LayoutHelpers.isScrollExhausted(state, velocity)) {
            lowerBound = 0.0F;
            upperBound = 0.0F;
         } else {
            upperBound = 0.0F;
         }
      }

      if(!state.isAtEnd()) {
         boolean exhausted = LayoutHelpers.isScrollExhausted(state, velocity);
         lowerBound = 0.0F;
         if(!exhausted) {
            upperBound = 0.0F;
         }
      }

      Number lowerNumber = lowerBound;
      Number upperNumber = upperBound;
      float lower = lowerNumber.floatValue();
      float upper = upperNumber.floatValue();
      // The lambda in `second` picks the final offset from velocity and the two bounds. Any value
      // other than lower, upper or 0 is only logged, not rejected.
      float chosen = ((Number)((ComposeBlockLambda)this.second).invoke(velocity, lower, upper)).floatValue();
      if(chosen != lower && chosen != upper && chosen != 0.0F) {
         SnapLogger.warn("Final Snapping Offset Should Be one of " + lower + ", " + upper + " or 0.0");
      }

      if(chosen == Float.POSITIVE_INFINITY || chosen == Float.NEGATIVE_INFINITY) {
         return 0.0F;
      }

      return chosen;
   }

   @Override
   public int previousEndBoundary(int offset) {
      do {
         offset = ((ComposeState)this.second).previousBoundary(offset);
         // An offset of 0 is rejected before `charAt(offset - 1)`, since no character precedes the
         // start of the text.
         if(offset == -1 || offset == 0) {
            return -1;
         }
      } while(Character.isWhitespace(((CharSequence)this.first).charAt(offset - 1)));

      return offset;
   }

   public void onDetached(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onDetached(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onShown(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onShown(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onHidden(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onHidden(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onEnabled(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onEnabled(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onDisabled(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onDisabled(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onSelected(boolean flag) {
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onSelected(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void onDeselected(boolean flag) {
      ScrollState state = (ScrollState)this.second;
      ContentLayout layout = state.content.layout;
      ScrollParent parent = state.parent;
      if(parent != null) {
         parent.getSession().controller.onDeselected(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }

   public void dispatch(Event event) {
      Executor2 executor = (Executor2)this.second;
      Wrapper callback = (Wrapper)this.first;
      // Type 0 carries a typeface and is posted as a `Task` with the callback. Every other type is
      // posted as an `InitCallbackRunner` tagged with that type. Both paths run on the executor,
      // never on the calling thread.
      int type = event.type;
      if(type == 0) {
         Typeface typeface = event.typeface;
         executor.execute(new Task(5, callback, typeface));
         return;
      }

      executor.execute(new InitCallbackRunner(type, 2, callback));
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 11:
         return "Bounds{lower=" + (InsetBounds)this.first + " upper=" + (InsetBounds)this.second + "}";
      default:
         return super.toString();
      }
   }

   @Override
   public List getItems(Integer index) {
      // The wrapped provider in `first` is always asked with a null index. The index given to this
      // call is used only for the group item prepended below.
      List items = ((LayoutItems)this.first).getItems(null);
      GroupTable table = (GroupTable)this.second;
      int currentIndex = table.currentIndex;
      // A negative current index means the table has no current group, so the inner list is
      // returned unchanged.
      if(currentIndex < 0) {
         return items;
      }

      // Builds the item for the current group from the table's stored value and puts it in front
      // of the inner list, so the innermost group comes first.
      return CollectionUtils.prepend(LayoutHelpers.itemAt(table, index, currentIndex, table.valueAt(table.data, currentIndex)), items);
   }

   public void onReset(boolean flag) {
      // As with every lifecycle method here, the parent chain is notified before this instance's
      // own list is examined.
      ScrollParent parent = ((ScrollState)this.second).parent;
      if(parent != null) {
         parent.getSession().controller.onReset(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.first).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(flag) {
               throw null;
            }

            throw null;
         }

         Support.reportError();
      }
   }
}
