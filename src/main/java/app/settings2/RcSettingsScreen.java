/*
 * Builds the RC settings rows in a fixed order: a transmitter mode picker, then input protocol,
 * input mode and stick override controls, then loss timeout and failsafe threshold status rows.
 * Each of the three middle controls is skipped when its parameter name is in the disabled set.
 * Each control gets an RcMappingWriter of matching kind 0 to 3, which writes through the shared
 * ParamWriteController. The enabled flag is read from $enabledState again for each picker. Current
 * values arrive as nullable boxed numbers; null shows as no selection, unchecked or a dash.
 */
package app.settings2;

import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ui.components.AlertComposables;

public final class RcSettingsScreen implements app.coroutines.flow.TernaryFunction {
    /**
     * Position in RcSettingsKt.stickLayouts, passed to the mode picker as it is; unlike the
     * protocol and input mode positions, it is not worked out here.
     */
    public final int $selectedIndex;
    public final ParamWriteController $state;
    /**
     * Only a value of exactly 1 counts as checked, so null, 0 or any other number shows the switch
     * unchecked.
     */
    public final Integer $stickOverride;
    /**
     * Shown with one decimal and an " s" suffix; null shows a dash.
     */
    public final Float $lossTimeout;
    /**
     * 0 shows $failsafeOffText, any other value gets a " us" suffix, and null shows a dash.
     */
    public final Integer $failsafeThreshold;
    public final String $failsafeOffText;
    public final w0.s2_2 $enabledState;
    /**
     * RC_INPUT_PROTO, COM_RC_IN_MODE and COM_RC_OVERRIDE hide their controls when present.
     * COM_RC_LOSS_T and RC_FAILS_THR only set a flag on their status rows.
     */
    public final Set $disabledParams;
    /**
     * Compared with each protocol option's goto_ to find the selected position.
     */
    public final Integer $protocolValue;
    public final Integer $inputModeValue;

    public RcSettingsScreen(int selectedIndex, ParamWriteController state, Integer stickOverride, Float lossTimeout, Integer failsafeThreshold, String failsafeOffText, w0.s2_2 enabledState, Set disabledParams, Integer protocolValue, Integer inputModeValue) {
        $selectedIndex = selectedIndex;
        $state = state;
        $stickOverride = stickOverride;
        $lossTimeout = lossTimeout;
        $failsafeThreshold = failsafeThreshold;
        $failsafeOffText = failsafeOffText;
        $enabledState = enabledState;
        $disabledParams = disabledParams;
        $protocolValue = protocolValue;
        $inputModeValue = inputModeValue;
    }

