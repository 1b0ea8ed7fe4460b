/*
 * Defines the app's font family and text styles once, at class load. Four bundled font resources,
 * each paired with a weight, make one font family that all nine styles share. The styles are
 * gathered into textStyles, and body and label are also kept as fields of their own. TextStyles
 * reuses fontFamily for its own styles.
 */
package app.ui.theme;

import com.seldetec.drtview.R;

import java.util.Arrays;
import java.util.Objects;

import j9.l_2;

import app.check.v_2;

import app.motor.e6_2;

import u2.k0_2;

import y2.f_2;
import y2.n_2;
import y2.u_2;

public abstract class AppTypography {
    public static final f_2 fontFamily;
    public static final e6_2 textStyles;
    /** The body and label styles (the names ChartLayouts reads). */
    public static final k0_2 bodyStyle;
    public static final k0_2 labelStyle;

    static {
        // The order is regular, medium, semibold, bold, and each later style names its weight with
        // the same constant used here.
        u_2[] fonts = new u_2[4];
        n_2 regular = n_2.const_;
        fonts[0] = v_2.for_(R.font.pretendard_regular, regular);
        n_2 medium = n_2.final_;
        fonts[1] = v_2.for_(R.font.pretendard_medium, medium);
        n_2 semibold = n_2.super_;
        fonts[2] = v_2.for_(R.font.pretendard_semibold, semibold);
        n_2 bold = n_2.throw_;
        fonts[3] = v_2.for_(R.font.pretendard_bold, bold);
        fontFamily = new f_2(Objects.requireNonNull(Arrays.asList(fonts)));
        // Whole-number sizes and line heights go through l_2.strictfp_, and fractional letter
        // spacing goes through l_2.continue_; the display style uses strictfp_(0) for its spacing.
        long subtitleSize = l_2.strictfp_(16);
        long subtitleLineHeight = l_2.strictfp_(24);
        long subtitleSpacing = l_2.continue_(0.5);
        // Subtitle and headline share size 16 and line height 24. They differ only in weight
        // (regular against semibold) and spacing (0.5 against 0.15).
        k0_2 subtitleStyle = new k0_2(0L, subtitleSize, regular, fontFamily, subtitleSpacing, null, 0, subtitleLineHeight, 16645977);
        long bodySize = l_2.strictfp_(14);
        long bodyLineHeight = l_2.strictfp_(20);
        long bodySpacing = l_2.continue_(0.25);
        bodyStyle = new k0_2(0L, bodySize, regular, fontFamily, bodySpacing, null, 0, bodyLineHeight, 16645977);
        long captionSize = l_2.strictfp_(12);
        long captionLineHeight = l_2.strictfp_(16);
        long captionSpacing = l_2.continue_(0.4);
        k0_2 captionStyle = new k0_2(0L, captionSize, regular, fontFamily, captionSpacing, null, 0, captionLineHeight, 16645977);
        long displaySize = l_2.strictfp_(22);
        long displayLineHeight = l_2.strictfp_(28);
        long displayLetterSpacing = l_2.strictfp_(0);
        k0_2 displayStyle = new k0_2(0L, displaySize, bold, fontFamily, displayLetterSpacing, null, 0, displayLineHeight, 16645977);
        long headlineSize = l_2.strictfp_(16);
        long headlineLineHeight = l_2.strictfp_(24);
        long headlineSpacing = l_2.continue_(0.15);
        k0_2 headlineStyle = new k0_2(0L, headlineSize, semibold, fontFamily, headlineSpacing, null, 0, headlineLineHeight, 16645977);
        long titleSize = l_2.strictfp_(14);
        long titleLineHeight = l_2.strictfp_(20);
        long titleSpacing = l_2.continue_(0.1);
        k0_2 titleStyle = new k0_2(0L, titleSize, medium, fontFamily, titleSpacing, null, 0, titleLineHeight, 16645977);
        long labelSize = l_2.strictfp_(14);
        long labelLineHeight = l_2.strictfp_(20);
        long labelSpacing = l_2.continue_(0.1);
        // Label repeats title's settings exactly: size 14, line height 20, medium weight and
        // spacing 0.1.
        labelStyle = new k0_2(0L, labelSize, medium, fontFamily, labelSpacing, null, 0, labelLineHeight, 16645977);
        long buttonSize = l_2.strictfp_(12);
        long buttonLineHeight = l_2.strictfp_(16);
        long buttonSpacing = l_2.continue_(0.5);
        k0_2 buttonStyle = new k0_2(0L, buttonSize, medium, fontFamily, buttonSpacing, null, 0, buttonLineHeight, 16645977);
        long overlineSize = l_2.strictfp_(11);
        long overlineLineHeight = l_2.strictfp_(16);
        long overlineSpacing = l_2.continue_(0.5);
        k0_2 overlineStyle = new k0_2(0L, overlineSize, medium, fontFamily, overlineSpacing, null, 0, overlineLineHeight, 16645977);
        // The argument order differs from the build order: display, headline, title, subtitle,
        // body, caption, label, button, overline. Reordering these arguments changes which slot
        // each style fills.
        textStyles = new e6_2(displayStyle, headlineStyle, titleStyle, subtitleStyle, bodyStyle, captionStyle, labelStyle, buttonStyle, overlineStyle, 63);
    }
}
