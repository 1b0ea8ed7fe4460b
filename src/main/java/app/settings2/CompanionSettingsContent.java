/*
 * Renders the companion part of a settings screen as key/value rows for updater version, firmware
 * update stage and Wi-Fi, followed by a toggle that expands Wi-Fi credential input. Values come
 * from the passed states: CompanionHello for the version, RfuFirmwareProgress for stage and
 * percent, and CompanionStatus for Wi-Fi online flag and name. When expanded, SSID and PSK fields
 * are bound to their own states. A send button hands both states to WifiInputAction together with
 * the message state. StatusMessage then shows the send phase, post action, send result and last
 * command result.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.rfu.CompanionCommandResult;
import com.seldetec.drtview.rfu.CompanionHello;
import com.seldetec.drtview.rfu.CompanionStatus;
import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RfuFirmwareProgress;
import com.seldetec.drtview.rfu.RfuSendResult;
import com.seldetec.drtview.rfu.SendPhase;

import app.ui.components.AlertComposables;
import app.ui.theme.ThemeColors;
import app.map.WifiInputAction;
import app.motor.TextStateSetter;
import app.hud.ToggleAction;

public final class CompanionSettingsContent implements app.coroutines.flow.TernaryFunction {
    public final w0.v0_2 $isWifiExpanded;
    public final boolean $isSending;
    /**
     * Read as an RfuSendResult for StatusMessage and also given to WifiInputAction, so the send
     * handler and the status display share this state.
     */
    public final w0.v0_2 $message;
    public final w0.v0_2 $psk;
    public final w0.v0_2 $ssid;
    public final boolean $canSend;
    public final w0.s2_2 $updateState;
    public final w0.s2_2 $versionState;
    public final w0.s2_2 $wifiMode;
    /**
     * Despite its name, invoke reads this as the SendPhase passed to StatusMessage, while
     * $wifiMode is read as the PostAction.
     */
    public final w0.s2_2 $wifiOnline;
    public final w0.s2_2 $wifiResult;
    public final w0.s2_2 $wifiState;

    public CompanionSettingsContent(w0.g1_2 versionState, w0.g1_2 updateState, w0.g1_2 wifiState, w0.v0_2 isWifiExpanded, w0.v0_2 ssid, w0.v0_2 psk, boolean canSend, boolean isSending, w0.v0_2 message, w0.g1_2 wifiOnline, w0.g1_2 wifiMode, w0.g1_2 wifiResult) {
        this.$versionState = versionState;
        this.$updateState = updateState;
        this.$wifiState = wifiState;
        this.$isWifiExpanded = isWifiExpanded;
        this.$ssid = ssid;
        this.$psk = psk;
        this.$canSend = canSend;
        this.$isSending = isSending;
        this.$message = message;
        this.$wifiOnline = wifiOnline;
        this.$wifiMode = wifiMode;
        this.$wifiResult = wifiResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s.r_2 columnScope = (s.r_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int intValue = ((Number) obj3).intValue();
        columnScope.getClass();
        // Mask 17 yields 16 only when bit 4 is set and bit 0 is clear, the one case that passes
        // false as the second argument.
        if (composer.j(intValue & 1, (intValue & 17) != 16)) {
            String d = ju.o_2.d(R.string.companion_field_version, composer);
            CompanionHello value = (CompanionHello) this.$versionState.getValue();
            String wifiFallback = "-";
            String versionText;
            // A missing hello and an empty updater version both show "-".
            if (value != null) {
                String updaterVer = value.getUpdaterVer();
                versionText = updaterVer.length() == 0 ? "-" : updaterVer;
            } else {
                versionText = "-";
            }
            CompanionScreens.KeyValueRow(d, versionText, null, composer, 0, 4);
            String d2 = ju.o_2.d(R.string.companion_field_update_state, composer);
            RfuFirmwareProgress value2 = (RfuFirmwareProgress) this.$updateState.getValue();
            composer.t(-2139551679);
            int groupKey;
            int stageLabel;
            // Stage ordinals 0 to 8 each pick a string and a group key for a5.ly_2.native_. Any
            // other ordinal throws what l0.ba_2.case_ returns, so a new stage constant needs a
            // case here.
            switch (value2.stage.ordinal()) {
                case 0:
                    groupKey = 1180175567;
                    stageLabel = R.string.companion_update_idle;
                    break;
                case 1:
                    groupKey = 1180178516;
                    stageLabel = R.string.companion_update_available;
                    break;
                case 2:
                    groupKey = 1180181462;
                    stageLabel = R.string.companion_update_unavailable;
                    break;
                case 3:
                    groupKey = 1180184437;
                    stageLabel = R.string.companion_update_wifi_input;
                    break;
                case 4:
                    groupKey = 1180187447;
                    stageLabel = R.string.companion_update_wifi_sending;
                    break;
                case 5:
                    groupKey = 1180190387;
                    stageLabel = R.string.companion_update_updating;
                    break;
                case 6:
                    groupKey = 1180193170;
                    stageLabel = R.string.companion_update_success;
                    break;
                case 7:
                    groupKey = 1180195889;
                    stageLabel = R.string.companion_update_failed;
                    break;
                case 8:
                    groupKey = 1180198610;
                    stageLabel = R.string.companion_update_unknown;
                    break;
                default:
                    throw l0.ba_2.case_(1180174529, composer, false);
            }
            String stageText = a5.ly_2.native_(composer, groupKey, stageLabel, composer, false);
            Integer num = value2.percent;
            // With a percent, the stage label and the number (e.g. the updating label and 42) are
            // formatted into companion_update_percent; without one, the bare label is used.
            String e = num != null ? ju.o_2.e(R.string.companion_update_percent, new Object[]{stageText, num}, composer) : stageText;
            // Pairs with composer.t(-2139551679) above the switch.
            composer.public_(false);
            CompanionScreens.KeyValueRow(d2, e, null, composer, 0, 4);
            String wifiLabel = ju.o_2.d(R.string.companion_field_update_wifi, composer);
            w0.s2_2 state = this.$wifiState;
            CompanionStatus value3 = (CompanionStatus) state.getValue();
            String wifiText;
            // When online, shows the Wi-Fi name, falling back to "-" when the status or name is
            // null or the name is empty. When offline or without a status, shows the Wi-Fi-off
            // label, which also overwrites wifiFallback.
            if (value3 != null && value3.wifiOnline) {
                composer.t(-1596823494);
                composer.public_(false);
                CompanionStatus current = (CompanionStatus) state.getValue();
                if (current != null) {
                    wifiText = current.wifiName;
                    if (wifiText != null) {
                        if (wifiText.length() == 0) {
                            wifiText = null;
                        }
                        if (wifiText == null) {
                            wifiText = wifiFallback;
                        }
                    } else {
                        wifiText = wifiFallback;
                    }
                } else {
                    wifiText = wifiFallback;
                }
            } else {
                wifiFallback = a5.ly_2.native_(composer, -1596757712, R.string.companion_wifi_off, composer, false);
                wifiText = wifiFallback;
            }
            CompanionStatus latest = (CompanionStatus) state.getValue();
            // The colour comes from a fresh read of the state: active when online, secondary
            // otherwise, including when there is no status.
            long wifiColor = latest != null && latest.wifiOnline ? ThemeColors.textActive : ThemeColors.textSecondary;
            CompanionScreens.KeyValueRow(wifiLabel, wifiText, new r1.n_2(wifiColor), composer, 0, 0);
            w0.v0_2 mutableState = this.$isWifiExpanded;
            String d3 = ju.o_2.d(((Boolean) mutableState.getValue()).booleanValue() ? R.string.companion_wifi_settings_hide : R.string.companion_section_wifi, composer);
            Object g = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // This toggle handler is created only when the slot holds w0.d_2.for_, with no change
            // check, so it keeps the first mutableState it captured.
            if (g == empty) {
                g = new ToggleAction(mutableState, 29);
                composer.C(g);
            }
            CompanionScreens.SectionToggle(d3, (db.l_2) g, composer, 48);
            // The credential fields, send row and status message are drawn only while the toggle
            // state is true; otherwise only an empty t/public_ pair runs.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                composer.t(-1596214716);
                w0.v0_2 mutableState2 = this.$ssid;
                String str4 = (String) mutableState2.getValue();
                Object g2 = composer.g();
                if (g2 == empty) {
                    // Each field gets a TextStateSetter built once around its own state: ssid here
                    // with selector 24, psk below with 25.
                    g2 = new TextStateSetter(mutableState2, 24);
                    composer.C(g2);
                }
                k1.h_2 modifierCompanion = k1.h_2.for_;
                AlertComposables.ChipButton(str4, (db.d_2) g2, s.o1_2.goto_(modifierCompanion, 1.0f), "SSID", false, null, null, false, null, null, null, null, null, composer, 3504, 0, 8176);
                w0.v0_2 mutableState3 = this.$psk;
                String str5 = (String) mutableState3.getValue();
                Object g3 = composer.g();
                if (g3 == empty) {
                    g3 = new TextStateSetter(mutableState3, 25);
                    composer.C(g3);
                }
                // Unlike the SSID field, the PSK field takes a localized label and an extra z2.i_2
                // instance as its ninth argument.
                AlertComposables.ChipButton(str5, (db.d_2) g3, s.o1_2.goto_(modifierCompanion, 1.0f), ju.o_2.d(R.string.companion_wifi_psk_label, composer), false, null, null, false, new z2.i_2(), null, null, null, null, composer, 432, 0, 7920);
                k1.k_2 fillWidth = s.o1_2.goto_(modifierCompanion, 1.0f);
                // The calls from here to public_(true) build a full-width row that holds only the
                // send button.
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.new_, k1.v_2.while_, composer, 6);
                int hashCode = Long.hashCode(composer.i);
                e1.d_2 store = composer.throw_();
                k1.k_2 modifier = k1.l_2.try_(fillWidth, composer);
                j2.ne.for_.getClass();
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                w0.j_2.private_(j2.ja_2.else_, store, composer);
                w0.j_2.import_(composer, hashCode, j2.ja_2.this_);
                w0.j_2.extends_(composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, modifier, composer);
                Object g4 = composer.g();
                w0.v0_2 message = this.$message;
                if (g4 == empty) {
                    g4 = new WifiInputAction(mutableState2, mutableState3, message, 1);
                    composer.C(g4);
                }
                // Send is enabled only when canSend is true, no send is in progress, and mb.f_2.z
                // returns false for the current SSID; the PSK is not checked.
                AlertComposables.Button((db.l_2) g4, ju.o_2.d(R.string.common_send, composer), null, this.$canSend && !mb.f_2.z((String) mutableState2.getValue()) && !this.$isSending, false, false, null, 0.0f, null, composer, 6, 500);
                composer.public_(true);
                SendPhase sendPhase = (SendPhase) this.$wifiOnline.getValue();
                PostAction postAction = (PostAction) this.$wifiMode.getValue();
                RfuSendResult rfuSendResult = (RfuSendResult) message.getValue();
                CompanionCommandResult companionCommandResult = (CompanionCommandResult) this.$wifiResult.getValue();
                // The result line is the detail followed by " (ok=true)" or " (ok=false)"; with no
                // result, null is passed.
                String resultText = companionCommandResult != null ? companionCommandResult.getDetail() + " (ok=" + companionCommandResult.getOk() + ")" : null;
                // The constant PostAction.WIFI is passed as the third argument, next to the post
                // action read from $wifiMode.
                CompanionScreens.StatusMessage(sendPhase, postAction, PostAction.WIFI, rfuSendResult, resultText, composer, 384);
                composer.public_(false);
            } else {
                composer.t(-1594770333);
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
