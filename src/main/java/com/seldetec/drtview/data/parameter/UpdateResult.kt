package com.seldetec.drtview.data.parameter

/**
 * Parameter download results
 */
sealed class UpdateResult
{
    /**
     * Parameters downloaded successfully
     */
    data object Success: UpdateResult()

    /**
     * Successfully downloaded, but need to restart the vehicle to take effect
     */
    data object SuccessWithRebootRequired: UpdateResult()

    /**
     * Download failed
     */
    data object Failure: UpdateResult()
}
