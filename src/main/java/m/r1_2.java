package m;

/**
 * The app's R8 lambda group m.r1_2: no-argument lambdas by case number (the callers pass it).
 * 8: the throttle warning's outside-tap dismiss, which keeps the warning (only its confirm closes it).
 * 9-13: the flight screen's saved flags, made as new states: video primary (9, true), PIP minimized, panel,
 * settings panel and menu (10-13, false).
 * 23: the companion firmware Wi-Fi prompt's Cancel (UpdateDialogsKt.showTextPrompt): closes it, as its dismiss does.
 * 26: the tile map's imagery key lookup (TileSource's source): the Esri key the settings hold ("" = the public service).
 */
public class r1_2 implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public r1_2() {
        this(-1);
    }

    public r1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                return pa.r_2.for_;
            case 9:
                return w0.j_2.static_(Boolean.TRUE);
            case 10:
            case 11:
            case 12:
            case 13:
                return w0.j_2.static_(Boolean.FALSE);
            case 23:
                com.seldetec.drtview.rfu.RfuUpdateController.dismiss();
                return pa.r_2.for_;
            case 26:
                return com.seldetec.drtview.data.SettingsStore.INSTANCE.getEsriApiKey().getValue();
            default:
                throw new IllegalStateException("m.r1_2 case " + kind);
        }
    }
}
