/*
 * Stores the arguments of one MapUiHelpers.contextMenu call and replays them whenever invoke runs,
 * taking the composer from the first argument and ignoring the second. The changed constructor
 * argument is not kept; each call passes w0.j_2.volatile_(1) as flags and returns pa.r_2.for_.
 */
package app.map;

public final class MapLayerContent implements app.coroutines.flow.BinaryFunction {
    public final double centerLatitude;
    public final double centerLongitude;
    public final db.l_2 layerA;
    public final db.l_2 layerB;
    public final db.l_2 layerC;
    public final db.l_2 layerD;
    public final db.l_2 layerE;
    public final k1.k_2 modifier;

    public MapLayerContent(double centerLatitude, double centerLongitude, db.l_2 layerA, db.l_2 layerB, db.l_2 layerC, db.l_2 layerD, db.l_2 layerE, k1.k_2 modifier, int changed) {
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;
        this.layerA = layerA;
        this.layerB = layerB;
        this.layerC = layerC;
        this.layerD = layerD;
        this.layerE = layerE;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a w0.i_2.
        w0.i_2 composer = (w0.i_2) obj;
        int updatedFlags = w0.j_2.volatile_(1);
        MapUiHelpers.contextMenu(this.centerLatitude, this.centerLongitude, this.layerA, this.layerB, this.layerC, this.layerD, this.layerE, this.modifier, composer, updatedFlags);
        return pa.r_2.for_;
    }
}
