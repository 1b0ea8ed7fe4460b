/*
 * Starts a dedicated HandlerThread named after this class and attaches a LogFileWriter to its
 * looper, so messages sent to writer are written on that thread.
 */
package app.logging;

import android.os.HandlerThread;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogWriter {

    public final Date createdAt;
    public final SimpleDateFormat timeFormat;
    public final LogFileWriter writer;

    public LogWriter(String logName) {
        // The literal is never empty, so the tag is always "com.example.imagetransmission".
        String tag = TextUtils.isEmpty("com.example.imagetransmission") ? "example" : "com.example.imagetransmission";
        createdAt = new Date();
        timeFormat = new SimpleDateFormat("MM-dd hh:mm:ss.SSS", Locale.US);
        HandlerThread thread = new HandlerThread(LogWriter.class.getSimpleName());
        thread.start();
        writer = new LogFileWriter(thread.getLooper(), tag, logName);
    }
}
