/*
 * Handles two kinds of MAVLink callback, chosen by id. Id 0 logs a parameter-load-incomplete
 * message with the loaded and total counts. Any other id turns a command failure reason into a
 * WARNING message naming the command. Both paths first check viewModel.isCurrentManager(manager),
 * so callbacks arriving for a manager that is no longer current log nothing.
 */
package app.vehicle2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.CommandFailBanner;
import com.seldetec.drtview.mavlink.CommandFailReason;
import com.seldetec.drtview.mavlink.CommandFailReasonKt;
import com.seldetec.drtview.mavlink.MavlinkManager;

import app.telemetry2.LocaleHelper;
import app.telemetry2.MessageLog;
import app.telemetry2.Severity;

/**
 * Shows banners for MAVLink events while the given manager is the current one.
 */
public final class MavlinkEventLambda implements app.coroutines.flow.BinaryFunction {
    public final int id;
    public final MainViewModel viewModel;
    /**
     * This is the manager the instance was created for. It is compared against the view model on
     * each call and never replaced.
     */
    public final MavlinkManager manager;

    public MavlinkEventLambda(MainViewModel viewModel, MavlinkManager manager, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        Object unit = pa.r_2.for_;
        MavlinkManager manager = this.manager;
        MainViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                {
                    Integer loaded = (Integer) first;
                    // The boxed values go straight in as format arguments, loaded first and then
                    // total. No severity is passed here, unlike the command path.
                    Integer total = (Integer) second;
                    if (viewModel.isCurrentManager(manager)) {
                        MessageLog.INSTANCE.log(LocaleHelper.getFormattedString(viewModel.getApplication(),
                                R.string.banner_param_load_incomplete, loaded, total));
                    }
                    return unit;
                }
            default:
                {
                    Integer command = (Integer) first;
                    CommandFailReason reason = (CommandFailReason) second;
                    if (viewModel.isCurrentManager(manager)) {
                        // A null result means this reason has no banner, and nothing is logged.
                        CommandFailBanner banner = CommandFailReasonKt.bannerOrNull(reason);
                        if (banner != null) {
                            int messageRes;
                            // The switch map turns the banner's ordinal into 1 to 7. Each number
                            // picks one string resource, and the command number is the only format
                            // argument.
                            switch (EnumSwitchMaps2.$SwitchMap$com$drt$drtview$mavlink$CommandFailBanner[banner.ordinal()]) {
                                case 1:
                                    messageRes = R.string.banner_cmd_no_response;
                                    break;
                                case 2:
                                    messageRes = R.string.banner_cmd_not_connected;
                                    break;
                                case 3:
                                    messageRes = R.string.banner_cmd_duplicate;
                                    break;
                                case 4:
                                    messageRes = R.string.banner_cmd_temporarily_rejected;
                                    break;
                                case 5:
                                    messageRes = R.string.banner_cmd_denied;
                                    break;
                                case 6:
                                    messageRes = R.string.banner_cmd_unsupported;
                                    break;
                                case 7:
                                    messageRes = R.string.banner_cmd_failed;
                                    break;
                                // An ordinal that maps to none of 1 to 7 calls pb.a_2.else_() and
                                // returns null instead of unit, so no message is logged.
                                default:
                                    pb.a_2.else_();
                                    return null;
                            }
                            MessageLog.INSTANCE.log(LocaleHelper.getFormattedString(viewModel.getApplication(),
                                    messageRes, command), Severity.WARNING);
                        }
                    }
                    return unit;
                }
        }
    }
}
