package app.ui.styles;

/**
 * Holds one shared array of twelve integer attribute IDs in ascending order; the array itself
 * stays mutable.
 */
public abstract class ThemeAttributes {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130968736, 2130968737, 2130968738,
                                        2130968739, 2130968740, 2130968790, 2130968858, 2130968892, 2130968908};
}
