package command;

/**
 * The command of one frame: cmdId on the RC link, command on the camera's TCP link.
 */
public final class CommandInfo {
    public int cmdId;
    public int command;
    public int seq;
}
