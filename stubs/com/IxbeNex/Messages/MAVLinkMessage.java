// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): base of every message class.
package com.IxbeNex.Messages;

import com.IxbeNex.MAVLinkPacket;
import java.io.Serializable;

public abstract class MAVLinkMessage implements Serializable {
    private static final long serialVersionUID = -7754622750478538539L;

    public int sysid;
    public int compid;
    public int msgid;
    public boolean isMavlink2;

    /** Encodes the fields into a packet, in wire order. */
    public abstract MAVLinkPacket pack();

    /** Decodes the fields from a payload, in wire order. */
    public abstract void unpack(MAVLinkPayload payload);

    /** "MAVLINK_MSG_ID_" and the message name. */
    public abstract String name();

    @Override
    public String toString() {
        return name() + " - sysid:" + sysid + " compid:" + compid;
    }
}
