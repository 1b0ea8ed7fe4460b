/*
 * A data class pairing an EditText with its OffsetMapping.
 */
package app.input2

import app.state.EditText

data class TransformedText(val text: EditText, val offsetMapping: OffsetMapping)
