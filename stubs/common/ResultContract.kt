// androidx.activity's ActivityResultContract under an invented name: an alias (see README).
package common

typealias ResultContract = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
