package app.ui.lambdas

import kotlin.jvm.internal.Lambda

/** Resolves [entries] for a scope and a float value; [index] 0 passes `true`, any other `false`. */
class IntrinsicSizeLambda(val entries: Array<SizeEntry>, val index: Int) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // p1 must be a SizeScope and p2 a Number. Any other argument types throw ClassCastException.
    when (index) {
      0 -> {
        val scope = p1 as SizeScope
        val value = (p2 as Number).toFloat()
        return SizeResolver.resolveSize(scope, true, entries, value)
      }
      else -> {
        val scope = p1 as SizeScope
        val value = (p2 as Number).toFloat()
        return SizeResolver.resolveSize(scope, false, entries, value)
      }
    }
  }
}
