package app.home;

import app.settings2.ConnectionSettingsKt;

/**
 * ActionContentLambda's type 1 (the connection settings' profiles section restart), which nothing constructs, moved
 * verbatim aside from ActionContentLambda.java (left out: ConnectionSettingsKt.profilesSection is declared nowhere).
 */
final class ActionContentLambdaMovedCases {
    public final int $type;
    public final db.d_2 action;
    public final db.l_2 content;

    ActionContentLambdaMovedCases(db.d_2 action, db.l_2 content, int i) {
        this.$type = 1;
        this.action = action;
        this.content = content;
    }

    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ConnectionSettingsKt.profilesSection(w0.j_2.volatile_(1), this.content, this.action, composer);
        return pa.r_2.for_;
    }
}
