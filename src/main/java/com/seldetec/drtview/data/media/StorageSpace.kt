/*
 * Free and total byte counts for one storage volume.
 */
package com.seldetec.drtview.data.media

data class StorageSpace(val freeBytes: Long, val totalBytes: Long)
