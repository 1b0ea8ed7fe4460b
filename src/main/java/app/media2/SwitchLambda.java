/*
 * Stores one item, two flags and two further objects. When invoked, it casts them according to
 * kind and forwards them to one of five functions: MediaEntryCard, ServoScreenKt.factory,
 * SettingsScreens.turtleAuxIcon, LogDownloadScreen.ActionRow or SettingsScreens.VideoSourceItem.
 * Two constructors fix the kind at 2 and 1, and the third takes kind as an argument. The composer
 * arrives as the first invoke argument; the second argument is ignored.
 */
package app.media2;

import app.settings.SettingCounter;
import app.settings2.LogDownloadScreen;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.video.StreamTransport;

import com.seldetec.drtview.data.media.MediaEntry;

import ui.layout.w0_2;

import app.compose2.y0_2;

public final class SwitchLambda implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    /**
     * item, primary and secondary are typed Object, and each branch casts them to the types it
     * needs, so the constructor's arguments must match the kind it sets or invoke throws
     * ClassCastException.
     */
    public final Object item;
    public final boolean enabled;
    public final boolean visible;
    public final Object primary;
    public final Object secondary;

    /**
     * Fixes kind to 2, whose branch reads item as String, primary as zb.e_2 and secondary as w0_2;
     * changed is not stored.
     */
    public SwitchLambda(String item, zb.e_2 primary, boolean enabled, boolean visible, w0_2 secondary, int changed) {
        kind = 2;
        this.item = item;
        this.primary = primary;
        this.enabled = enabled;
        this.visible = visible;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The argument order differs by branch: the two flags come before both objects for
        // MediaEntryCard, ActionRow and VideoSourceItem, but between the state or value and the
        // last object for factory and turtleAuxIcon.
        switch (kind) {
            case 0:
                {
                    MediaEntry entry = (MediaEntry) this.item;
                    db.l_2 first = (db.l_2) this.primary;
                    db.l_2 second = (db.l_2) this.secondary;
                    w0.i_2 composer2 = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(1);
                    MediaComposablesKt.MediaEntryCard(entry, enabled, visible, first, second, composer2, flags);
                    break;
                }
            case 1:
                {
                    SettingCounter counter = (SettingCounter) this.item;
                    y0_2 state = (y0_2) this.secondary;
                    db.l_2 callback = (db.l_2) this.primary;
                    w0.i_2 composer2 = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(1);
                    ServoScreenKt.factory(counter, state, enabled, visible, callback, composer2, flags);
                    break;
                }
            case 2:
                {
                    String title = (String) this.item;
                    zb.e_2 value = (zb.e_2) this.primary;
                    w0_2 modifier = (w0_2) this.secondary;
                    w0.i_2 composer2 = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(1);
                    SettingsScreens.turtleAuxIcon(title, value, enabled, visible, modifier, composer2, flags);
                    break;
                }
            case 3:
                {
                    String title = (String) this.item;
                    db.l_2 callback = (db.l_2) this.primary;
                    e1.ne content = (e1.ne) this.secondary;
                    w0.i_2 composer2 = (w0.i_2) composer;
                    // Kind 3 is the only kind that derives its flags from 24577; every other kind
                    // uses 1.
                    int flags = w0.j_2.volatile_(24577);
                    LogDownloadScreen.ActionRow(title, enabled, visible, callback, content, composer2, flags);
                    break;
                }
            // Any kind other than 0 to 3 lands here and reads item as a StreamTransport.
            default:
                {
                    StreamTransport transport = (StreamTransport) this.item;
                    db.l_2 first = (db.l_2) this.primary;
                    db.l_2 second = (db.l_2) this.secondary;
                    w0.i_2 composer2 = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(1);
                    SettingsScreens.VideoSourceItem(transport, enabled, visible, first, second, composer2, flags);
                    break;
                }
        }
        return pa.r_2.for_;
    }

    /**
     * The only constructor that can set kind 0, 3 or higher. secondary is declared pa.e_2 here,
     * but those branches cast it to db.l_2 or e1.ne, so the object passed must also be of that
     * type.
     */
    public SwitchLambda(Object item, boolean enabled, boolean visible, db.l_2 primary, pa.e_2 secondary, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.enabled = enabled;
        this.visible = visible;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes kind to 1, whose branch reads secondary as y0_2 and primary as db.l_2.
     */
    public SwitchLambda(SettingCounter item, y0_2 secondary, boolean enabled, boolean visible, db.l_2 primary, int changed) {
        kind = 1;
        this.item = item;
        this.secondary = secondary;
        this.enabled = enabled;
        this.visible = visible;
        this.primary = primary;
    }
}
