/*
 * Appends log strings to files under an SLog directory in external storage, handling each message
 * on the Looper passed in, so file writes run on that looper's thread. Each message's obj is cast
 * to a String. The handler creates the parent directory if needed and opens the current file in
 * append mode. It writes and flushes the text, then closes the file, for every message. Once the
 * current file passes 10 MiB, it switches to a new timestamped path.
 */
package app.logging;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs the data to a file.
 */
public final class LogFileWriter extends Handler {
    public final String logName;
    public String currentFile;
    public final String tag;
    public final SimpleDateFormat dateFormat; // Date format for new file

    public LogFileWriter(Looper looper, String tag, String logName) {
        super(looper);
        this.tag = tag;
        // Timestamps have one-second resolution, so two paths built within the same second are
        // identical.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        this.logName = logName;
        currentFile = buildFilePath(logName);
    }

    public final String buildFilePath(String logName) {
        // Files go to <external storage>/SLog/<tag>/.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("SLog");
        sb.append(File.separator);
        sb.append(tag);
        sb.append(File.separator);

        // Create the file using the default name, with the current time added as a suffix.
        Date date = new Date(System.currentTimeMillis()); // 文件生成的时间
        // With a null or empty logName the file is just <timestamp>.log; with "net" it becomes
        // net_<timestamp>.log.
        if (logName != null && !logName.isEmpty()) {
            sb.append(logName);
            sb.append("_");
        }
        sb.append(dateFormat.format(date)).append(".log");

        return sb.toString();
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-String obj throws ClassCastException here.
        String message = (String) msg.obj;
        String path = currentFile;

        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // If the file is larger than 10M, create a new one.
        if (file.length() > 10 * 1024 * 1024) {
            currentFile = buildFilePath(logName);
            file = new File(currentFile);
        }

        Writer writer = null;
        try {
            // true opens in append mode; if the directory could not be made, the IOException is
            // caught below.
            writer = new FileWriter(file, true);
            writer.append(message);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
