package com.selrevio.imagetransmission.connection;

/**
 * Told when a link comes up or goes down; type 0 is USB serial, 1 USB accessory, 2 the network.
 */
public interface ConnectionListener {
    void onConnected(int type);

    void onDisconnected(int type);
}
