package app.home;

import app.settings2.ConnectionSettingsKt;

public final class ActionContentLambda implements app.coroutines.flow.BinaryFunction {
    public final int $type;
    public final db.d_2 action;
    public final db.l_2 content;

    /**
     * The overload is chosen by argument order. (content, action) gives type 0 for AppsGrid, and
     * (action, content) gives type 1 for profilesSection. The trailing int is ignored by both.
     */
    public ActionContentLambda(db.l_2 content, db.d_2 action, int i) {
        this.$type = 0;
        this.content = content;
        this.action = action;
    }

    public ActionContentLambda(db.d_2 action, db.l_2 content, int i) {
        this.$type = 1;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        switch (this.$type) {
            case 0:
                HomeScreens.AppsGrid(w0.j_2.volatile_(7), this.content, this.action, composer);
                break;
            default:
                ConnectionSettingsKt.profilesSection(w0.j_2.volatile_(1), this.content, this.action, composer);
                break;
        }
        return pa.r_2.for_;
    }
}
