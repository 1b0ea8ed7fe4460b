package refs

import com.seldetec.drtview.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to a MainActivity method (as a Kotlin function reference), chosen by [id]:
 * 11 and 13 changeAppLanguage (the home screen's and the startup dialogs'), 12 changeConnectionType (the flight
 * screen's) (app.ui.BoundActionInvoker's cases 11 to 13).
 */
class ActivityFunction1Ref(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), db.d_2 {
    override fun invoke(p1: Any?): Any? = when (id) {
        12 -> (receiver as MainActivity).changeConnectionType(p1 as String)
        else -> (receiver as MainActivity).changeAppLanguage(p1 as String)
    }
}
