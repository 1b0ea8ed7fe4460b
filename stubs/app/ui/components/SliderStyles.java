// Stand-in for Compose material3's SliderDefaults.colors under the mission panel's invented name: an
// app.ui.components.SliderColors (thumb, active track, inactive track; the rest as given).
package app.ui.components;

public final class SliderStyles {
    private SliderStyles() {
    }

    public static SliderColors colors(long thumb, long activeTrack, long inactiveTrack, long activeTick,
            long inactiveTick, long disabledThumb, int mask) {
        return new SliderColors(thumb, activeTrack, inactiveTrack, activeTick, inactiveTick, disabledThumb, activeTrack,
                inactiveTrack, activeTick, inactiveTick);
    }
}
