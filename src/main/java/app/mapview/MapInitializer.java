package app.mapview;

import app.tiles.LayoutParams;

/**
 * The tile map's first camera and limits (missing from the first commit; MapScreenKt hands it to the map controller,
 * SimulationController, whose options it fills once): the centre ([startX], [startY], world coordinates 0..1), the
 * scale it opens at (the least scale, [minScale]: zoom 17 at this density), the greatest scale ([maxScale], zoom 21)
 * and the magnifying level of the tiles (floor(log2(density)), 0 to 2), which the tile resolver takes as its flags.
 * The option fields are the decompiled ones: width / left the centre, height the first scale, top the greatest scale.
 */
public final class MapInitializer implements kotlin.jvm.functions.Function1<LayoutParams, kotlin.Unit> {
    public final double startX;
    public final double startY;
    public final double minScale;
    public final double maxScale;
    public final int magnifyingLevel;

    public MapInitializer(double startX, double startY, double minScale, double maxScale, int magnifyingLevel) {
        this.startX = startX;
        this.startY = startY;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.magnifyingLevel = magnifyingLevel;
    }

    @Override
    public kotlin.Unit invoke(LayoutParams options) {
        options.width = startX;
        options.left = startY;
        options.height = minScale;
        options.top = maxScale;
        options.flags = magnifyingLevel;
        return kotlin.Unit.INSTANCE;
    }
}
