/*
 * Packs many unrelated behaviours into one class. Each instance holds a kind code and two untyped
 * slots, value and extra, and every method casts those slots to the types it needs. A method
 * therefore works only on an instance whose constructor stored matching objects; casting a slot
 * that holds another type throws ClassCastException. The behaviours include a WebVTT subtitle
 * decoder, a seek scan over program-stream pack headers, parameter-set checks, a layout modifier
 * traversal, loader stepping inside a snapshot, action mode callbacks, saved-state bundles,
 * view-to-window point mapping and a viewport child search. Several methods keep per-instance
 * scratch state in the slots between calls, such as the pending frame, the span holder or the
 * transform buffer.
 */
package app.subtitle;

import app.playback.BoxReader;
import media.ColorConverter;
import media.Logger;
import media.SubtitleOutput;
import app.playback.TimestampAdjuster;
import app.playback.Util;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import bundles.BundleReader;

import callbacks.CallbackAction;

import checks.Checks;

import clock.ClockTracker;

import collection.FrameState;

import colors.ColorParser;
import colors.ColorResult;
import colors.ContextSession;

import com.seldetec.drtview.mavlink.protocol.FrameSink;
import com.seldetec.drtview.rfu.FrameType;
import com.seldetec.drtview.rfu.PendingFrame;
import com.seldetec.drtview.rfu.ProtocolViolationException;

import compat.ActionModeListener;
import compat.CompatDelegate;

import content.ContentFactory;
import app.ui.ContinuationDispatch;
import content.ProcessCallback;

import app.sort.CssTokenizer;
import cues.CueInfo;
import cues.CueParser;
import app.sort.CueStyle;
import cues.HeaderParser;

import edittext.EditTextWatcher;
import edittext.EditableFactoryHolder;

import ui.AbstractEncoder;

import errors.ParseFailure;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.SeekResult;

import app.feedback.FeedbackComposablesKt;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;

import graphics.Frame;
import graphics.ParamController;

import layout.DelegatingNode;
import layout.LayoutNodeRef;
import layout.NodeUtils;
import layout.PointerNode;
import layout.Progress;

import lazy.KeyValuePair;
import lazy.LazyHolder;
import lazy.LazyMode;
import lazy.ResultUtils;

import app.map.util.MapContainerView;

import matrix.Animations;
import matrix.ReleaseManifest;

import menus.MenuImpl;
import menus.MenuWrapper;

import modes.FrameworkActionMode;
import modes.SupportActionMode;

import nodes.ModifierNode;

import app.osd.OsdProtocolParser;

import audiofocus.CloseSuppressor;

import params.ParamSet;
import params.TaskResult;

import pes.PesTimestampReader;
import pes.UpdateCancelCommand;

import providers.StateProvider;

import pool.ErrorReporter;

import routes.RouteFactory;
import app.collect.RouteTarget;

import app.lifecycle.SavedStateRestorer;

import app.saveable.SampleContext;
import saver.Saver;

import snapshot.Snapshot;
import snapshot.Snapshots;

import spans.AckFrame;
import spans.PendingCommand;
import spans.SpanListener;
import spans.SpanMarker;

import state.Loader;
import app.compose2.MutableBooleanState;
import state.StateFactory;

import subtitle.SubtitleDecoder;
import subtitle.TimeSpan;

import app.telemetry.DelayedAction;

import text.StringUtil;

import trigger.FileSource;
import trigger.ProcessResult;
import trigger.QueuedSend;
import app.ui.lambdas.TextStyle;
import trigger.Transformer;

import vector.MutableVector;

import viewcompat.DataStoreFile;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;

import viewport.BoundsProvider;
import viewport.CoroutineErrors;
import viewport.ViewportState;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Shared holder; what value and extra hold depends on kind.
public final class TaggedHolder implements SubtitleDecoder, Extractor, ColorParser, Saver, Transformer, ParamController, SpanListener {
   /**
    * Set once by a constructor. Within this class only toString reads it, to choose the kind 13
    * format.
    */
   public final int kind;
   /**
    * Primary slot. Its runtime type is whatever the chosen constructor stored, and methods cast it
    * without checking.
    */
   public Object value;
   /**
    * Secondary slot. It stays null for the kind-only constructor and for several single-argument
    * constructors, which methods such as sendFrame rely on.
    */
   public Object extra;

