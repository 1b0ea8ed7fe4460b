/*
 * Handler with two roles fixed by its constructor. Built with a Looper it takes mode 0, where
 * message 100 posts a task for each record listener of a SYSDKCameraManager and re-arms itself
 * 6000 ms later. Built with no argument it takes mode 1, which calls a dialog button listener or
 * dismisses a dialog. managerRef must be set before the first message arrives, holding that
 * manager in mode 0 or the dialog in mode 1.
 */
package com.selrevio.imagetransmission.camera;

import app.telemetry.CancelRunnable;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ManagerHandler extends Handler {
    /**
     * Held weakly, so this handler alone does not keep the manager or dialog alive; once get()
     * returns null in mode 0, nothing re-arms message 100 and the cycle stops.
     */
    public WeakReference managerRef;
    public final int mode;

    public ManagerHandler() {
        super();
        this.mode = 1;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(this.mode) {
            case 0:
                // Throws NullPointerException at once when message is null.
                message.getClass();
                super.handleMessage(message);
                SYSDKCameraManager systemManager = (SYSDKCameraManager)this.managerRef.get();
                if (systemManager != null) {
                    Handler handler = systemManager.handler;
                    if (message.what ==100) {
                        ArrayList recordListeners = systemManager.recordListeners;
                        Iterator iterator = recordListeners.iterator();
                        while(true) {
                            if (iterator.hasNext()) {
                                Object object_listener = iterator.next();
                                RecordStateListener listener = (RecordStateListener)object_listener;
                                handler.post(new CancelRunnable(8, listener));
                                continue;
                            }
                            // Removing any pending 100 before rescheduling leaves a single timer
                            // message queued on the manager's handler, so repeated deliveries do
                            // not multiply the cycle.
                            handler.removeMessages(100);
                            handler.sendEmptyMessageDelayed(100, 6000L);

                            return;
                        }
                    }
                }
                break;
            default:
                switch (message.what) {
                    // These are the DialogInterface button ids: -1 positive, -2 negative, -3
                    // neutral. obj must be the click listener to call, and the id is passed on
                    // unchanged.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface)this.managerRef.get(), message.what);
                        break;
                    case 1:
                        ((DialogInterface)message.obj).dismiss();
                        break;
                    default:
                }
        }
    }


    public ManagerHandler(Looper looper) {
        super(looper);
        this.mode = 0;
    }

}
