/*
 * Composes one launcher row per call. With index 0, invoke reads its arguments as item scope,
 * position, composer and change flags, and looks up the LauncherAppEntry at that position in rows.
 * It then composes HomeScreens.AppItem with a click action remembered in the composer. Any other
 * index throws IllegalStateException.
 */
package app.home;

import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

public final  class MessageRowLambda implements db.k_2 {
  public final int index;

  public final List rows;

  public final db.d_2 onRowClick;

  public MessageRowLambda(List rs, db.d_2 action, int i1) {
    index = i1;
    rows = rs;
    onRowClick = action;
  }

    private Object composeAppItem(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        v.c_2 itemScope = (v.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        w0.i_2 composer = (w0.i_2) composerArg;
        int flags = ((Number) changedArg).intValue();
        // Each flag group that is still zero is filled by asking the composer whether that
        // argument changed, which records one of two bits for it.
        if (((flags & 6) == 0)) {
            flags |= (composer.break_(itemScope) ? 4 : 2);
        }
        if (((flags & 48) == 0)) {
            flags |= composer.goto_(index) ? 32 : 16;
        }
        if (composer.j((flags & 1), ((flags & 147) != 146))) {
            // A position outside rows throws IndexOutOfBoundsException, and an element that is not
            // a LauncherAppEntry fails the cast.
            LauncherAppEntry appEntry = (LauncherAppEntry) rows.get(index);
            composer.t(-773369349);
            db.d_2 action = onRowClick;
            boolean invalid = (composer.break_(action)) | (composer.class_(appEntry));
            Object remembered = composer.g();
            // The stored RowClickAction is reused unless onRowClick or the entry changed, or the
            // slot holds the w0.d_2.for_ marker; only then is a new one built and written back
            // with composer.C.
            if ((invalid) || (remembered == w0.d_2.for_)) {
                remembered = new RowClickAction(0, action, appEntry);
                composer.C(remembered);
            }
            HomeScreens.AppItem(appEntry, (db.l_2) remembered, composer, 0);

            composer.public_(false);
        } else {
            composer.m();
        }
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (index) {
            case 0:
                return composeAppItem(p0, p1, p2, p3);
            default:
                // the inspector message rows (ListContentLambda's list type, which nothing builds) stand in
                // MessageRowLambdaMovedCases
                throw new IllegalStateException("MessageRowLambda index " + index);
        }
    }
}
