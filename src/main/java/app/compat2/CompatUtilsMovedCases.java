package app.compat2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import app.ui.ComposeBlockLambda;

import handler.HandlerFactory;

import com.seldetec.drtview.R;

import app.connection.Preconditions;

import fling.ui.ScrollDefaults;

import Support.CoroutineErrors;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

import anim.AnimationDefaults;
import anim.AnimationSpecs;
import anim.DecayAnimation;
import anim.SpringConfig;

import align.Alignment;
import align.AlignmentDefaults;
import align.InFlightFrame;

import nav.NavSupport;
import nav.NavTarget;

import app.feed.sync.ChartScope;
import app.feed.sync.CommandTracker;
import app.feed.sync.LinkSession;

import app.net.SiyiRcConnection;

import app.store2.OptionalContent;

import app.feedback.FeedbackComposablesKt;

import app.window.CancelledMarker;
import app.window.DrawableTintHelper;
import app.window.KeyDispatcher;

import binder.parcel.BaseBinderProxy;

import binder.wrapper.ObjectWrapper;
import binder.wrapper.ObjectWrapperStub;

import animation.LayoutController;

import app.remote.ParcelHelper;
import app.remote.RemoteProxy;
import app.remote.RemoteDescriptorFactory;

import snap.Interpolator2;
import snap.ScrollAnimation;
import snap.SnapDefaults;

import pool.ErrorReporter;

import logging.Logger2;

import app.map.model.ObjectWrapperHolder;

import metrics.DataFlag;
import metrics.DataSink;

import locals.CompositionLocals;

import input.ScrollState;

import ui.layout.Holder;

import richtext.FloatConverted;
import richtext.LongConverted;

import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.RecomposeScope;

import segment.ListenerHolder;

import ui.scroll.FlingDistanceModifier;
import ui.scroll.ScrollConstants;
import ui.scroll.ScrollSnapAction;
import ui.scroll.SnapFactory;
import ui.scroll.SnapState;

import app.input2.EditResult;

import collections.BaseCollection;

import util.StringResources;

/**
 * CompatUtils' members that nothing in the program calls, moved aside verbatim from CompatUtils.java (left out):
 * the key-event compat (dispatchUnhandledKeyEvent, dispatchKeyEventCompat), createHandler, the bitmap descriptors
 * (hueToBitmapDescriptor waits on app/map/MapOverlayContent, still out), the pager composeSurface (its only caller
 * is its own restart lambda ScrollSnapAction) and the collection/span helpers.
 */
abstract class CompatUtilsMovedCases {

	   public static boolean dialogListenerChecked;
	   public static Field dialogKeyListenerField;
	   public static boolean menuKeyMethodChecked;
	   public static Method menuKeyEventMethod;
	   public static RemoteDescriptorFactory bitmapFactory;

	   /**
	    * Tracks the key event on the view's unhandled key event manager (below API 28).
	    *
	    * @param targetView The view this event was originally dispatched to.
	    * @param event      The event to dispatch.
	    * @return {@code true} if a view captured this key code, {@code false} otherwise
	    */
	   public static boolean dispatchUnhandledKeyEvent(View targetView, KeyEvent event) {
	      WeakHashMap viewRefs = DrawableTintHelper.viewRefs;
	      // Only runs below API 28; on newer versions this always returns false.
	      if (Build.VERSION.SDK_INT < 28) {
	         ArrayList trackedViews = CancelledMarker.trackedViews;
	         CancelledMarker keyEventManager = (CancelledMarker) targetView.getTag(R.id.tag_unhandled_key_event_manager);
	         Reference capturedView = null;
	         if (keyEventManager == null) {
	            keyEventManager = new CancelledMarker();
	            keyEventManager.listenerViews = null;
	            keyEventManager.capturedKeys = null;
	            keyEventManager.lastEvent = null;
	            targetView.setTag(R.id.tag_unhandled_key_event_manager, keyEventManager);
	         }
	         // The event is held weakly, so a repeated call with the same KeyEvent returns false
	         // without touching the captured keys again.
	         Reference lastEvent = keyEventManager.lastEvent;
	         // The same event is only processed once
	         if (lastEvent == null || lastEvent.get() != event) {
	            keyEventManager.lastEvent = new WeakReference<>(event);
	            if (keyEventManager.capturedKeys == null) {
	               keyEventManager.capturedKeys = new SparseArray<>();
	            }
	            SparseArray capturedKeys = keyEventManager.capturedKeys;
	            // On ACTION_UP the captured key is released
	            if (event.getAction() == 1) {
	               int index = capturedKeys.indexOfKey(event.getKeyCode());
	               if (index >= 0) {
	                  capturedView = (WeakReference) capturedKeys.valueAt(index);
	                  capturedKeys.removeAt(index);
	               }
	            }
	            if (capturedView == null) {
	               capturedView = (WeakReference) capturedKeys.get(event.getKeyCode());
	            }
	            // Once an entry exists for the key code, the result is true even when its view has
	            // been collected or detached.
	            if (capturedView != null) {
	               View view = (View) capturedView.get();
	               if (view != null && view.isAttachedToWindow()) {
	                  ArrayList listeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
	                  if (listeners != null) {
	                     int last = listeners.size() - 1;
	                     if (last >= 0) {
	                        listeners.get(last).getClass();
	                        CoroutineErrors.fail();
	                        return false;
	                     }
	                  }
	               }
	               return true;
	            }
	         }
	      }
	      return false;
	   }

