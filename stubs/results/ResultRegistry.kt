// androidx.activity's ActivityResultRegistry under an invented name: an alias (see README).
package results

typealias ResultRegistry = androidx.activity.result.ActivityResultRegistry
