package app.map;

/**
 * The map's bitmap overlay under the facade name BitmapDrawAction calls (BitmapOverlayKt.drawBitmapOverlay): the
 * same composable as MapScreenKt.drawBitmapOverlay (bitmap, alpha, rotation, composer, changed, defaults), whose
 * restart is BitmapDrawCallback; the statics are inherited.
 */
public abstract class BitmapOverlayKt extends MapScreenKt {
}
