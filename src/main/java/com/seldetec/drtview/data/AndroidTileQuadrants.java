/*
 * Cuts a square tile image into four equal PNG-encoded quadrants with Android's Bitmap API,
 * through one shared INSTANCE of TileQuadrants. split decodes the input bytes, checks the shape,
 * crops each quadrant from the decoded bitmap, encodes it and frees each bitmap as soon as it is
 * no longer needed.
 */
package com.seldetec.drtview.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qa.g_2;

/** Android [Bitmap] implementation of [TileQuadrants.split] for the tile grid. */
public final class AndroidTileQuadrants implements TileQuadrants {
    public static final int $stable = 0;
    public static final AndroidTileQuadrants INSTANCE = new AndroidTileQuadrants();

    private AndroidTileQuadrants() {
    }

    @Override
    public List<byte[]> split(byte[] jpeg) {
        final Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Bytes that BitmapFactory cannot decode give null here, before the try, so there is no
        // bitmap to recycle yet.
        if (source == null) return null;
        try {
            // Only square images with an even side pass; a 513×513 or 512×256 image gives null.
            if (source.getWidth() % 2 != 0 || source.getWidth() != source.getHeight()) return null;
            final int half = source.getWidth() / 2;
            // Quadrant i sits at column (i & 1) and row (i >> 1), the order of TileQuadrants.Companion.index.
            final Iterable<Integer> indices = ju.o_2.i(0, 4);
            final List<byte[]> out = new ArrayList<>(g_2.m(indices, 10));
            final Iterator<Integer> iterator = indices.iterator();
            while (iterator.hasNext()) {
                final int i = ((jb.ba_2) iterator).nextInt();
                // For a 512×512 tile, half is 256, and i = 3 gives bx = 256 and by = 256, the
                // bottom-right quadrant.
                final int bx = (i & 1) * half;
                final int by = (i >> 1) * half;
                final Bitmap quadrant = Bitmap.createBitmap(source, bx, by, half, half);
                try {
                    final java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect.
                    quadrant.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    out.add(stream.toByteArray());
                } finally {
                    quadrant.recycle();
                }
            }
            return out;
        } finally {
            // Runs only after every crop has been taken from the source, and also on the null
            // return for a bad shape.
            source.recycle();
        }
    }
}
