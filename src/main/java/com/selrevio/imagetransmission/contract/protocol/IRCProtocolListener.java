package com.selrevio.imagetransmission.contract.protocol;

import com.selrevio.imagetransmission.decoder.DecodeConfig;

/**
 * Receives what the RC protocol link reports: decode config, device info and radio parameters.
 */
public interface IRCProtocolListener {
    void onDecodeConfig(DecodeConfig config);

    void onDeviceInfo(DeviceInfo info);

    void onParam24G(Param24G param);

    void onParam58G(Param58G param);

    void onRelayAirUnitParam(Param58G param);
}
