/*
 * Dispatches framed remote-control packets by command id. Video ids fill default cache and rate
 * values, build an RtspDecoder wrapper and, for ids 36 and 45, feed the payload to a lazily
 * created native RtpParser. Id 43 stores received decode settings and returns a reply message, and
 * ids 130 and 131 decode link statistics into Param24G and Param58G for the protocol listener.
 * Subclasses supply the framing through getCmdId, gteProtocolDataLen and getProtocolData.
 * mDecodeConfig is shared by the wrapper and the listener, and mGotConfig stops defaults from
 * overwriting a received config.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;

import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.Param24G;
import com.selrevio.imagetransmission.contract.protocol.Param58G;
import com.selrevio.imagetransmission.decoder.BaseDecoder;
import com.selrevio.imagetransmission.decoder.DecodeConfig;
import com.selrevio.imagetransmission.decoder.DecoderBase;
import com.selrevio.imagetransmission.decoder.RtspDecoder;
import com.selrevio.imagetransmission.log.Logcat;
import packet.BasePacket;
import packet.ProtocolMessage;
import channel.ChannelConfig;
import command.CommandInfo;

/**
 * base rc parser, subclasses provide the protocol framing
 * 1, parse video stream, make decoder to decode video
 * 2, parse 2.4G/5.8G info, to know connection
 * 3, parse decode config, know how to config decoder
 */
public abstract class WiredRCParser extends RCDecoderParser {

    private static final String TAG = "BaseRCParser";

    /**
     * Created by the first video packet; onDecoderUpdated swaps a rebuilt decoder into it.
     */
    BaseDecoder mDecoderWrapper;

    /**
     * Held only until the wrapper exists, then passed to it.
     */
    private FrameListener mFrameListener;
    /**
     * Filled by defaults or by a received config; the wrapper and the listener get this same
     * object, so later changes reach both.
     */
    private DecodeConfig mDecodeConfig;
    private IRCProtocolListener mProtocolListener;

    /**
     * Handed to each RtpParser created here as its frame listener.
     */
    private RtpParser.OnFrameListener mOnFrameListener = new DecoderFrameForwarder(this);

    /**
     * Passed to the RtspDecoder constructor when the wrapper is built.
     */
    private int mConnectionType;

    /**
     * Set by the first decode config and never cleared in this class, so from then on the per-id
     * defaults are skipped.
     */
    private boolean mGotConfig;
    /**
     * Created by the first id 36 or id 45 packet and freed by release.
     */
    private RtpParser mRtpParser;

    public WiredRCParser(Context context, int connectionType) {
        // Passing true makes the base class build a decoder right away, so mDecoder is set before
        // any packet arrives.
        super(context, true);
        mConnectionType = connectionType;
        mGotConfig = false;
    }

    private void initDecoderWrapper() {
        // Wraps the current decoder; it is called only while the wrapper is null, after
        // mDecodeConfig has been created.
        mDecoderWrapper = new RtspDecoder(mDecoder, mConnectionType, 1);
        mDecoderWrapper.decodeConfig = mDecodeConfig;
        if (mFrameListener != null) {
            mDecoderWrapper.setFrameListener2(mFrameListener);
        }
    }

    @Override
    public void onDecoderUpdated(DecoderBase decoder) {
        if (mDecoderWrapper != null) {
            mDecoderWrapper.setDecoder(decoder);
        }
    }

    public void setRCProtocolListener(IRCProtocolListener listener) {
        mProtocolListener = listener;
    }

    /**
     * get loss count
     * @return loss count
     */
    @Override
    public long getLossCount() {
        long ret = 0;
        // Zero until the first video packet builds the wrapper.
        if (mDecoderWrapper != null) {
            ret = mDecoderWrapper.timeOffset;
        }
        return ret;
    }

    /**
     * Synchronized with parse, so the native RTP parser is not freed while a packet is in it.
     */
    @Override
    public synchronized void release() {
        // The base class frees the decoder and cached Surface before the native parser is freed.
        super.release();
        if (mRtpParser != null) {
            mRtpParser.release();
            mRtpParser = null;
        }
    }

