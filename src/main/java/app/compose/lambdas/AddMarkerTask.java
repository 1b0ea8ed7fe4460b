/*
 * Adds one marker to the map when invoked and returns a MarkerNode that ties it to the composer,
 * the position state and four callbacks. invoke seeds MarkerOptions with defaults, then applies
 * the stored alpha, the unpacked anchors, flatness, icon, rotation, title, visibility and
 * priority, and reads the position from latLngState. The options go over binder transaction 11,
 * and the reply binder becomes a MarkerDelegate. A null command or map, a null position, a null
 * delegate or a RemoteException each end in a logged or reported error and a null result.
 */
package app.compose.lambdas;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.compose2.CompositionRef;
import app.compose2.CompositionRefImpl;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.errors.CoroutineErrors;
import app.map.model.MarkerOptions;
import app.map.model.MarkerProxy;
import app.map.model.PatternItem;
import app.map.model.ObjectWrapperHolder;
import app.map.util.MapDelegateClient;
import app.remote.MarkerDelegate;
import app.remote.MarkerDelegateStub;
import app.remote.ParcelHelper;
import pool.ErrorReporter;
import binder.parcel.BaseBinderProxy;

public final class AddMarkerTask implements NullaryFunction {
	public final RebootCommand command;
	public final CompositionRef composer;
	public final ConfigKind latLngState;
	public final UnaryFunction onAdded;
	public final UnaryFunction onClick;
	public final UnaryFunction onDrag;
	public final UnaryFunction onDragEnd;
	public final String id;
	public final float alpha;
	/**
	 * Packs the anchor's two floats into one long, which invoke unpacks.
	 */
	public final long anchor;
	public final boolean flat;
	public final ObjectWrapperHolder icon;
	public final long infoWindowAnchor;
	public final float rotation;
	public final String title;
	public final boolean visible;
	/**
	 * Filled from the constructor's zIndex argument and written to MarkerOptions.priority.
	 */
	public final float priority;

	public AddMarkerTask(RebootCommand command, CompositionRefImpl composer, ConfigKind latLngState,
						 UnaryFunction onAdded, UnaryFunction onClick, UnaryFunction onDrag,
						 UnaryFunction onDragEnd, String id, float alpha, long anchor,
						 boolean flat, ObjectWrapperHolder icon, long infoWindowAnchor,
						 float rotation, String title, boolean visible, float zIndex) {
		this.command = command;
		this.composer = composer;
		this.latLngState = latLngState;
		this.onAdded = onAdded;
		this.onClick = onClick;
		this.onDrag = onDrag;
		this.onDragEnd = onDragEnd;
		this.id = id;
		this.alpha = alpha;
		this.anchor = anchor;
		this.flat = flat;
		this.icon = icon;
		this.infoWindowAnchor = infoWindowAnchor;
		this.rotation = rotation;
		this.title = title;
		this.visible = visible;
		this.priority = zIndex;
	}

	@Override
	public final Object invoke() {
		MarkerOptions markerOptions;
		MarkerProxy marker;
		ConfigKind latLngState;
		RebootCommand command = this.command;
		if (command == null || (command.map) == null) {
			CoroutineErrors.logError("Error adding marker");
			return null;
		}
		MapDelegateClient map = command.map;
		markerOptions = new MarkerOptions();
		markerOptions.anchorU = 0.5f;
		markerOptions.anchorV = 1.0f;
		markerOptions.visible = true;
		markerOptions.flat = false;
		markerOptions.rotation = 0.0f;
		markerOptions.infoWindowAnchorU = 0.5f;
		markerOptions.infoWindowAnchorV = 0.0f;
		markerOptions.color = 0;
		markerOptions.id = this.id;
		markerOptions.alpha = this.alpha;
		// Each packed long holds two floats: the high 32 bits are U, the low 32 bits are V.
		final long j = this.anchor;
		// For example, U 0.5f has bits 0x3F000000 and V 1.0f has bits 0x3F800000, so the packed
		// long is 0x3F0000003F800000. The shift recovers 0x3F000000 and the mask recovers
		// 0x3F800000.
		final float anchorU = Float.intBitsToFloat((int) (j >> 32));
		final float anchorV = Float.intBitsToFloat((int) (j & 4294967295L));
		markerOptions.anchorU = anchorU;
		markerOptions.anchorV = anchorV;
		// Dragging stays off in the options. The drag callbacks travel only to MarkerNode.
		markerOptions.draggable = false;
		markerOptions.flat = this.flat;
		markerOptions.icon = this.icon;
		// The info-window anchor uses the same packing, with U in the high half and V in the low
		// half.
		final long j2 = this.infoWindowAnchor;
		final float infoWindowAnchorU = Float.intBitsToFloat((int) (j2 >> 32));
		final float infoWindowAnchorV = Float.intBitsToFloat((int) (j2 & 4294967295L));
		markerOptions.infoWindowAnchorU = infoWindowAnchorU;
		markerOptions.infoWindowAnchorV = infoWindowAnchorV;
		final ConfigKind latLngState4 = this.latLngState;
		// The position is read once, at creation time. A null value stops creation before any
		// binder call is made.
		LatLng latLng = (LatLng) latLngState4.positionState.getValue();
		if (latLng == null) {
			ErrorReporter.fail("latlng cannot be null - a position is required.");
			return null;
		}
		markerOptions.position = latLng;
		markerOptions.rotation = this.rotation;
		markerOptions.snippet = null;
		markerOptions.title = this.title;
		markerOptions.visible = this.visible;
		markerOptions.priority = this.priority;
		MarkerOptions options = markerOptions;
		try {
			BaseBinderProxy iGoogleMapDelegate = map.delegate;
			Parcel parcel = iGoogleMapDelegate.obtainInterfaceParcel();
			ParcelHelper.writeOptions(parcel, options);
			Parcel markerPrecursor = iGoogleMapDelegate.transact(parcel, 11);
			MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(markerPrecursor.readStrongBinder());
			markerPrecursor.recycle();
			// markerType 1 selects PatternItem, and any other value gives a plain MarkerProxy. A
			// null delegate leaves marker null and takes the error path below.
			marker = markerDelegate != null ? (options.markerType == 1 ? new PatternItem(markerDelegate) : new MarkerProxy(markerDelegate)) : null;
			if (marker == null) {
				CoroutineErrors.logError("Error adding marker");
				return null;
			}
		} catch (RemoteException e3) {
			ErrorReporter.report(e3);
			return null;
		}
		// The tag is cleared before the marker is handed to MarkerNode.
		marker.setTag(null);
		final UnaryFunction onMarkerAdded = this.onAdded;
		final UnaryFunction onMarkerClick = this.onClick;
		final UnaryFunction onMarkerDrag = this.onDrag;
		final UnaryFunction onMarkerDragEnd = this.onDragEnd;
		latLngState = this.latLngState;
		return new MarkerNode(this.composer, marker, latLngState, onMarkerAdded, onMarkerClick, onMarkerDrag, onMarkerDragEnd);
	}
}
