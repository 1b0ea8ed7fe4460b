/*
 * Drives an RTSP session over the socket that WirelessClient opens. On connect it builds the RTP
 * parser, the stream port and an RtspWrapper that reports back to this client. Handler message 200
 * calls sendOperation, which sends an OPTIONS keep-alive only after onAuthenticated has set
 * isAuthenticated, and then re-arms itself every second. Failed requests return through onFailed,
 * which answers 401 challenges with a Digest Authorization header, flips the transport on 461, and
 * retries per method. DESCRIBE, SETUP, PLAY and OPTIONS carry the cached authorization whenever it
 * is non-empty.
 */
package app.rtsp;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.collection.HeaderList;
import app.protocol.RtspWrapper;
import app.telemetry.CancelRunnable;
import app.util.DigestUtil;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.contract.parser.RtpFrameAdapter;
import com.selrevio.imagetransmission.contract.parser.RtspParser;
import com.selrevio.imagetransmission.log.Logcat;
import media.ui.WirelessStream;
import rtsp.RtspHeader;
import rtsp.RtspRequest;
import rtsp.RtspResponse;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspClient extends WirelessClient {

    /**
     * Header value for PLAY, PAUSE and TEARDOWN. onFailed retries PLAY and PAUSE only while it is
     * non-null, and TEARDOWN omits the header when it is null.
     */
    public String sessionId;
    /**
     * Digest header built by createAuthorization. A null or empty value means requests go out
     * without an Authorization header, and reset clears it.
     */
    public String authorization;
    /**
     * Gate for the OPTIONS keep-alive in sendOperation. Only onAuthenticated sets it true, and
     * only the constructor and reset clear it.
     */
    public boolean isAuthenticated;
    public String trackName;
    /**
     * Transport header for SETUP, toggled between the TCP and UDP interleaved forms when DESCRIBE
     * fails with 461.
     */
    public String transport = "RTP/AVP/TCP;unicast;interleaved=0-1";

    public RtspClient(Context context, String url, ConnectionListener listener) {
        super(context, url, listener);
        isAuthenticated = false;
    }

    @Override
    public final void reset() {
        super.reset();
        trackName = null;
        isAuthenticated = false;
        authorization = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 200) {
            sendOperation();
        }
    }

    @Override
    public final void onServerConnected(final InputStream in, final OutputStream out) {
        Logcat.d("WirelessClient","onServerConnected, address: " + address);

        // The parser and its frame adapter are created fresh for each connection and wired to this
        // client before any surface or listener is attached, since those calls go to the parser.
        RtspParser rtspParser = new RtspParser((Context) contextRef.get());
        rtspParser.frameAdapter = new RtpFrameAdapter(rtspParser);
        parser = rtspParser;
        rtspParser.connection = this;
        Logcat.d("RtspClient", "onServerConnected, mRtspParser initialized: " + parser + ", mCachedSurface: " + cachedSurface);
        // A surface that arrived before the parser existed was cached by onSurfaceCreate or
        // onConnectionBroken, and is handed over here.
        if (cachedSurface != null) {
            parser.onSurfaceCreate(cachedSurface);
        }

        if (decodeConfigListener != null) {
            parser.setDecodeConfigListener(decodeConfigListener);
        }
        if (frameListener != null) {
            parser.setFrameListener(frameListener);
        }

        streamPort = new WirelessStream(in, out);
        streamPort.listener = this;

        // The wrapper starts not playing and with no pending method. Storing it in baseWrapper
        // lets sendRequest, release and getStatistics reach it.
        RtspWrapper wrapper = new RtspWrapper(parser, streamPort);
        wrapper.playing = false;
        wrapper.pendingMethod = null;
        baseWrapper = wrapper;
        wrapper.listener = this;
        // While isAuthenticated is false this call sends nothing. It only sends an OPTIONS on a
        // reconnection after onConnectionBroken, which leaves the flag set.
        sendOperation();
    }

    @Override
    public final void release() {
        // PAUSE goes out first, then TEARDOWN after a 50 ms pause. Both are sent before
        // super.release drops the wrapper; after that, sendRequest finds no RtspWrapper and sends
        // nothing.
        RtspRequest pause = new RtspRequest("PAUSE", getUrl());
        pause.version = "RTSP/1.0";
        pause.addHeader("Session", sessionId);
        sendRequest(pause);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendTeardown();

        super.release();
    }

    @Override
    public final void onAuthenticated() {
        Logcat.d(TAG, "onAuthenticated, mBaseWrapper: " + baseWrapper, new Exception("onAuthenticated"));
        Logcat.d("RtspClient", "onAuthenticated", new Exception("onAuthenticated"));
        if (baseWrapper != null) {
            isAuthenticated = true;
            // If the stream is not yet playing, the OPTIONS keep-alive starts in 2 s. A playing
            // stream gets no new schedule here.
            if (!((RtspWrapper)baseWrapper).playing) {
                scheduleOperation(2000);
            }
        } else {
            // Without a wrapper the flag stays false, and a CancelRunnable with code 24 is posted
            // 2 s later instead.
            postDelayed(2000, new CancelRunnable(24, this));
        }
    }

    public final void onFailed(int code, String request, RtspResponse response) {
        Logcat.d("RtspClient", "onFailed, code: " + code + ", method: " + request + ", response: " + response);
        // Each failed method chooses its own retry, and an unknown method is ignored.
        switch (request) {
            case "OPTIONS":
                // sendOperation is called either way. When isAuthenticated is set, it resends
                // OPTIONS with the freshly built authorization and restarts the 1 s schedule.
                if (code == 401) {
                    createAuthorization(response, request);
                }
                sendOperation();
                break;
            case "DESCRIBE":
                if (code == 401) {
                    String previous = authorization;
                    createAuthorization(response, request);
                    // Resent only when the challenge gave new credentials.
                    if (!TextUtils.equals(previous, authorization)) {
                        sendDescribe();
                    }
                } else if (code == 461) {
                    // switch between TCP and UDP transport
                    if ("RTP/AVP/TCP;unicast;interleaved=0-1".equals(transport)) {
                        transport = "RTP/AVP/UDP;unicast;interleaved=0-1";
                    } else {
                        transport = "RTP/AVP/TCP;unicast;interleaved=0-1";
                    }
                    // 461 is the RTSP Unsupported Transport status. DESCRIBE is resent at once,
                    // and the new transport only takes effect at the following SETUP.
                    sendDescribe();
                } else {
                    // Any other failure is retried through the OPTIONS keep-alive, 1 s later.
                    scheduleOperation(1000);
                }
                break;
            case "SETUP":
                // A failed SETUP is not resent. Only the OPTIONS keep-alive goes out.
                sendOperation();
                break;
            case "PLAY":
                if (sessionId != null) {
                    sendPlay(sessionId);
                }
                break;
            case "PAUSE":
                if (sessionId != null) {
                    RtspRequest pause = new RtspRequest("PAUSE", getUrl());
                    pause.version = "RTSP/1.0";
                    pause.addHeader("Session", sessionId);
                    sendRequest(pause);
                }
                break;
            case "TEARDOWN":
                sendTeardown();
                break;
            default:
                break;
        }
    }

    public final void sendRequest(RtspRequest request) {
        Logcat.d("RtspClient", "sendRequest sendRequest: " + request);
        if (baseWrapper instanceof RtspWrapper) {
            ((RtspWrapper)baseWrapper).sendRequest(request);
        }
    }

    public final void createAuthorization(RtspResponse response, String request) {
        // Only the first WWW-Authenticate header is used, because the loop breaks after it. A null
        // response, or one without that header, leaves authorization unchanged.
        boolean hasAuthCode = false;

        if (response == null) {
            return;
        } else {
            List headerList = ((HeaderList) response.headers).items;
            Logcat.d("RtspClient", "list: " + headerList);
            for (Object item : headerList) {
                RtspHeader header = (RtspHeader) item;
                if ("WWW-Authenticate".equals(header.name)) {
                    hasAuthCode = true;

                    String username = null, password = null;
                    // Credentials come from the user:password part that the WirelessClient
                    // constructor parsed out of the URL. Without them, both values stay null and
                    // are concatenated as the text null.
                    if (address != null) {
                        username = (String)address.username;
                        password = (String)address.password;
                    }
                    String authenticate = header.value;
                    String uri = getUrl();
                    String result = "";
                    // Digest authentication built from realm and nonce of the challenge
                    if (!TextUtils.isEmpty(authenticate)) {
                        // The value inside the first and last quote of the match is taken. For
                        // example, Digest realm="cam", nonce="ab12" yields realm cam and nonce
                        // ab12. A missing realm or nonce falls back to the empty string.
                        Matcher realmMatcher = Pattern.compile("( realm=\"[^\"]+\")+").matcher(authenticate);
                        String realm;
                        if (realmMatcher.find() && !TextUtils.isEmpty(realmMatcher.group())) {
                            String group = realmMatcher.group();
                            realm = group.substring(group.indexOf("\"") + 1, group.lastIndexOf("\""));
                        } else {
                            Logcat.w("RtspAuthorization", "realm not found in " + authenticate);
                            realm = "";
                        }
                        String nonce = "";
                        Matcher nonceMatcher = Pattern.compile("( nonce=\"[^\"]+\")+").matcher(authenticate);
                        if (nonceMatcher.find() && !TextUtils.isEmpty(nonceMatcher.group())) {
                            String group = nonceMatcher.group();
                            nonce = group.substring(group.indexOf("\"") + 1, group.lastIndexOf("\""));
                        } else {
                            Logcat.w("RtspAuthorization", "nonce not found in " + authenticate);
                        }
                        Logcat.d("RtspAuthorization",
                                "user: " + username + ", realm: " + realm + ", nonce: " + nonce);
                        // HA1 is digest(user:realm:password) and HA2 is digest(method:uri), where
                        // method is the failed request's name, such as DESCRIBE. The response is
                        // digest(HA1:nonce:HA2), with no qop or cnonce, and each input is trimmed
                        // before hashing.
                        String ha1 = DigestUtil.digest((username + ":" + realm + ":" + password).trim().getBytes());
                        String ha2 = DigestUtil.digest((request + ":" + uri).trim().getBytes());
                        String digestResponse = "\""
                                + DigestUtil.digest((ha1 + ":" + nonce + ":" + ha2).trim().getBytes()) + "\"";
                        result = "Digest username=\"" + username + "\", realm=\"" + realm + "\", nonce=\""
                                + nonce + "\", uri=\"" + uri + "\", response=" + digestResponse;
                    }
                    // When the header value is empty, authorization becomes the empty string,
                    // which the send methods treat as having no authorization.
                    authorization = result;
                    break;
                }
            }
        }
        if (!hasAuthCode) {
            return;
        }

        Logcat.d("RtspClient", "createAuthorization, mAuthorization: " + authorization);
    }

    public final void sendDescribe() {
        RtspRequest request = new RtspRequest("DESCRIBE", getUrl());
        request.version = "RTSP/1.0";
        Logcat.d("RtspClient", "sendDescribe, mAuthorization: " + authorization);
        if (!TextUtils.isEmpty(authorization)) {
            request.addHeader("Authorization", authorization);
        }
        request.addHeader("User-Agent", "JLight rtsp player 1.0");
        request.addHeader("Accept", "application/sdp");
        sendRequest(request);

    }

    public final void sendOperation() {
        Logcat.d("RtspClient", "sendOperation, mAuthenticated: " + isAuthenticated, new Exception("sendOperation"));
        if (isAuthenticated) {
            RtspRequest rtspRequest = new RtspRequest("OPTIONS", getUrl());
            rtspRequest.version = "RTSP/1.0";
            Logcat.d("RtspClient", "sendOperation, mAuthorization: " + authorization);
            if (!TextUtils.isEmpty(authorization)) {
                rtspRequest.addHeader("Authorization", authorization);
            }
            sendRequest(rtspRequest);
            // Re-arming here repeats OPTIONS every second while authenticated. scheduleOperation
            // drops any queued message 200 first, so only one stays pending.
            scheduleOperation(1000);
        }
    }

    public final void sendPlay(String session) {
        RtspRequest rtspRequest = new RtspRequest("PLAY", getUrl());
        rtspRequest.version = "RTSP/1.0";
        rtspRequest.addHeader("Session", session);
        rtspRequest.addHeader("Range", "0-");
        rtspRequest.addHeader("User-Agent","JLight rtsp player 1.0");
        if (!TextUtils.isEmpty(authorization)) {
            rtspRequest.addHeader("Authorization", authorization);
        }
        sendRequest(rtspRequest);
    }

    public final void sendTeardown() {
        RtspRequest request = new RtspRequest("TEARDOWN", getUrl());
        request.version = "RTSP/1.0";
        if (sessionId != null) {
            request.addHeader("Session", sessionId);
        }
        sendRequest(request);
    }

    public final void sendSetup(String track) {
        Logcat.d("RtspClient","trackInfo:" + track);
        trackName = track.contains(getUrl()) ? track.substring(getUrl().length() + 1) : track;

        // The SETUP URI is the base URL, the platform file separator and the track name, trimmed
        // of surrounding whitespace.
        RtspRequest rtspRequest = new RtspRequest("SETUP", (getUrl() + File.separator + trackName).trim());
        rtspRequest.version = "RTSP/1.0";
        rtspRequest.addHeader("User-Agent","JLight rtsp player 1.0");
        rtspRequest.addHeader("Transport", transport);
        if (!TextUtils.isEmpty(authorization)) {
            rtspRequest.addHeader("Authorization", authorization);
        }
        sendRequest(rtspRequest);

    }
}
