/*
 * Uncaught-exception handler that saves a local report for each new crash signature, then passes
 * the exception on to the handler it wraps. The signature is the exception class name, an '@', and
 * the top stack frame, and BugReportManager.uploadedIds caps the process at five distinct
 * signatures. No report is saved while BugReportManager.currentContext is null, and the wrapped
 * handler runs whether or not reporting worked.
 */
package app.telemetry2;

import app.osd.OsdProtocolParser;
import app.search.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override 
    public final void uncaughtException(Thread thread, Throwable th) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        try {
            Map mapSingletonMap;
            boolean isNew;
            OsdProtocolParser mavLinkFileWriter = BugReportManager.currentContext;
            String name = th.getClass().getName();
            StackTraceElement[] stackTrace = th.getStackTrace();
            // A throwable with no stack frames yields a signature that ends at the '@'.
            StackTraceElement stackTraceElement = stackTrace.length == 0 ? null : stackTrace[0];
            String string = stackTraceElement != null ? stackTraceElement.toString() : null;
            if (string == null) {
                string = "";
            }
            String str = name + "@" + string;
            Set set = BugReportManager.uploadedIds;
            // At most 5 distinct crash signatures are reported
            synchronized (set) {
                // The set is shared across threads, so the size check and the add happen under its
                // lock; a repeated signature, or a sixth new one, leaves isNew false.
                isNew = set.size() < 5 && set.add(str);
            }
            // A signature is used up even when no report is saved because the context is null.
            if (mavLinkFileWriter != null && isNew) {
                Regex pattern = BugReportManager.pattern;
                String simpleName = th.getClass().getSimpleName();
                String message = th.getMessage();
                if (message == null) {
                    message = "";
                }
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                th.printStackTrace(printWriter);
                printWriter.flush();
                String stringWriter2 = stringWriter.toString();
                // The printed stack trace is cut by StringUtils.truncate with a limit of 6000 and
                // placed after the message and a newline.
                String str2 = StringUtils.truncate(6000, stringWriter2);
                // The thread name is the only extra field in the report.
                mapSingletonMap = Collections.singletonMap("thread", thread.getName());
                // The payload is tagged "crash" and carries the simple class name.
                BugReportManager.saveLocalReport(mavLinkFileWriter, BugReportManager.buildSimplePayload(mavLinkFileWriter, "crash", simpleName, message + "\n" + str2, mapSingletonMap));
            }
        } catch (Throwable th2) {
            // Reporting failures must not prevent the default handler from running
        } finally {
            // Runs even when reporting threw, so every exception still reaches the wrapped
            // handler; with a null handler the exception goes no further.
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, th);
            }
        }
    }
}
