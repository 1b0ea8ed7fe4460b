// Stand-in for Media3's direct executor (audio package, R8 name): runs each task on the calling thread.
package audio;

import java.util.concurrent.Executor;

public final class LoudnessCallback implements Executor {
    public static final LoudnessCallback INSTANCE = new LoudnessCallback();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
