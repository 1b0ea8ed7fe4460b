/*
 * Turns RTSP request/response exchanges into a small client state machine on top of BaseWrapper's
 * send queue. sendRequest queues an encoded request and records its method in pendingMethod.
 * onData buffers short reads, then parses the reply's status line, headers and SDP body. It uses
 * pendingMethod to pick the next step for the RtspClient listener: OPTIONS leads to DESCRIBE,
 * DESCRIBE configures the client's parser and issues SETUP, and SETUP extracts the session and
 * issues PLAY. After a successful PLAY, the playing flag sends all later data straight to the
 * media parser instead of through response parsing.
 */
package app.protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.selrevio.imagetransmission.contract.parser.AbstractReconnectParser;
import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.log.Logcat;

import app.rtsp.RtspClient;
import media.ui.PortStream;
import app.collection.HeaderList;
import rtsp.RtspHeader;
import rtsp.RtspRequest;
import rtsp.RtspRequestEncoder;
import rtsp.RtspResponse;

import model.ClockTracker;

import rtp.RtpMap;

import base.BasePacket;

import util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspWrapper extends BaseWrapper {
    public static final Pattern responsePattern;

    public static final Pattern headerPattern;

    public static final Pattern bodyPattern;

    /**
     * Switches onData from response parsing to passing raw bytes to the parser. It is set by a
     * successful PLAY and cleared by PAUSE, TEARDOWN and release; volatile so a write is seen by
     * other threads.
     */
    public volatile boolean playing;

    /**
     * Bytes too short to hold a minimal response, kept to be prepended to the next onData call.
     */
    public byte[] pendingData;

    /**
     * Receives failure reports and sends the follow-up requests; the SETUP, OPTIONS, DESCRIBE and
     * failure paths skip that work when it is null.
     */
    public RtspClient listener;

    /**
     * Method of the last request sent; the next response is read as its reply, and responses are
     * dropped while it is null.
     */
    public volatile String pendingMethod;

    static {
        // Matches a status line such as "RTSP/1.0 200 OK". Without DOTALL, Java's dot stops at
        // line terminators, so the match ends before the \r; the unescaped dot between the version
        // digits accepts any character.
        responsePattern = Pattern.compile("RTSP/\\d.\\d (\\d+) .+");
        // A run of "name: value\r\n" lines plus the following line up to its \r\n, which in a
        // normal reply is the empty line closing the header block; the status line has no "word:"
        // prefix, so it is not part of the run.
        headerPattern = Pattern.compile("(\\S+:.+\r\n)+.*\r\n");
        // The blank line ending the headers followed by one or more non-empty CRLF-terminated
        // lines; the whole match, leading \r\n\r\n included, becomes the body.
        bodyPattern = Pattern.compile("\r\n\r\n(.+\r\n)+");
    }

    public RtspWrapper(BaseParser parser, PortStream port) {
        super(parser, port);
    }

    @Override
    public final BasePacket createPacket() {
        // Creates the packet type that sendRequest can reuse when it comes back from pollReceived.
        return new RtspRequestEncoder();
    }

    public final void sendRequest(RtspRequest request) {
        // Reuses what pollReceived returns only when it is an RtspRequestEncoder; null or any
        // other type leads to a fresh encoder.
        BasePacket next = (BasePacket) pollReceived();
        RtspRequestEncoder obj;
        if (!(next instanceof RtspRequestEncoder)) {
            obj = new RtspRequestEncoder();
        } else {
            obj = (RtspRequestEncoder) next;
        }
        obj.request = request;
        super.enqueue(obj);
        // Recording the method lets onData route the reply; a later sendRequest overwrites it, so
        // a reply is always read against the most recent request.
        this.pendingMethod = request.method;
    }

    @Override
    public final void onData(byte[] data) {
        RtspClient client;
        byte[] readyData;
        // Prepend bytes kept back from an incomplete earlier read
        if (this.pendingData != null) {
            readyData = ByteUtils.concat(this.pendingData, data);
            this.pendingData = null;
        } else {
            readyData = data;
        }
        // Once playing, incoming data is media rather than RTSP responses
        if (this.playing) {
            this.parser.parse(readyData);
            return;
        }
        // Input shorter than a minimal reply falls through to be kept in pendingData: 17 bytes for
        // "RTSP/1.0 200 OK\r\n" plus 9 for "CSeq: 1\r\n" gives 26. Longer input is decoded as
        // UTF-8 text.
        if (readyData.length >= "RTSP/1.0 200 OK\r\n".getBytes().length + "CSeq: 1\r\n".getBytes().length) {
            String str = new String(readyData, StandardCharsets.UTF_8);
            Logcat.d("RtspWrapper", "packagingData, str: " + str + ", >>>>end...");
            Matcher matcher = responsePattern.matcher(str);
            if (matcher.find()) {
                String statusLine = matcher.group();
                if (statusLine != null) {
                    RtspResponse response = new RtspResponse();
                    if (!TextUtils.isEmpty(statusLine)) {
                        // Splitting on spaces turns "RTSP/1.0 200 OK" into version "RTSP/1.0",
                        // code 200 and phrase "OK"; a multi-word phrase such as "Not Found" keeps
                        // only its first word.
                        String[] statusLines = statusLine.split(" ");
                        int statusLinesLength = statusLines.length;
                        if (statusLinesLength > 0) {
                            response.version = statusLines[0];
                        }
                        if (statusLinesLength > 1) {
                            response.statusCode = Integer.parseInt(statusLines[1]);
                        }
                        if (statusLinesLength > 2) {
                            response.phrase = statusLines[2];
                        }
                    }
                    Matcher headerMatcher = headerPattern.matcher(str);
                    if (headerMatcher.find()) {
                        String header = headerMatcher.group();
                        Logcat.d("RtspWrapper", "get heard: " + header);
                        if (!TextUtils.isEmpty(header)) {
                            // Lines are split on the platform line separator, and the value is
                            // trimmed so a leftover carriage return is not stored. A value
                            // containing a further ": " keeps only the text before it.
                            for (String item : header.split(System.lineSeparator())) {
                                String[] separator = item.split(": ");
                                if (separator.length > 1) {
                                    response.addHeader(separator[0], separator[1].trim());
                                }
                            }
                        }
                        // Cut the a=fmtp line out before the body is matched
                        String value = "a=fmtp";
                        int startIndex = str.indexOf(value);
                        if (startIndex != -1) {
                            int end = str.indexOf("\r\n", startIndex);
                            str = str.substring(0, startIndex - 1).concat(str.substring(end + 1));
                        }
                        // The body is matched on the text with the fmtp line already removed, so
                        // neither the stored body nor the SDP parsing below sees that line.
                        Matcher bodyMatcher = bodyPattern.matcher(str);
                        if (bodyMatcher.find()) {
                            String body = bodyMatcher.group(0);
                            Logcat.d("RtspWrapper", "bodyStr: " + body);
                            if (!TextUtils.isEmpty(body)) {
                                response.body = body;
                            }
                        }
                        Logcat.d("RtspWrapper", "mWriteMethod: " + this.pendingMethod);
                        // Without a recorded request the reply cannot be routed, so it is dropped,
                        // even when it reports an error.
                        if (this.pendingMethod == null) {
                            return;
                        }
                        int statusCode = response.statusCode;
                        // Any status other than 200 stops here: the listener gets the code, the
                        // method and the parsed response, and no follow-up request is sent.
                        if (statusCode != 200) {
                            RtspClient client2 = this.listener;
                            if (client2 != null) {
                                client2.onFailed(statusCode, this.pendingMethod, response);
                                return;
                            }
                            return;
                        }
                        Logcat.d("RtspWrapper", "get Response: " + response);
                        String method = this.pendingMethod;
                        // Only these six methods lead to further action; any other recorded method
                        // ends in the default branch doing nothing.
                        switch (method) {
                            case "SETUP":
                                if (this.listener == null) {
                                    return;
                                }
                                // The session id comes from the first header named exactly
                                // "Session". A value like "12345678;timeout=60" is cut at the
                                // first ';' to "12345678". Without such a header the id stays
                                // null, and null is still stored and passed to sendPlay.
                                HeaderList headers = (HeaderList) response.headers;
                                str = null;
                                if (!TextUtils.isEmpty("Session")) {
                                    Iterator it = headers.items.iterator();
                                    while (it.hasNext()) {
                                        RtspHeader next = (RtspHeader) it.next();
                                        if (next.name.equals("Session")) {
                                            str = next.value;
                                            break;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(str) && str.contains(";")) {
                                    String[] split = str.split(";");
                                    if (split.length > 0) {
                                        str = split[0];
                                    }
                                }
                                client = this.listener;
                                Logcat.d("RtspClient", "sessionId: " + str);
                                client.sessionId = str;
                                client.sendPlay(str);
                                return;
                            case "PLAY":
                                // The heartbeat starts, with 5000, only after PLAY succeeds;
                                // setting playing makes every later onData call go straight to the
                                // parser.
                                startHeartbeat(5000L);
                                this.playing = true;
                                return;
                            case "OPTIONS":
                                client = this.listener;
                                if (client != null) {
                                    Logcat.d("RtspClient", "onOptions..");
                                    // Removes messages with what = 200 queued on the client's
                                    // handler before moving on to DESCRIBE.
                                    Handler handler = client.handler;
                                    if (handler != null) {
                                        handler.removeMessages(200);
                                    }
                                    client.sendDescribe();
                                    return;
                                }
                                return;
                            case "DESCRIBE":
                                if (this.listener == null) {
                                    return;
                                }
                                // tracker stays null when the reply has no body, which sends
                                // control to the teardown branch below.
                                ClockTracker tracker = null;
                                if (!TextUtils.isEmpty((String) response.body)) {
                                    String body2 = (String) response.body;
                                    tracker = new ClockTracker(21, false);
                                    Matcher mediaMatcher = RtspResponse.MEDIA_PATTERN.matcher(body2);
                                    if (mediaMatcher.find()) {
                                        String mediaInfo = mediaMatcher.group();
                                        Logcat.d("RtspResponse", "mediaInfo: " + mediaInfo);
                                        Matcher videoMatcher = RtspResponse.VIDEO_PATTERN.matcher(mediaInfo);
                                        if (videoMatcher.find()) {
                                            String videoInfoStr = videoMatcher.group();
                                            Logcat.d("RtspResponse", "videoInfoStr: " + videoInfoStr);
                                            int controlIndex = videoInfoStr.indexOf("a=control:");
                                            Logcat.d("RtspResponse", "controlIndex: " + controlIndex);
                                            if (controlIndex != -1) {
                                                String endControl = System.lineSeparator();
                                                // The track id is the text after "a=control:" (10
                                                // characters, hence +10) up to the next line
                                                // separator, trimmed; for example
                                                // "a=control:trackID=0" gives "trackID=0".
                                                String videoTrack = videoInfoStr.substring(controlIndex + 10, videoInfoStr.indexOf(endControl, controlIndex)).trim();
                                                Logcat.d("RtspResponse", "videoTrack: ".concat(videoTrack));
                                                tracker.videoTrack = videoTrack;
                                            } else {
                                                Logcat.d("RtspResponse", "a=control: not found in audio info");
                                            }
                                            String rtpmapStr = "a=rtpmap:";
                                            int rtpmapIndex = videoInfoStr.indexOf(rtpmapStr);
                                            if (rtpmapIndex != -1) {
                                                String endRtpmap = System.lineSeparator();
                                                // An rtpmap value "96 H264/90000" yields payload
                                                // type 96, encoding "H264" and clock rate 90000;
                                                // payloadType is preset to 96 before the split.
                                                String rtpMap = videoInfoStr.substring(rtpmapStr.length() + rtpmapIndex, videoInfoStr.indexOf(endRtpmap, rtpmapIndex)).trim();
                                                Logcat.d("RtspResponse", "rtpMap: ".concat(rtpMap));
                                                if (!TextUtils.isEmpty(rtpMap)) {
                                                    String[] rtpSplit = rtpMap.split(" ");
                                                    int rtpSplitLength = rtpSplit.length;
                                                    RtpMap obj = new RtpMap(2);
                                                    obj.payloadType = 96;
                                                    if (rtpSplitLength > 0) {
                                                        obj.payloadType = Integer.parseInt(rtpSplit[0]);
                                                    }
                                                    if (rtpSplitLength > 1) {
                                                        String[] encodeSplit = rtpSplit[1].split("/");
                                                        int encodeSplitLength = encodeSplit.length;
                                                        if (encodeSplitLength > 0) {
                                                            obj.encoding = encodeSplit[0];
                                                        }
                                                        if (encodeSplitLength > 1) {
                                                            obj.clockRate = Long.parseLong(encodeSplit[1]);
                                                        }
                                                    }
                                                    tracker.videoRtpMap = obj;
                                                }
                                            }
                                        } else {
                                            Logcat.d("RtspResponse", "video info not found!!!");
                                        }
                                        Matcher audioMatcher = RtspResponse.AUDIO_PATTERN.matcher(mediaInfo);
                                        if (audioMatcher.find()) {
                                            String audioInfoStr = audioMatcher.group();
                                            int controlIndex2 = audioInfoStr.indexOf("a=control:");
                                            if (controlIndex2 != -1) {
                                                String endControl2 = System.lineSeparator();
                                                // Unlike the video track, the audio track value is
                                                // stored untrimmed.
                                                String audioTrack = audioInfoStr.substring(controlIndex2 + 10, audioInfoStr.indexOf(endControl2, controlIndex2));
                                                Logcat.d("RtspResponse", "audioTrack: ".concat(audioTrack));
                                                tracker.audioTrack = audioTrack;
                                            } else {
                                                Logcat.d("RtspResponse", "a=control: not found in audio info");
                                            }
                                        } else {
                                            Logcat.d("RtspResponse", "audio info not found!!!");
                                        }
                                    } else {
                                        Logcat.d("RtspResponse", "media info not found!!!");
                                    }
                                    Logcat.d("RtspResponse", "parsed sdpInfo: " + tracker);
                                }
                                RtspClient client3 = this.listener;
                                Logcat.d("RtspClient", "onDescribe, sdpInfo: " + tracker);
                                // Parser setup follows the video encoding: "H265" calls setSize
                                // with 2, anything else with 1, each with the advertised payload
                                // type. With no rtpmap, 1 and payload type 96 are used.
                                if (tracker != null) {
                                    RtpMap videoMap = (RtpMap) tracker.videoRtpMap;
                                    if (videoMap != null) {
                                        if ("H265".equals((String) videoMap.encoding)) {
                                            AbstractReconnectParser parser = client3.parser;
                                            int payloadType = videoMap.payloadType;
                                            parser.setSize(2, payloadType);
                                        } else {
                                            AbstractReconnectParser parser2 = client3.parser;
                                            int payloadType2 = videoMap.payloadType;
                                            parser2.setSize(1, payloadType2);
                                        }
                                    } else {
                                        Logcat.w("RtspClient", "not found decode mime, use default");
                                        client3.parser.setSize(1, 96);
                                    }
                                    // SETUP is sent with an empty track when the SDP had no
                                    // a=control line for video.
                                    if (TextUtils.isEmpty((String) tracker.videoTrack)) {
                                        client3.sendSetup("");
                                        return;
                                    } else {
                                        client3.sendSetup((String) tracker.videoTrack);
                                        return;
                                    }
                                } else {
                                    // With no SDP body the session is torn down and sendOperation
                                    // is called instead of continuing to SETUP.
                                    client3.sendTeardown();
                                    client3.sendOperation();
                                    return;
                                }
                            // PAUSE only clears playing, so later reads are parsed as responses
                            // again; the heartbeat is not touched here.
                            case "PAUSE":
                                this.playing = false;
                                return;
                            case "TEARDOWN":
                                // TEARDOWN marks any heartbeat task stopped and clears playing.
                                HeartbeatTask task = this.heartbeatTask;
                                if (task != null) {
                                    task.stopped = true;
                                }
                                this.playing = false;
                                return;
                            default:
                                return;
                        }
                    }
                    // Reached when a status line matched but no header block did; the listener
                    // gets failure code 102 with the partial response.
                    Logcat.d("RtspWrapper", "head not found....");
                    RtspClient client4 = this.listener;
                    if (client4 != null) {
                        client4.onFailed(102, this.pendingMethod, response);
                        return;
                    }
                    return;
                }
                // Failure code 101 is reported with no response object.
                RtspClient client5 = this.listener;
                if (client5 != null) {
                    client5.onFailed(101, this.pendingMethod, null);
                    return;
                }
                return;
            }
            // No status line found: the bytes are discarded without notifying the listener and
            // without being buffered.
            return;
        }
        // Short input is buffered whole and prepended on the next call, so a reply split across
        // reads is parsed once enough bytes arrive.
        this.pendingData = readyData;
    }

    @Override
    public final void release() {
        // After the base class cleanup, all four fields of this class are reset, so a released
        // wrapper keeps no partial bytes, client or request state.
        super.release();
        this.pendingData = null;
        this.listener = null;
        this.pendingMethod = null;
        this.playing = false;
    }
}
