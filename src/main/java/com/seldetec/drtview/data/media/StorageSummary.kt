/*
 * Space of internal and removable storage, either possibly absent.
 */
package com.seldetec.drtview.data.media

data class StorageSummary(val internal: StorageSpace?, val removable: StorageSpace?)