	   /**
	    * Below API 28 this reproduces the platform's own key dispatch for Activity and Dialog so
	    * that unhandled-key listeners still get a turn; a null dispatcher yields false.
	    */
	   public static boolean dispatchKeyEventCompat(KeyDispatcher keyDispatcher, View rootView, Window.Callback winCallback, KeyEvent keyEvent) {
	      if (keyDispatcher == null) {
	         return false;
	      } else if (Build.VERSION.SDK_INT >= 28) {
	         return keyDispatcher.dispatchKeyEvent(keyEvent);
	      } else {
	         boolean onKeyDown = false;
	         View view;
	         if (winCallback instanceof Activity) {
	            Activity activity = (Activity)winCallback;
	            // Called first, as the platform's Activity dispatch does, so user-interaction
	            // callbacks fire even if the key is consumed later.
	            activity.onUserInteraction();
	            Window window = activity.getWindow();
	            // Feature 8 is FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU; the action bar
	            // gets the menu key before the window does.
	            if (window.hasFeature(8)) {
	               ActionBar actionBar = activity.getActionBar();
	               if (keyEvent.getKeyCode() == 82 && actionBar != null) {
	                  if (!menuKeyMethodChecked) {
	                     try {
	                        menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
	                     } catch (NoSuchMethodException e) {
	                     }

	                     // Marked checked even when the lookup failed, so the reflective lookup
	                     // runs at most once per process.
	                     menuKeyMethodChecked = true;
	                  }

	                  if (menuKeyEventMethod != null) {
	                     try {
	                        Object result = menuKeyEventMethod.invoke(actionBar, keyEvent);
	                        if (result != null) {
	                           onKeyDown = (Boolean)result;
	                        }
	                     } catch (IllegalAccessException e) {
	                     } catch (InvocationTargetException e) {
	                     }
	                  }

	                  if (onKeyDown) {
	                     return true;
	                  }
	               }
	            }

	            // Order matters: window first, then unhandled-key listeners on the decor view,
	            // then KeyEvent.dispatch with the activity as receiver.
	            if (!window.superDispatchKeyEvent(keyEvent)) {
	               view = window.getDecorView();
	               if (DrawableTintHelper.tryDispatch(view, keyEvent)) {
	                  return true;
	               } else {
	                  KeyEvent.DispatcherState dispatchState;
	                  if (view != null) {
	                     dispatchState = view.getKeyDispatcherState();
	                  } else {
	                     dispatchState = null;
	                  }

	                  onKeyDown = keyEvent.dispatch(activity, dispatchState, activity);
	               }
	            } else {
	               onKeyDown = true;
	            }

	            return onKeyDown;
	         } else if (winCallback instanceof Dialog) {
	            Dialog dialog = (Dialog)winCallback;
	            if (!dialogListenerChecked) {
	               try {
	                  // Dialog exposes no getter for its key listener, so the private field is
	                  // read reflectively; the listener is consulted before the window, as in the
	                  // platform order.
	                  dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
	                  dialogKeyListenerField.setAccessible(true);
	               } catch (NoSuchFieldException e) {
	               }

	               // Set regardless of success so a missing field is not looked up again.
	               dialogListenerChecked = true;
	            }

	            DialogInterface.OnKeyListener keyListener = null;
	            if (dialogKeyListenerField != null) {
	               try {
	                  keyListener = (DialogInterface.OnKeyListener)dialogKeyListenerField.get(dialog);
	               } catch (IllegalAccessException e) {
	               }
	            }

	            if (keyListener != null) {
	               if (keyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
	                  return true;
	               }
	            }

	            Window window = dialog.getWindow();
	            if (!window.superDispatchKeyEvent(keyEvent)) {
	               view = window.getDecorView();
	               if (DrawableTintHelper.tryDispatch(view, keyEvent)) {
	                  return true;
	               } else {
	                  KeyEvent.DispatcherState dispatchState;
	                  if (view != null) {
	                     dispatchState = view.getKeyDispatcherState();
	                  } else {
	                     dispatchState = null;
	                  }

	                  return keyEvent.dispatch(dialog, dispatchState, dialog);
	               }
	            } else {
	               return true;
	            }
	         } else if (rootView != null && DrawableTintHelper.tryDispatch(rootView, keyEvent) || keyDispatcher.dispatchKeyEvent(keyEvent)) {
	            return true;
	         }

	         return false;
	      }
	   }

