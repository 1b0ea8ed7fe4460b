/*
 * Converts between stored link configurations and the flat ConnectionConfig record, in both
 * directions. Serial settings travel as small integer codes in LinkConfiguration and as enums in
 * ConnectionConfig, so the private helpers map codes to enums on the way out and the toConfigValue
 * overloads map them back. Each link kind fills only the ConnectionConfig fields it uses and sets
 * the rest to fixed defaults, so a round trip keeps just those fields, and names and flags are
 * rebuilt from constants.
 */
package com.seldetec.drtview.mavlink.link;

import app.playback.PlayerUtils;

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;
import com.seldetec.drtview.mavlink.link.core.UdpTarget;
import com.seldetec.drtview.mavlink.transport.ConnectionConfig;
import com.seldetec.drtview.mavlink.transport.SerialFlowControl;
import com.seldetec.drtview.mavlink.transport.SerialParity;
import com.seldetec.drtview.mavlink.transport.SerialStopBits;

import pool.ErrorReporter;

import collections.CollectionUtils;

import lists.Lists;

public final class AndroidLinkConfigs {
    public static final String BLUETOOTH_LINK_NAME = "Bluetooth Link";
    public static final int $stable = 0;
    public static final AndroidLinkConfigs INSTANCE = new AndroidLinkConfigs();
    public static final String SIYI_LINK_NAME = "SIYI Datalink";
    public static final String TYPE_BLUETOOTH = "BLUETOOTH";
    public static final String TYPE_CUSTOM_UDP = "UDP_CUSTOM";
    public static final String TYPE_LOG_REPLAY = "LOG_REPLAY";
    public static final String TYPE_SIYI_UDP = "UDP";
    public static final String TYPE_TCP = "CUSTOM_TCP";
    public static final String TYPE_USB = "USB";
    public static final String UDP_LINK_NAME = "UDP Link";
    public static final String USB_LINK_NAME = "USB Serial";
    public static final String TCP_LINK_NAME = "TCP Link";

    private AndroidLinkConfigs() {
    }

    /**
     * Code 1 gives RTS_CTS and 2 gives XON_XOFF; 0 and every other code, negative ones included,
     * fall back to NONE.
     */
    private final SerialFlowControl serialFlowControl(int flowControl) {
        return flowControl != 1 ? flowControl != 2 ? SerialFlowControl.NONE : SerialFlowControl.XON_XOFF : SerialFlowControl.RTS_CTS;
    }

    /**
     * Codes 1 to 4 give ODD, EVEN, MARK and SPACE in that order; any other code gives NONE.
     */
    private final SerialParity serialParity(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? SerialParity.NONE : SerialParity.SPACE : SerialParity.MARK : SerialParity.EVEN : SerialParity.ODD;
    }

    /**
     * Code 2 means two stop bits and 3 means one and a half; any other code, 0 and 1 included,
     * yields ONE. Because ONE maps back to 1, a stored 0 comes back as 1 after a round trip.
     */
    private final SerialStopBits serialStopBits(int i) {
        return i != 2 ? i != 3 ? SerialStopBits.ONE : SerialStopBits.ONE_POINT_FIVE : SerialStopBits.TWO;
    }

    /**
     * Inverse of serialStopBits for its three results; the default branch reports an unexpected
     * constant and returns 0.
     */
    private final int toConfigValue(SerialStopBits serialStopBits) {
        switch (serialStopBits) {
            case ONE:
                return 1;
            case ONE_POINT_FIVE:
                return 3;
            case TWO:
                return 2;
            default:
                ErrorReporter.reportUnreachable();
                return 0;
        }
    }

    public final boolean joinsMulticastGroup(LinkConfiguration linkConfiguration) {
        // Throws NullPointerException on a null argument, so callers must pass a configuration.
        linkConfiguration.getClass();
        // True only for a UDP link whose siyiProbe flag is off; serial, TCP, Bluetooth, replay and
        // SIYI-probe links all return false.
        return (linkConfiguration instanceof LinkConfiguration.Udp) && !((LinkConfiguration.Udp) linkConfiguration).getSiyiProbe();
    }

