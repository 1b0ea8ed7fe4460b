package app.map

import com.seldetec.drtview.data.AirspaceManager
import com.google.android.gms.maps.model.LatLng

/**
 * State for the airspace chip.
 *
 * @property info     The airspace information shown by the chip.
 * @property latLng   Geographic position where the chip is anchored.
 * @property nonce    Counter that makes otherwise equal states distinct.
 */
data class AirspaceChipState(
    val info: AirspaceManager.AirspaceInfo,
    val latLng: LatLng,
    val nonce: Long
)
