/*
 * Suspends until the deferred component metadata response completes, then returns it; await
 * rethrows any failure.
 */
package com.seldetec.drtview.data.parameter

import com.IxbeNex.common.msg_component_metadata
import kotlinx.coroutines.Deferred

internal suspend fun AwaitComponentMetadataResponse(
    responseDeferred: Deferred<msg_component_metadata>,
): msg_component_metadata = responseDeferred.await()
