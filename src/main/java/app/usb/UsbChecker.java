package app.usb;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;

/**
 * Which USB peripherals the camera SDK's ConnectionManager takes on: a device that its serial client
 * (usb.serial.UsbSerialConnectionClient) can drive, by the vendor and product ids that client opens, and any
 * accessory (the AOA client opens whatever accessory it is handed).
 */
public final class UsbChecker {
    private UsbChecker() {
    }

    public static boolean isValidDevice(UsbDevice device) {
        if (device == null) {
            return false;
        }
        int productId = device.getProductId();
        switch (device.getVendorId()) {
            case 9025:
                return productId == 1 || productId == 16 || productId == 59 || productId == 63 || productId == 66
                        || productId == 67 || productId == 68 || productId == 32822 || productId == 32823;
            case 5824:
                return productId == 1155;
            case 1003:
                return productId == 8260;
            case 7855:
                return productId == 4;
            case 1157:
                return productId == 22338;
            default:
                return false;
        }
    }

    public static boolean isValidAccessory(UsbAccessory accessory) {
        return accessory != null;
    }
}
