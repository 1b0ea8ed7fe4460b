package com.seldetec.drtview.data

/**
 * A tile to fetch: the URL to load it from and the cache provider it is stored under.
 */
data class TileRequest(
    val url: String,
    val cacheProvider: String,
)
