package app.compose2

import app.coroutines.flow.BinaryFunction
import app.store2.Composition

/**
 * ChangeList's kind-6 constructor, moved verbatim aside (left out): it waits on app/store2/Composition (the Compose
 * runtime's remember-event dispatcher under an invented name, still out: ~9 runtime names missing); nothing in the
 * program builds kind 6. It goes back into ChangeList.kt when Composition comes in.
 */
class ChangeListMovedCases private constructor(type: Int, op: Any?, buf: Any?, handler: Any?) {
    constructor(elem: Composition, store: BinaryFunction, callback: BinaryFunction) :
            this(6, elem, store, callback)
}
