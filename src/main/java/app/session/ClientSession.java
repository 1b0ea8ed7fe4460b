package app.session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera SDK's shared executors: executor (the first pool) runs connects, readers and decoders;
 * ConnectionManager.release shuts both pools down and drops the instance.
 */
public final class ClientSession {
    public static ClientSession instance;

    public Object firstExecutor = Executors.newCachedThreadPool();
    public Object secondExecutor = Executors.newSingleThreadExecutor();
    public Object executor = firstExecutor;

    public static synchronized ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSession();
        }
        return instance;
    }
}
