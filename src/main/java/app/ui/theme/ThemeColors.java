package app.ui.theme;

import r1.n_2;
import r1.w_2;

/**
 * Colors are built once at class load in declaration order. A derived color must stay below every
 * field it reads.
 */
public abstract class ThemeColors {
    public static final int unset = 0;
    public static final long primary = w_2.case_(4279150057L);
    /**
     * Repeats primary's literal instead of reading primary, so changing primary alone leaves
     * primaryTint and textPrimary as they are.
     */
    public static final long primaryTint = n_2.try_(0.15f, w_2.case_(4279150057L));
    public static final long secondary = w_2.case_(4283215696L);
    public static final long accent = w_2.case_(4294951175L);
    public static final long danger = w_2.case_(4293874512L);
    public static final long success = w_2.case_(4280923894L);
    public static final long base = n_2.case_;
    /**
     * surface, surfaceVariant and outline apply n_2.try_ to base at 0.88, 0.74 and 0.5.
     */
    public static final long surface = n_2.try_(0.88f, base);
    public static final long surfaceVariant = n_2.try_(0.74f, base);
    public static final long outline = n_2.try_(0.5f, base);
    /**
     * Same value as base, so the background-derived colors below follow any change to base.
     */
    public static final long background = base;
    public static final long textPrimary = n_2.try_(0.7f, w_2.case_(4279150057L));
    public static final long textDisabled = n_2.try_(0.1f, background);
    public static final long border = n_2.try_(0.14f, background);

    static {
        // Computed but not kept.
        n_2.try_(0.18f, background);
    }

    /**
     * Derived from n_2.new_, not from background.
     */
    public static final long shadow = n_2.try_(0.35f, n_2.new_);
    public static final long scrim = w_2.case_(3860077090L);
    public static final long hover = n_2.try_(0.16f, background);
    public static final long pressed = n_2.try_(0.22f, background);
    public static final long link = w_2.case_(4278848015L);
    public static final long disabled = n_2.try_(0.5f, n_2.new_);
    public static final long onPrimary = n_2.new_;
    /**
     * Both derive from onPrimary, at 0.88 and 0.45.
     */
    public static final long onPrimaryMuted = n_2.try_(0.88f, onPrimary);
    public static final long onPrimarySubtle = n_2.try_(0.45f, onPrimary);
    public static final long error = w_2.case_(4294940672L);
    public static final long info = w_2.case_(4280953386L);
    public static final long focus = w_2.case_(4282137660L);
    public static final long selection = w_2.case_(4287137928L);
    public static final long ripple = w_2.case_(4284900966L);
    public static final long highlight = w_2.case_(4294826037L);

    static {
        // Computed but not kept.
        n_2.try_(0.3f, w_2.case_(4294826037L));
    }

    public static final long placeholder = w_2.case_(4284301367L);
    public static final long chip = w_2.case_(4279592384L);
    public static final long tag = w_2.case_(4281236786L);
    public static final long shadowSoft = n_2.try_(0.1f, background);

    static {
        // Computed but not kept.
        w_2.case_(4294244088L);
        w_2.case_(4294967295L);
        w_2.case_(4293784053L);
        w_2.case_(4292140002L);
        w_2.case_(4293192173L);
        w_2.case_(4279375903L);
        w_2.case_(4282206290L);
        w_2.case_(4284245616L);
        w_2.case_(4287929509L);
    }

    public static final long dark = w_2.case_(4278413729L);

    static {
        // Computed but not kept.
        w_2.case_(4281236786L);
        w_2.case_(4288764928L);
    }

    public static final long lightGray = w_2.case_(4291176488L);

    /**
     * The getters return stored values; nothing is recomputed.
     */
    /** primary / textMuted as the rate screen reads them. */
    public static long primaryColor() {
        return primary;
    }

    public static long textMutedColor() {
        return textMuted;
    }

    public static long getSurface() {
        return surface;
    }

    public static long getHover() {
        return hover;
    }

    public static long getSurfaceVariant() {
        return surfaceVariant;
    }

    public static long getAccent() {
        return accent;
    }

    public static long getDanger() {
        return danger;
    }

    public static long getPrimary() {
        return primary;
    }

    public static long getTextDisabled() {
        return textDisabled;
    }

