// Stand-in for androidx.activity's ActivityResultContracts merged by R8 into one class chosen by its
// constructor argument: (false) open a document tree, (0) create a document, (1) open a document,
// (3) several permissions, (4) one permission, (5) start an activity for its result, (6) an IntentSender.
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
open class ResultContract private constructor(private val delegate: ActivityResultContract<Any?, Any?>) :
    ActivityResultContract<Any?, Any?>() {

    constructor(tree: Boolean) : this(ActivityResultContracts.OpenDocumentTree() as ActivityResultContract<Any?, Any?>)

    constructor(kind: Int) : this(
        when (kind) {
            0 -> ActivityResultContracts.CreateDocument("*/*")
            1 -> ActivityResultContracts.OpenDocument()
            3 -> ActivityResultContracts.RequestMultiplePermissions()
            4 -> ActivityResultContracts.RequestPermission()
            5 -> ActivityResultContracts.StartActivityForResult()
            6 -> ActivityResultContracts.StartIntentSenderForResult()
            else -> throw IllegalArgumentException("contract $kind")
        } as ActivityResultContract<Any?, Any?>,
    )

    override fun createIntent(context: Context, input: Any?): Intent = delegate.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        delegate.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = delegate.parseResult(resultCode, intent)
}
