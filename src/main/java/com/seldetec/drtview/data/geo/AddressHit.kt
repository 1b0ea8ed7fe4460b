package com.seldetec.drtview.data.geo

/**
 * A geocoding match for a Korean free-text address.
 *
 * [title] is the display line the operator confirms (road address when
 * present, else the parcel address, else the place name);
 * [detail] carries the parcel address when both a road and a parcel
 * address exist.
 */
data class AddressHit(
    val title: String,
    val detail: String,
    val latitude: Double,
    val longitude: Double,
)
