/*
 * One labelled summary row: value fragments paired with a health status.
 */
package app.report

internal data class SummaryRow(
    val label: FieldToken,
    val value: List<Fragment>,
    val status: HealthStatus)
