package app.protocol;

import app.packet.ProtocolMessage;
import app.packet.ProtocolPacket;

/**
 * A wrapper's keep-alive, every interval ms until stopped: the camera TCP link sends its status query,
 * the RTSP link an OPTIONS request, the RC link its decode-config request.
 */
public final class HeartbeatTask implements Runnable {
    public final BaseWrapper wrapper;
    public volatile long interval;
    public volatile boolean stopped;

    public HeartbeatTask(BaseWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        stopped = false;
        while (!stopped && !Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (stopped || wrapper.output == null) return;
            if (wrapper instanceof TcpWrapper) {
                ((TcpWrapper) wrapper).sendPrepared();
            } else if (wrapper instanceof RtspWrapper) {
                RtspWrapper rtsp = (RtspWrapper) wrapper;
                if (rtsp.listener != null) rtsp.listener.sendOperation();
            } else {
                ProtocolPacket packet = (ProtocolPacket) wrapper.pollReceived();
                ProtocolMessage.fillDefaults(packet);
                wrapper.enqueue(packet);
            }
        }
    }
}