    public static long getOnPrimary() {
        return onPrimary;
    }

    public static long getBase() {
        return base;
    }

    public static long getOnPrimaryMuted() {
        return onPrimaryMuted;
    }

    // Names the screens read beside the ones above, each one of the colours already here.
    public static final long onSurface = textPrimary;
    public static final long textSecondary = n_2.try_(0.5f, w_2.case_(4279150057L));
    public static final long warning = error;
    public static final long tertiary = selection;
    public static final long primaryText = textPrimary;
    public static final long textColor = textPrimary;
    public static final long iconTint = textPrimary;
    public static final long secondaryText = textSecondary;
    public static final long labelColor = textSecondary;
    public static final long onSurfaceVariant = textSecondary;
    public static final long textMuted = outline;
    public static final long NEUTRAL = outline;
    public static final long OUTLINE = outline;
    public static final long PRIMARY = primary;
    public static final long SECONDARY = secondary;
    // hud: the status bar's mode label (data/recording ComposeLambda kind 5) keeps a mode colour only when it is one
    // of the three theme colours, else it uses FALLBACK
    public static final long TERTIARY = tertiary;
    public static final long FALLBACK = textPrimary;
    // hud: the HUD widgets' colours (HudComponents): menus on the surface, buttons and chips on the surface variant
    public static final long menuBackground = surface;
    public static final long menuBorder = border;
    public static final long buttonBackground = surfaceVariant;
    public static final long chipBackground = surfaceVariant;
    public static final long secondaryColor = secondary;
    public static final long accentColor = accent;
    public static final long errorColor = error;
    public static final long divider = border;
    public static final long borderColor = border;
    public static final long surfaceColor = surface;
    public static final long iconBackground = surfaceVariant;
    // vehicle: the power screen's colours (PowerScreenKt: a row's label, the calculator's current value)
    public static final long label = labelColor;
    public static final long primaryColor = primary;
    /** a chosen / an unchosen option's background and text (FocusHost's confirm choices) */
    public static final long selectedBackground = primaryTint;
    public static final long unselectedBackground = surface;
    public static final long selectedText = primary;
    public static final long unselectedText = textPrimary;
    /** a screen header's title (the all-apps grid) */
    public static final long titleText = textPrimary;
    /** the divider colour (R8 name) */
    public static final long protected_ = border;
    /** the scrollbar's default colour (R8 name) */
    public static final long break_ = outline;
    /** the media date dialog's background, outline, divider and neutral text (FilterDialogContent) */
    public static final long dialogBackground = surface;
    public static final long dialogBorder = border;
    public static final long dividerColor = border;
    public static final long neutralColor = outline;

    // ---- the names the settings pages read (settings) ----
    /** a live value's colour (the companion's Wi-Fi while it is online) */
    public static final long textActive = success;

    public static long getWarning() {
        return warning;
    }

    // ---- the names the HUD's status panels read (hud) ----
    /** the status bar's backdrop, its readouts' normal colour and the error badge's text */
    public static final long barBackground = scrim;
    public static final long onBadge = onPrimary;
    /** flight-mode colours: modes without their own colour (Mission, RTL, Land ...) and unknown names */
    public static final long fallback = highlight;
    public static final long neutral = outline;
    /** the hash seed R8 left beside colour reads (unused by the result) */
    public static final int marker = 0;

    public static long getNormal() {
        return onPrimary;
    }

    /** the obstacle HUD's chevron and label colours: alert (within danger distance) and normal */
    public static final long ALERT = danger;
    public static final long NORMAL = onPrimary;

    public static final long INFO = info;
    public static final long ON_SURFACE = onSurface;
    public static final long SUCCESS = success;
    public static final long SURFACE = surface;
    public static final long TEXT_PRIMARY = textPrimary;
    public static final long WARNING = warning;
    // ---- the names ChartLayouts and ComposeLambda read (ui) ----
    /** Text and icon colour on the surface. */
    public static final long content = textPrimary;
    /** The legend panel's border runs from borderStart to borderEnd. */
    public static final long borderStart = border;
    public static final long borderEnd = outline;
    /** Text colours of an enabled / disabled entry (ComposeLambda case 9). */
    public static final long DarkColors = textPrimary;
    public static final long LightColors = textDisabled;
    public static final long WarningColor = warning;

