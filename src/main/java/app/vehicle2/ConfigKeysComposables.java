package app.vehicle2;

import com.seldetec.drtview.data.recording.ComposeLambda;

/**
 * The composable R8 kept among ConfigKeys' statics, set aside (left out of the build) until the
 * recording part's ComposeLambda comes in; nothing reads it.
 */
public abstract class ConfigKeysComposables {
    public static final e1.ne defaultRecord = new e1.ne(-1464200045, false, new ComposeLambda(4));
}
