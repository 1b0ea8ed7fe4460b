/*
 * Converts the three serial-setting enums to library values with one private overload per enum,
 * each reached through a public access$ wrapper. Every switch has a case for each declared
 * constant, so the code after it runs only for a value no case matches.
 */
package com.seldetec.drtview.mavlink.transport;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import pool.ErrorReporter;

/**
 * Maps the serial settings to the values of usb-serial-for-android's
 * {@link UsbSerialPort}.
 */

public final class UsbSerialTransportKt {

    /**
     * Each wrapper forwards its argument unchanged to the private overload of the same parameter
     * type.
     */
    public static int access$toUsbSerial(SerialParity parity) {
        return toUsbSerial(parity);
    }

    public static int access$toUsbSerial(SerialStopBits bits) {
        return toUsbSerial(bits);
    }

    public static UsbSerialPort.FlowControl access$toUsbSerial(SerialFlowControl fc) {
        return toUsbSerial(fc);
    }

    private static int toUsbSerial(SerialParity parity) {
        switch (parity) {
            case NONE:
                return UsbSerialPort.PARITY_NONE;
            case ODD:
                return UsbSerialPort.PARITY_ODD;
            case EVEN:
                return UsbSerialPort.PARITY_EVEN;
            case MARK:
                return UsbSerialPort.PARITY_MARK;
            case SPACE:
                return UsbSerialPort.PARITY_SPACE;
        }
        // Runs only for a constant without a case: the miss is reported, then 0 is returned.
        ErrorReporter.unmatchedBranch();
        return 0;
    }

    private static int toUsbSerial(SerialStopBits bits) {
        switch (bits) {
            case ONE:
                return UsbSerialPort.STOPBITS_1;
            case TWO:
                return UsbSerialPort.STOPBITS_2;
            case ONE_POINT_FIVE:
                return UsbSerialPort.STOPBITS_1_5;
        }
        ErrorReporter.unmatchedBranch();
        return 0;
    }

    private static UsbSerialPort.FlowControl toUsbSerial(SerialFlowControl fc) {
        switch (fc) {
            case NONE:
                return UsbSerialPort.FlowControl.NONE;
            case RTS_CTS:
                return UsbSerialPort.FlowControl.RTS_CTS;
            case XON_XOFF:
                return UsbSerialPort.FlowControl.XON_XOFF;
        }
        ErrorReporter.unmatchedBranch();
        // Flow control has no numeric fallback, so an unmatched value yields null after the miss
        // is reported.
        return null;
    }
}