   /**
    * Fills both slots with fresh defaults chosen by kind. Any kind not listed gets the reader and
    * tokenizer pair that decodeInto casts value and extra to.
    */
   public TaggedHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         // For applyParams, value is a map whose null key lists the parameter names that must stay
         // unchanged, and extra is the parameter set currently applied.
         case 12:
            value = new HashMap<>();
            extra = ParamSet.EMPTY;
            return;
         case 20:
            value = new MutableVector(new LayoutNodeRef[16]);
            return;
         case 21:
            value = new SparseIntArray();
            extra = new SparseIntArray();
            return;
         default:
            value = new BoxReader();
            extra = new CssTokenizer();
            return;
      }
   }

   /**
    * Replaces the applied parameter set only if, for every null-key entry, the new params agree
    * with the current ones on the listed keys. Example: with {null: [a]} and current {a:1, b:2},
    * new params {a:1, b:5} are accepted, while {a:3} throws before extra changes.
    */
   public static void applyParams(TaggedHolder holder, ParamSet params) {
      // Iterates over a copy of the map, so changes made to holder.value during the loop cannot
      // disturb the iteration.
      for (Iterator iterator = new HashMap<>((HashMap) holder.value).entrySet().iterator(); iterator.hasNext();) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (entry.getKey() == null) {
            List keys = (List) entry.getValue();
            if (!filterKeys(params, keys).equals(filterKeys((ParamSet) holder.extra, keys))) {
               throw null;
            }
            continue;
         }
         // A non-null key stops processing here. This return skips the assignment below, so extra
         // keeps its old parameter set.
         CoroutineErrors.fail();
         return;
      }
      // Reached only when the map is empty or all its keys are null and each comparison matched.
      holder.extra = params;
   }

   /**
    * Builds a new ParamSet holding only the entries of params whose keys appear in keys. Listed
    * keys that are absent from params are ignored, so {a:1, b:2} with [a, c] yields {a:1}.
    */
   public static ParamSet filterKeys(ParamSet params, List keys) {
      Map values;
      HashMap filtered = new HashMap<>(values = params.values);
      HashSet keySet = new HashSet<>(keys);
      for (String key : (Set<String>) values.keySet()) {
         if (!keySet.contains(key)) {
            filtered.remove(key);
         }
      }
      return new ParamSet(filtered);
   }

   /**
    * For a positive groupSize and a non-negative count, the counter resets on each full group and
    * the result is count / groupSize rounded down: count 5 with groupSize 2 fills at steps 2 and 4
    * and gives 2. The filled > groupSize branch and the final +1 fire only when groupSize is zero
    * or negative, where the result becomes count + 1.
    */
   public static int countGroups(int count, int groupSize) {
      int filled = 0;
      int groups = 0;
      for (int i = 0; i < count; i++) {
         if (++filled == groupSize) {
            groups++;
            filled = 0;
         } else if (filled > groupSize) {
            groups++;
            filled = 1;
         }
      }
      return filled + 1 > groupSize ? groups + 1 : groups;
   }

   /**
    * Walks the layout tree depth first. At each attached node it notifies the modifier nodes whose
    * kind bit 0x100 is set, then clears needsUpdate and recurses into the children.
    */
   public static void refreshNodes(LayoutNodeRef node) {
      // A node with no attachments is skipped along with its whole subtree, and its needsUpdate
      // flag is left as it was.
      if (node.attachCount > 0) {
         Progress stage = node.layoutState.stage;
         Progress idle = Progress.Idle;
         int i = 0;
         // The modifier walk runs only for an idle, non-placing, active, unreleased and attached
         // node. In every other case the flag is still cleared and the children are still visited.
         if (stage == idle && !node.isPlacing() && !node.isDeactivated() && !node.released && node.isAttached()) {
            ModifierNode current = (ModifierNode) node.nodes.head;
            // The head's aggregateFlags summarizes the chain, so when the bit is absent there the
            // whole chain is skipped without visiting each node.
            if ((current.aggregateFlags & 0x100) != 0) {
               for (; current != null; current = current.child) {
                  if ((current.kindFlags & 0x100) != 0) {
                     ModifierNode pending = current;
                     MutableVector stack = null;
                     // Walks the node and its delegates, using a stack when more than one delegate matches.
                     while (pending != null) {
                        if (pending instanceof PointerNode) {
                           PointerNode pointerNode = (PointerNode) pending;
                           pointerNode.onUpdate(NodeUtils.coordinatorFor(pointerNode, 256));
                        } else if ((pending.kindFlags & 0x100) != 0 && pending instanceof DelegatingNode) {
                           ModifierNode delegate = ((DelegatingNode) pending).delegate;
                           int matched = 0;
                           for (; delegate != null; delegate = delegate.child) {
                              if ((delegate.kindFlags & 0x100) != 0) {
                                 // The first matching delegate is followed directly without
                                 // allocating a stack. A second match creates the stack, moves the
                                 // earlier pending node onto it and pushes this delegate, so every
                                 // match is visited later in pop order.
                                 if (++matched == 1) {
                                    pending = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new MutableVector(new ModifierNode[16]);
                                    }
                                    if (pending != null) {
                                       stack.add(pending);
                                       pending = null;
                                    }
                                    stack.add(delegate);
                                 }
                              }
                           }
                           // With exactly one match the loop continues on that delegate. With zero
                           // or several matches the next node comes from the stack, and the walk
                           // ends when the stack is empty.
                           if (matched == 1) {
                              continue;
                           }
                        }
                        pending = NodeUtils.pop(stack);
                     }
                  }
                  // Once the aggregate flags no longer carry the bit, no node further down the
                  // chain has it, so the loop stops early.
                  if ((current.aggregateFlags & 0x100) == 0) {
                     break;
                  }
               }
            }
         }
         node.needsUpdate = false;
         MutableVector children = node.children();
         Object[] content = children.content;
         int size = children.size;
         for (; i < size; i++) {
            refreshNodes((LayoutNodeRef) content[i]);
         }
      }
   }

   @Override
   public boolean advance(ProcessCallback callback) {
      FileSource source = findSource();
      UnaryFunction readObserver = null;
      Loader loader;
      if (source != null) {
         loader = source.loader;
      } else {
         loader = null;
      }
      // value must be a QueuedSend here, because findSource casts it the same way.
      if (loader != null && !loader.isDone()) {
         QueuedSend queue = (QueuedSend) value;
         Snapshot snapshot = Snapshots.current();
         if (snapshot != null) {
            readObserver = snapshot.readObserver();
         }
         // The loader runs inside the current snapshot. The finally block restores the previous
         // snapshot and read observer even when advance throws.
         Snapshot previous = Snapshots.enter(snapshot);
         boolean advanced;
         try {
            LayoutNodeRef root = queue.root;
            // The queue's root node is marked busy only for the duration of the loader step.
            root.busy = true;
            advanced = loader.advance(callback);
            root.busy = false;
         } finally {
            Snapshots.restore(snapshot, previous, readObserver);
         }
         return advanced;
      }
      return true;
   }

   @Override
   public ProcessResult apply() {
      QueuedSend queue = (QueuedSend) value;
      FileSource source = findSource();
      if (source != null) {
         queue.release(source, false);
      }
      return queue.process(extra);
   }

   @Override
   public boolean handleSpan(CharSequence text, int start, int end, AckFrame frame) {
      // Frames whose flag bit 4 is set are accepted without recording a span.
      if ((frame.flags & 4) > 0) {
         return true;
      }
      // The first recorded span creates the holder. Later calls add to the same holder and ignore
      // their text argument, and plain text is copied into a SpannableString so spans can be
      // attached.
      if (value == null) {
         value = new PendingCommand(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
      }
      // Each span covers start to end of the held text. The value 33 is passed as the span flags.
      SpanMarker marker = new SpanMarker(frame);
      ((PendingCommand) value).setSpan(marker, start, end, 33);
      return true;
   }

   @Override
   public void cancel() {
      FileSource source = findSource();
      if ((source != null ? source.loader : null) != null) {
         QueuedSend.cancel((QueuedSend) value, extra);
      }
   }

   @Override
   public Object getResult() {
      return (PendingCommand) value;
   }

   @Override
   public void reset() {
      BoxReader reader = (BoxReader) extra;
      byte[] defaultBytes = Util.DEFAULT_BYTES;
      reader.reset(defaultBytes.length, defaultBytes);
   }

   /**
    * Appends an entry of the form name=value. For example, addParameter(3, "x") adds "x=3", which
    * toString later lists.
    */
   public void addParameter(Object parameter, String name) {
      String entry = StringUtil.concatStrings(name, "=", String.valueOf(parameter));
      ((ArrayList) value).add(entry);
   }

   /**
    * Sends one frame at a time. extra holds the frame not yet acknowledged, and a second call
    * throws ProtocolViolationException, quoting the pending key, until extra is set back to null.
    */
   public void sendFrame(long id, FrameType type, byte[] payload) {
      PendingFrame pending = (PendingFrame) extra;
      if (pending != null) {
         throw new ProtocolViolationException("\ubbf8\ud655\uc778 \ud504\ub808\uc784(key=" + pending.key
               + ") \ub300\uae30 \uc911 \u2014 \ud504\ub808\uc784 \ub2e8\uc704 stop-and-wait \uc704\ubc18");
      }
      // The pending frame is recorded before the sink is invoked, so if the sink throws, the frame
      // still counts as pending.
      extra = new PendingFrame(id, type, payload);
      ((FrameSink) value).invoke(payload);
   }

   /**
    * Tells the wrapped callback that the action mode is destroyed, then tears down the delegate's
    * UI state in order: the pending popup callback, the context bar fade, the mode reference, then
    * the insets request and the finish notification.
    */
   public void finishActionMode(SupportActionMode mode) {
      OsdProtocolParser parser = (OsdProtocolParser) value;
      ((ActionMode.Callback) parser.callback).onDestroyActionMode(parser.wrap(mode));
      CompatDelegate delegate = (CompatDelegate) extra;
      // A popup that is still scheduled to show is cancelled through the decor view's callbacks.
      if (delegate.popup != null) {
         delegate.window.getDecorView().removeCallbacks(delegate.showPopup);
      }
      if (delegate.contextView != null) {
         // Any running fade is cancelled first, so that only the new fade-to-zero animation and
         // its listener act on the context view.
         ViewAnimator fadeAnimator = delegate.fadeAnimator;
         if (fadeAnimator != null) {
            fadeAnimator.cancel();
         }
         ViewAnimator animator = ViewHelper.animate(delegate.contextView);
         animator.alpha(0.0F);
         delegate.fadeAnimator = animator;
         animator.setListener(new ActionModeListener(2, this));
      }
      delegate.actionMode = null;
      ViewGroup subDecor = delegate.subDecor;
      WeakHashMap registry = ViewHelper.viewRegistry;
      DataStoreFile.requestInsets(subDecor);
      delegate.onActionModeFinished();
   }

   @Override
   public void transformPoints(View view, float[] points) {
      ReleaseManifest.resetToIdentity(points);
      mapPointsToRoot(view, points);
   }

   /**
    * Lets the wrapped callback prepare the mode, passing the framework-wrapped mode and a menu
    * wrapper.
    */
   public boolean prepareActionMode(SupportActionMode mode, Menu menu) {
      ViewGroup subDecor = ((CompatDelegate) extra).subDecor;
      WeakHashMap registry = ViewHelper.viewRegistry;
      DataStoreFile.requestInsets(subDecor);
      OsdProtocolParser parser = (OsdProtocolParser) value;
      ActionMode.Callback callback = (ActionMode.Callback) parser.callback;
      FrameworkActionMode wrappedMode = parser.wrap(mode);
      FrameState menus = (FrameState) parser.menus;
      // Menu wrappers are cached per original menu, so repeated prepare calls pass the same
      // wrapper object to the callback.
      Menu wrappedMenu = (Menu) menus.get(menu);
      if (wrappedMenu == null) {
         wrappedMenu = new MenuWrapper((Context) parser.context, (MenuImpl) menu);
         menus.put(menu, wrappedMenu);
      }
      return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
   }

   /**
    * Reads the nested saved-state bundle from bundle once, before the lifecycle reaches STARTED. A
    * second call, or a call at STARTED or later, reports an illegal state instead.
    */
   public void restoreState(Bundle bundle) {
      SavedStateRestorer restorer = (SavedStateRestorer) value;
      androidx.lifecycle.r_2 lifecycle = restorer.lifecycle;
      // The restorer is attached before the lifecycle state is checked, so the attachment happens
      // even when the restore itself is refused.
      if (!restorer.attached) {
         restorer.attach();
      }
      // The state read through lifecycle.break_().case_ must be below STARTED for a restore to
      // proceed.
      if (lifecycle.break_().case_.compareTo(androidx.lifecycle.i_2.STARTED) < 0) {
         if (!restorer.restored) {
            // A missing bundle or a missing key leaves restoredState null but still marks the
            // restorer as restored.
            restorer.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                  ? BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
            restorer.restored = true;
            return;
         }
         CoroutineErrors.illegalState("SavedStateRegistry was already restored.");
         return;
      }
      CoroutineErrors.illegalStateFor(lifecycle.break_().case_, "performRestore cannot be called when owner is ");
   }

   @Override
   public Object save(SampleContext context, Object state) {
      return ((BinaryFunction) value).invoke(context, state);
   }

   @Override
   public SeekResult seek(ExtractorInput input, long targetTimestamp) {
      long position = input.getPosition();
      // The window is capped by the bytes remaining in the input, so near the end of the input it
      // can be shorter than 20000 bytes.
      int size = (int) Math.min(20000L, input.getLength() - position);
      BoxReader reader = (BoxReader) extra;
      reader.resize(size);
      input.peek(0, size, reader.data);
      int lastPackEnd = -1;
      int lastPackStart = -1;
      // This sentinel means that no timestamp has been seen yet, and it is also what readTimestamp
      // returns when no timestamp can be read.
      long lastTimestamp = -9223372036854775807L;
      // Scans pack headers (start code 442) and compares their timestamps with the target.
      while (reader.bytesLeft() >= 4) {
         byte[] data = reader.data;
         // Anything that is not a pack start code is skipped one byte at a time until the scan
         // resynchronizes.
         if (UpdateCancelCommand.peekInt(reader.position, data) != 442) {
            reader.skip(1);
            continue;
         }
         reader.skip(4);
         long timestamp = PesTimestampReader.readTimestamp(reader);
         // Packs without a readable timestamp are still skipped over below, but they do not update
         // the bracketing positions.
         if (timestamp != -9223372036854775807L) {
            long adjusted = ((TimestampAdjuster) value).adjust(timestamp);
            // If the first timestamp already lies past the target, the result carries that
            // timestamp and the window start. Otherwise it points at the last pack start before
            // the overshoot.
            if (adjusted > targetTimestamp) {
               if (lastTimestamp == -9223372036854775807L) {
                  return new SeekResult(-1, adjusted, position);
               }
               return new SeekResult(0, -9223372036854775807L, position + lastPackStart);
            }
            // lastPackStart is the offset just after the start code that was just read, so
            // returned positions land four bytes into the pack.
            lastPackStart = reader.position;
            // A pack that starts less than 100000 timestamp units before the target counts as
            // close enough and is returned at once.
            if (adjusted + 100000L > targetTimestamp) {
               return new SeekResult(0, -9223372036854775807L, position + lastPackStart);
            }
            lastTimestamp = adjusted;
         }
         // Skips the rest of this pack: the fixed header fields, the stuffing bytes, an optional
         // length-prefixed header with start code 443, then every following packet. Any truncation
         // jumps to the end of the window.
         int limit = reader.limit;
         skipPack: {
            if (reader.bytesLeft() < 10) {
               reader.setPosition(limit);
            } else {
               reader.skip(9);
               // Only the low three bits of this byte give the stuffing length, so between 0 and 7
               // bytes are skipped.
               int stuffingLength = reader.readUnsignedByte() & 7;
               if (reader.bytesLeft() < stuffingLength) {
                  reader.setPosition(limit);
               } else {
                  reader.skip(stuffingLength);
                  if (reader.bytesLeft() >= 4) {
                     byte[] header = reader.data;
                     if (UpdateCancelCommand.peekInt(reader.position, header) == 443) {
                        reader.skip(4);
                        int headerLength = reader.readUnsignedShort();
                        if (reader.bytesLeft() < headerLength) {
                           reader.setPosition(limit);
                           break skipPack;
                        }
                        reader.skip(headerLength);
                     }
                     while (reader.bytesLeft() >= 4) {
                        byte[] packet = reader.data;
                        int startCode = UpdateCancelCommand.peekInt(reader.position, packet);
                        // Packet skipping stops at the next pack code, at code 441, or at any four
                        // bytes that do not begin with a 0x000001 prefix.
                        if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                           break;
                        }
                        reader.skip(4);
                        if (reader.bytesLeft() < 2) {
                           reader.setPosition(limit);
                           break;
                        }
                        int packetLength = reader.readUnsignedShort();
                        // Each packet advances by its length field, clamped to the window limit so
                        // that a bad length cannot run past the buffer.
                        reader.setPosition(Math.min(reader.limit, reader.position + packetLength));
                     }
                  } else {
                     reader.setPosition(limit);
                  }
               }
            }
         }
         // Records where the last fully skipped pack ended. When no pack overshoots the target,
         // this becomes the resume position.
         lastPackEnd = reader.position;
      }
      // Every timestamp seen was before the target, so the result carries the last timestamp and
      // the end of the last pack, from where a later scan can continue.
      if (lastTimestamp != -9223372036854775807L) {
         return new SeekResult(-2, lastTimestamp, position + lastPackEnd);
      }
      return SeekResult.NO_RESULT;
   }

   public InputMethodManager getInputMethodManager() {
      // The input method manager comes from the lazy holder that the View constructor installs in
      // extra, and is computed on first use.
      return (InputMethodManager) ((LazyHolder) extra).getValue();
   }

   public TextStyle getTextureLayer() {
      // Returns the current value of the state held in extra, as the LayoutNodeRef constructor
      // sets it up.
      return (TextStyle) ((MutableBooleanState) extra).getValue();
   }

   @Override
   public Object restore(Object state) {
      return ((UnaryFunction) extra).invoke(state);
   }

   /**
    * Builds one bundle from any restored state that has not been consumed yet plus each provider's
    * fresh state, and stores it under the registry key only if it has at least one entry.
    */
   public void saveState(Bundle bundle) {
      SavedStateRestorer restorer = (SavedStateRestorer) value;
      Bundle state = FeedbackComposablesKt.toBundle(Arrays.copyOf(new KeyValuePair[0], 0));
      Bundle restoredState = restorer.restoredState;
      if (restoredState != null) {
         // Restored entries go in first, so a provider whose key is the same overwrites the older
         // restored bundle.
         state.putAll(restoredState);
      }
      // The provider map is read under the restorer's lock, so its entries are iterated while the
      // lock is held.
      synchronized (restorer.lock) {
         for (Map.Entry entry : (Set<Map.Entry>) restorer.providers.entrySet()) {
            String key = (String) entry.getKey();
            Bundle saved = ((StateProvider) entry.getValue()).saveState();
            state.putBundle(key, saved);
         }
      }
      // An empty result leaves the outgoing bundle untouched instead of writing an empty entry.
      if (!state.isEmpty()) {
         bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
      }
   }

   @Override
   public boolean isComplete() {
      FileSource source = findSource();
      if (source != null) {
         Loader loader = source.loader;
         if (loader != null) {
            return loader.isDone();
         }
      }
      return true;
   }

   @Override
   public ColorResult createSession() {
      return new ContextSession((Context) value, ((ContentFactory) extra).create());
   }

   /**
    * Resolves the source in two lookups: extra is the key for the trigger's node, and the node is
    * the key for its source. A missing node gives null.
    */
   public FileSource findSource() {
      QueuedSend queue = (QueuedSend) value;
      LayoutNodeRef node = (LayoutNodeRef) queue.triggerNodes.get(extra);
      if (node != null) {
         return (FileSource) queue.nodeSources.get(node);
      }
      return null;
   }

   /**
    * Recursion handles the parents first, so their contributions are applied before this view's
    * own. For each level the transform in value is reused as scratch and set to a scroll
    * translation, then to an offset translation.
    */
   public void mapPointsToRoot(View view, float[] points) {
      float[] transform = (float[]) value;
      ViewParent parent = view.getParent();
      // A view whose parent is another View uses its left and top. The topmost view uses its
      // location in the window, written into the int pair in extra. For pure translations, left
      // 10, top 20 and scrollY 5 add up to an offset of (10, 15).
      if (parent instanceof View) {
         mapPointsToRoot((View) parent, points);
         float scrollX = -(float) view.getScrollX();
         float scrollY = -(float) view.getScrollY();
         ReleaseManifest.resetToIdentity(transform);
         ReleaseManifest.translate(transform, scrollX, scrollY);
         Frame.multiply(points, transform);
         float left = view.getLeft();
         float top = view.getTop();
         ReleaseManifest.resetToIdentity(transform);
         ReleaseManifest.translate(transform, left, top);
         Frame.multiply(points, transform);
      } else {
         int[] location = (int[]) extra;
         view.getLocationInWindow(location);
         float scrollX = -(float) view.getScrollX();
         float scrollY = -(float) view.getScrollY();
         ReleaseManifest.resetToIdentity(transform);
         ReleaseManifest.translate(transform, scrollX, scrollY);
         Frame.multiply(points, transform);
         float left = location[0];
         float top = location[1];
         ReleaseManifest.resetToIdentity(transform);
         ReleaseManifest.translate(transform, left, top);
         Frame.multiply(points, transform);
      }
      // A view's own matrix, such as scale or rotation, is applied last and only when it is not
      // the identity.
      Matrix matrix = view.getMatrix();
      if (!matrix.isIdentity()) {
         Animations.setFrom(matrix, transform);
         Frame.multiply(points, transform);
      }
   }

   public void postResult(TaskResult result) {
      synchronized (result) {}
      Handler handler = (Handler) value;
      if (handler != null) {
         // The result is handed to the handler's thread through a posted action. With no handler
         // nothing is posted.
         handler.post(new DelayedAction(20, this, result));
      }
   }

   public void clearSparseArray() {
      ((SparseIntArray) value).clear();
   }

   @Override
   public void decodeInto(byte[] data, int offset, int length, TimeSpan options, SubtitleOutput output) {
      BoxReader reader = (BoxReader) value;
      // The reader's limit is set to offset + length, so lines past the slice are never read, even
      // when data is longer.
      reader.reset(offset + length, data);
      reader.setPosition(offset);
      ArrayList styles = new ArrayList<>();
      try {
         // A header that fails validation surfaces as IllegalArgumentException, wrapping the parse
         // failure.
         HeaderParser.validateHeader(reader);
      } catch (ParseFailure e) {
         throw new IllegalArgumentException(e);
      }
      // Skips the rest of the header block up to and including the first blank line, or up to the
      // end of input.
      while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
      ArrayList cues = new ArrayList<>();
      while (true) {
         // Block types: 0 = end of input, 1 = note, 2 = style, 3 = cue.
         int blockStart = 0;
         int blockType = -1;
         while (blockType == -1) {
            // The reader is rewound to blockStart after classification, so each handler rereads
            // its block from the first line. Any line that is not null, STYLE or NOTE, blank lines
            // included, is treated as a cue.
            blockStart = reader.position;
            String line = reader.readLine(StandardCharsets.UTF_8);
            if (line == null) {
               blockType = 0;
               continue;
            }
            if ("STYLE".equals(line)) {
               blockType = 2;
               continue;
            }
            if (line.startsWith("NOTE")) {
               blockType = 1;
               continue;
            }
            blockType = 3;
         }
         reader.setPosition(blockStart);
         if (blockType == 0) {
            // End of input emits every collected cue at once through the output, together with
            // options.
            CloseSuppressor.emit(new ClockTracker(cues), options, output);
            return;
         }
         if (blockType == 1) {
            while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
            continue;
         }
         if (blockType == 2) {
            // Style blocks are honoured only before the first cue. A later one is reported and
            // decoding stops there.
            if (cues.isEmpty()) {
               reader.readLine(StandardCharsets.UTF_8);
               CssTokenizer tokenizer = (CssTokenizer) extra;
               BoxReader styleInput = tokenizer.input;
               StringBuilder builder = tokenizer.builder;
               // The shared token builder is cleared, and the style region runs from after the
               // STYLE line to the next blank line.
               builder.setLength(0);
               int styleStart = reader.position;
               while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
               byte[] readerData = reader.data;
               // The tokenizer's own reader is pointed at the same bytes, limited to the end of
               // the style region, so rule parsing cannot run into the cue blocks that follow.
               styleInput.reset(reader.position, readerData);
               styleInput.setPosition(styleStart);
               ArrayList parsedStyles = new ArrayList<>();
               while (true) {
                  CssTokenizer.skipWhitespace(styleInput);
                  String selector;
                  // Each rule must begin with ::cue. Anything else ends rule parsing for this
                  // block, and the rules parsed so far are kept.
                  if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, StandardCharsets.UTF_8))) {
                     int selectorStart = styleInput.position;
                     String token = CssTokenizer.readToken(styleInput, builder);
                     if (token != null) {
                        // ::cue followed directly by { gives an empty selector, which leaves every
                        // target field empty. The position is rewound so the brace check below can
                        // read the { again.
                        if ("{".equals(token)) {
                           styleInput.setPosition(selectorStart);
                           selector = "";
                        } else {
                           if ("(".equals(token)) {
                              // The loop stops one past the first ')', and the decrement leaves
                              // closeIndex on it. For ::cue(c.red) the selector read is "c.red".
                              int closeIndex = styleInput.position;
                              int limit = styleInput.limit;
                              byte[] bytes;
                              int next;
                              for (int found = 0; closeIndex < limit && found == 0; found = (char) bytes[closeIndex] == ')' ? 1
                                    : 0, closeIndex = next) {
                                 bytes = styleInput.data;
                                 next = closeIndex + 1;
                              }
                              closeIndex--;
                              selector = styleInput.readString(closeIndex - styleInput.position, StandardCharsets.UTF_8).trim();
                           } else {
                              selector = null;
                           }
                           // The ')' must follow as its own token, or the selector is discarded
                           // and rule parsing ends.
                           if (!")".equals(CssTokenizer.readToken(styleInput, builder))) {
                              selector = null;
                           }
                        }
                     } else {
                        selector = null;
                     }
                  } else {
                     selector = null;
                  }
                  // A selector must be followed by {. Otherwise the loop breaks and no further
                  // rules in this block are read.
                  if (selector == null || !"{".equals(CssTokenizer.readToken(styleInput, builder))) {
                     break;
                  }
                  // Every field starts at its unset value: empty strings, no classes, -1 for the
                  // tri-state flags, and false for the colour and combine flags.
                  CueStyle style = new CueStyle();
                  style.targetId = "";
                  style.targetTag = "";
                  style.targetClasses = Collections.EMPTY_SET;
                  style.targetVoice = "";
                  style.fontFamily = null;
                  style.hasFontColor = false;
                  style.hasBackgroundColor = false;
                  style.linethrough = -1;
                  style.underline = -1;
                  style.bold = -1;
                  style.italic = -1;
                  style.fontSizeUnit = -1;
                  style.rubyPosition = -1;
                  style.combineUpright = false;
                  if (!selector.isEmpty()) {
                     // A [...] suffix is matched as a voice target and then cut off. Code 91 is
                     // '[' and 35 below is '#'.
                     int voiceStart = selector.indexOf(91);
                     if (voiceStart != -1) {
                        Matcher matcher = CssTokenizer.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                        if (matcher.matches()) {
                           String voice = matcher.group(1);
                           style.targetVoice = voice;
                        }
                        selector = selector.substring(0, voiceStart);
                     }
                     String defaultText = Util.DEFAULT_STRING;
                     // Splits on dots, keeping trailing empty parts: "c#id.red.big" gives tag "c",
                     // id "id" and classes {red, big}, while "#x" gives an empty tag and id "x".
                     String[] parts = selector.split("\\.", -1);
                     String tagAndId = parts[0];
                     int idStart = tagAndId.indexOf(35);
                     if (idStart != -1) {
                        style.targetTag = tagAndId.substring(0, idStart);
                        idStart++;
                        style.targetId = tagAndId.substring(idStart);
                     } else {
                        style.targetTag = tagAndId;
                     }
                     if (parts.length > 1) {
                        int partCount = parts.length;
                        Checks.require(partCount <= parts.length);
                        String[] classes = Arrays.copyOfRange(parts, 1, partCount);
                        style.targetClasses = new HashSet<>(Arrays.asList(classes));
                     }
                  }
                  // Reads declarations until a } token or the end of input. Each declaration
                  // starts by rewinding to its first token.
                  int blockDone = 0;
                  String token = null;
                  while (blockDone == 0) {
                     int declarationStart = styleInput.position;
                     token = CssTokenizer.readToken(styleInput, builder);
                     if (token != null && !"}".equals(token)) {
                        blockDone = 0;
                     } else {
                        blockDone = 1;
                     }
                     if (blockDone == 0) {
                        styleInput.setPosition(declarationStart);
                        CssTokenizer.skipWhitespace(styleInput);
                        String property = CssTokenizer.readIdentifier(styleInput, builder);
                        // A declaration needs a non-empty property name followed by ':'. Otherwise
                        // nothing is applied and the next token is read.
                        if (!property.isEmpty() && ":".equals(CssTokenizer.readToken(styleInput, builder))) {
                           CssTokenizer.skipWhitespace(styleInput);
                           StringBuilder valueBuilder = new StringBuilder();
                           int valueDone = 0;
                           while (true) {
                              String propertyValue;
                              if (valueDone == 0) {
                                 int valueStart = styleInput.position;
                                 String part = CssTokenizer.readToken(styleInput, builder);
                                 if (part != null) {
                                    // Value tokens are concatenated until ';' or '}'. The position
                                    // is rewound so that the terminator is read again below.
                                    if (!"}".equals(part) && !";".equals(part)) {
                                       valueBuilder.append(part);
                                       continue;
                                    }
                                    styleInput.setPosition(valueStart);
                                    valueDone = 1;
                                    continue;
                                 }
                                 propertyValue = null;
                              } else {
                                 propertyValue = valueBuilder.toString();
                              }
                              if (propertyValue != null && !propertyValue.isEmpty()) {
                                 int terminatorStart = styleInput.position;
                                 String terminator = CssTokenizer.readToken(styleInput, builder);
                                 // A terminator other than ';' or '}' drops the declaration. A '}'
                                 // is pushed back so that the outer loop sees it and closes the
                                 // rule.
                                 if (!";".equals(terminator)) {
                                    if (!"}".equals(terminator)) {
                                       break;
                                    }
                                    styleInput.setPosition(terminatorStart);
                                 }
                                 if ("color".equals(property)) {
                                    // Colours are parsed by ColorConverter in CSS mode, and the
                                    // matching has-flag marks the field as set.
                                    style.fontColor = ColorConverter.parseCssColor(propertyValue, true);
                                    style.hasFontColor = true;
                                    break;
                                 }
                                 if ("background-color".equals(property)) {
                                    style.backgroundColor = ColorConverter.parseCssColor(propertyValue, true);
                                    style.hasBackgroundColor = true;
                                    break;
                                 }
                                 if ("ruby-position".equals(property)) {
                                    if ("over".equals(propertyValue)) {
                                       style.rubyPosition = 1;
                                       break;
                                    }
                                    if ("under".equals(propertyValue)) {
                                       style.rubyPosition = 2;
                                    }
                                    break;
                                 }
                                 if ("text-combine-upright".equals(property)) {
                                    // Combining is on for "all" or any value that starts with
                                    // "digits", and off for every other value.
                                    style.combineUpright = "all".equals(propertyValue) || propertyValue.startsWith("digits");
                                    break;
                                 }
                                 if ("text-decoration".equals(property)) {
                                    if ("underline".equals(propertyValue)) {
                                       style.underline = 1;
                                    }
                                    break;
                                 }
                                 if ("font-family".equals(property)) {
                                    style.fontFamily = AbstractEncoder.normalize(propertyValue);
                                    break;
                                 }
                                 if ("font-weight".equals(property)) {
                                    if ("bold".equals(propertyValue)) {
                                       style.bold = 1;
                                    }
                                    break;
                                 }
                                 if ("font-style".equals(property)) {
                                    if ("italic".equals(propertyValue)) {
                                       style.italic = 1;
                                    }
                                    break;
                                 }
                                 // Units map to 3 for %, 2 for em and 1 for px. Whatever group 1
                                 // captures is parsed as the float size, and a value that does not
                                 // match is only logged.
                                 if ("font-size".equals(property)) {
                                    Matcher matcher = CssTokenizer.FONT_SIZE_PATTERN.matcher(AbstractEncoder.normalize(propertyValue));
                                    if (!matcher.matches()) {
                                       Logger.warn("Invalid font-size: '" + propertyValue + "'.");
                                       break;
                                    }
                                    String unit = matcher.group(2);
                                    switch (unit) {
                                       case "%":
                                          style.fontSizeUnit = 3;
                                          break;
                                       case "em":
                                          style.fontSizeUnit = 2;
                                          break;
                                       case "px":
                                          style.fontSizeUnit = 1;
                                          break;
                                       default:
                                          // An unlisted unit reports an unexpected state and
                                          // returns from decodeInto entirely, without emitting any
                                          // cues.
                                          ErrorReporter.unexpected();
                                          return;
                                    }
                                    String size = matcher.group(1);
                                    style.fontSize = Float.parseFloat(size);
                                 }
                              }
                              break;
                           }
                        }
                     }
                  }
                  // A rule is kept only when its block closed with }. A rule cut off by the end of
                  // the style region is dropped.
                  if ("}".equals(token)) {
                     parsedStyles.add(style);
                  }
               }
               styles.addAll(parsedStyles);
               continue;
            }
            ErrorReporter.report("A style block was found after the first cue.");
            return;
         }
         if (blockType == 3) {
            // A cue starts either with a timing line, or with an identifier line followed by a
            // timing line, in which case the trimmed identifier is passed on.
            Pattern timingPattern = CueParser.TIMING_PATTERN;
            Charset charset = StandardCharsets.UTF_8;
            String firstLine = reader.readLine(charset);
            CueInfo cue;
            if (firstLine == null) {
               cue = null;
            } else {
               Pattern pattern = CueParser.TIMING_PATTERN;
               Matcher matcher = pattern.matcher(firstLine);
               if (matcher.matches()) {
                  cue = CueParser.parseCue(null, matcher, reader, styles);
               } else {
                  // The first line may be the cue identifier.
                  cue = null;
                  String secondLine = reader.readLine(charset);
                  if (secondLine != null) {
                     Matcher timingMatcher = pattern.matcher(secondLine);
                     if (timingMatcher.matches()) {
                        cue = CueParser.parseCue(firstLine.trim(), timingMatcher, reader, styles);
                     }
                  }
               }
            }
            // Blocks that match neither layout are dropped after their first one or two lines have
            // been consumed.
            if (cue != null) {
               cues.add(cue);
            }
         }
      }
   }

   /**
    * Measures one child against the parent bounds with the fixed flag set 24579 and reports
    * whether the state matches.
    */
   public boolean updateViewport(View child) {
      ViewportState state = (ViewportState) extra;
      BoundsProvider bounds = (BoundsProvider) value;
      int parentStart = bounds.parentStart();
      int parentEnd = bounds.parentEnd();
      int childStart = bounds.childStart(child);
      int childEnd = bounds.childEnd(child);
      state.parentStart = parentStart;
      state.parentEnd = parentEnd;
      state.childStart = childStart;
      state.childEnd = childEnd;
      state.flags = 24579;
      return state.matches();
   }

   @Override
   public String toString() {
      switch (kind) {
         case 13:
            {
               StringBuilder builder = new StringBuilder(100);
               builder.append(extra.getClass().getSimpleName());
               builder.append('{');
               ArrayList entries = (ArrayList) value;
               int size = entries.size();
               for (int i = 0; i < size; i++) {
                  builder.append((String) entries.get(i));
                  if (i < size - 1) {
                     builder.append(", ");
                  }
               }
               return builder.append('}').toString();
            }
         default:
            return super.toString();
      }
   }

   /**
    * Scans children from fromIndex towards toIndex, excluding toIndex, in either direction. For
    * example, 0 to 3 visits 0, 1 and 2, and 3 to 0 visits 3, 2 and 1.
    */
   public View findMatchingViews(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      ViewportState state = (ViewportState) extra;
      BoundsProvider bounds = (BoundsProvider) value;
      int parentStart = bounds.parentStart();
      int parentEnd = bounds.parentEnd();
      int step = toIndex > fromIndex ? 1 : -1;
      View acceptable = null;
      for (; fromIndex != toIndex; fromIndex += step) {
         View child;
         switch (bounds.mode) {
            case 0:
               child = bounds.callback.childAt(fromIndex);
               break;
            default:
               child = bounds.callback.childAt(fromIndex);
               break;
         }
         int childStart = bounds.childStart(child);
         int childEnd = bounds.childEnd(child);
         state.parentStart = parentStart;
         state.parentEnd = parentEnd;
         state.childStart = childStart;
         state.childEnd = childEnd;
         // The first child that matches preferredFlags is returned at once. A zero flag set turns
         // that check off.
         if (preferredFlags != 0) {
            state.flags = preferredFlags;
            if (state.matches()) {
               return child;
            }
         }
         // Each child that matches acceptableFlags replaces the earlier candidate, so the last
         // match in scan order wins.
         if (acceptableFlags != 0) {
            state.flags = acceptableFlags;
            if (state.matches()) {
               acceptable = child;
            }
         }
      }
      // Null when no child matched either flag set, or when fromIndex equals toIndex.
      return acceptable;
   }

   /**
    * Leaves both slots null. The boolean only selects this overload and is not stored.
    */
   public TaggedHolder(int kind, boolean marker) {
      this.kind = kind;
   }

   /**
    * Note the argument order: value, then extra, whereas the three-argument int-first constructor
    * below takes extra before value.
    */
   public TaggedHolder(Object value, Object extra, boolean marker, int kind) {
      this.kind = kind;
      this.value = value;
      this.extra = extra;
   }

   /**
    * Kind 13: addParameter fills the list, and toString prints the owner's simple class name with
    * the entries, for example Foo{a=1, b=2}.
    */
   public TaggedHolder(Object owner) {
      kind = 13;
      extra = owner;
      value = new ArrayList<>();
   }

   /**
    * Kind 9: extra starts null, so the first sendFrame is allowed.
    */
   public TaggedHolder(FrameSink sink) {
      kind = 9;
      value = sink;
   }

   /**
    * Kind 25: the restorer backs restoreState and saveState, and extra holds a callback action
    * bound to the same restorer.
    */
   public TaggedHolder(SavedStateRestorer restorer) {
      kind = 25;
      value = restorer;
      extra = new CallbackAction(22, restorer);
   }

   /**
    * Kind 19: extra holds a state object made from the style, which getTextureLayer reads back.
    */
   public TaggedHolder(LayoutNodeRef node, TextStyle style) {
      kind = 19;
      value = node;
      extra = StateFactory.of(style);
   }

   public TaggedHolder(MapContainerView view, ContinuationDispatch dispatch) {
      kind = 8;
      value = view;
      extra = dispatch;
   }

   /**
    * Kind 0: extra is a lazy holder whose initializer receives this instance, and
    * getInputMethodManager reads it.
    */
   public TaggedHolder(View view) {
      kind = 0;
      value = view;
      androidx.lifecycle.j0_2 initializer = new androidx.lifecycle.j0_2(19, this);
      extra = ResultUtils.lazyOf(LazyMode.NONE, initializer);
   }

   /**
    * Same as the four-argument form but takes extra before value.
    */
   public TaggedHolder(int kind, Object extra, Object value) {
      this.kind = kind;
      this.extra = extra;
      this.value = value;
   }

   /**
    * Kind 5: the adjuster maps the timestamps seen by seek, and the reader is the scratch buffer
    * that seek and reset reuse.
    */
   public TaggedHolder(TimestampAdjuster adjuster) {
      kind = 5;
      value = adjuster;
      extra = new BoxReader();
   }

   /**
    * Kind 6: keeps the application context instead of the given context, together with a factory
    * used by createSession.
    */
   public TaggedHolder(Context context) {
      kind = 6;
      ContentFactory factory = new ContentFactory();
      value = context.getApplicationContext();
      extra = factory;
   }

   /**
    * Kind 22: the viewport state is the scratch that updateViewport and findMatchingViews
    * overwrite on every check.
    */
   public TaggedHolder(BoundsProvider bounds) {
      kind = 22;
      value = bounds;
      ViewportState state = new ViewportState();
      state.flags = 0;
      extra = state;
   }

   /**
    * Kind 28: attaches a text watcher to the field and installs the shared editable factory on it.
    */
   public TaggedHolder(EditText editText) {
      kind = 28;
      value = editText;
      EditTextWatcher watcher = new EditTextWatcher(editText);
      extra = watcher;
      editText.addTextChangedListener(watcher);
      // Double-checked creation under the lock: only one factory holder is ever published, even
      // when several fields are built at once.
      if (EditableFactoryHolder.instance == null) {
         Object lock;
         lock = EditableFactoryHolder.lock;
         synchronized (lock) {
            if (EditableFactoryHolder.instance == null) {
               EditableFactoryHolder holder = new EditableFactoryHolder();
               try {
                  // The class lookup runs without initialization, and a failed lookup still
                  // publishes the holder, leaving watcherClass unset.
                  EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                        EditableFactoryHolder.class.getClassLoader());
               } catch (Throwable ignored) {
                  // The watcher class is optional.
               }
               EditableFactoryHolder.instance = holder;
            }
         }
      }
      editText.setEditableFactory(EditableFactoryHolder.instance);
   }

   public TaggedHolder(RouteTarget target, int[] extra) {
      kind = 4;
      value = RouteFactory.create(target);
      this.extra = extra;
   }

   /**
    * Kind 23: the float array is the reusable transform for mapPointsToRoot, and the int pair
    * receives window locations.
    */
   public TaggedHolder(float[] transform) {
      kind = 23;
      value = transform;
      extra = new int[2];
   }
}