    @Override
    public final Object invoke(Object o, Object o_, Object o__) {
        w0.i_2 composer_ = (w0.i_2) o_;
        // The second argument is the composer, and the third carries Integer flag bits.
        int i = (Integer) o__;
        List inputModes_ = RcSettingsKt.inputModeOptions;
        ArrayList protocols_ = RcSettingsKt.protocolOptions;

        // Example: i = 16 gives composer_.j the arguments 0 and false, and i = 17 gives 1 and
        // true. When j returns false, only composer_.m() runs.
        if (composer_.j(i & 1, (i & 0x11) != 16)) {
            String stringResource = ju.o_2.d(R.string.rc_tx_mode, composer_);

            composer_.t(-1016809805);
            Iterable stickLayouts_ = RcSettingsKt.stickLayouts;
            List txModeLabels_ = new ArrayList(qa.g_2.m(stickLayouts_, 10));
            Iterator iterator_ = stickLayouts_.iterator();
            while (iterator_.hasNext()) {
                TxMode mode = (TxMode) iterator_.next();
                // One label per TxMode, in list order, so label positions match the indices
                // RcMappingWriter kind 0 reads back from stickLayouts.
                txModeLabels_.add(ju.o_2.e(R.string.rc_transmitter_mode, new Object[]{Integer.valueOf(mode.label)}, composer_));
            }
            composer_.public_(false);

            boolean enabled = ((Boolean) $enabledState.getValue()).booleanValue();
            // Picker widths differ per control: 110 here, 100 for the protocol and 150 for the
            // input mode.
            float width = (float) 110;
            ParamWriteController state = $state;
            boolean stateChanged = composer_.class_(state);
            Object writer = composer_.g();
            w0.ly_2 empty = w0.d_2.for_;
            // Reuse the remembered writer unless the controller changed
            if (stateChanged || writer == empty) {
                writer = new RcMappingWriter(state, 0);
                composer_.C(writer);
            }
            AlertComposables.showSelectedPage(stringResource, txModeLabels_, $selectedIndex, enabled, width, 0.0f, null, null, null, (db.d_2) writer, composer_, 24576, 480);

            Set disabled = $disabledParams;
            // When RC_INPUT_PROTO is disabled, only composer_.t and public_ run, and no protocol
            // labels or writer are built.
            if (!disabled.contains("RC_INPUT_PROTO")) {
                composer_.t(-1455857744);
                stringResource = ju.o_2.d(R.string.rc_input_protocol, composer_);
                composer_.t(-1016789066);
                ArrayList protocolLabels = new ArrayList(qa.g_2.m(protocols_, 10));
                for (Iterator it = protocols_.iterator(); it.hasNext(); ) {
                    pa.ne p = (pa.ne) it.next();
                    // The label comes from each option's this_ field as a string resource id,
                    // while the value written comes from goto_; both share the same list position.
                    protocolLabels.add(ju.o_2.d(((Number) p.this_).intValue(), composer_));
                }
                composer_.public_(false);

                // Position of the option matching the current value, or -1
                int index = -1;
                iterator_ = protocols_.iterator();
                int n = 0;
                while (true) {
                    if (iterator_.hasNext()) {
                        pa.ne option = (pa.ne) iterator_.next();
                        int proto = ((Number) option.goto_).intValue();
                        Integer protoValue = $protocolValue;
                        // A null $protocolValue never matches, so the loop walks every option and
                        // index stays -1. Example: if only the third option's goto_ equals the
                        // value, n is 2 at the match and index becomes 2.
                        if (protoValue == null || proto != protoValue.intValue()) {
                            n += 1;
                            continue;
                        }
                        index = n;
                    }
                    // This break ends the loop both after a match and when the options run out;
                    // continue only follows a mismatch.
                    break;
                }

                boolean protocolEnabled = ((Boolean) $enabledState.getValue()).booleanValue();
                float protocolWidth = (float) 100;
                boolean protocolStateChanged = composer_.class_(state);
                Object protocolWriter = composer_.g();
                // Each control checks class_(state) and g() on its own, so each writer kind is
                // replaced separately.
                if (protocolStateChanged || protocolWriter == empty) {
                    protocolWriter = new RcMappingWriter(state, 1);
                    composer_.C(protocolWriter);
                }
                // When no option matches, index -1 is passed on.
                AlertComposables.showSelectedPage(stringResource, protocolLabels, index, protocolEnabled, protocolWidth, 0.0f, null, null, null, (db.d_2) protocolWriter, composer_, 24576, 480);
                composer_.public_(false);
            } else {
                composer_.t(-1455276339);
                composer_.public_(false);
            }

            if (!disabled.contains("COM_RC_IN_MODE")) {
                composer_.t(-1455195057);
                stringResource = ju.o_2.d(R.string.rc_input_mode, composer_);
                composer_.t(-1016767754);
                ArrayList inputModeLabels = new ArrayList(qa.g_2.m(inputModes_, 10));
                for (Iterator it = inputModes_.iterator(); it.hasNext(); ) {
                    pa.ne p = (pa.ne) it.next();
                    inputModeLabels.add(ju.o_2.d(((Number) p.this_).intValue(), composer_));
                }
                composer_.public_(false);

                // Same search as for the protocol, run against $inputModeValue.
                int index = -1;
                iterator_ = inputModes_.iterator();
                int n = 0;
                while (true) {
                    if (iterator_.hasNext()) {
                        pa.ne option = (pa.ne) iterator_.next();
                        int mode = ((Number) option.goto_).intValue();
                        Integer modeValue = $inputModeValue;
                        if (modeValue == null || mode != modeValue.intValue()) {
                            n += 1;
                            continue;
                        }
                        index = n;
                    }
                    break;
                }

                boolean inputModeEnabled = ((Boolean) $enabledState.getValue()).booleanValue();
                float inputModeWidth = (float) 150;
                boolean inputModeStateChanged = composer_.class_(state);
                Object inputModeWriter = composer_.g();
                if (inputModeStateChanged || inputModeWriter == empty) {
                    // Kind 2 writes COM_RC_IN_MODE from the picked option's goto_.
                    inputModeWriter = new RcMappingWriter(state, 2);
                    composer_.C(inputModeWriter);
                }
                AlertComposables.showSelectedPage(stringResource, inputModeLabels, index, inputModeEnabled, inputModeWidth, 0.0f, null, null, null, (db.d_2) inputModeWriter, composer_, 24576, 480);
                composer_.public_(false);
            } else {
                composer_.t(-1454612691);
                composer_.public_(false);
            }

            if (!disabled.contains("COM_RC_OVERRIDE")) {
                composer_.t(-1454538043);
                String stickOverride = ju.o_2.d(R.string.rc_stick_override, composer_);
                Integer overrideValue = $stickOverride;
                // Kind 3 writes back 1 or 0, so a stored value other than 0 or 1 is replaced once
                // the switch is toggled.
                boolean checked = overrideValue != null && overrideValue.intValue() == 1;
                boolean overrideStateChanged = composer_.class_(state);
                Object overrideWriter = composer_.g();
                if (overrideStateChanged || overrideWriter == empty) {
                    overrideWriter = new RcMappingWriter(state, 3);
                    composer_.C(overrideWriter);
                }
                // Unlike the pickers, this control gets a title, the checked flag and the writer
                // that takes a Boolean.
                AlertComposables.showAlert(stickOverride, checked, (db.d_2) overrideWriter, composer_, 0);
                composer_.public_(false);
            } else {
                composer_.t(-1454192083);
                composer_.public_(false);
            }

            // status rows
            String lossTimeout = ju.o_2.d(R.string.rc_loss_timeout, composer_);
            Number timeout = $lossTimeout;
            // Example: 2.5 becomes "2.5 s". String.format uses the default locale here, so the
            // decimal separator follows the device settings.
            String lossTxt = timeout != null ? String.format("%.1f s", new Object[]{Float.valueOf(timeout.floatValue())}) : "—";
            // The row is always shown; the disabled set only decides its flag.
            RcSettingsKt.ParamStatusRow(lossTimeout, lossTxt, disabled.contains("COM_RC_LOSS_T"), composer_, 0);

            lossTimeout = ju.o_2.d(R.string.rc_failsafe_threshold, composer_);
            Integer failsafe = $failsafeThreshold;
            // Example: 0 shows $failsafeOffText, 975 shows "975 us", and null shows a dash.
            lossTxt = failsafe != null ?
                    (failsafe.intValue() == 0 ? $failsafeOffText : failsafe + " us")
                    : "—";
            RcSettingsKt.ParamStatusRow(lossTimeout, lossTxt, disabled.contains("RC_FAILS_THR"), composer_, 0);
        } else {
            // Reached when composer_.j returns false; no rows are built in that pass.
            composer_.m();
        }
        return pa.r_2.for_;
    }
}
