package com.seldetec.drtview.data;

import java.util.List;

/**
 * Splits a square map tile image into its four quadrants; [AndroidTileQuadrants] provides the
 * [Bitmap] implementation.
 */
public interface TileQuadrants {
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Quadrant index of a subtile within its parent tile, x bit 0 and y bit 1
         * (`0` = top-left, `1` = top-right, `2` = bottom-left, `3` = bottom-right), the order in
         * which [split] returns the quadrants.
         */
        public int index(int tileX, int tileY) {
            // Tile (5, 6) gives 2 * 0 + 1 = 1, the top-right quadrant; the low bits also work for
            // negative coordinates.
            return 2 * (tileY & 1) + (tileX & 1);
        }
    }

    final Companion COMPANION = Companion.INSTANCE;

    /** The four quadrants of a square tile image, or null when it cannot be split. */
    public List<byte[]> split(byte[] pngBytes);
}
