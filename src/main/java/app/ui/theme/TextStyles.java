package app.ui.theme;

import j9.l_2;

import u2.k0_2;

import y2.a_2;
import y2.f_2;
import y2.n_2;

public abstract class TextStyles {
    public static final k0_2 titleStyle;
    public static final k0_2 subtitleStyle;
    public static final k0_2 bodyStyle;
    public static final k0_2 captionStyle;
    public static final k0_2 labelStyle;
    /** The rounded shape of the chart legend panels (ChartLayouts.drawLegend). */
    public static final a0.e_2 panelShape = Spacing.spacingXLarge;
    public static final k0_2 overlineStyle;
    public static final k0_2 buttonStyle;
    /** The same styles under the names other screens read. */
    public static final k0_2 title;
    public static final k0_2 label;
    /** The body style as the countdown's big number starts from it (FocusHost). */
    public static final k0_2 baseStyle;
    /** The Kotlin screens' styles (inspector): body text, field names and values, captions. */
    public static final androidx.compose.ui.text.TextStyle body = ComposeStyles.textStyle(14, false);
    public static final androidx.compose.ui.text.TextStyle field = ComposeStyles.textStyle(13, false);
    public static final androidx.compose.ui.text.TextStyle caption = ComposeStyles.textStyle(12, false);
    /** The compass panel's heading readout: the title style. */
    public static final k0_2 heading;
    /** The video area's stale-video message: the body style. */
    public static final k0_2 overlayMessage;

    static {
        // Reading AppTypography.fontFamily initializes AppTypography first if it has not yet run.
        f_2 fontFamily = AppTypography.fontFamily;
        long titleSize = l_2.strictfp_(20);
        n_2 bold = n_2.throw_;
        long titleSpacing = l_2.continue_(-0.2);
        // Line height is passed as 0L here, unlike the styles in AppTypography.
        titleStyle = new k0_2(0L, titleSize, bold, fontFamily, titleSpacing, null, 0, 0L, 16777049);
        long subtitleSize = l_2.strictfp_(16);
        long subtitleSpacing = l_2.strictfp_(0);
        subtitleStyle = new k0_2(0L, subtitleSize, bold, fontFamily, subtitleSpacing, null, 0, 0L, 16777049);
        long bodySize = l_2.strictfp_(14);
        n_2 regular = n_2.const_;
        long bodySpacing = l_2.continue_(0.1);
        bodyStyle = new k0_2(0L, bodySize, regular, fontFamily, bodySpacing, null, 0, 0L, 16777049);
        long captionSize = l_2.strictfp_(12);
        long captionSpacing = l_2.continue_(0.2);
        captionStyle = new k0_2(0L, captionSize, regular, fontFamily, captionSpacing, null, 0, 0L, 16777049);
        long labelSize = l_2.strictfp_(11);
        n_2 medium = n_2.final_;
        long labelSpacing = l_2.continue_(0.3);
        labelStyle = new k0_2(0L, labelSize, medium, fontFamily, labelSpacing, null, 0, 0L, 16777049);
        long overlineSize = l_2.strictfp_(10);
        // No letter spacing, and a different final argument from the styles above.
        overlineStyle = new k0_2(0L, overlineSize, medium, fontFamily, 0L, null, 0, 0L, 16777177);
        long buttonSize = l_2.strictfp_(14);
        // Uses a_2.break_ as its family instead of the app font family.
        buttonStyle = new k0_2(0L, buttonSize, regular, a_2.break_, 0L, null, 0, 0L, 16777177);
        title = titleStyle;
        heading = titleStyle;
        overlayMessage = bodyStyle;
        label = labelStyle;
        baseStyle = bodyStyle;
    }

    /** A dialog's error line (the RFU Wi-Fi input dialog's send result): the body style, drawn in the error colour. */
    public static final k0_2 error = bodyStyle;

    /** A settings page's hint line (the button mapping page's "press a button"): the caption style. */
    public static final k0_2 hint = captionStyle;

    /** The power screen's small figures (the parameter download percentage): the caption style. */
    public static final k0_2 small = captionStyle;

    /** A settings section's title (the rate screen's details header): the subtitle style. */
    public static k0_2 sectionTitleStyle() {
        return subtitleStyle;
    }

    public static k0_2 getOverlineStyle() {
        return overlineStyle;
    }

    public static k0_2 getSubtitleStyle() {
        return subtitleStyle;
    }

    public static k0_2 getTitleStyle() {
        return titleStyle;
    }

    public static k0_2 getCaptionStyle() {
        return captionStyle;
    }

    public static k0_2 getLabelStyle() {
        return labelStyle;
    }

    // ---- the names the HUD's status panels read (hud) ----
    private static text.HudTextStyle hudTitle, hudOverline;

    /** the title and overline styles as the status bar reads them */
    public static text.HudTextStyle titleStyle() {
        if (hudTitle == null) {
            hudTitle = new text.HudTextStyle(titleStyle.getColor(), titleStyle.getFontSize(), titleStyle.getFontWeight());
        }
        return hudTitle;
    }

    public static text.HudTextStyle overlineStyle() {
        if (hudOverline == null) {
            hudOverline = new text.HudTextStyle(overlineStyle.getColor(), overlineStyle.getFontSize(), overlineStyle.getFontWeight());
        }
        return hudOverline;
    }

    public static final k0_2 BODY = bodyStyle;
    public static final k0_2 CAPTION = captionStyle;
    /** hud: bodyStyle under the status bar mode label's name (its font size read as style.size) */
    public static final typography.TextAppearance BODY_STYLE = new typography.TextAppearance(bodyStyle);

    public static app.typography.TextAppearance getBodyStyle() {
        return bodyStyle;
    }

    // The mission panel's style names (rest): the same styles as above.
    public static final k0_2 headline = title;
    public static final k0_2 bodyLarge = bodyStyle;
    public static final k0_2 bodyFamily = bodyStyle;

    public static k0_2 getBodyLarge() {
        return bodyLarge;
    }

    public static k0_2 getSmall() {
        return small;
    }
}
