// Stand-in for androidx.compose.ui.text.input (source-level names).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

enum class ImeAction { Default, None, Go, Search, Send, Previous, Next, Done }
enum class KeyboardType { Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal }

class TransformedText(val text: AnnotatedString, val offsetMapping: Any?)

fun interface VisualTransformation {
    fun filter(text: AnnotatedString): TransformedText

    companion object {
        /**
         * Both transformations here give a null offset mapping; Compose gives
         * OffsetMapping.Identity.
         */
        val None = VisualTransformation { TransformedText(it, null) }
    }
}

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation {
    override fun filter(text: AnnotatedString) = TransformedText(AnnotatedString(mask.toString().repeat(text.length)), null)
}
