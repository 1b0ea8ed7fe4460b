package app.link;

import android.os.Build;
import android.view.View;
import app.codec.FrameDecoder;
import app.compat.ParamHolder;
import app.compose2.ChangeList;
import app.datastore.CancelledMarker;
import app.datastore.DataStoreSession;
import app.feed.FeedViewModel;
import app.feed.state.FeedStateAction;
import app.iter.MutableItemList;
import app.net.SiyiControlState;
import app.net.SiyiFrame;
import app.net.SiyiRate;
import app.net.SiyiRcChannelData;
import app.osd.OsdProtocolParser;
import app.subtitle.TaggedHolder;
import app.telemetry2.DebugLog;
import app.telemetry2.Input;
import app.telemetry2.LocaleHelper;
import app.telemetry2.MessageLog;
import app.telemetry2.Severity;
import app.ui.BoundActionInvoker;
import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.link.core.LinkEvent;
import com.seldetec.drtview.service.MavlinkService;
import joystick.StickAxis;
import joystick.StickCalibrator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import media.ui.TrackLabelFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * MultiCollector's kinds 1-7 and its default (stick calibration), moved verbatim aside (left out): nothing in the
 * program builds them yet, and they wait on files still out: 1 app/ui/BoundActionInvoker, 2 media/ui/TrackLabelFormatter,
 * 3 OsdProtocolParser.updateState / app.telemetry2.Input's fields, 4 app.datastore.DataStoreSession / CancelledMarker,
 * 5 app/subtitle/TaggedHolder, 6 app.feed.FeedViewModel, 7 app.feed.state.FeedStateAction, default joystick.StickCalibrator's
 * calibration members (ControllerTaskMovedCases builds 1 and 3).
 */
final class MultiCollectorMovedCases {
    public final int kind;
    public final Object target;

