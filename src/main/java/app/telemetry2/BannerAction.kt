/*
 * Pairs a banner button's label with the callback run on click.
 */
package app.telemetry2

data class BannerAction(
    val label: String,
    val onClick: () -> Unit
)
