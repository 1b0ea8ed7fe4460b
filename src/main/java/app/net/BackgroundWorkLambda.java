/*
 * Runs one of seven small tasks, chosen by taskId, as a two-argument suspend lambda. invoke makes
 * a fresh copy through create and runs its body once with Unit. No body suspends, so each result
 * comes back directly: a UDP socket, a firmware manifest fetched over HTTP or served from a
 * ten-minute cache in RfuProtocol, the thread's Choreographer, a telemetry drain result, an
 * address index refresh, or Unit. Any throwable from a body leaves unchanged.
 */
package app.net;

import android.view.Choreographer;

import app.telemetry2.BannerUtils;

import com.seldetec.drtview.data.geo.AddressDataStore;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;
import com.seldetec.drtview.rfu.RfuFirmwareManifest;
import com.seldetec.drtview.rfu.RfuProtocol;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BackgroundWorkLambda extends SuspendLambda
        implements app.coroutines.flow.BinaryFunction {

    /**
     * Picks the body run by invokeSuspend and is copied into every instance create makes; any
     * value other than 0 to 5 runs the final task.
     */
    public final int taskId;

    public BackgroundWorkLambda(int i, int taskId, Continuation continuation) {
        super(i, continuation);
        this.taskId = taskId;
    }

    /**
     * The value argument is not kept, and each call returns a new arity-2 instance with the same
     * taskId, so concurrent invocations share no state.
     */
    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        switch (taskId) {
            case 0: return new BackgroundWorkLambda(2, 0, (Continuation) continuation);
            case 1: return new BackgroundWorkLambda(2, 1, (Continuation) continuation);
            case 2: return new BackgroundWorkLambda(2, 2, continuation);
            case 3: return new BackgroundWorkLambda(2, 3, (Continuation) continuation);
            case 4: return new BackgroundWorkLambda(2, 4, continuation);
            case 5: return new BackgroundWorkLambda(2, 5, (Continuation) continuation);
            default: return new BackgroundWorkLambda(2, 6, (Continuation) continuation);
        }
    }

    /**
     * Cases 2, 4 and the default discard invokeSuspend's return and give Unit; the others return
     * whatever the body produced.
     */
    @Override
    public final Object invoke(Object obj, Object completion) {
        switch (taskId) {
            case 0: return ((BackgroundWorkLambda) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((BackgroundWorkLambda) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                BackgroundWorkLambda lambda = (BackgroundWorkLambda) create(obj, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: return ((BackgroundWorkLambda) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4: {
                BackgroundWorkLambda lambda = (BackgroundWorkLambda) create(obj, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: return ((BackgroundWorkLambda) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: {
                BackgroundWorkLambda lambda = (BackgroundWorkLambda) create(obj, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The catch covers every task, so a checked exception such as the SocketException the
        // socket constructor may throw reaches the caller as thrown, not wrapped.
        try {
            switch (taskId) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    DatagramSocket socket = new DatagramSocket();
                    // Receives on this socket fail with a SocketTimeoutException after 500 ms; the
                    // caller gets the open socket and must close it.
                    socket.setSoTimeout(500);
                    return socket;
                }
                case 1: {
                    // Fetch the firmware manifest, reusing the cached copy for up to ten minutes.
                    ResultKt.throwOnFailure(result);
                    RfuFirmwareManifest out = RfuProtocol.manifest;
                    // Example: after a fetch at time T, a call at T+599,999 ms returns the cached
                    // object and one at T+600,000 fetches again; a cached null never counts as a
                    // hit.
                    if (out != null && System.currentTimeMillis() - RfuProtocol.lastManifestMillis < 600000) {
                        return out;
                    }
                    out = null;
                    try {
                        URL url = new URL(BannerUtils.appendQuery("https://manage.vendor.example/api/aircraft-fw/nexa1/manifest"));
                        URLConnection con = url.openConnection();
                        HttpURLConnection conn = (HttpURLConnection) con;
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        // Redirects are not followed, so a 3xx reply is a non-200 code and ends as
                        // null.
                        conn.setInstanceFollowRedirects(false);

                        if (conn.getResponseCode() == 200) {
                            InputStream input = conn.getInputStream();
                            InputStreamReader isr = new InputStreamReader(input, app.search.Charsets.UTF_8);
                            BufferedReader br = new BufferedReader(isr, 8192);
                            String body;
                            // If readText throws, closeFinally closes the reader with that
                            // throwable attached before it propagates; an Exception then reaches
                            // the outer catch.
                            try {
                                body = kotlin.io.TextStreamsKt.readText(br);
                            } catch (Throwable th) {
                                kotlin.io.CloseableKt.closeFinally(br, th);
                                throw th;
                            }
                            br.close();
                            out = RfuProtocol.parseManifest(body);
                        }
                    } catch (Exception unused) {
                        out = null;
                    }
                    // The time is stored even after a failure, but because the check above needs a
                    // non-null manifest, a failed fetch is retried on the next call.
                    RfuProtocol.manifest = out;
                    RfuProtocol.lastManifestMillis = System.currentTimeMillis();
                    return out;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    // getInstance returns the Choreographer of the calling thread's Looper and
                    // throws if that thread has none, so this task must run on a looper thread.
                    return Choreographer.getInstance();
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    return TelemetryLogger.INSTANCE.awaitDrained(10000L);
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    AddressDataStore.INSTANCE.refreshIndexIfMissing();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw BackgroundWorkLambda.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown as is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
