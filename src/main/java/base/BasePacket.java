package base;

/**
 * The name the camera TCP and RTSP wrappers use for packet.BasePacket.
 */
public abstract class BasePacket extends packet.BasePacket {
}