    MultiCollectorMovedCases(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                ((BoundActionInvoker) target).invoke(obj);
                return Unit.INSTANCE;
            }
            case 2: {
                byte[] bytes = (byte[]) obj;
                TrackLabelFormatter formatter = (TrackLabelFormatter) target;
                int length = bytes.length;
                // An empty chunk leaves the carried-over buffer as it was, but the scan below
                // still runs over it.
                if (length > 0) {
                    formatter.buffer = qa.d_2.D((byte[]) formatter.buffer, qa.d_2.l(0, length, bytes));
                }
                ArrayList frames = new ArrayList();
                int start = 0;
                byte[] buffer;
                // Scan for the 0x55 0x66 frame header and collect every complete frame
                while (true) {
                    int next = start + 1;
                    buffer = (byte[]) formatter.buffer;
                    // Advance one byte at a time until `start` sits on 0x55 immediately followed
                    // by 0x66.
                    if (next < buffer.length && ((buffer[start] & 0xff) != 85 || (buffer[next] & 0xff) != 102)) {
                        start = next;
                        continue;
                    }
                    if (next >= buffer.length) {
                        // No full header remains. A trailing lone 0x55 is kept because it may be
                        // the first half of a header split across chunks. Otherwise everything
                        // scanned is discarded.
                        if (start >= buffer.length || (buffer[start] & 0xff) != 85) {
                            start = buffer.length;
                        }
                        break;
                    }
                    int remaining = buffer.length - start;
                    // Frames carry 10 bytes of overhead, so fewer than 10 bytes from the header
                    // means waiting for the next chunk with the partial frame kept.
                    if (remaining < 10) {
                        break;
                    }
                    // The data length is 16-bit little-endian at offsets 3 and 4. For example,
                    // 0x20 0x00 gives 32, making a 42-byte frame.
                    int dataLength = buffer[start + 3] & 0xff | (buffer[start + 4] & 0xff) << 8;
                    // A length over 512 is taken as a false header. Only the two header bytes are
                    // skipped, so resync starts right after them.
                    if (dataLength <= 512) {
                        int frameLength = dataLength + 10;
                        // The frame is incomplete. Stop here, and the tail from `start` is kept
                        // for the next chunk.
                        if (remaining < frameLength) {
                            break;
                        }
                        SiyiFrame parsed = FrameDecoder.decode(start, frameLength, buffer);
                        // When decode rejects a frame, fall through to skipping only the header
                        // bytes. A real header inside the rejected span is then still found.
                        if (parsed != null) {
                            frames.add(parsed);
                            start += 10;
                            start += dataLength;
                            continue;
                        }
                    }
                    start += 2;
                }
                // Drop everything before `start`, leaving only unparsed bytes.
                if (start > 0) {
                    formatter.buffer = qa.d_2.l(start, buffer.length, buffer);
                }
                // Keep at most the last 4096 buffered bytes
                byte[] pending = (byte[]) formatter.buffer;
                // This caps growth when input never forms a valid frame. Trimming from the front
                // may cut a partial frame, which the next scan then skips past.
                if (pending.length > 4096) {
                    formatter.buffer = qa.d_2.l(pending.length - 4096, pending.length, pending);
                }
                int size = frames.size();
                int index = 0;
                while (index < size) {
                    Object item = frames.get(index);
                    index++;
                    SiyiFrame frame = (SiyiFrame) item;
                    SiyiRate siyiRate = SiyiControlState.rate;
                    // Only command id 66 is processed. Every other decoded frame is dropped.
                    if (frame.cmdId != 66) {
                        continue;
                    }
                    SiyiRcChannelData channelData = null;
                    byte[] payload = frame.payload;
                    int payloadLength = payload.length;
                    // 16 channels at 2 bytes each make 32. A 33-byte payload has one leading byte,
                    // passed as the second constructor argument. Any other size yields no channel
                    // data.
                    if (payloadLength == 32 || payloadLength == 33) {
                        int offset = payloadLength == 33 ? 1 : 0;
                        int[] channels = new int[16];
                        for (int channel = 0; channel < 16; channel++) {
                            int position = (channel * 2) + offset;
                            // Channels are signed little-endian 16-bit values. The cast
                            // sign-extends, so 0x18 0xFC reads as -1000.
                            channels[channel] = (short) ((payload[position + 1] << 8) | (payload[position] & 255));
                        }
                        channelData = new SiyiRcChannelData(channels, offset == 1 ? Integer.valueOf(payload[0]) : null);
                    }
                    if (channelData == null) {
                        // A non-channel frame with ctrl bit 1 set and a one-byte payload is taken
                        // as the stream-request reply. The `shutdown` flag limits the log to once.
                        if ((frame.ctrl & 2) != 0 && frame.payload.length == 1 && !SiyiControlState.shutdown) {
                            SiyiControlState.shutdown = true;
                            DebugLog.addEntry("INFO", "SIYI RC 채널 스트림 요청 수락(status=" + (frame.payload[0] & 255) + ")");
                        }
                        continue;
                    }
                    // Timestamp and channel values are published for every channel frame, not only
                    // the first.
                    SiyiControlState.lastMessageTime = System.currentTimeMillis();
                    SiyiControlState.lastErrorFlow.setValue(channelData.channels);
                    MutableStateFlow mutableStateFlow = SiyiControlState.assistsEnabledFlow;
                    // Only the first channel frame after the flag is false flips it to true and
                    // logs CH1–CH4.
                    if (!((Boolean) mutableStateFlow.getValue()).booleanValue()) {
                        mutableStateFlow.setValue(Boolean.TRUE);
                        DebugLog.addEntry("INFO", "SIYI RC 채널 스트림 수신 시작 — CH1~4=" + qa.d_2.F(channelData.channels, 4));
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Input input = (Input) obj;
                OsdProtocolParser osdProtocolParser = (OsdProtocolParser) target;
                Object result = osdProtocolParser.updateState(input.vehicle, input.noData, input.armed, input.dataSeen, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends. Any other
                // result collapses to Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                DataStoreSession dataStoreSession = (DataStoreSession) target;
                Object currentValue = dataStoreSession.stateFlow.currentValue();
                // Nothing is flushed once the session state holds CancelledMarker.
                if (currentValue instanceof CancelledMarker) {
                    return Unit.INSTANCE;
                }
                Object flushResult = DataStoreSession.flushPending(dataStoreSession, true, continuation);
                return flushResult == CoroutineSingletons.COROUTINE_SUSPENDED ? flushResult : Unit.INSTANCE;
            }
            case 5: {
                TaggedHolder taggedHolder = (TaggedHolder) target;
                // startStylusHandwriting exists only from API 34, so older devices do nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    taggedHolder.getInputMethodManager().startStylusHandwriting((View) taggedHolder.value);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ((FeedViewModel) target).scrollOffset.setScrollOffset((float) ((Number) obj).floatValue());
                return Unit.INSTANCE;
            }
            case 7: {
                ((FeedStateAction) target).invoke(obj, continuation);
                return Unit.INSTANCE;
            }
            default: {
                float[] values = (float[]) obj;
                StickCalibrator stickCalibrator = (StickCalibrator) target;
                System.currentTimeMillis();
                int[] axisIndices = stickCalibrator.axisIndices;
                int step = stickCalibrator.getStep().ordinal();
                // Steps 2–5 wait for a single-axis deflection, step 6 records a free sweep, and
                // every other step ignores input.
                if (step != 2 && step != 3 && step != 4 && step != 5) {
                    if (step == 6) {
                        float[] maxValues = stickCalibrator.maxValues;
                        float[] minValues = stickCalibrator.minValues;
                        for (int axis = 0; axis < 4; axis++) {
                            int valueIndex = axisIndices[axis];
                            // Axes mapped to a negative index are unassigned and keep their
                            // previous min and max.
                            if (valueIndex >= 0) {
                                float value = (valueIndex < 0 || valueIndex >= values.length) ? 0.0f : values[valueIndex];
                                minValues[axis] = Math.min(minValues[axis], value);
                                maxValues[axis] = Math.max(maxValues[axis], value);
                            }
                        }
                        float leftX = stickCalibrator.rawOffset(values, StickAxis.LEFT_X);
                        float leftY = stickCalibrator.rawOffset(values, StickAxis.LEFT_Y);
                        StickCalibrator.recordPeak(stickCalibrator.sweepLow, leftX, leftY);
                        float rightX = stickCalibrator.rawOffset(values, StickAxis.RIGHT_X);
                        float rightY = stickCalibrator.rawOffset(values, StickAxis.RIGHT_Y);
                        StickCalibrator.recordPeak(stickCalibrator.sweepHigh, rightX, rightY);
                        float[] progress = new float[4];
                        // Each axis's progress is derived from the span seen so far, max minus
                        // min.
                        for (int axis = 0; axis < 4; axis++) {
                            progress[axis] = ju.o_2.super_(maxValues[axis] - minValues[axis], 0.0f, 1.0f);
                        }
                        stickCalibrator.sweepProgress.setValue(progress);
                    }
                } else {
                    boolean isRemote = stickCalibrator.isRemote;
                    int currentStep = stickCalibrator.getStep().ordinal();
                    StickAxis stickAxis = StickAxis.RIGHT_Y;
                    // Axis per step: 2 is RIGHT_X and 4 is LEFT_X. Step 3 is RIGHT_Y on a remote
                    // and LEFT_Y otherwise, and step 5 is the reverse.
                    if (currentStep != 2) {
                        if (currentStep != 3) {
                            if (currentStep == 4) {
                                stickAxis = StickAxis.LEFT_X;
                            } else if (currentStep != 5) {
                                stickAxis = null;
                            } else if (isRemote) {
                                stickAxis = StickAxis.LEFT_Y;
                            }
                        } else if (!isRemote) {
                            stickAxis = StickAxis.LEFT_Y;
                        }
                    } else {
                        stickAxis = StickAxis.RIGHT_X;
                    }
                    if (stickAxis != null) {
                        // This is a two-phase check with hysteresis. A push past 0.5 records its
                        // direction and sets `cancelled`, then the step advances only once the
                        // stick returns within 0.25. For example, -0.7 records negative, then 0.1
                        // advances.
                        if (stickCalibrator.cancelled) {
                            float scaledValue = stickCalibrator.scaledValue(values, stickAxis);
                            stickCalibrator.setProgress(scaledValue);
                            if (Math.abs(scaledValue) <= 0.25f) {
                                stickCalibrator.advanceStep();
                            }
                        } else {
                            float scaledValue = stickCalibrator.scaledValue(values, stickAxis);
                            stickCalibrator.setProgress(scaledValue);
                            if (Math.abs(scaledValue) >= 0.5f) {
                                boolean negative = scaledValue < 0.0f;
                                stickCalibrator.cancelled = true;
                                stickCalibrator.sweepActive.setValue(Boolean.TRUE);
                                stickCalibrator.cancelledState.setValue(Boolean.valueOf(negative));
                                int directionStep = stickCalibrator.getStep().ordinal();
                                // The recorded direction lands in a different flag for each of
                                // steps 2–5.
                                if (directionStep == 2) {
                                    stickCalibrator.sweepStarted = negative;
                                } else if (directionStep == 3) {
                                    stickCalibrator.centerCaptured = negative;
                                } else if (directionStep == 4) {
                                    stickCalibrator.sweepComplete = negative;
                                } else if (directionStep == 5) {
                                    stickCalibrator.calibrating = negative;
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
