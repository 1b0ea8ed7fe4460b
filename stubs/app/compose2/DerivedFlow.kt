// Stand-in for the Compose runtime's snapshotFlow under the invented name app.compose2.derivedFlow (AndroidLinkPlatform
// follows a setting with it): the one snapshotFlow of stubs/androidx/compose/runtime/SnapshotState.kt.
package app.compose2

import kotlinx.coroutines.flow.Flow

fun <T> derivedFlow(block: () -> T): Flow<T> = androidx.compose.runtime.snapshotFlow(block)
