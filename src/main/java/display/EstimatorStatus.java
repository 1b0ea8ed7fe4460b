package display;

import app.display.StatusRowsKt;

/**
 * The estimator-freshness check under the name the HUD overlay calls: the status rows' rule (connected, with an
 * estimator message less than 5 s old).
 */
public final class EstimatorStatus {
    private EstimatorStatus() {
    }

    public static boolean isEstimatorFresh(app.compose2.Composer composer) {
        return StatusRowsKt.isEstimatorFresh(composer);
    }
}
