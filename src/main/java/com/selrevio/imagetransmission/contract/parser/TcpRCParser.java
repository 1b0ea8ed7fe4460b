/*
 * Decodes binary packets from a TCP camera link and routes each one by command id, either to the
 * dispatcher's camera callbacks or into the video decoding path. parse checks a 16-byte header and
 * copies the payload. Command 131 records per-stream parameters in cameraInfo and, for the stream
 * this parser was built for, triggers a one-time decoder setup through setSize. Command 144
 * carries video data, reassembled from fragments into pendingData and queued on decoderWrapper,
 * while gaps in its sequence numbers add to lossCount. Frames and thermal coordinates therefore
 * depend on a matching 131 packet having arrived first, and release resets this state for the next
 * connection.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;
import android.media.MediaFormat;
import android.util.DisplayMetrics;

import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;
import com.selrevio.imagetransmission.decoder.DecodeConfig;
import com.selrevio.imagetransmission.decoder.DecoderBase;
import com.selrevio.imagetransmission.decoder.PendingFrame;
import com.selrevio.imagetransmission.decoder.RtspDecoder;
import com.selrevio.imagetransmission.log.Logcat;

import camera.CameraEnums;
import camera.state.CameraWorkMode;
import camera.state.GimbalZoomInfo;
import camera.state.ThermalPoint;
import camera.state.ThermalRectTempInfo;
import camera.state.TripodConfig;
import app.rtsp.TcpClient;
import packet.BasePacket;
import app.protocol.BaseWrapper;
import app.protocol.TcpWrapper;
import media.stream.StreamParameters;
import util.ByteUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CompletableDeferred;

public final class TcpRCParser extends AbstractReconnectParser {

    /**
     * streamType picks which stream's parameters set up the decoder and scale thermal coordinates,
     * and displayMetrics supplies the target size for that scaling.
     */
    public TcpRCParser(Context context, DisplayMetrics displayMetrics, int streamType) {
        super(context);
        this.displayMetrics = displayMetrics;
        this.streamType = streamType;
    }

    @Override
    public final BasePacket parse(byte[] data) {
        // The base parser sees every packet, including ones rejected just below.
        super.parse(data);
        // The header is 16 bytes and the payload starts right after it, so anything shorter cannot
        // be decoded.
        if (data == null || data.length < 16) {
            Logcat.e(LOG_TAG, "packet shorter than protocol header");
            return null;
        }
        // The command id is the unsigned byte at offset 11.
        int commandId = data[11] & 0xFF;
        // Payload length is a little-endian 32-bit value in bytes 5 to 8; for example bytes 0x10
        // 0x02 0x00 0x00 give 0x0210 = 528. A set high bit in byte 8 makes the int negative, which
        // the next check rejects.
        int length = data[5] & 0xFF | (data[6] << 8) & 0xFF00 | (data[7] << 16) & 0xFF0000 | (data[8] << 24) & 0xFF000000;
        // The length may not exceed the bytes after the header; for a 100-byte packet the largest
        // accepted value is 84. Extra trailing bytes are accepted and left out of the copy.
        if (length < 0 || length > data.length - 16) {
            Logcat.e(LOG_TAG, "length from protocol not equals to data real length");
            return null;
        }
        // content is a new array holding exactly length payload bytes, so later indexes count from
        // the start of the payload.
        byte[] content = Arrays.copyOfRange(data, 16, 16 + length);
        // Command 144 is the video stream, so it is kept out of the per-packet debug log.
        if (commandId != 144) {
            Logcat.d(LOG_TAG, "cmdId: " + Integer.toHexString(commandId)
                    + ", data len>>>>>>>: " + content.length
                    + ", data = ");
        }
        if (length != content.length) {
            Logcat.e(LOG_TAG, "length from protocol not equals to data real length");
            return null;
        }
        // A local copy keeps the null check and the calls below on the same reference even if
        // dispatcher is reassigned meanwhile.
        TcpClient listener = dispatcher;
        // Every path returns null. Cases that finish their work return directly, cases that break
        // land on the "listener is null" log at the end, and unknown ids return quietly through
        // default.
        switch (commandId) {
            case 128:
                Logcat.d(LOG_TAG, "GET_CAMERA_RECORD_STATUS, data len "
                        + content.length + ", data = , streamType: " + this.streamType);
                // Only this case checks for an empty payload before reading byte 0; with no bytes
                // it breaks to the closing log.
                if (listener != null && content.length > 0) {
                    listener.setStrictfpInfo(content[0], "");
                    return null;
                }
                break;
            case 129:
                if (listener != null) {
                    // The second payload byte becomes a flag that is true only when it equals 1.
                    listener.setPackageInfo(content[0], "", content[1] == 1);
                    return null;
                }
                break;
            case 130:
                if (listener != null) {
                    listener.setImportFlag(content[0] == 1);
                    return null;
                }
                break;
            case 131: {
                // cameraInfo is created on first use and kept until release, so stream entries
                // from several 131 packets build up in one object.
                if (cameraInfo == null) {
                    cameraInfo = new CameraInfo();
                }
                StreamParameters parameters = new StreamParameters();
                byte streamType = content[0];
                byte videoType = content[1];
                // Video type 1 selects AVC and 2 selects HEVC; any other value also falls back to
                // AVC.
                String mime = videoType == 1 ? MediaFormat.MIMETYPE_VIDEO_AVC : videoType == 2
                        ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
                parameters.streamType = streamType;
                parameters.encodeType = videoType;
                parameters.mMime = mime;
                // Width and height are 16-bit little-endian; bytes 0x80 0x07 give 1920 and 0x38
                // 0x04 give 1080.
                parameters.resolutionWidth = content[2] & 0xFF | (content[3] & 0xFF) << 8 & 0xFF00;
                parameters.resolutionHeight = content[4] & 0xFF | (content[5] & 0xFF) << 8 & 0xFF00;
                // Bitrate is a 16-bit little-endian value and the frame rate is a single unsigned
                // byte.
                int videoBitrate = content[6] & 0xFF | (content[7] & 0xFF) << 8 & 0xFF00;
                parameters.videoBitrate = videoBitrate;
                parameters.videoFrameRate = content[8] & 0xFF;

                // Only the stream this parser handles sets up the decoder, with type 2 for HEVC
                // and 1 otherwise; setSize ignores every call after the first until release.
                if (this.streamType == streamType) {
                    if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                        setSize(2, videoBitrate);
                    } else {
                        setSize(1, videoBitrate);
                    }
                }
                if (listener != null) {
                    // The new parameters are compared with those already stored for the same
                    // stream byte, and the listener is told only when they differ.
                    StreamParameters original = cameraInfo.getStreamParameter(content[0]);
                    if (!parameters.equals(original)) {
                        listener.setCameraInfo(cameraInfo);
                    } else {
                        Logcat.w(LOG_TAG, "stream parameters not changed");
                    }
                }

                // The entry is stored whether or not anything changed or a listener exists, so
                // later coordinate scaling can use it.
                cameraInfo.streamParameters.put(content[0], parameters);

                Logcat.d(LOG_TAG, "stream parameters: " + parameters + ", camera listener: " + listener);
                return null;
            }
            case 144: {
                // A video packet starts with 6 bytes: a 4-byte sequence number, the number of
                // packets in the frame and this packet's index; frame bytes follow from offset 6.
                if (content.length < 6) {
                    Logcat.e(LOG_TAG, "invalid data for id: " + commandId);
                    return null;
                }
                // The sequence number is little-endian and built as a long so it stays unsigned;
                // bytes FF FF FF FF give 4294967295.
                long currentSeq = (content[3] & 0xFFL) << 24 & 0xFF000000L
                        | (content[2] & 0xFF) << 16 & 0xFF0000
                        | (content[1] & 0xFF) << 8 & 0xFF00
                        | content[0] & 0xFF;

                int totalPkg = content[4] & 0xFF;  // 总包数
                int pkgIdx = content[5] & 0xFF;  // 当前包索引

                if (totalPkg > 1) {
                    // a frame split over several packets is collected until its last packet arrives
                    if (pkgIdx - lastPkgIndex.get() != 1) {
                        // The expected index is lastPkgIndex + 1, and lastPkgIndex is -1 between
                        // frames, so a frame must begin at index 0. With lastPkgIndex 1 and pkgIdx
                        // 3 a loss is recorded; lastPkgIndex does not advance then, so later
                        // fragments of the same frame also mismatch, and frameLossCounted makes
                        // sure the frame adds only one loss.
                        Logcat.e(LOG_TAG, "frame loss, pkg index: " + pkgIdx + ", mFrameBreakLossCounted: " + frameLossCounted);
                        if (!frameLossCounted) {
                            frameLossCounted = true;
                            lossCount.incrementAndGet();
                            if (mDecoder != null) {
                                mDecoder.setLossCount(lossCount.get());
                            }
                        }
                    } else {
                        lastPkgIndex.incrementAndGet();
                    }

                    // Fragment payloads are appended in arrival order, including after a detected
                    // gap.
                    if (pendingData != null) {
                        pendingData = ByteUtils.concat(pendingData, Arrays.copyOfRange(content, 6, content.length));
                    } else {
                        pendingData = Arrays.copyOfRange(content, 6, content.length);
                    }

                    // The frame ends when pkgIdx equals totalPkg - 1, so with 3 packets index 2
                    // completes it. It is queued only if setSize has already created
                    // decoderWrapper; otherwise the assembled bytes are dropped, and in both cases
                    // fragment tracking resets for the next frame.
                    if (totalPkg == pkgIdx + 1) {
                        if (decoderWrapper != null) {
                            decoderWrapper.pendingFrames.add(new PendingFrame(0, pendingData));
                        }
                        pendingData = null;
                        frameLossCounted = false;
                        lastPkgIndex.set(-1);
                    }

                } else {
                    // A frame that fits in one packet resets the fragment tracking and is queued
                    // without its 6-byte header.
                    frameLossCounted = false;
                    lastPkgIndex.set(-1);
                    if (decoderWrapper != null) {
                        decoderWrapper.pendingFrames.add(new PendingFrame(0, Arrays.copyOfRange(content, 6, content.length)));
                    }
                }

                // a smaller sequence number means the 32-bit counter wrapped around
                if (currentSeq < lastSeq) {
                    // Example: lastSeq 4294967290 and currentSeq 3 add 4294967295 - 4294967290 + 3
                    // = 8, one for each of 4294967291 through 4294967295 and 0 through 2.
                    lossCount.addAndGet(UINT32_MAX - lastSeq + currentSeq);
                } else {
                    // lastSeq 0 stands for no previous packet, at start or after release, so the
                    // first packet adds nothing; a repeated number also adds nothing. From 10 to
                    // 13 the count grows by 2.
                    if (lastSeq != 0 && ((currentSeq - lastSeq) > 0)) {
                        lossCount.addAndGet(currentSeq - lastSeq - 1);
                    }
                }
                // The decoder gets the running total after every video packet, not just when it
                // changes.
                if (mDecoder != null) {
                    mDecoder.setLossCount(lossCount.get());
                }
                if (lossCount.get() >= Long.MAX_VALUE) {
                    lossCount.set(0L);
                }
                // lastSeq is volatile because getSeq may read it from another thread.
                lastSeq = currentSeq;
                return null;
            }
            case 145:
                // When the first byte is 1 and the executor's wrapper is a TcpWrapper, the date
                // and time are sent back; every path here returns without reaching the
                // null-listener log.
                if (content.length > 0 && content[0] == 1) {
                    if (executor != null) {
                        BaseWrapper baseWrapper = executor.baseWrapper;
                        if (baseWrapper instanceof TcpWrapper) {
                            TcpWrapper tcpWrapper = (TcpWrapper) baseWrapper;
                            tcpWrapper.sendDateTime();
                        }
                        return null;
                    }
                }
                return null;
            case 148: {
                Logcat.d(LOG_TAG, "CAMERA_VERSION, data len "
                        + content.length + "data = ");
                // The version reads bytes 2, 1, 0 in that order, so payload bytes 3, 2, 1 give
                // "v1.2.3".
                String firmVersion = "v" + content[2] + "." + content[1] + "." + content[0];
                if (cameraInfo == null) {
                    cameraInfo = new CameraInfo();
                }
                // cameraType is also read by setSize, so a version packet that arrives before the
                // matching 131 packet decides which camera type the decoder is set up with.
                cameraInfo.firmwareVersion = firmVersion;
                if (content.length > 3) {
                    cameraInfo.cameraType = content[3] & 0xFF;
                }
                if (content.length > 7) {
                    int modeCode = content[7] & 0xFF;
                    for (int mode : CameraEnums.ordinals(3)) {
                        int code;
                        if (mode == 1) {
                            code = -1;
                        } else if (mode == 2) {
                            code = 135;
                        } else if (mode == 3) {
                            code = 136;
                        } else {
                            throw null;
                        }
                        if (code == modeCode) {
                            break;
                        }
                    }
                }
                if (listener != null) {
                    listener.setCameraInfo(cameraInfo);
                    return null;
                }
                break;
            }
            case 143: {
                // The flag is true only when the first byte is 1.
                boolean initialized = content[0] == 1;
                if (listener != null) {
                    listener.setSynchronizedFlag(initialized);
                    return null;
                }
                break;
            }
            case 149: {
                if (listener != null) {
                    // Twelve bytes are needed: two 16-bit temperatures and two x/y points.
                    if (content.length < 12) {
                        Logcat.e(LOG_TAG, "invalid protocol data for id: " + commandId);
                        return null;
                    }
                    // Coordinates need the parameters this parser's stream received in a 131
                    // packet; without them the packet is logged and dropped.
                    CameraInfo info = getCameraInfo();
                    if (info == null) {
                        Logcat.e(LOG_TAG, "cant get main stream info : " + commandId);
                        return null;
                    }
                    StreamParameters streamParameters = info.getStreamParameter(streamType);
                    if (streamParameters != null) {
                        int streaWidth = streamParameters.resolutionWidth;
                        int streaHeight = streamParameters.resolutionHeight;
                        // The scale maps stream pixels to display pixels; with a display 2400 wide
                        // and a stream 1920 wide, scaleX is 1.25 and a stream x of 960 becomes
                        // 1200.
                        float scaleX = displayMetrics.widthPixels / (streaWidth * 1.0f);
                        float scaleY = displayMetrics.heightPixels / (streaHeight * 1.0f);

                        ThermalPoint maxTempInfo = new ThermalPoint();
                        ThermalPoint minTempInfo = new ThermalPoint();

                        // Temperatures are 16-bit little-endian values in hundredths; bytes 0x2A
                        // 0x0D give 3370, which is 33.7.
                        maxTempInfo.pointTemp = ((content[1] & 0xFF) << 8 & 0xFF00 | (content[0] & 0xFF)) / 100f;
                        minTempInfo.pointTemp = ((content[3] & 0xFF) << 8 & 0xFF00 | (content[2] & 0xFF)) / 100f;
                        // Scaled coordinates are truncated toward zero by the int cast.
                        maxTempInfo.pointX = (int) (scaleX * ((content[5] & 0xFF) << 8 & 0xFF00 | (content[4] & 0xFF)));
                        maxTempInfo.pointY = (int) (scaleY * ((content[7] & 0xFF) << 8 & 0xFF00 | (content[6] & 0xFF)));

                        minTempInfo.pointX = (int) (scaleX * ((content[9] & 0xFF) << 8 & 0xFF00 | (content[8] & 0xFF)));
                        minTempInfo.pointY = (int) (scaleY * ((content[11] & 0xFF) << 8 & 0xFF00 | (content[10] & 0xFF)));
                        Logcat.d(LOG_TAG, "maTempInfo: " + maxTempInfo + ", minTempInfo: " + minTempInfo);
                        listener.setThermalPoints(maxTempInfo, minTempInfo);
                        return null;
                    } else {
                        Logcat.e(LOG_TAG, "failed to ge the main stream params");
                        return null;
                    }
                }
                break;
            }
            case 133:
                if (listener != null) {
                    listener.setThrowsFlag(content[0] == 1);
                    return null;
                }
                break;
            case 132:
                return null;
            case 135:
                if (listener != null) {
                    listener.setStateByte(content[0]);
                    return null;
                }
                break;
            case 137:
                if (listener != null) {
                    // Distance is an unsigned 32-bit little-endian value in tenths; a raw 1234
                    // becomes 123.4.
                    float distance = ((content[3] & 0xFFL) << 24 & 0xFF000000L
                            | (content[2] & 0xFF) << 16 & 0xFF0000
                            | (content[1] & 0xFF) << 8 & 0xFF00
                            | content[0] & 0xFF) / 10f;
                    listener.setFloatValue(distance);
                    return null;
                }
                break;
            case 138: {
                if (listener != null) {
                    // One point needs 6 bytes: a temperature followed by x and y.
                    if (content.length < 6) {
                        Logcat.e(LOG_TAG, "invalid protocol data for id: " + commandId);
                        return null;
                    }
                    CameraInfo info = getCameraInfo();
                    StreamParameters streamParameters = info != null ? info.getStreamParameter(streamType) : null;
                    if (streamParameters != null) {
                        int streaWidth = streamParameters.resolutionWidth;
                        int streaHeight = streamParameters.resolutionHeight;
                        float scaleX = displayMetrics.widthPixels / (streaWidth * 1.0f);
                        float scaleY = displayMetrics.heightPixels / (streaHeight * 1.0f);
                        ThermalPoint thermalPoint = new ThermalPoint();
                        thermalPoint.pointTemp = ((content[1] & 0xFF) << 8 & 0xFF00 | (content[0] & 0xFF)) / 100f;
                        thermalPoint.pointX = (int) (scaleX * ((content[3] & 0xFF) << 8 & 0xFF00 | (content[2] & 0xFF)));
                        thermalPoint.pointY = (int) (scaleY * ((content[5] & 0xFF) << 8 & 0xFF00 | (content[4] & 0xFF)));

                        listener.setVolatilePoint(thermalPoint);
                        Logcat.d(LOG_TAG, "thermalPointTemp: " + thermalPoint);
                        return null;
                    } else {
                        Logcat.e(LOG_TAG, "cant get main stream info : " + commandId);
                        return null;
                    }
                }
                break;
            }
            case 139: {
                if (listener != null) {
                    // Twenty bytes are laid out as rectangle corners in 0 to 7, maximum and
                    // minimum temperature in 8 to 11, the maximum point in 12 to 15 and the
                    // minimum point in 16 to 19, all 16-bit little-endian.
                    if (content.length < 20) {
                        Logcat.e(LOG_TAG, "invalid protocol data for id: " + commandId);
                        return null;
                    }
                    CameraInfo info = getCameraInfo();
                    if (info == null) {
                        Logcat.e(LOG_TAG, "cant get main stream info : " + commandId);
                        return null;
                    }

                    Logcat.d(LOG_TAG, "Thermal rect temp: stream type: " + streamType);
                    StreamParameters streamParameters = info.getStreamParameter(streamType);
                    if (streamParameters != null) {
                        int streaWidth = streamParameters.resolutionWidth;
                        int streaHeight = streamParameters.resolutionHeight;
                        float scaleX = displayMetrics.widthPixels / (streaWidth * 1.0f);
                        float scaleY = displayMetrics.heightPixels / (streaHeight * 1.0f);
                        ThermalRectTempInfo thermalRectTempInfo = new ThermalRectTempInfo();

                        thermalRectTempInfo.startX = (int) (scaleX * ((content[1] & 0xFF) << 8 & 0xFF00 | (content[0] & 0xFF)));
                        thermalRectTempInfo.startY = (int) (scaleY * ((content[3] & 0xFF) << 8 & 0xFF00 | (content[2] & 0xFF)));
                        thermalRectTempInfo.endX = (int) (scaleX * ((content[5] & 0xFF) << 8 & 0xFF00 | (content[4] & 0xFF)));
                        thermalRectTempInfo.endY = (int) (scaleY * ((content[7] & 0xFF) << 8 & 0xFF00 | (content[6] & 0xFF)));

                        thermalRectTempInfo.maxTemp = ((content[9] & 0xFF) << 8 & 0xFF00 | (content[8] & 0xFF)) / 100f;
                        thermalRectTempInfo.minTemp = ((content[11] & 0xFF) << 8 & 0xFF00 | (content[10] & 0xFF)) / 100f;

                        thermalRectTempInfo.maxTempX = (int) (scaleX * ((content[13] & 0xFF) << 8 & 0xFF00 | (content[12] & 0xFF)));
                        thermalRectTempInfo.maxTempY = (int) (scaleY * ((content[15] & 0xFF) << 8 & 0xFF00 | (content[14] & 0xFF)));

                        thermalRectTempInfo.minTempX = (int) (scaleX * ((content[17] & 0xFF) << 8 & 0xFF00 | (content[16] & 0xFF)));
                        thermalRectTempInfo.minTempY = (int) (scaleY * ((content[19] & 0xFF) << 8 & 0xFF00 | (content[18] & 0xFF)));

                        Logcat.d(LOG_TAG, "thermalRectTempInfo: " + thermalRectTempInfo + ", listener: " + listener);
                        listener.setThermalRectTempInfo(thermalRectTempInfo);
                        return null;
                    } else {
                        // Without parameters for this stream the rectangle is dropped without a
                        // log.
                        return null;
                    }
                }
                break;
            }
            case 140:
            case 141: {
                // Commands 140 and 141 share one handler and pass the first byte unsigned, from 0
                // to 255.
                int value = content[0] & 0xFF;
                if (listener != null) {
                    listener.setContinueValue(value);
                    return null;
                }
                break;
            }
            case 152: {
                int zoomX = content[0] & 0xFF;
                // Zoom is a 16-bit little-endian value in tenths; bytes 0x19 0x00 give 2.5.
                float n = ((content[1] & 0xFF) << 8 & 0xFF00 | zoomX) / 10f;
                Logcat.d(LOG_TAG, "zoom: " + n + ", data: ");
                if (listener != null) {
                    listener.setTransientValue(n);
                    return null;
                }
                break;
            }
            case 157: {
                Logcat.d(LOG_TAG, "GET_TRIPOD_HEAD_CONFIG, data len "
                        + content.length + "data = ");
                if (listener != null) {

                    // The first byte goes to the constructor, and each later field is set only
                    // when the payload reaches that far, so a 3-byte payload fills only hdrStatus
                    // and logStatus.
                    TripodConfig config = new TripodConfig(content[0]);

                    if (length > 1) {
                        config.hdrStatus = content[1] == 1;
                    }

                    if (length > 2) {
                        config.logStatus = content[2] == 1;
                    }

                    if (length > 3) {
                        config.recordStatus = content[3] == 1;
                    }

                    if (length > 4) {
                        config.gimbalMotionMode = content[4];
                    }

                    if (length > 5) {
                        config.gimbalInstallDirection = content[5];
                    }

                    if (length > 6) {
                        config.videoOutputMode = content[6];
                    }

                    if (length > 7) {
                        config.linkZoom = content[7] == 1;
                    }

                    listener.setTripodConfig(config);
                    Logcat.d(LOG_TAG, "tripod config: " + config);
                    return null;
                }
                break;
            }
            case 158:
                if (listener != null) {
                    listener.setElseValue(content[0]);
                    return null;
                }
                break;
            case 160:
                // At least 8 bytes are required; the gimbal version comes from bytes 2, 1, 0 and
                // the zoom version from 6, 5, 4. The result goes only to versionInfo, with no
                // listener call.
                if (length > 7) {
                    String gimbalVersion = "v" + content[2] + "." + content[1] + "." + content[0];
                    String zoomVersion = "v" + content[6] + "." + content[5] + "." + content[4];
                    if (versionInfo == null) {
                        GimbalZoomInfo info = new GimbalZoomInfo();
                        info.gimbalVersion = gimbalVersion;
                        info.zoomVersion = zoomVersion;
                        versionInfo = info;
                    } else {
                        versionInfo.gimbalVersion = gimbalVersion;
                        versionInfo.zoomVersion = zoomVersion;
                    }
                    return null;
                }
                return null;
            case 161: {
                // The payload text is decoded with the platform default charset.
                String result = new String(content, Charset.defaultCharset());
                if (listener != null) {
                    listener.setSwitchText(result);
                    return null;
                }
                Logcat.d(LOG_TAG, "Log info, mCameraListener is null");
                return null;
            }
            case 162:
            case 163:
                if (listener != null) {
                    listener.setAiTracking(content[0] == 1);
                    return null;
                }
                Logcat.d(LOG_TAG, "AI track, mCameraListener is null");
                return null;
            case 146:
            case 147: {
                Logcat.d(LOG_TAG, "camera work mode, id: " + commandId);
                int mainMode = content[0] & 0xFF;
                int subMode = content[1] & 0xFF;

                // Sub-mode 6 clears the surface before the listener hears about the new mode.
                if (subMode == 6) {
                    clearSurface();
                }

                CameraWorkMode workMode = new CameraWorkMode(mainMode, subMode);
                if (listener != null) {
                    listener.setCameraWorkMode(workMode);
                    return null;
                }
                Logcat.d(LOG_TAG, "camera work mode info, mCameraListener is null");
                return null;
            }
            // These ids, like 132 above, are accepted and ignored.
            case 5:
            case 7:
            case 8:
                return null;
            case 181:
                if (listener != null) {
                    listener.setImplementsValue(content[0]);
                    return null;
                }
                break;
            case 182:
            case 183:
                if (listener != null) {
                    listener.setFinallyFlag(content[0] == 1);
                    return null;
                }
                break;
            case 176:
                if (listener != null) {
                    // two signed 32-bit little-endian values scaled by 1e7
                    float second = 0.0F;
                    // The top byte is not masked, so the 32-bit value keeps its sign; a raw
                    // 225000000 gives 22.5 and a negative raw value gives a negative result. With
                    // 4 bytes or fewer, first is 0.
                    float first = length > 3
                            ? (content[3] << 24 | (content[2] & 0xFF) << 16 & 0xFF0000
                            | (content[1] & 0xFF) << 8 & 0xFF00 | content[0] & 0xFF) / 1E07F : 0.0F;
                    if (length > 7) {
                        int high = content[7] << 24 | (content[6] & 0xFF) << 16 & 0xFF0000
                                | (content[5] & 0xFF) << 8 & 0xFF00;
                        // The second value is built the same way from bytes 4 to 7 and stays 0
                        // when the payload is 8 bytes or shorter.
                        second = (content[4] & 0xFF | high) / 1E07F;
                    }
                    listener.setProtectedPair(first, second);
                    return null;
                }
                break;
            case 164:
            case 165:
                if (listener != null) {
                    // The byte is sign-extended, so 0xFF passes -1; an empty payload passes 0.
                    listener.setReturnValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 166: {
                if (listener != null) {
                    // Four bytes hold an x/y offset in stream pixels, which is scaled to the
                    // display like the thermal points.
                    if (length < 4) {
                        Logcat.e(LOG_TAG, "invalid protocol data for id: " + commandId);
                        return null;
                    }
                    CameraInfo info = getCameraInfo();
                    StreamParameters streamParameters = info != null ? info.getStreamParameter(streamType) : null;
                    if (streamParameters != null) {
                        int streaWidth = streamParameters.resolutionWidth;
                        int streaHeight = streamParameters.resolutionHeight;
                        float scaleX = displayMetrics.widthPixels / (streaWidth * 1.0f);
                        float scaleY = displayMetrics.heightPixels / (streaHeight * 1.0f);
                        int offsetX = (int) (scaleX * ((content[1] & 0xFF) << 8 & 0xFF00 | (content[0] & 0xFF)));
                        int offsetY = (int) (scaleY * ((content[3] & 0xFF) << 8 & 0xFF00 | (content[2] & 0xFF)));
                        listener.setIntPair(offsetX, offsetY);
                        return null;
                    }
                    Logcat.e(LOG_TAG, "cant get main stream info : " + commandId);
                    return null;
                }
                break;
            }
            case 167:
            case 168:
                if (listener != null) {
                    // This flag is true when the first byte is 0 or the payload is empty, the
                    // reverse of the neighbouring cases.
                    listener.setConstFlag((length > 0 ? content[0] : 0) == 0);
                    return null;
                }
                break;
            case 170:
                if (listener != null) {
                    listener.setPublicValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 180:
                if (listener != null) {
                    listener.setStaticFlag((length > 0 ? content[0] : 0) == 1);
                    return null;
                }
                break;
            case 184:
            case 185:
                if (listener != null) {
                    listener.setToggleState((length > 0 ? content[0] : 0) == 1);
                    return null;
                }
                break;
            case 186:
            case 187:
                if (listener != null) {
                    listener.setSwitchState((length > 0 ? content[0] : 0) == 1);
                    return null;
                }
                break;
            case 188:
            case 189:
                if (listener != null) {
                    listener.setInterfaceValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 190:
            case 191:
                if (listener != null) {
                    listener.setNewFlag((length > 0 ? content[0] : 0) == 1);
                    return null;
                }
                break;
            case 192:
            case 193: {
                if (listener == null) {
                    break;
                }
                // Command 192 reads byte 0 and 193 reads byte 1; a missing byte counts as not
                // activated.
                boolean activated = commandId == 192
                        ? (length > 0 ? content[0] : 0) == 1
                        : (length > 1 ? content[1] : 0) == 1;
                // completes a pending thermal activation request, if any
                Logcat.d("TcpClient", "onThermalActivation, activated: " + activated);
                // Only an active deferred is completed, so a finished or absent request is left
                // alone; the packet is consumed either way.
                CompletableDeferred<Boolean> deferred = listener.getThermalActivatedDeferred();
                if (deferred != null && deferred.isActive()) {
                    deferred.complete(activated);
                }
                return null;
            }
            case 172:
                if (listener != null) {
                    listener.setIndexValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 194:
            case 195: {
                if (listener != null) {
                    // The byte is matched against CameraEnums.codeOf for each mode ordinal; the
                    // first match wins and 1 is used when none matches.
                    byte value = length > 0 ? content[0] : 0;
                    int mode = 1;
                    for (int ordinal : CameraEnums.modeOrdinals()) {
                        if (CameraEnums.codeOf(ordinal) == value) {
                            mode = ordinal;
                            break;
                        }
                    }
                    listener.setSuperValue(mode);
                    return null;
                }
                break;
            }
            case 196:
                if (listener != null) {
                    listener.setThrowValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 197:
                if (listener != null) {
                    listener.setLevelValue(length > 0 ? (int) content[0] : 0);
                    return null;
                }
                break;
            case 169: {
                if (listener != null) {
                    // This uses the same lookup over CameraEnums.ordinals(3), again with 1 as the
                    // fallback.
                    byte value = content[0];
                    int mode = 1;
                    for (int ordinal : CameraEnums.ordinals(3)) {
                        if (CameraEnums.codeOf(ordinal) == value) {
                            mode = ordinal;
                            break;
                        }
                    }
                    listener.setDefaultValue(mode);
                    return null;
                }
                break;
            }
            case 175:
            case 207:
                if (listener != null) {
                    listener.setLensFlag(content[0] == 1);
                    return null;
                }
                break;
            // Unknown command ids are dropped without a log.
            default:
                return null;
        }
        // Reached only from cases that break, that is when no listener is set, or for command 128
        // with an empty payload.
        Logcat.d(LOG_TAG, "mCameraListener is null");
        return null;
    }

    /**
     * Supplies the display width and height that stream-pixel coordinates are scaled to.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Compared with the stream byte of 131 packets and used as the key for stream parameters in
     * the thermal and offset cases.
     */
    public final int streamType;

    /**
     * Created lazily by commands 131 and 148 and set back to null by release.
     */
    public CameraInfo cameraInfo;

    /**
     * Holds the last video sequence number; 0 means none has been seen yet.
     */
    public volatile long lastSeq;

    /**
     * Written only by command 160 and left unchanged by release.
     */
    public GimbalZoomInfo versionInfo;

    /**
     * Index of the last in-order fragment of the current frame, or -1 between frames.
     */
    public final AtomicInteger lastPkgIndex = new AtomicInteger(-1);

    /**
     * Running total of missing video packets since the last release, from sequence gaps and
     * fragment gaps.
     */
    public final AtomicLong lossCount = new AtomicLong(0L);

    /**
     * Holds fragment bytes of a frame still being assembled; null between frames.
     */
    public volatile byte[] pendingData;

    /**
     * Kept so a listener set before the decoder exists can be attached when setSize creates it.
     */
    public FrameListener frameListener;

    /**
     * Null until setSize runs; video frames arriving while it is null are discarded.
     */
    public RtspDecoder decoderWrapper;

    /**
     * Makes sure one frame adds at most one fragment-gap loss.
     */
    public volatile boolean frameLossCounted = false;

    /**
     * Makes setSize act once per connection; release clears it.
     */
    public volatile boolean initialized = false;

    /**
     * Largest unsigned 32-bit value, used to measure the gap when the sequence number wraps.
     */
    private static final long UINT32_MAX = 4294967295L;

    private static final String LOG_TAG = "TcpRCParser";

    /**
     * Runs once until release. It reads cameraType from cameraInfo, which the 131 handler has
     * already created, takes the decode setting from SettingsConfig, and wraps mDecoder in a new
     * RtspDecoder. A frame listener saved earlier is attached here, and later calls only log.
     */
    @Override
    public final void setSize(int decodeType, int bitrate) {

        if (initialized) {
            Logcat.d(LOG_TAG, "mime had been initialized, ignore reinitialize");
            return;
        }

        int cameraType = getCameraInfo().cameraType;

        initDecoder(SettingsConfig.getDecodeType(mContext), decodeType, cameraType);

        decoderWrapper = new RtspDecoder(mDecoder, 2, 0);
        Logcat.d(LOG_TAG, "onMime, mDecoderWrapper: " + decoderWrapper + ", frameListener: " + frameListener);
        decoderWrapper.decodeConfig = new DecodeConfig();

        if (frameListener != null) {
            decoderWrapper.setFrameListener2(frameListener);
        }
        initialized = true;
    }

    /**
     * A decoder swap goes into the existing wrapper; before setSize there is no wrapper and the
     * update is ignored.
     */
    @Override
    public final void onDecoderUpdated(DecoderBase decoder) {
        if (decoderWrapper != null) {
            decoderWrapper.setDecoder(decoder);
        }
    }

    /**
     * Resets connection state so the next session starts clean: sequence and loss counts restart,
     * fragment tracking clears, and the decoder is set up again on the next matching 131 packet.
     * frameListener and versionInfo are kept.
     */
    @Override
    public final void release() {
        super.release();
        if (decoderWrapper != null) {
            decoderWrapper.reset();
            decoderWrapper = null;
        }
        lastSeq = 0L;
        lossCount.set(0L);
        pendingData = null;
        lastPkgIndex.set(-1);
        frameLossCounted = false;
        cameraInfo = null;
        initialized = false;
    }

    /**
     * Logs on every call, which happens during parsing of the thermal and offset commands.
     */
    @Override
    public final CameraInfo getCameraInfo() {
        Logcat.d(LOG_TAG, "getCameraInfo: " + cameraInfo);
        return cameraInfo;
    }

    /**
     * The cast keeps the low 32 bits, so sequence numbers above 2147483647 come back negative.
     */
    @Override
    public final int getSeq() {
        return (int) lastSeq;
    }

    /**
     * Returns 0 until setSize has created the wrapper.
     */
    @Override
    public final int getFrameSize() {
        return decoderWrapper != null ? decoderWrapper.lastFrameLength : 0;
    }

    /**
     * May be called before or after the decoder exists; the field keeps the listener for setSize
     * and an existing wrapper gets it right away.
     */
    @Override
    public final void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
        if (decoderWrapper != null) {
            decoderWrapper.setFrameListener2(frameListener);
        }
    }

    /**
     * Gives the cumulative loss total kept by video packet parsing.
     */
    @Override
    public final long getLossCount() {
        return lossCount.get();
    }

}
