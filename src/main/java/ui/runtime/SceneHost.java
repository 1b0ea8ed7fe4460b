/*
 * Supplies a scene with content measurement, per-content density and the current theme.
 */
package ui.runtime;

import app.ui.geometry.Point2;

import app.ui.lambdas.ContentNode;

import app.ui.theme.ThemeSpec;

public interface SceneHost {
    Point2 measureContent(ContentNode content);
    ThemeSpec getTheme();
    long getDensity(ContentNode content);
}