    @Override
    public synchronized BasePacket parse(byte[] data) {
        // A payload whose declared length differs from what getProtocolData returns is dropped
        // with null before any id is looked at; for example, a declared length of 20 with 18 bytes
        // extracted returns null.
        int id = getCmdId(data);
        int l = gteProtocolDataLen(data);
        byte realData[] = getProtocolData(data, l);
        if (l != realData.length) {
            Logcat.e(TAG, "length from protocol not equals to data real length");
            return null;
        }

        BasePacket packet = null;
        switch (id) {
            // Id 36 defaults use caches 3, 4, 8, 8, 20 and rates 1.0 then 0.9; they are rewritten
            // on every such packet until a config arrives.
            case 36:
            {
                // default decode config until one is received
                if (!mGotConfig) {
                    if (mDecodeConfig == null) {
                        mDecodeConfig = new DecodeConfig();
                    }

                    mDecodeConfig.setCacheL1(3);
                    mDecodeConfig.setCacheL2(4);
                    mDecodeConfig.setCacheL3(8);
                    mDecodeConfig.setCacheL4(8);
                    mDecodeConfig.setCacheL5(20);
                    mDecodeConfig.setDecodeRate1(1.0f);
                    mDecodeConfig.setDecodeRate2(0.9f);
                    mDecodeConfig.setDecodeRate3(0.9f);
                    mDecodeConfig.setDecodeRate4(0.9f);
                }

                if (mDecoderWrapper == null) {
                    initDecoderWrapper();
                }

                if (mRtpParser == null) {
                    mRtpParser = new RtpParser();
                    mRtpParser.setFrameListener(mOnFrameListener);
                }

                // The framed payload, not the whole buffer, goes to the RTP parser.
                mRtpParser.parse(realData);
                break;
            }
            case 43:
            {
                // The only id whose return is non-null: the reply built by parseDecodeConfig.
                packet = parseDecodeConfig(realData);
                break;
            }
            case 130:
                parse24GParam(realData);
                break;
            case 131:
                parse58GParam(realData);
                break;

            // Id 40 sets the same defaults as id 45 and builds the wrapper, but passes no data to
            // the RTP parser.
            case 40:
            {
                // default decode config until one is received
                if (!mGotConfig) {
                    if (mDecodeConfig == null) {
                        mDecodeConfig = new DecodeConfig();
                    }
                    mDecodeConfig.setCacheL1(2);
                    mDecodeConfig.setCacheL2(4);
                    mDecodeConfig.setCacheL3(6);
                    mDecodeConfig.setCacheL4(8);
                    mDecodeConfig.setCacheL5(20);
                    mDecodeConfig.setDecodeRate1(1.3f);
                    mDecodeConfig.setDecodeRate2(1.5f);
                    mDecodeConfig.setDecodeRate3(1.1f);
                    mDecodeConfig.setDecodeRate4(0.8f);
                }

                if (mDecoderWrapper == null) {
                    initDecoderWrapper();
                }

                byte headerByte5 = data[5];
                byte headerByte6 = data[6];
                break;
            }

            case 45:
            {
                // default decode config until one is received
                if (!mGotConfig) {
                    if (mDecodeConfig == null) {
                        mDecodeConfig = new DecodeConfig();
                    }
                    mDecodeConfig.setCacheL1(2);
                    mDecodeConfig.setCacheL2(4);
                    mDecodeConfig.setCacheL3(6);
                    mDecodeConfig.setCacheL4(8);
                    mDecodeConfig.setCacheL5(20);
                    mDecodeConfig.setDecodeRate1(1.3f);
                    mDecodeConfig.setDecodeRate2(1.5f);
                    mDecodeConfig.setDecodeRate3(1.1f);
                    mDecodeConfig.setDecodeRate4(0.8f);
                }

                if (mDecoderWrapper == null) {
                    initDecoderWrapper();
                }

                // Ids 36 and 45 share this single RtpParser, so both feed one native parser state.
                if (mRtpParser == null) {
                    mRtpParser = new RtpParser();
                    mRtpParser.setFrameListener(mOnFrameListener);
                }

                mRtpParser.parse(realData);
                break;
            }

            default:
                // nothing to do
                break;
        }

        // Null for every id except the decode config reply.
        return packet;
    }

