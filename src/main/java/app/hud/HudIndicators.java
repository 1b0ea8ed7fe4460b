package app.hud;

/** The throttle gauge under the name its restart lambda (SliderUpdateAction) calls. */
public final class HudIndicators {
    private HudIndicators() {
    }

    public static void indicator(int throttlePct, k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        ThrottleGauge.drawThrottleGauge(throttlePct, (app.modifier.Modifier2) modifier, (app.compose2.Composer) composer,
                changed, defaults);
    }
}