	   /**
	    * Returns an asynchronous Handler where possible: the public factory on API 28 and above,
	    * otherwise the hidden (Looper, Callback, boolean) constructor with async set to true.
	    */
	   public static Handler createHandler(Looper looper) {
	      int sdkInt = Build.VERSION.SDK_INT;

	      Handler handler;
	      try {
	         if (sdkInt >= 28) {
	            return HandlerFactory.createAsync(looper);
	         }

	         handler = (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
	      } catch (IllegalAccessException e) {
	         // Reflection failures fall back to an ordinary synchronous Handler.
	         return new Handler(looper);
	      } catch (InstantiationException e) {
	         return new Handler(looper);
	      } catch (InvocationTargetException e) {
	         // Exceptions thrown by the constructor itself are not swallowed: unchecked causes are
	         // thrown unchanged, others go to CoroutineErrors.rethrow.
	         Throwable cause = e.getCause();
	         if (cause instanceof RuntimeException) {
	            throw (RuntimeException)cause;
	         }

	         if (cause instanceof Error) {
	            throw (Error)cause;
	         }

	         CoroutineErrors.rethrow(cause);
	         return null;
	      } catch (NoSuchMethodException e) {
	         return new Handler(looper);
	      }

	      return handler;
	   }

	   /**
	    * bitmapFactory must be assigned before this is called. A RemoteException is reported and
	    * null is returned instead of a descriptor.
	    */
	   public static ObjectWrapperHolder hueToBitmapDescriptor(float hue) {
	      try {
	         RemoteDescriptorFactory factory = bitmapFactory;
	         Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
	         BaseBinderProxy proxy = (RemoteProxy) factory;
	         Parcel data = proxy.obtainData();
	         data.writeFloat(hue);
	         // Transaction 5 creates a descriptor from a hue
	         Parcel reply = proxy.transactAndRead(data, 5);
	         ObjectWrapper wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder());
	         // The reply is recycled only after the binder has been read from it.
	         reply.recycle();
	         return new ObjectWrapperHolder(wrapper);
	      } catch (RemoteException e) {
	         ErrorReporter.report(e);
	         return null;
	      }
	   }