    /**
     * set frame listener, for onHead/onFrame/onTail
     * @param listener frame listener
     */
    public void setFrameListener(FrameListener listener) {
        // Before the first video packet the listener is only stored; initDecoderWrapper passes it
        // on.
        if (mDecoderWrapper != null) {
            mDecoderWrapper.setFrameListener2(listener);
        } else {
            mFrameListener = listener;
        }
    }

    /**
     * parse 2.4g param
     * @param data data parsed from packet generated from channel read
     */
    private void parse24GParam(byte[] data) {
        // Each field is a little-endian 32-bit int in 4-byte steps, read only while the payload is
        // long enough; shorter payloads leave later fields unset. Example: bytes 10 27 00 00 (hex)
        // give 0x2710, which is 10000, for the frequency.
        if (data != null && data.length >= 4) {
            int len = data.length;
            Param24G param = new Param24G();
            // The masks strip sign extension from the low three bytes, while the top byte's sign
            // bit becomes the int's sign, so FF FF FF FF reads as -1.
            param.setFrequency(data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000
                    | data[3] << 24 & ~0xffffff);
            if (len >= 8) {
                param.setLossRate(data[4] & 0xff | data[5] << 8 & 0xff00 | data[6] << 16 & 0xff0000
                        | data[7] << 24 & ~0xffffff);
            }
            if (len >= 12) {
                param.setValidPkg(data[8] & 0xff | data[9] << 8 & 0xff00 | data[10] << 16 & 0xff0000
                        | data[11] << 24 & ~0xffffff);
            }
            if (len >= 16) {
                param.setValidPkgRate(data[12] & 0xff | data[13] << 8 & 0xff00 | data[14] << 16 & 0xff0000
                        | data[15] << 24 & ~0xffffff);
            }
            if (len >= 20) {
                param.setUpload(data[16] & 0xff | data[17] << 8 & 0xff00 | data[18] << 16 & 0xff0000
                        | data[19] << 24 & ~0xffffff);
            }
            if (len >= 24) {
                param.setDownload(data[20] & 0xff | data[21] << 8 & 0xff00 | data[22] << 16 & 0xff0000
                        | data[23] << 24 & ~0xffffff);
            }
            if (len >= 28) {
                param.setVideoDownload(data[24] & 0xff | data[25] << 8 & 0xff00 | data[26] << 16 & 0xff0000
                        | data[27] << 24 & ~0xffffff);
            }
            // The listener is called even when only the first field was present.
            if (mProtocolListener != null) {
                mProtocolListener.onParam24G(param);
            }
        }
    }

    /**
     * parse 5_8g param
     * @param data data parsed from packet generated from channel read
     */
    private void parse58GParam(byte[] data) {
        // Same layout as the 2.4G payload but with nine fields: 36 bytes fill them all, and fewer
        // than 4 bytes send nothing to the listener.
        if (data != null && data.length >= 4) {
            int len = data.length;
            Param58G param = new Param58G();
            param.setSignal(data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000
                    | data[3] << 24 & ~0xffffff);
            if (len >= 8) {
                param.setDelayTime(data[4] & 0xff | data[5] << 8 & 0xff00 | data[6] << 16 & 0xff0000
                        | data[7] << 24 & ~0xffffff);
            }
            if (len >= 12) {
                param.setUpstreamAmount(data[8] & 0xff | data[9] << 8 & 0xff00 | data[10] << 16 & 0xff0000
                        | data[11] << 24 & ~0xffffff);
            }
            if (len >= 16) {
                param.setDownStreamAmount(data[12] & 0xff | data[13] << 8 & 0xff00 | data[14] << 16 & 0xff0000
                        | data[15] << 24 & ~0xffffff);
            }
            if (len >= 20) {
                param.setUpstreamBandWidth(data[16] & 0xff | data[17] << 8 & 0xff00 | data[18] << 16 & 0xff0000
                        | data[19] << 24 & ~0xffffff);
            }
            if (len >= 24) {
                param.setDownstreamBandWidth(data[20] & 0xff | data[21] << 8 & 0xff00 | data[22] << 16 & 0xff0000
                        | data[23] << 24 & ~0xffffff);
            }
            if (len >= 28) {
                param.setSignalStrength(data[24] & 0xff | data[25] << 8 & 0xff00 | data[26] << 16 & 0xff0000
                        | data[27] << 24 & ~0xffffff);
            }
            if (len >= 32) {
                param.setFrequency(data[28] & 0xff | data[29] << 8 & 0xff00 | data[30] << 16 & 0xff0000
                        | data[31] << 24 & ~0xffffff);
            }
            if (len >= 36) {
                param.setChannel(data[32] & 0xff | data[33] << 8 & 0xff00 | data[34] << 16 & 0xff0000
                        | data[35] << 24 & ~0xffffff);
            }

            if (mProtocolListener != null) {
                mProtocolListener.onParam58G(param);
            }

        }
    }

