/*
 * Collects signing events from a flow and posts each as a localized banner text to the shared
 * MessageLog, using the service to resolve string resources. Confirmations and key auto-detection
 * are logged as INFO, while alerts and failures are logged as WARNING. Any event type or enum
 * value not handled here is passed to ErrorReporter.reportUnexpected, and emit then returns null
 * instead of pa.r_2.for_.
 */
package app.link;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.link.signing.SigningAlertKind;
import com.seldetec.drtview.mavlink.link.signing.SigningFailure;
import com.seldetec.drtview.mavlink.link.signing.SigningFailureReason;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;
import com.seldetec.drtview.service.MavlinkService;

import app.telemetry2.LocaleHelper;
import app.telemetry2.MessageLog;
import app.telemetry2.Severity;
import pool.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns {@link SigningManager.Event}s into banner messages in the {@link MessageLog}.
 */
public final class SigningEventCollector implements FlowCollector {
    /**
     * Source of every localized banner string.
     */
    public final MavlinkService service;

    public SigningEventCollector(MavlinkService service) {
        this.service = service;
    }

    /**
     * Each value must be a SigningManager.Event, since it is cast without a check; the
     * continuation is never used, so the method finishes without suspending.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        SigningManager.Event event = (SigningManager.Event) value;
        MavlinkService service = this.service;
        if (event instanceof SigningManager.Event.Confirmed) {
            SigningManager.Event.Confirmed confirmed = (SigningManager.Event.Confirmed) event;
            String text;
            // An empty key name selects the disabled banner; otherwise the key name is formatted
            // into the confirmed banner.
            if (confirmed.getKeyName().length() == 0) {
                text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_disabled);
            } else {
                text = service.getFormattedString(R.string.banner_signing_confirmed, confirmed.getKeyName());
            }
            MessageLog.INSTANCE.log(text, Severity.INFO);
        } else if (event instanceof SigningManager.Event.KeyAutoDetected) {
            String keyName = ((SigningManager.Event.KeyAutoDetected) event).getKeyName();
            MessageLog.INSTANCE.log(service.getFormattedString(R.string.banner_signing_key_auto_detected, keyName), Severity.INFO);
        } else if (event instanceof SigningManager.Event.Alert) {
            SigningManager.Event.Alert alert = (SigningManager.Event.Alert) event;
            // Only the two burst kinds are handled, and both insert the alert's consecutive count
            // into their text.
            SigningAlertKind kind = alert.getAlert().getKind();
            String text;
            switch (kind) {
                case BAD_SIGNATURE_BURST:
                    text = service.getFormattedString(R.string.banner_signing_bad_sig_burst,
                            alert.getAlert().getConsecutiveCount());
                    break;
                case BAD_SIGNATURE_BURST_WHILE_ENABLING:
                    text = service.getFormattedString(R.string.banner_signing_bad_sig_burst_enabling,
                            alert.getAlert().getConsecutiveCount());
                    break;
                default:
                    ErrorReporter.reportUnexpected();
                    return null;
            }
            MessageLog.INSTANCE.log(text, Severity.WARNING);
        } else if (event instanceof SigningManager.Event.Failed) {
            SigningFailure failure = ((SigningManager.Event.Failed) event).getFailure();
            SigningFailureReason reason = failure.getReason();
            String text;
            // Each failure reason maps to a fixed string, except VEHICLE_REJECTED, which inserts
            // the vehicle's text.
            switch (reason) {
                case INIT_FAILED:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_init_failed);
                    break;
                case ENABLE_TIMEOUT:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_enable_timeout);
                    break;
                case DISABLE_TIMEOUT:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_disable_timeout);
                    break;
                case VEHICLE_REJECTED: {
                    String vehicleText = failure.getVehicleText();
                    text = service.getFormattedString(R.string.banner_signing_vehicle_rejected,
                            vehicleText == null ? "" : vehicleText);
                    break;
                }
                case LINK_NOT_SECURE:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_link_not_secure);
                    break;
                case UNKNOWN_KEY:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_unknown_key);
                    break;
                case ALREADY_PENDING:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_already_pending);
                    break;
                case CANCELLED:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_cancelled);
                    break;
                case TIMESTAMP_EXHAUSTED:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_timestamp_exhausted);
                    break;
                case NO_LINK:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_no_link);
                    break;
                case TRANSMIT_FAILED:
                    text = LocaleHelper.getLocalizedString(service, R.string.banner_signing_transmit_failed);
                    break;
                // Reasons not listed here log nothing.
                default:
                    ErrorReporter.reportUnexpected();
                    return null;
            }
            MessageLog.INSTANCE.log(text, Severity.WARNING);
        } else {
            ErrorReporter.reportUnexpected();
            return null;
        }
        // Reached only after exactly one banner has been logged.
        return pa.r_2.for_;
    }
}
