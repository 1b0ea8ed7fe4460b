/*
 * Emit spoken announcements through uiEvents, either a localized airspace warning or plain text.
 */
package app.vehicle2

import com.seldetec.drtview.R

suspend fun MainViewModel.announceAirspaceWarning(typeName: String) =
    uiEvents.emit(TtsResource(R.string.alert_airspace_warning_tts, listOf(typeName)))

suspend fun MainViewModel.announceText(text: String) =
    uiEvents.emit(TtsMessage(text))