    /**
     * parse decode config
     * @param data data parsed from packet generated from channel read
     */
    private BasePacket parseDecodeConfig(byte[] data) {
        // Rates are little-endian 16-bit values in hundredths, followed by five single-byte cache
        // sizes; a short payload updates only the fields it covers and keeps earlier values.
        // Example: bytes 82 00 (hex) give 130, so rate 1 becomes 1.3.
        if (data != null) {
            if (mDecodeConfig == null) {
                mDecodeConfig = new DecodeConfig();
            }
            int len = data.length;
            if (len >= 2) {
                int fps = data[0] & 0xff | data[1] << 8 & 0xff00;
                mDecodeConfig.setDecodeRate1(fps / 100f);
            }

            if (len >= 4) {
                int fps = data[2] & 0xff | data[3] << 8 & 0xff00;
                mDecodeConfig.setDecodeRate2(fps / 100f);
            }

            if (len >= 6) {
                int fps = data[4] & 0xff | data[5] << 8 & 0xff00;
                mDecodeConfig.setDecodeRate3(fps / 100f);
            }

            if (len >= 8) {
                int fps = data[6] & 0xff | data[7] << 8 & 0xff00;
                mDecodeConfig.setDecodeRate4(fps / 100f);
            }

            if (len >= 9) {
                mDecodeConfig.setCacheL1(data[8] & 0xff);
            }

            if (len >= 10) {
                mDecodeConfig.setCacheL2(data[9] & 0xff);
            }

            if (len >= 11) {
                mDecodeConfig.setCacheL3(data[10] & 0xff);
            }

            if (len >= 12) {
                mDecodeConfig.setCacheL4(data[11] & 0xff);
            }

            if (len >= 13) {
                mDecodeConfig.setCacheL5(data[12] & 0xff);
            }

            // Set even for an empty payload, which is enough to stop later defaults.
            mGotConfig = true;
            Logcat.d(TAG, "parseDecodeConfig, mDecodeConfig: " + mDecodeConfig);
            if (mProtocolListener != null) {
                mProtocolListener.onDecodeConfig(mDecodeConfig);
            }

            // An existing wrapper receives the config here; initDecoderWrapper assigns
            // decodeConfig to a later wrapper.
            if (mDecoderWrapper != null) {
                // The wrapper keeps this reference, so defaults are no longer applied to it once
                // the flag above is set.
                mDecoderWrapper.decodeConfig = mDecodeConfig;
            }

            // reply to the decode config command
            ProtocolMessage protocolMessage = (ProtocolMessage) mWrapper.pollReceived();
            final ChannelConfig cc = protocolMessage.channelConfig;
            cc.needAck = false;
            cc.request = true;
            cc.transmissionMode = 1;
            protocolMessage.channelConfig = cc;

            CommandInfo commandInfo = protocolMessage.commandInfo;
            commandInfo.cmdId = 43;
            protocolMessage.commandInfo = commandInfo;
            protocolMessage.payload = new byte[]{1};
            return protocolMessage;
        }
        return null;
    }

    /**
     * get cmd id
     * @param payload data parsed from packet generated from channel read
     * @return cmd id
     */
    public abstract int getCmdId(byte[] payload);

    /**
     * get cmd length
     * @param payload data parsed from packet generated from channel read
     * @return cmd length
     */
    public abstract int gteProtocolDataLen(byte[] payload);

    /**
     * get cmd real data
     * @param payload data parsed from packet generated from channel read
     * @return cmd real data
     */
    public abstract byte[] getProtocolData(byte[] payload, int len);
}
