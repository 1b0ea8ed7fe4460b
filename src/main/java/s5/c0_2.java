package s5;

/**
 * StallCheckTask's name for the video retry that StreamController posts: app.actions.RecoveryTask, its one
 * subclass.
 */
public abstract class c0_2 implements Runnable {
}
