package serial

/**
 * The smart serial of a DRT vehicle from its two serial-token parameters DRT_SN_TK1 and DRT_SN_TK2 (as
 * MavlinkStore.snTk1 / snTk2 hold them): the two tokens in that order, joined by "-". Null while the
 * vehicle has reported neither (both 0), so no serial is sent for a vehicle that has none.
 */
fun composeSmartSerial(tk1: Int, tk2: Int): String? =
    if (tk1 == 0 && tk2 == 0) null else "$tk1-$tk2"
