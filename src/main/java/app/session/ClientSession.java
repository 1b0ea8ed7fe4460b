package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldetec.drtview.rfu.AckSlot;
import com.seldetec.drtview.rfu.Json;
import com.seldetec.drtview.rfu.NullCommand;
import com.seldetec.drtview.rfu.Present;
import com.seldetec.drtview.rfu.RfuPendingRecord;
import com.seldetec.drtview.rfu.RfuProtocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera SDK's shared executors: executor (the first pool) runs connects, readers and decoders;
 * ConnectionManager.release shuts both pools down and drops the instance.
 * Built as (context, 6) by StartupTask, it is the RFU pending-command slot RfuProtocol.clock, kept in the app's
 * preferences so a command sent before a restart is still matched with its ack after it.
 */
public final class ClientSession implements AckSlot {
    public static ClientSession instance;

    public Object firstExecutor = Executors.newCachedThreadPool();
    public Object secondExecutor = Executors.newSingleThreadExecutor();
    public Object executor = firstExecutor;

    private SharedPreferences prefs;

    public ClientSession() {
    }

    public ClientSession(Context context, int kind) {
        this.prefs = context.getSharedPreferences("rfu_pending", Context.MODE_PRIVATE);
    }

    @Override
    public RfuProtocol current() {
        String json = prefs.getString("record", null);
        RfuPendingRecord record = json == null ? null : Json.gson.fromJson(json, RfuPendingRecord.class);
        return record != null ? new Present(record) : NullCommand.EMPTY;
    }

    @Override
    public void set(RfuPendingRecord record) {
        prefs.edit().putString("record", Json.gson.toJson(record)).commit();
    }

    @Override
    public void clear() {
        prefs.edit().remove("record").commit();
    }

    public static synchronized ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSession();
        }
        return instance;
    }
}
