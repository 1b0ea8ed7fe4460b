/*
 * Turns each NotificationSnapshot into status text and posts it with id 1001 through the system
 * NotificationManager, so each emission replaces the previous notification with that id. The text
 * is chosen in order: connected with mode and battery, retrying with the attempt count,
 * disconnected with an optional failure reason, or connecting.
 */
package app.link;

import android.app.Notification;
import android.app.NotificationManager;

import app.search.StringUtils;
import app.telemetry2.LocaleHelper;
import app.text2.Helpers;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.transport.LinkState;
import com.seldetec.drtview.service.MavlinkService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NotificationCollector implements FlowCollector {
    public final MavlinkService service;

    public NotificationCollector(MavlinkService service) {
        this.service = service;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NotificationSnapshot notificationSnapshot = (NotificationSnapshot) obj;
        boolean connected = notificationSnapshot.connected;
        LinkState linkState = notificationSnapshot.linkState;
        MavlinkService service = this.service;
        String text;
        if (connected) {
            String mode = notificationSnapshot.mode;
            int battery = notificationSnapshot.battery;
            // A negative battery is shown as ---; otherwise the value goes through
            // Helpers.withSuffix with a percent sign.
            Object[] args = {mode, battery >= 0 ? Helpers.withSuffix(battery, "%") : "---"};
            text = service.getFormattedString(R.string.notification_text_connected, args);
        } else {
            int retryAttempt = notificationSnapshot.retryAttempt;
            // Retrying text needs both a positive attempt and a Failed state; a Failed state with
            // attempt 0 falls through to the disconnected text.
            if (retryAttempt > 0 && linkState instanceof LinkState.Failed) {
                Object[] args = {Integer.valueOf(retryAttempt)};
                text = service.getFormattedString(R.string.notification_text_retrying, args);
            } else if (!(linkState instanceof LinkState.Connecting) && !(linkState instanceof LinkState.Connected)) {
                LinkState.Failed failed;
                if (linkState instanceof LinkState.Failed) {
                    failed = (LinkState.Failed) linkState;
                } else {
                    failed = null;
                }
                text = LocaleHelper.getLocalizedString(service, R.string.mavlink_msg_disconnected);
                // A reason is appended after a colon only for Failed states and only when mb.f_2.z
                // returns false for it; every other state gets the bare disconnected text.
                if (failed != null && !mb.f_2.z(failed.getReason())) {
                    text = StringUtils.concat(text, ": ", failed.getReason());
                }
            } else {
                text = LocaleHelper.getLocalizedString(service, R.string.notification_text_connecting);
            }
        }
        Notification notification = service.buildNotification(text);
        service.getSystemService(NotificationManager.class).notify(1001, notification);
        return Unit.INSTANCE;
    }
}
