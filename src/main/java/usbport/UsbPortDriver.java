package usbport;

import media.ui.UsbPort;

/**
 * The camera SDK's USB serial driver for one supported adapter (UsbSerialConnectionClient picks it by vendor and
 * product id): it holds the adapter's one port.
 */
public final class UsbPortDriver {
    public UsbPort port;
}
