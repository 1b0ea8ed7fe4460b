/*
 * A message handler that, on message 1, checks a status for the required service version and may
 * post a notification. The helper supplies the status, the error intent and the notification. It
 * runs on the calling thread's looper when that thread has one, and on the main looper otherwise.
 * Only the application context is kept.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import app.ipc.MainHandler;

public final class ErrorNotificationHandler extends MainHandler {
    public final CommandResult helper;
    public final Context appContext;

    public ErrorNotificationHandler(CommandResult connectionResultHelper, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.helper = connectionResultHelper;
        // The application context is stored instead of the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1) {
            int errorCode = ServiceHealth.requiredVersion;
            CommandResult commandResult = this.helper;
            Context context = this.appContext;
            int status = commandResult.getStatus(context, errorCode);
            int availabilityCode = AvailabilityState.code;
            // A notification is posted only for statuses 1, 2, 3 and 9. Status 4, for example,
            // returns here with nothing shown.
            if (status != 1 && status != 2 && status != 3 && status != 9) {
                return;
            }
            Intent intent = commandResult.getErrorIntent(context, "n", status);
            PendingIntent pendingIntent = null;
            // If the helper returns no intent, showNotification receives a null PendingIntent.
            if (intent != null) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, 201326592);
            }
            commandResult.showNotification(context, status, pendingIntent);
        }
    }
}
