package app.ui.components;

import app.ui.theme.ThemeColors;

/** The divider under a labelled settings row (ChartLayouts.drawLabeledRow): a full-width line in the divider colour. */
public final class SectionDivider {
    private SectionDivider() {
    }

    public static void draw(k1.k_2 modifier, w0.i_2 composer, int changed) {
        k1.k_2 base = modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(composer, m.h_2.this_(s.o1_2.goto_(base, 1.0F), ThemeColors.divider, r1.w_2.new_));
        composer.public_(true);
    }
}
