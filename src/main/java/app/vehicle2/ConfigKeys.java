package app.vehicle2;

import com.seldetec.drtview.data.recording.ComposeLambda;

public abstract class ConfigKeys {
    public static String labelText = "";
    public static final e1.ne defaultRecord = new e1.ne(-1464200045, false, new ComposeLambda(4));
    public static String keyName = "";
    /**
     * These are mutable statics shared by every caller in the process.
     */
    public static int flags = 0;
    public static String valueText = "";
}