    // ---- the names the RFU Wi-Fi input dialog reads (start: RfuWifiContentLambda 6, UpdateDialogsKt) ----
    /** A dialog's title and its description text. */
    public static final long title = textPrimary;
    public static final long description = textSecondary;
    /** The RFU firmware progress dialog (FirmwareProgressContent): its title, the bar's track and its note. */
    public static final long onBackground = textPrimary;
    public static final long primaryContainer = primaryTint;
    public static final long noteText = textSecondary;

    // ---- the names the compass heading and the video area read (ui, session 4) ----
    /** the compass panel's heading readout, and its muted text while no heading is known */
    public static final long headingText = textPrimary;
    public static final long mutedText = textMuted;
    /** the video area: its backdrop, and the stale-video message's surface and text */
    public static final long videoBackground = base;
    public static final long overlaySurface = base;
    public static final long overlayText = onPrimary;
    /** the home screen's scene panels: their border, and the highlighted panel's border */
    public static final long panelBorder = border;
    public static final long highlightBorder = primary;
    /** the home guide's texts (body, heading, muted, accent, link, error, warning, on a surface) and its highlighted box */
    public static final long BODY_TEXT = textPrimary;
    public static final long HEADING_TEXT = textPrimary;
    public static final long MUTED_TEXT = textMuted;
    public static final long ACCENT_TEXT = accent;
    public static final long LINK_TEXT = link;
    public static final long ERROR_TEXT = error;
    public static final long WARNING_TEXT = warning;
    public static final long SURFACE_TEXT = onSurface;
    public static final long HIGHLIGHT_TEXT = primaryTint;

    // ---- the colours the other parts' screens read under their own names (ui, session 4) ----
    /** home: the scene's backdrop and banner, the guide's selection, the arming guide and state panels, the gauge */
    public static final long sceneBackground = background;
    public static final long bannerBackground = surface;
    public static final long selectedColor = primaryTint;
    public static final long selectedBorderColor = primary;
    public static final long borderSelected = primary;
    public static final long disabledColor = disabled;
    public static final long muted = textMuted;
    public static final long activeColor = primary;
    public static final long activeTextColor = onPrimary;
    public static final long inactiveColor = textDisabled;
    public static final long highlightColor = primary;
    public static final long hintColor = textSecondary;
    public static final long dimColor = textMuted;
    public static final long idleColor = outline;
    public static final long armColor = success;
    public static final long armedColor = danger;
    public static final long killColor = danger;
    public static final long alertColor = danger;
    public static final long idle = outline;
    public static final long ringTrack = border;
    public static final long idText = textSecondary;
    /** HUD: its buttons, chips and menus, the mission drawer's panels and upload state */
    public static final long panelBackground = surface;
    public static final long headerBackground = surfaceVariant;
    public static final long entryBackground = surfaceVariant;
    public static final long rtlButton = accent;
    public static final long landButton = warning;
    public static final long uploadPending = warning;
    /** settings and the other panels: cards, hints, console lines, tracks, values, the compass drawing */
    public static final long cardBackground = surface;
    public static final long cardBorder = border;
    public static final long contentColor = onSurface;
    public static final long hint = textSecondary;
    public static final long textHint = textSecondary;
    public static final long subtitleColor = textSecondary;
    public static final long titleColor = textPrimary;
    public static final long normalColor = textPrimary;
    public static final long warnColor = warning;
    public static final long valueColor = textPrimary;
    public static final long track = border;
    public static final long staticColor = textSecondary;
    public static final long tint = iconTint;
    public static final long onAccent = base;
    public static final long inverseSurface = onPrimary;
    public static final long Neutral = outline;
    public static final long TEXT = textPrimary;
    public static final long RING = outline;
    public static final long TICK = textSecondary;
    public static final long NORTH = danger;
    public static final long NEEDLE = danger;

    public static long getSuccess() {
        return success;
    }

    public static long getUploaded() {
        return success;
    }

    public static long getTextPrimary() {
        return textPrimary;
    }

    public static long getTextSecondary() {
        return textSecondary;
    }

    public static long error() {
        return error;
    }

    public static long onSurface() {
        return onSurface;
    }

    public static long success() {
        return success;
    }

    public static long textPrimary() {
        return textPrimary;
    }
}
