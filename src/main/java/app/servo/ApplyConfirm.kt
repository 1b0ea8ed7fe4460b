/*
 * Holds a nullable range and a nullable output text as one value.
 */
package app.servo

import app.pair.Pair2

data class ApplyConfirm(val range: Pair2?, val output: String?)
