/*
 * Holds the arguments of one CpWallCompass.Dial call and replays that call when invoked. The first
 * argument is cast to the composer and the second is ignored. The stored flags pass through
 * ChangedFlags.update, and the unit value is returned.
 */
package app.hud;

public final class ObstacleDrawTask implements app.coroutines.flow.BinaryFunction {
    public final float col;
    public final ui.Modifier2 listener;
    public final app.coroutines.flow.BinaryFunction read;
    public final boolean row;
    public final app.coroutines.flow.QuinaryFunction sensorInfo;
    public final int simulationEta;
    public final int updatingCount;

    public ObstacleDrawTask(app.coroutines.flow.BinaryFunction read, ui.Modifier2 listener, float col, boolean row, app.coroutines.flow.QuinaryFunction sensorInfo, int updatingCount, int simulationEta) {
        this.read = read;
        this.listener = listener;
        this.col = col;
        this.row = row;
        this.sensorInfo = sensorInfo;
        this.updatingCount = updatingCount;
        this.simulationEta = simulationEta;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.ComposerHandle composer = (runtime.ComposerHandle) obj;
        // Bit 0 is forced on before update, so a stored 6, for example, goes in as 7.
        int changed = runtime.ChangedFlags.update(this.updatingCount | 1);
        CpWallCompass.Dial(this.read, (ui.Modifier) this.listener, this.col, this.row, this.sensorInfo, composer, changed, this.simulationEta);
        return lang.UnitValue.INSTANCE;
    }
}
