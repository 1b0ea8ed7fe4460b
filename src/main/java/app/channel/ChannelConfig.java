package app.channel;

/**
 * The name the RC wrapper uses for channel.ChannelConfig.
 */
public class ChannelConfig extends channel.ChannelConfig {
    public ChannelConfig(int version) {
        super(version);
    }
}
