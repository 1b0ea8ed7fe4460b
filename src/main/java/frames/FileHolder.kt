// DataStore's internal read state (State, with its version) and its data state (Data), under the names
// MultiActionSuspendLambda case 6 uses (the served datastore-core classes).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package frames

typealias FileHolder = androidx.datastore.core.State<*>
typealias FrameSeqVersion = androidx.datastore.core.Data<*>
