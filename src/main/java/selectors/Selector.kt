package selectors

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** AnimatedContent transition specs by kind: 26 = the arming guide's outcome line (ArmingGuideContent), a cross-fade. */
class Selector(@JvmField val kind: Int) : app.coroutines.flow.UnaryFunction {
    override fun invoke(scope: Any?): Any? = when (kind) {
        26 -> fadeIn() togetherWith fadeOut()
        else -> throw IllegalArgumentException("Selector kind $kind")
    }
}
