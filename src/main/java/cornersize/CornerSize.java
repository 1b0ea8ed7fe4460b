package cornersize;

import unit.DataSink;

public interface CornerSize {
    /**
     * Resolves one corner radius to pixels from the shape size and density.
     */
    float computePixels(long shapeSize, DataSink density);
}
