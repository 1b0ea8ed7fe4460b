/*
 * Creates a circle on the map's delegate when invoked, then wraps it in a CircleNode together with
 * the on-added callback. invoke seeds a ShapeOptions with defaults, overwrites them with the
 * stored centre, radius, colours and stroke width, writes it into a Parcel and makes binder
 * transaction 35. The reply's strong binder becomes a CircleDelegate, either the local interface
 * or a RemoteProxyC. A missing command or map is logged and returns null. A RemoteException is
 * reported and also returns null.
 */
package app.compose.lambdas;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.errors.CoroutineErrors;
import app.graphics.Animations;
import app.map.model.GroundOverlayHandle;
import app.map.model.ShapeOptions;
import app.map.util.MapDelegateClient;
import app.remote.CircleDelegate;
import app.remote.ParcelHelper;
import app.remote.RemoteBaseC;
import app.remote.RemoteProxyC;
import pool.ErrorReporter;
import binder.parcel.BaseBinderProxy;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class AddCircleTask implements NullaryFunction {
	public final RebootCommand command;
	public final UnaryFunction onAdded;
	public final LatLng center;
	/**
	 * Both colour arguments are packed longs that Animations.toArgb converts into ARGB ints before
	 * they reach the options.
	 */
	public final long fillColorArg;
	public final double radius;
	public final long strokeColorArg;
	public final float strokeWidth;

	public AddCircleTask(RebootCommand mapRef, UnaryFunction onAdded, LatLng center,
						 long fillColorArg, double radius, long strokeColorArg, float strokeWidth) {
		this.command = mapRef;
		this.onAdded = onAdded;
		this.center = center;
		this.fillColorArg = fillColorArg;
		this.radius = radius;
		this.strokeColorArg = strokeColorArg;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public final Object invoke() {
		GroundOverlayHandle circle;
		ShapeOptions shapeOptions;
		RebootCommand command = this.command;
		if (command == null || (command.map) == null) {
			CoroutineErrors.logError("Error adding circle");
			return null;
		}
		MapDelegateClient map = command.map;
		shapeOptions = new ShapeOptions();
		// Defaults are set first and most are overwritten below. Only clickable false and the
		// centre assignment are not repeated later.
		shapeOptions.radius = 0.0d;
		shapeOptions.strokeWidth = 10.0f;
		// -16777216 is 0xFF000000, opaque black, which serves as the stroke colour until the
		// stored colour replaces it.
		shapeOptions.strokeColor = -16777216;
		shapeOptions.fillColor = 0;
		shapeOptions.zIndex = 0.0f;
		shapeOptions.visible = true;
		shapeOptions.points = null;
		shapeOptions.center = this.center;
		shapeOptions.clickable = false;
		shapeOptions.fillColor = Animations.toArgb(this.fillColorArg);
		shapeOptions.radius = this.radius;
		shapeOptions.strokeColor = Animations.toArgb(this.strokeColorArg);
		shapeOptions.points = null;
		shapeOptions.strokeWidth = this.strokeWidth;
		shapeOptions.visible = true;
		shapeOptions.zIndex = 0.0f;
		try {
			BaseBinderProxy iGoogleMapDelegate = map.delegate;
			Parcel parcel = iGoogleMapDelegate.obtainInterfaceParcel();
			ParcelHelper.writeOptions(parcel, shapeOptions);
			Parcel circlePrecursor = iGoogleMapDelegate.transact(parcel, 35);

			IBinder iBinder = circlePrecursor.readStrongBinder();
			int version = RemoteBaseC.VERSION;
			final CircleDelegate circleDelegate;
			// A null reply binder still produces a GroundOverlayHandle, one that wraps a null
			// delegate, rather than a null result.
			if (iBinder == null) {
				circleDelegate = null;
			} else {
				IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
				circleDelegate = localInterface instanceof CircleDelegate ? (CircleDelegate) localInterface : new RemoteProxyC(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 1);
			}
			// The reply parcel is recycled only after its binder has been read.
			circlePrecursor.recycle();
			circle = new GroundOverlayHandle(circleDelegate);
		} catch (RemoteException e1) {
			ErrorReporter.report(e1);
			return null;
		}
		// The tag is cleared before the handle is handed to CircleNode.
		circle.setTag(null);
		final UnaryFunction onCircleAdded = this.onAdded;
		return new CircleNode(circle, onCircleAdded);
	}
}
