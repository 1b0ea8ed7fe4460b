/*
 * Checks the key in apiKeyState through EsriImagery, stores the result, then clears checkingFlag.
 */
package app.settings2

import com.seldetec.drtview.data.EsriImagery

class EsriKeyCheckCoroutine(
    private val apiKeyState: w0.s2_2<String>,
    private val keyResultState: w0.v0_2<Any?>,
    private val checkingFlag: w0.v0_2<Boolean>,
) {
    suspend fun run() {
        keyResultState.value = EsriImagery.checkKey(apiKeyState.value, "MapClient-Android/1.0")
        checkingFlag.value = false
    }
}
