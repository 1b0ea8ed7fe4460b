/*
 * Builds a link profile from values held in eight w0.v0_2 holders plus the captured
 * LinkConfiguration, passes it to a db.d_2 callback, and reports problems by writing a string
 * resource id into the last holder. A null profile from buildProfile sets
 * settings_conn_profile_name_required; a null result from the callback sets
 * settings_conn_profile_name_taken.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles;
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;

public final class SaveProfileAction implements app.coroutines.flow.NullaryFunction {

    public final LinkConfiguration tag;
    public final db.d_2 resultCurrent;
    public final w0.v0_2 onSettingChanged;
    public final w0.v0_2 scopeState;
    public final w0.v0_2 vehicleCurrentState;
    public final w0.v0_2 measuredCurrent;
    public final w0.v0_2 onSettingFeatureChanged;
    public final w0.v0_2 onNavigateBack;
    public final w0.v0_2 onError;
    public final w0.v0_2 onResetParameters;

    /**
     * Arguments land in fields named otherwise: the vehicleCurrentState argument goes to
     * onSettingChanged and is read first, host to vehicleCurrentState, port to measuredCurrent,
     * and the last argument, which receives error ids, to onResetParameters.
     */
    public SaveProfileAction(LinkConfiguration linkConfiguration, db.d_2 unaryFunction, w0.v0_2 vehicleCurrentState, w0.v0_2 profileType, w0.v0_2 host, w0.v0_2 port, w0.v0_2 measuredCurrent, w0.v0_2 resultCurrent, w0.v0_2 mutableState, w0.v0_2 measuredCurrent2) {
        this.tag = linkConfiguration;
        this.resultCurrent = unaryFunction;
        this.onSettingChanged = vehicleCurrentState;
        this.scopeState = profileType;
        this.vehicleCurrentState = host;
        this.measuredCurrent = port;
        this.onSettingFeatureChanged = measuredCurrent;
        this.onNavigateBack = resultCurrent;
        this.onError = mutableState;
        this.onResetParameters = measuredCurrent2;
    }

    @Override
    public final Object invoke() {
        AndroidLinkProfiles androidLinkProfiles = AndroidLinkProfiles.INSTANCE;
        // When mb.n_2.n returns null for the port text, buildProfile receives port 0.
        Integer port = mb.n_2.n((String) this.measuredCurrent.getValue());
        LinkConfiguration configuration = androidLinkProfiles.buildProfile((String) this.onSettingChanged.getValue(), (AndroidLinkProfiles.ProfileType) this.scopeState.getValue(), (String) this.vehicleCurrentState.getValue(), port != null ? port.intValue() : 0, ((Number) this.onSettingFeatureChanged.getValue()).intValue(), (String) this.onNavigateBack.getValue(), (String) this.onError.getValue(), this.tag);
        w0.v0_2 mutableState = this.onResetParameters;
        // On success the error holder is left as it was, so an earlier error id stays set; the
        // callback result is used only for the null check.
        if (configuration == null) {
            mutableState.setValue(R.string.settings_conn_profile_name_required);
        } else if (this.resultCurrent.invoke(configuration) == null) {
            mutableState.setValue(R.string.settings_conn_profile_name_taken);
        }
        return pa.r_2.for_;
    }
}
