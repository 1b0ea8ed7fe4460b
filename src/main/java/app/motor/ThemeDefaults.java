/*
 * Defines theme defaults created at class load: shape and typography providers that wrap shared
 * values, and defaultSpacing, a CompositionLocal whose default comes from StartupValueProvider 12.
 */
package app.motor;

import Kotlin.ResultUtils;
import app.compose2.CompositionLocal;
import app.map.StartupValueProvider;
import app.ui.lambdas.ShapeProvider;
import app.ui.lambdas.TypographyProvider;

public abstract class ThemeDefaults {
    public static final ShapeProvider defaultShapes = new ShapeProvider(NoticeMessage.shapes);
    public static final TypographyProvider defaultTypography = new TypographyProvider(FeedViewModel.typography);
    public static final CompositionLocal defaultSpacing;

    static {
        // The lazy value built from provider 11 is discarded.
        ResultUtils.lazy(new StartupValueProvider(11));
        StartupValueProvider provider = new StartupValueProvider(12);
        defaultSpacing = new CompositionLocal(provider);
    }
}
