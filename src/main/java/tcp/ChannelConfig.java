package tcp;

/**
 * The name the camera TCP wrapper uses for channel.ChannelConfig.
 */
public class ChannelConfig extends channel.ChannelConfig {
    public ChannelConfig() {
        super(3);
    }
}
