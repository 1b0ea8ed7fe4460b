package app.search;

import java.util.List;

import app.coroutines.flow.BinaryFunction;

import fb.FileIo;

import jb.ja_2;
import jb.ly_2;

import k1.ModifierFactory;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import pa.Pair2;
import pa.r_2;

import qa.CollectionUtils;

import ui.layout.LayoutModifiers;


import u2.k0_2;

import app.compose2.i_2;
import app.compose2.j_2;

import y2.n_2;

/**
 * Two-argument function whose behavior is picked by kind. Any kind shows the list size as a label (the mission
 * list's count badge, kind 3). Kinds 0 (the earliest delimiter at or after an index) and 1-2 (PreflightBlockers),
 * which nothing in the program constructs, are moved aside verbatim to DelimiterSearchMovedCases.java (left out).
 */
public final class DelimiterSearch implements BinaryFunction {
    public final List delimiters;
    public final int kind;

    public DelimiterSearch(int overloadMarker, int kind, List delimiters) {
        this.kind = kind;
        this.delimiters = delimiters;
    }

    public DelimiterSearch(int kind, List delimiters) {
        this.kind = kind;
        this.delimiters = delimiters;
    }

    @Override
    public Object invoke(Object input1, Object input2) {
        switch (kind) {
            default: {
                i_2 composer4 = (i_2) input1;
                int changed = (Integer) input2;
                // The label is the delimiter count, so three entries render "3". When composer.j
                // returns false, composer.m() runs instead.
                if (composer4.j(changed & 1, (changed & 3) != 2)) {
                    String label = String.valueOf(delimiters.size());
                    long color = ThemeColors.textColor;
                    k0_2 style = TextStyles.labelStyle;
                    n_2 weight = n_2.throw_;
                    FileIo.showText(label, LayoutModifiers.applyPadding(ModifierFactory.Default, 6, 2), color, 0L, weight, null, 0L, null, 0L, 0,
                            false, 0, 0, style, composer4, 1573296, 12582912, 131000);
                } else {
                    composer4.m();
                }
                return r_2.for_;
            }
        }
    }
}
