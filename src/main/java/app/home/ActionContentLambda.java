package app.home;

public final class ActionContentLambda implements app.coroutines.flow.BinaryFunction {
    public final int $type;
    public final db.d_2 action;
    public final db.l_2 content;

    /**
     * (content, action) gives type 0 for AppsGrid (the (action, content) overload, type 1, stands in
     * ActionContentLambdaMovedCases). The trailing int is ignored.
     */
    public ActionContentLambda(db.l_2 content, db.d_2 action, int i) {
        this.$type = 0;
        this.content = content;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        switch (this.$type) {
            case 0:
                HomeScreens.AppsGrid(w0.j_2.volatile_(7), this.content, this.action, composer);
                break;
            default:
                // type 1 (ConnectionSettingsKt.profilesSection's restart; nothing constructs it) stands in
                // ActionContentLambdaMovedCases
                throw new IllegalStateException("ActionContentLambda type " + this.$type);
        }
        return pa.r_2.for_;
    }
}
