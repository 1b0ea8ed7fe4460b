package app.map;

import com.seldetec.drtview.data.MapProvider;

/**
 * Maps each MapProvider ordinal to a case number: TILE to 1, GOOGLE to 2, and any other constant
 * to 0. A NoSuchFieldError is caught per entry, so the other entry is still filled.
 */
public abstract class MapProviderSwitchMap {
    public static final int[] $SwitchMap$com$drt$drtview$data$MapProvider;

    static {
        int[] is = new int[MapProvider.values().length];
        try {
            is[MapProvider.TILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MapProvider.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$data$MapProvider = is;
    }
}
