// Stand-in for androidx.activity.result.IntentSenderRequest: the IntentSender that StartIntentSenderForResult
// launches, with its fill-in intent and flags.
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender

open class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent? = null,
    val flagsMask: Int = 0,
    val flagsValues: Int = 0,
)