	   /**
	    * Same contract as hueToBitmapDescriptor, with the bitmap written as a parcelable instead
	    * of a hue.
	    */
	   public static ObjectWrapperHolder fromBitmap(Bitmap image) {
	      Preconditions.checkNotNull(image, "image must not be null");
	      try {
	         RemoteDescriptorFactory factory = bitmapFactory;
	         Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
	         BaseBinderProxy proxy = (RemoteProxy) factory;
	         Parcel data = proxy.obtainData();
	         ParcelHelper.writeParcelable(data, image);
	         // Transaction 6 creates a descriptor from a bitmap
	         Parcel reply = proxy.transactAndRead(data, 6);
	         ObjectWrapper wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder());
	         reply.recycle();
	         return new ObjectWrapperHolder(wrapper);
	      } catch (RemoteException e) {
	         ErrorReporter.report(e);
	         return null;
	      }
	   }

	   public static final void composeSurface(
	      final SnapState snapState,
	      final InFlightFrame currentDestination,
	      Holder navItemLocations,
	      ScrollConstants contentPadding,
	      float contentHorizontalPadding,
	      Alignment backgroundColors,
	      ScrollAnimation contentDescription,
	      boolean overlayContentColor,
	      ScrollState tonalElevation,
	      Interpolator2 actionColor,
	      NavTarget windowInsets,
	      OptionalContent composable,
	      Composer modifier,
	      final int changed
	   ) {
	      modifier.startRestartGroup(1860873769);
	      int dirty = changed | (modifier.changed(snapState) ? 4 : 2) | 0x36586d80;
	      Holder padding;
	      ScrollConstants pageSize;
	      Alignment alignment;
	      ScrollAnimation fling;
	      ScrollState connection;
	      Interpolator2 snapPosition;
	      NavTarget overscroll;
	      if (modifier.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
	         modifier.startDefaults();
	         int dirtyDefaults;
	         // Bit 1 of changed with valid defaults means the caller supplied every argument, so
	         // its values are kept as they are.
	         if ((changed & 1) != 0 && !modifier.getDefaultsInvalid()) {
	            modifier.skipToGroupEnd();
	            dirtyDefaults = dirty & 0xfe3fffff;
	            padding = navItemLocations;
	            pageSize = contentPadding;
	            alignment = backgroundColors;
	            fling = contentDescription;
	            connection = tonalElevation;
	            snapPosition = actionColor;
	            overscroll = windowInsets;
	         } else {
	            // Default path: zero padding on all four sides, vertical centering, and
	            // overlayContentColor forced to true.
	            float zero = 0;
	            padding = new Holder(zero, zero, zero, zero);
	            alignment = AlignmentDefaults.centerVertically;
	            int flingDirty = dirty & 0xe | 0x30000;
	            SnapFactory snapFactory = new SnapFactory();
	            DecayAnimation decay = ScrollDefaults.rememberDecay(modifier);
	            Object animationDefaults = AnimationDefaults.instance;
	            SpringConfig spring = AnimationSpecs.springOf(0.0F, 400.0F, (float) 1, 1);
	            DataSink density = (DataSink) modifier.consume(CompositionLocals.dataSink);
	            DataFlag direction = (DataFlag) modifier.consume(CompositionLocals.dataFlag);
	            // The remembered fling is rebuilt when the snap state, decay, spring, snap
	            // factory, density or direction changes, or when the slot still holds the empty
	            // marker.
	            boolean invalid = ((flingDirty & 0xe ^ 6) > 4 && modifier.changed(snapState) || (flingDirty & 6) == 4)
	                  | modifier.changed(decay) | modifier.changed(spring) | modifier.changed(snapFactory)
	                  | modifier.changed(density) | modifier.changedInt(direction.ordinal());
	            Object remembered = modifier.rememberedValue();
	            Empty empty = EmptyMarker.empty;
	            if (invalid || remembered == empty) {
	               ComposeBlockLambda block = new ComposeBlockLambda(8, snapState, direction);
	               LayoutController controller = new LayoutController(snapState, block, snapFactory);
	               float threshold = SnapDefaults.threshold;
	               ScrollAnimation created = new ScrollAnimation(controller, decay, spring);
	               modifier.updateRememberedValue(created);
	               remembered = created;
	            }
	            fling = (ScrollAnimation) remembered;
	            dirtyDefaults = 0xfe3fffff & dirty;
	            int connectionDirty = dirty & 0xe | 0x1b0;
	            boolean connectionInvalid = (connectionDirty & 0xe ^ 6) > 4 && modifier.changed(snapState) || (connectionDirty & 6) == 4;
	            Object rememberedConnection = modifier.rememberedValue();
	            // The connection depends only on snapState and is recreated just when that changes
	            // or nothing has been remembered yet.
	            if (connectionInvalid || rememberedConnection == empty) {
	               rememberedConnection = new FlingDistanceModifier(snapState);
	               modifier.updateRememberedValue(rememberedConnection);
	            }
	            FlingDistanceModifier distanceModifier = (FlingDistanceModifier) rememberedConnection;
	            snapPosition = Interpolator2.start;
	            overscroll = NavSupport.rememberTarget(modifier);
	            pageSize = ScrollConstants.defaultValue;
	            connection = distanceModifier;
	            overlayContentColor = true;
	         }
	         modifier.endDefaults();
	         FeedbackComposablesKt.render(currentDestination, snapState, padding, fling, overlayContentColor, overscroll,
	               contentHorizontalPadding, pageSize, connection, alignment, snapPosition, composable, modifier,
	               dirtyDefaults << 3 & 0x70 | 0x36186d86, 1797510);
	      } else {
	         modifier.skipToGroupEnd();
	         padding = navItemLocations;
	         pageSize = contentPadding;
	         alignment = backgroundColors;
	         fling = contentDescription;
	         connection = tonalElevation;
	         snapPosition = actionColor;
	         overscroll = windowInsets;
	      }
	      // A non-null scope receives the resolved values plus the original changed flags, not the
	      // recomputed dirty bits.
	      RecomposeScope scope = modifier.endRestartGroup();
	      if (scope != null) {
	         scope.block = new ScrollSnapAction(snapState, currentDestination, padding, pageSize, contentHorizontalPadding,
	               alignment, fling, overlayContentColor, connection, snapPosition, overscroll, composable, changed);
	      }
	   }

	   /**
	    * An element that is the collection itself prints as "(this Collection)" so its own
	    * toString is not re-entered. For length 0 the result is "[]"; for elements a and self it
	    * is "[a, (this Collection)]".
	    */
	   public static final String collectionToString(Object[] array, int offset, int length, BaseCollection self) {
	      StringBuilder sb = new StringBuilder(length * 3 + 2);
	      sb.append("[");
	      int i = 0;

	      while (i < length) {
	         if (i > 0) {
	            sb.append(", ");
	         }

	         Object element = array[offset + i];
	         if (element == self) {
	            sb.append("(this Collection)");
	         } else {
	            sb.append(element);
	         }

	         ++i;
	      }

	      sb.append("]");
	      return sb.toString();
	   }

	   /**
	    * A non-positive span is only logged; the value is still returned, widened to long.
	    */
	   public static final long checkedSpan(int $this$checkedSpan) {
	      boolean positive = $this$checkedSpan > 0;
	      if (!positive) {
	         String message = "The span value should be higher than 0";
	         Logger2.warn(message);
	      }

	      return $this$checkedSpan;
	   }

	   /**
	    * The span begins at the selection end and is cut at the text length. With selection end 3,
	    * span 4 and text length 5 the result covers [3, 5).
	    */
	   public static final FloatConverted takeFirstSpan(EditResult $this$takeFirstSpan, int spanFontSize) {
	      FloatConverted computedSpan = $this$takeFirstSpan.text;
	      FloatConverted text = $this$takeFirstSpan.text;
	      long selection = $this$takeFirstSpan.selection;
	      int start = LongConverted.getEnd(selection);
	      int end = LongConverted.getEnd(selection) + spanFontSize;
	      // On int overflow the span runs to the end of the text
	      return computedSpan.subSequence(start, Math.min(((int)end ^ spanFontSize) < 0 && ((int)end ^ start) < 0 ? text.value.length() : end, text.value.length()));
	   }

	   /**
	    * The span ends at the selection start and begins spanFontSize earlier, clamped to 0. With
	    * selection start 2 and span 5 it covers [0, 2).
	    */
	   public static final FloatConverted takeLastSpan(EditResult $this$takeLastSpan, int spanFontSize) {
	      FloatConverted computedSpan = $this$takeLastSpan.text;
	      long selection = $this$takeLastSpan.selection;
	      int start = LongConverted.getStart(selection);
	      int begin = start - spanFontSize;
	      // On int overflow the span starts at the beginning of the text
	      return computedSpan.subSequence(Math.max(0, (start ^ begin) < 0 && (spanFontSize ^ start) < 0 ? 0 : begin), LongConverted.getStart(selection));
	   }

	   /**
	    * Returns the selected text; a collapsed selection gives an empty sequence.
	    */
	   public static final FloatConverted sliceText(EditResult $this$sliceText) {
	      FloatConverted text = $this$sliceText.text;
	      long selection = $this$sliceText.selection;
	      return text.subSequence(LongConverted.getStart(selection), LongConverted.getEnd(selection));
	   }
	}