    public final ConnectionConfig toConnectionConfig(LinkConfiguration linkConfiguration) {
        linkConfiguration.getClass();
        ConnectionConfig connectionConfig = null;
        if (linkConfiguration instanceof LinkConfiguration.Serial) {
            // The DTR flag is stored inverted, so dtrForceLow true becomes dtr false; host,
            // address and ports stay empty or 0.
            return new ConnectionConfig(TYPE_USB, "", "", 0, 0, ((LinkConfiguration.Serial) linkConfiguration).getBaudRate(), ((LinkConfiguration.Serial) linkConfiguration).getUsbDeviceId(), ((LinkConfiguration.Serial) linkConfiguration).getDataBits(), serialStopBits(((LinkConfiguration.Serial) linkConfiguration).getStopBits()), serialParity(((LinkConfiguration.Serial) linkConfiguration).getParity()), serialFlowControl(((LinkConfiguration.Serial) linkConfiguration).getFlowControl()), !((LinkConfiguration.Serial) linkConfiguration).getDtrForceLow());
        }
        if (linkConfiguration instanceof LinkConfiguration.Tcp) {
            // Host and port go into the udpTargetIp and udpTargetPort slots, which
            // toLinkConfiguration reads back for TCP; the serial fields get fixed defaults of 8
            // data bits, one stop bit, no parity, no flow control and device id -1.
            return new ConnectionConfig(TYPE_TCP, "", ((LinkConfiguration.Tcp) linkConfiguration).getHost(), ((LinkConfiguration.Tcp) linkConfiguration).getPort(), 0, 0, -1, 8, SerialStopBits.ONE, SerialParity.NONE, SerialFlowControl.NONE, true);
        }
        if (linkConfiguration instanceof LinkConfiguration.Bluetooth) {
            return new ConnectionConfig(TYPE_BLUETOOTH, ((LinkConfiguration.Bluetooth) linkConfiguration).getAddress(), "", 0, 0, 0, -1, 8, SerialStopBits.ONE, SerialParity.NONE, SerialFlowControl.NONE, true);
        }
        if (linkConfiguration instanceof LinkConfiguration.Udp) {
            LinkConfiguration.Udp udp = (LinkConfiguration.Udp) linkConfiguration;
            // The siyiProbe flag alone decides the type string, and toLinkConfiguration reads that
            // string back to pick the SIYI or custom variant.
            String linkType = udp.getSiyiProbe() ? TYPE_SIYI_UDP : TYPE_CUSTOM_UDP;
            int localPort = udp.getLocalPort();
            // Only the first target host is carried over; with an empty list the address becomes
            // an empty string and the remote port 0, while the local port is kept either way.
            UdpTarget udpTarget = (UdpTarget) CollectionUtils.first(udp.getTargetHosts());
            String address = udpTarget != null ? udpTarget.getAddress() : null;
            if (address == null) {
                address = "";
            }
            UdpTarget udpTarget2 = (UdpTarget) CollectionUtils.first(udp.getTargetHosts());
            return new ConnectionConfig(linkType, "", address, udpTarget2 != null ? udpTarget2.getPort() : 0, localPort, 0, -1, 8, SerialStopBits.ONE, SerialParity.NONE, SerialFlowControl.NONE, true);
        }
        if (linkConfiguration instanceof LinkConfiguration.LogReplay) {
            return new ConnectionConfig(TYPE_LOG_REPLAY, "", "", 0, 0, 0, -1, 8, SerialStopBits.ONE, SerialParity.NONE, SerialFlowControl.NONE, true);
        }
        // Reached only for a LinkConfiguration kind not tested above; after the report, null is
        // returned.
        ErrorReporter.reportUnreachable();
        return connectionConfig;
    }

    /**
     * Builds a fresh configuration with a fixed display name and false for the two leading flags,
     * so whatever those held before toConnectionConfig is not restored.
     */
    public final LinkConfiguration toLinkConfiguration(ConnectionConfig connectionConfig) {
        connectionConfig.getClass();
        String type = connectionConfig.getType();
        // A null type string makes this switch throw NullPointerException; UDP_CUSTOM has no case
        // of its own and, like any unknown type, reaches the fallback after the switch.
        switch (type) {
            case TYPE_USB:
                // The serial id is built from the USB device id and the string usb:, dtr is
                // inverted back into dtrForceLow, and enum settings become integer codes, so
                // XON_XOFF becomes 2.
                return new LinkConfiguration.Serial(USB_LINK_NAME, false, false, PlayerUtils.concatIntString(connectionConfig.getUsbDeviceId(), "usb:"), "", connectionConfig.getBaudRate(), connectionConfig.getDataBits(), toConfigValue(connectionConfig.getStopBits()), toConfigValue(connectionConfig.getParity()), toConfigValue(connectionConfig.getFlowControl()), false, !connectionConfig.getDtr(), false, connectionConfig.getUsbDeviceId());
            case TYPE_TCP:
                return new LinkConfiguration.Tcp(TCP_LINK_NAME, false, false, connectionConfig.getUdpTargetIp(), connectionConfig.getUdpTargetPort(), false);
            case TYPE_SIYI_UDP:
                return new LinkConfiguration.Udp(SIYI_LINK_NAME, false, false, connectionConfig.getUdpLocalPort(), kotlin.collections.CollectionsKt.emptyList(), true, "224.0.0.1", false, false, true);
            case TYPE_LOG_REPLAY:
                // Log replay has no link configuration to rebuild, so callers get null and must
                // handle it.
                return null;
            case TYPE_BLUETOOTH:
                return new LinkConfiguration.Bluetooth(BLUETOOTH_LINK_NAME, false, false, "", connectionConfig.getBtAddress(), false);
            default:
                break;
        }
        // Custom UDP and any unrecognised type become a UDP link with exactly one target made from
        // the stored IP and port, even when the IP is empty and the port 0.
        return new LinkConfiguration.Udp(UDP_LINK_NAME, false, false, connectionConfig.getUdpLocalPort(), Lists.singletonList(new UdpTarget(connectionConfig.getUdpTargetIp(), connectionConfig.getUdpTargetPort())), true, "224.0.0.1", false, false, false);
    }

    private final int toConfigValue(SerialParity serialParity) {
        switch (serialParity) {
            case NONE:
                return 0;
            case ODD:
                return 1;
            case EVEN:
                return 2;
            case MARK:
                return 3;
            case SPACE:
                return 4;
            default:
                ErrorReporter.reportUnreachable();
                return 0;
        }
    }

    private final int toConfigValue(SerialFlowControl serialFlowControl) {
        switch (serialFlowControl) {
            case NONE:
                return 0;
            case RTS_CTS:
                return 1;
            case XON_XOFF:
                return 2;
            default:
                ErrorReporter.reportUnreachable();
                return 0;
        }
    }
}
