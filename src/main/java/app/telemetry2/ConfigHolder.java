/*
 * Process-wide holders: one shared MessageDefinitions built from two LambdaDispatch instances, a
 * one-shot readiness latch and a volatile config-loaded flag.
 */
package app.telemetry2;

import app.telemetry.LambdaDispatch;

import java.util.concurrent.CountDownLatch;

public abstract class ConfigHolder {
    public static final MessageDefinitions definitions = new MessageDefinitions(new LambdaDispatch(22), new LambdaDispatch(23));
    public static final CountDownLatch ready = new CountDownLatch(1);
    public static volatile boolean configLoaded;
}
