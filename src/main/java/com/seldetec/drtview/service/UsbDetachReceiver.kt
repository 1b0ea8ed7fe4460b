package com.seldetec.drtview.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.link.DisconnectLambda
import kotlinx.coroutines.launch

/**
 * MavlinkService's USB detach receiver, registered while a USB link is up: kind 1 of the R8-merged
 * app.playback.MultiReceiver (moved here; that kind hands on to this class).
 */
class UsbDetachReceiver(private val service: MavlinkService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.hardware.usb.action.USB_DEVICE_DETACHED") {
            val generation = service.connectionGeneration
            // The generation is read here, at detach time, and handed to the launched
            // coroutine rather than read again inside it.
            service.scope.launch(block = DisconnectLambda(service, generation))
        }
    }
}
