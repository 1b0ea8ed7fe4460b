package app.map;

import settings.SettingDefaults;

/**
 * Moved aside from SettingChoiceAction.java: its indices 15 and 16, which no file of the program constructs; they
 * send settings.SettingDefaults.DEFAULT, a name declared nowhere, so this file stays out of the build (README).
 */
public final class SettingChoiceActionMergedCases implements app.coroutines.flow.NullaryFunction {
    public final db.d_2 callback;
    public final int index;

    public SettingChoiceActionMergedCases(int index, db.d_2 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 15:
                this.callback.invoke(SettingDefaults.DEFAULT);
                break;
            // Indices 15 and 16 send the same value.
            case 16:
                this.callback.invoke(SettingDefaults.DEFAULT);
                break;
        }
        return pa.r_2.for_;
    }
}
