/*
 * Replays a composable call with captured arguments. invoke casts the first argument to Composer,
 * null-checks the Integer second argument, and forwards fifteen stored values to
 * MarkerComposables.marker. colorA and colorB are used only as flag inputs: each is passed through
 * updateChangedFlags to form one of the two flag arguments.
 */
package app.compose.lambdas;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.UnaryFunction;
import app.coroutines.flow.BinaryFunction;
import app.map.model.ObjectWrapperHolder;
import app.markers.MarkerComposables;
import kotlin.Unit;

public final class PolylineOptionsTask implements BinaryFunction {
	public final ConfigKind map;
	public final String label;
	public final float width;
	public final long id;
	public final boolean geodesic;
	public final ObjectWrapperHolder points;
	public final long tag;
	public final float zIndex;
	public final String name;
	public final boolean visible;
	public final float alpha;
	public final UnaryFunction onClick;
	public final UnaryFunction onDrag;
	public final UnaryFunction onRelease;
	public final UnaryFunction onHover;
	/**
	 * Read only in invoke, where bit 0 is set on it before it becomes the first changed-flags
	 * argument.
	 */
	public final int colorA;
	public final int colorB;

	public PolylineOptionsTask(ConfigKind map, String label, float width, long id, boolean geodesic,
							   ObjectWrapperHolder points, long tag, float zIndex, String name, boolean visible,
							   float alpha, UnaryFunction onClick, UnaryFunction onDrag, UnaryFunction onRelease,
							   UnaryFunction onHover, int colorA, int colorB) {
		this.map = map;
		this.label = label;
		this.width = width;
		this.id = id;
		this.geodesic = geodesic;
		this.points = points;
		this.tag = tag;
		this.zIndex = zIndex;
		this.name = name;
		this.visible = visible;
		this.alpha = alpha;
		this.onClick = onClick;
		this.onDrag = onDrag;
		this.onRelease = onRelease;
		this.onHover = onHover;
		this.colorA = colorA;
		this.colorB = colorB;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Integer) obj2).getClass();
		final Composer composer = (Composer) obj;
		// Bit 0 is forced on before the transform. For example, colorA 6 becomes 7, while 7 stays
		// 7.
		int changedFlags = ComposerKt.updateChangedFlags(this.colorA | 1);
		MarkerComposables.marker(this.map, this.label, this.width, this.id, this.geodesic, this.points, this.tag, this.zIndex, this.name, this.visible, this.alpha, this.onClick, this.onDrag, this.onRelease, this.onHover, composer, changedFlags, ComposerKt.updateChangedFlags(this.colorB));
		return Unit.INSTANCE;
	}
}
