/*
 * Maps a mode number to one of thirty small actions, run through invoke with two untyped arguments
 * whose types depend on the mode. Modes 0 and 1 read scroll and camera state, and mode 11 works on
 * a Composer. Modes 2-10 act on a RemoteRegistration, and their remote calls go through a
 * RemoteProxyC on its binder. Modes 12-28 and the default act on a MarkerActions, with remote
 * calls going through a RemoteProxyG on its marker. A remote action obtains a Parcel from the
 * proxy, writes the argument and sends a void transaction with a fixed code; a callback action
 * only stores a function on the holder.
 */
package app.ui;

import android.os.Parcel;
import android.os.RemoteException;

import animation.Orientation;
import app.compose.lambdas.MapStateHolder;
import app.compose.lambdas.MarkerActions;
import app.compose.lambdas.RemoteRegistration;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.map.model.GroundOverlayHandle;
import app.map.model.MarkerProxy;
import app.map.model.ObjectWrapperHolder;
import app.remote.ParcelHelper;
import app.remote.RemoteHandle;
import app.remote.RemoteProxyC;
import app.remote.RemoteProxyG;
import app.saveable.SampleContext;
import binder.parcel.BaseBinderProxy;
import geometry.DelayEvent;
import lang.Unit;
import pool.ErrorReporter;
import util.Lists;
import wrapper.ObjectWrapper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class RemoteMapActions implements BinaryFunction {
    public final int mode;

    /**
     * The byte is not read; this form stores whatever mode it is given, so values above 28 or
     * below 0 reach the default action.
     */
    public RemoteMapActions(int mode, byte flag) {
        this.mode = mode;
    }

    /**
     * For example, new RemoteMapActions(3) runs the composer action of mode 11, not the int write
     * of mode 3; only the two-argument form can select other modes.
     */
    public RemoteMapActions(int mode) {
        // the argument is ignored; this form always builds action 11
        this.mode = 11;
    }

    /**
     * Each branch casts p1 and p2 to the types its mode expects, so a mismatched pair fails with
     * ClassCastException. A remote action returns Unit.INSTANCE on success; if its transaction
     * throws RemoteException, it reports the exception to ErrorReporter and returns null instead.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                SampleContext context = (SampleContext) p1;
                ScrollState scrollState = (ScrollState) p2;
                // The SampleContext is not used; the result depends only on the holder's current
                // value and on whether the orientation state reads Vertical.
                return Lists.scrollable(
                        scrollState.holder.current(),
                        ((Orientation) scrollState.orientation.getValue()) == Orientation.Vertical
                );
            }

            case 1: {
                SampleContext context = (SampleContext) p1;
                MapStateHolder holder = (MapStateHolder) p2;
                // Both getClass calls only throw NullPointerException on null arguments before the
                // camera position is read and cast.
                context.getClass();
                holder.getClass();
                return (CameraPosition) holder.position.getValue();
            }

            case 2: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                Object value = p2;
                registration.getClass();
                // The value becomes the tag on the registration's binder without any transaction;
                // p2 is not checked, so null is stored as well.
                registration.binder.setTag(value);
                return Unit.INSTANCE;
            }

            case 3: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                // Booleans are written as int 1 for true and 0 for false; modes 7, 19 and the
                // default use the same conversion.
                int visible = ((Boolean) p2).booleanValue() ? 1 : 0;
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    // The handle's delegate must be a RemoteProxyC; the parcel it supplies is
                    // filled and sent with code 15, and each overlay action below uses its own
                    // code (13, 3, 19, 5, 21, 7).
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    int helperMarker = ParcelHelper.marker;
                    parcel.writeInt(visible);
                    proxy.transactVoid(parcel, 15);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    // The exception is reported and swallowed; returning null rather than Unit is
                    // the only sign to the caller that the overlay call failed.
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 4: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                float zIndex = ((Float) p2).floatValue();
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(zIndex);
                    proxy.transactVoid(parcel, 13);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 5: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                // Both arguments are null-checked first, so a null listener throws rather than
                // clearing the stored one.
                UnaryFunction listener = (UnaryFunction) p2;
                registration.getClass();
                listener.getClass();
                registration.listener = listener;
                return Unit.INSTANCE;
            }

            case 6: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                LatLng position = (LatLng) p2;
                registration.getClass();
                position.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    // The LatLng goes through ParcelHelper.writeParcelable rather than a primitive
                    // write; mode 14 sends a LatLng the same way under the same code 3, but on the
                    // marker's proxy type.
                    ParcelHelper.writeParcelable(parcel, position);
                    proxy.transactVoid(parcel, 3);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 7: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                int tappable = ((Boolean) p2).booleanValue() ? 1 : 0;
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    int helperMarker = ParcelHelper.marker;
                    parcel.writeInt(tappable);
                    proxy.transactVoid(parcel, 19);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 8: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                // The Double is unboxed before any remote work, so a null or non-Double argument
                // throws outside the try block and is never reported.
                double radius = ((Double) p2).doubleValue();
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeDouble(radius);
                    proxy.transactVoid(parcel, 5);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 9: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                List points = (List) p2;
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    // Parcel.writeTypedList writes the list size followed by each element, so
                    // every element must be Parcelable; a null list is written as length -1.
                    parcel.writeTypedList(points);
                    proxy.transactVoid(parcel, 21);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 10: {
                RemoteRegistration registration = (RemoteRegistration) p1;
                float width = ((Float) p2).floatValue();
                registration.getClass();
                GroundOverlayHandle handle = registration.binder;
                try {
                    BaseBinderProxy proxy = (RemoteProxyC) handle.delegate;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(width);
                    proxy.transactVoid(parcel, 7);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 11: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Only the Composer is used; the Integer is unboxed just to reject a bad argument,
                // and the fixed key from keyOf(1) goes to Lists.rememberKey.
                Lists.rememberKey(ComposerKt.keyOf(1), composer);
                return Unit.INSTANCE;
            }

            case 12: {
                MarkerActions actions = (MarkerActions) p1;
                ObjectWrapperHolder wrapperHolder = (ObjectWrapperHolder) p2;
                actions.getClass();
                RemoteHandle remote = actions.marker.remote;
                try {
                    // A null holder sends a null interface, and otherwise the holder's
                    // ObjectWrapper is sent; both branches use code 18 on the marker's
                    // RemoteProxyG.
                    if (wrapperHolder == null) {
                        BaseBinderProxy proxy = (RemoteProxyG) remote;
                        Parcel parcel = proxy.obtainParcel();
                        ParcelHelper.writeInterface(parcel, null);
                        proxy.transactVoid(parcel, 18);
                    } else {
                        ObjectWrapper wrapper = wrapperHolder.wrapper;
                        BaseBinderProxy proxy = (RemoteProxyG) remote;
                        Parcel parcel = proxy.obtainParcel();
                        ParcelHelper.writeInterface(parcel, wrapper);
                        proxy.transactVoid(parcel, 18);
                    }
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 13: {
                MarkerActions actions = (MarkerActions) p1;
                DelayEvent anchor = (DelayEvent) p2;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                // The long packs two float bit patterns, x in the high 32 bits and y in the low
                // 32; for 0x3F00000040000000 this gives x = 0.5 and y = 2.0, written in that order
                // under code 24. The int cast keeps only the low 32 bits of the shifted value, so
                // sign bits shifted in by >> do not affect x.
                float x = Float.intBitsToFloat((int)(anchor.packed >> 32));
                float y = Float.intBitsToFloat((int)(anchor.packed & 0xFFFFFFFFL));
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(x);
                    parcel.writeFloat(y);
                    proxy.transactVoid(parcel, 24);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 14: {
                MarkerActions actions = (MarkerActions) p1;
                LatLng position = (LatLng) p2;
                actions.getClass();
                position.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    ParcelHelper.writeParcelable(parcel, position);
                    proxy.transactVoid(parcel, 3);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 15: {
                MarkerActions actions = (MarkerActions) p1;
                // Numeric and boolean arguments are unboxed outside the try, so a null p2 throws
                // NullPointerException instead of reaching ErrorReporter; the same holds for the
                // other such modes.
                float rotation = ((Float) p2).floatValue();
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(rotation);
                    proxy.transactVoid(parcel, 22);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 16: {
                MarkerActions actions = (MarkerActions) p1;
                String snippet = (String) p2;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(snippet);
                    proxy.transactVoid(parcel, 7);
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
                // The visibility check and remove call run only after the transaction succeeds; a
                // RemoteException returns null before reaching them, and mode 18 follows the same
                // order.
                if (marker.isVisible()) {
                    marker.remove();
                }
                return Unit.INSTANCE;
            }

            case 17: {
                MarkerActions actions = (MarkerActions) p1;
                Object value = p2;
                actions.getClass();
                // The tag is set on the marker without a Parcel transaction here, so there is no
                // RemoteException handling.
                actions.marker.setTag(value);
                return Unit.INSTANCE;
            }

            case 18: {
                MarkerActions actions = (MarkerActions) p1;
                String title = (String) p2;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    // Title and snippet are both sent with writeString, under codes 5 and 7
                    // respectively.
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(title);
                    proxy.transactVoid(parcel, 5);
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
                if (marker.isVisible()) {
                    marker.remove();
                }
                return Unit.INSTANCE;
            }

            case 19: {
                MarkerActions actions = (MarkerActions) p1;
                int flat = ((Boolean) p2).booleanValue() ? 1 : 0;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    int helperMarker = ParcelHelper.marker;
                    parcel.writeInt(flat);
                    proxy.transactVoid(parcel, 14);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 20: {
                MarkerActions actions = (MarkerActions) p1;
                // The marker z-index uses code 27 while the overlay z-index in mode 4 uses code
                // 13, because each proxy type numbers its calls separately.
                float zIndex = ((Float) p2).floatValue();
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(zIndex);
                    proxy.transactVoid(parcel, 27);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 21: {
                MarkerActions actions = (MarkerActions) p1;
                UnaryFunction callback = (UnaryFunction) p2;
                actions.getClass();
                // As in modes 22-24, a null callback throws before assignment, so these four
                // handlers can be replaced but not cleared through this path.
                callback.getClass();
                actions.onTap = callback;
                return Unit.INSTANCE;
            }

            case 22: {
                MarkerActions actions = (MarkerActions) p1;
                UnaryFunction callback = (UnaryFunction) p2;
                actions.getClass();
                callback.getClass();
                actions.onDragStart = callback;
                return Unit.INSTANCE;
            }

            case 23: {
                MarkerActions actions = (MarkerActions) p1;
                UnaryFunction callback = (UnaryFunction) p2;
                actions.getClass();
                callback.getClass();
                actions.onDrag = callback;
                return Unit.INSTANCE;
            }

            case 24: {
                MarkerActions actions = (MarkerActions) p1;
                UnaryFunction callback = (UnaryFunction) p2;
                actions.getClass();
                callback.getClass();
                actions.onDragEnd = callback;
                return Unit.INSTANCE;
            }

            case 25: {
                MarkerActions actions = (MarkerActions) p1;
                TernaryFunction callback = (TernaryFunction) p2;
                actions.getClass();
                // Unlike the UnaryFunction setters, the TernaryFunction is not null-checked, so
                // passing null clears onInfo; mode 26 does the same for onAnimate.
                actions.onInfo = callback;
                return Unit.INSTANCE;
            }

            case 26: {
                MarkerActions actions = (MarkerActions) p1;
                TernaryFunction callback = (TernaryFunction) p2;
                actions.getClass();
                actions.onAnimate = callback;
                return Unit.INSTANCE;
            }

            case 27: {
                MarkerActions actions = (MarkerActions) p1;
                // The float is sent unchanged under code 25 with no range check here, so any
                // value, including NaN, reaches the remote side.
                float alpha = ((Float) p2).floatValue();
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(alpha);
                    proxy.transactVoid(parcel, 25);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            case 28: {
                MarkerActions actions = (MarkerActions) p1;
                DelayEvent prevAnchor = (DelayEvent) p2;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                // This uses the same unpacking as mode 13, high half first, but sends under code
                // 19 to the marker proxy; code 19 on the overlay proxy in mode 7 carries an int
                // instead.
                float px = Float.intBitsToFloat((int)(prevAnchor.packed >> 32));
                float py = Float.intBitsToFloat((int)(prevAnchor.packed & 0xFFFFFFFFL));
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeFloat(px);
                    parcel.writeFloat(py);
                    proxy.transactVoid(parcel, 19);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }

            // Reached by any mode outside 0-28, including negative ones; it sends the boolean as
            // an int under code 9.
            default: {
                MarkerActions actions = (MarkerActions) p1;
                int draggable = ((Boolean) p2).booleanValue() ? 1 : 0;
                actions.getClass();
                MarkerProxy marker = actions.marker;
                try {
                    BaseBinderProxy proxy = (RemoteProxyG) marker.remote;
                    Parcel parcel = proxy.obtainParcel();
                    int helperMarker = ParcelHelper.marker;
                    parcel.writeInt(draggable);
                    proxy.transactVoid(parcel, 9);
                    return Unit.INSTANCE;
                } catch (RemoteException exception) {
                    ErrorReporter.report(exception);
                    return null;
                }
            }
        }
    }
}
