/*
 * Renders one of ten settings and overlay screen bodies, chosen by the state number fixed at
 * construction, through the three-argument invoke of TernaryFunction. Each constructor stores up
 * to five values in capture0 to capture4, and the matching case of invoke casts them back to the
 * types it expects, so a constructor and its case must agree on slot order. Inside a case, the
 * third argument carries flag bits that decide through composer.j whether the body is built or
 * composer.m is called instead. Callbacks come from composer.g unless it yields the empty marker
 * or a watched input changed; then a new one is made and passed to composer.C.
 */
package app.hud;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.channels.ChannelViewModel;
import app.channels.ClickAction;
import app.common.ComposeHelpers;
import app.common.DetailState;
import app.menus.MenuAction;
import app.model.ProfileData;
import app.outputs.SetFunctionAction;
import app.overlay.KeyMode;
import app.overlay.OverlayConfig;
import app.overlay.OverlayPanel;
import com.seldetec.drtview.rfu.CompanionDetail;
import app.panels.DetailControls;
import app.panels.ExpandToggle;
import app.panels.MenuLabels;
import app.panels.OptionLabel;
import app.panels.ParameterInfo;
import app.panels.SettingToggleRef;
import app.pickers.ClearSelectionAction;
import app.theme.AppColors;
import app.theme.AppShapes;
import app.theme.AppTypography;
import app.widgets.SelectOptionAction;
import app.widgets.SettingsWidgets;
import app.widgets.StateUpdateAction;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.OutputChannelConfig;
import com.seldetec.drtview.data.OutputFunctionLabels;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.rfu.EvGate;
import com.seldetec.drtview.rfu.RfuHealth;
import com.seldetec.drtview.rfu.RfuStatus;
import com.seldetec.drtview.rfu.UpdaterInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import app.compose2.s2_2;

/**
 * Six constructors build instances. The typed ones fix state to 1, 4, 5, 6 or 8, while the generic
 * six-argument constructor can also select 0, 2, 3, 7 or a value that reaches the default branch.
 */
public final class SettingsContent implements app.coroutines.flow.TernaryFunction {
	/** Selects which composable body {@link #invoke} renders. */
	public final int state;
	/**
	 * Five untyped capture slots whose meaning depends on state. For example, with state 8
	 * capture2 holds the grant-access callback and capture0 the change-path callback. A value of
	 * the wrong type for its state fails only at the cast inside invoke, as a ClassCastException.
	 */
	public final Object capture1;
	public final Object capture0;
	public final Object capture2;
	public final Object capture3;
	public final Object capture4;

	/**
	 * Builds the recording-path body (state 8). The slot order matches the reads at the top of
	 * case 8, with the Context in capture1 used to resolve the stored path.
	 */
	public SettingsContent(db.l_2 onGrantAccess, db.l_2 onChangePath, s2_2 pathState, Context context, s2_2 defaultFolderState) {
		state = 8;
		this.capture2 = onGrantAccess;
		this.capture0 = onChangePath;
		this.capture4 = pathState;
		this.capture1 = context;
		this.capture3 = defaultFolderState;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		switch (this.state) {
			// Tab bar. The selected tab name is read from selectedState on each run, while the
			// click action is reused across runs.
			case 0: {
				List tabs = (List) this.capture0;
				db.d_2 onSelect = (db.d_2) this.capture1;
				db.l_2 onDismiss = (db.l_2) this.capture2;
				TabStyle style = (TabStyle) this.capture3;
				s2_2 selectedState = (s2_2) this.capture4;
				w0.i_2 composer = (w0.i_2) obj2;
				String selected = (String) selectedState.getValue();
				Object sourceValue = composer.g();
				w0.ly_2 emptyMarker = w0.d_2.for_;
				q.d_2 interactionSource = (q.d_2) (sourceValue == emptyMarker ? l0.ba_2.public_(composer) : sourceValue);
				Object clickValue = composer.g();
				if (clickValue == emptyMarker) {
					clickValue = new ClickAction(3);
					composer.C(clickValue);
				}
				db.l_2 onClick = (db.l_2) clickValue;
				k1.k_2 modifier = m.h_2.final_(k1.h_2.for_, interactionSource, null, false, null, onClick, 28);
				// The bitwise | evaluates both composer.break_ calls on every run instead of
				// stopping at the first true result.
				boolean changed = composer.break_(onSelect) | composer.break_(onDismiss);
				Object selectAction = composer.g();
				if (changed || selectAction == emptyMarker) {
					selectAction = new u0.a0_2(11, onSelect, onDismiss);
					composer.C(selectAction);
				}
				// The tab bar gets the combined select action, which is rebuilt only when onSelect
				// or onDismiss changes, along with the selected name read above.
				TabBar.tabs(tabs, (db.d_2) selectAction, modifier, style, selected, composer, 0, 0);
				return pa.r_2.for_;
			}
			// Overlay panel sized from constraints. ESC mode gets a wider, height-bounded panel
			// with an extra modifier; other modes get a narrower plain one.
			case 1: {
				KeyMode mode = (KeyMode) this.capture0;
				OverlayState overlayState = (OverlayState) this.capture1;
				OverlayConfig config = (OverlayConfig) this.capture3;
				String title = (String) this.capture4;
				db.l_2 onClose = (db.l_2) this.capture2;
				s.m_2 constraints = (s.m_2) obj;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				// When neither bit 2 nor bit 4 of flags is set, one of them is filled in from
				// composer.break_(constraints): 4 when it reports true, 2 otherwise. So flags 0
				// becomes 4 or 2, while flags 6 is left as it is.
				if ((flags & 6) == 0) {
					flags |= composer.break_(constraints) ? 4 : 2;
				}
				// The mask is 0x13 rather than 0x11 because bit 2 may have been added above. Flags
				// 18 gives 18 and so false; flags 20 gives 16 and so true.
				boolean shouldCompose = composer.j(flags & 1, (flags & 0x13) != 18);
				Object unit = pa.r_2.for_;
				if (shouldCompose) {
					k1.b topEnd = k1.v_2.break_;
					s.j_2 boxScope = s.j_2.for_;
					k1.h_2 modifierBase = k1.h_2.for_;
					k1.k_2 padded = s.o_2.abstract_(InsetsHelper.withInsets(boxScope.for_(modifierBase, topEnd), composer), 0.0F, 4, 8, 0.0F, 9);
					KeyMode esc = KeyMode.ESC;
					// The width cap is 440 in ESC mode and 300 in every other mode.
					k1.k_2 widthLimited = s.o1_2.static_(padded, mode == esc ? 440 : 300);
					k1.k_2 heightModifier;
					if (mode == esc) {
						composer.t(-183416039);
						// The height budget is the constraint value minus InsetsHelper.insetHeight
						// and a further 12; for example, 600 with an inset of 24 gives 564.
						float maxHeight = constraints.for_() - InsetsHelper.insetHeight(composer) - 12;
						g3.ba_2 available = new g3.ba_2(maxHeight);
						g3.ba_2 minimum = new g3.ba_2(1);
						// The compare keeps the budget at 1 or above, so a negative result such as
						// 10 - 24 - 12 = -26 is replaced by the minimum of 1.
						heightModifier = s.o1_2.class_(modifierBase, 0.0F, (available.compareTo(minimum) < 0 ? minimum : available).goto_, 1);
						composer.public_(false);
					} else {
						composer.t(-183413669);
						composer.public_(false);
						heightModifier = modifierBase;
					}
					k1.k_2 sized = widthLimited.else_(heightModifier);
					a0.e_2 panelShape = AppShapes.panelShape;
					// Combines the sized modifier with the panel shape, the panel background
					// colour, a width argument of 1 and the panel border colour in the same shape.
					k1.k_2 framed = m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(sized, panelShape), AppColors.panelBackground, r1.w_2.new_), 1,
							AppColors.panelBorder, panelShape);
					Object handler = composer.g();
					if (handler == w0.d_2.for_) {
						// The pointer handler is passed to composer.C only on the run where
						// composer.g yields the empty marker; ConsumePointerHandler.INSTANCE is
						// then used with e2.h0_2.for_.
						handler = ConsumePointerHandler.INSTANCE;
						composer.C(handler);
					}
					k1.k_2 inner = s.o_2.extends_(e2.h0_2.for_(framed, unit, (PointerInputEventHandler) handler), 12);
					k1.k_2 scrollModifier;
					// Only ESC mode adds the modifier from m.h_2.throws_, built with
					// m.h_2.return_(composer). Other modes reuse the plain base modifier.
					if (mode == esc) {
						composer.t(-183402792);
						scrollModifier = m.h_2.throws_(modifierBase, m.h_2.return_(composer));
						composer.public_(false);
					} else {
						composer.t(-183401445);
						composer.public_(false);
						scrollModifier = modifierBase;
					}
					k1.k_2 panelModifier = inner.else_(scrollModifier);
					h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
					// Long.hashCode folds the 64-bit composer.i into an int for the w0.j_2.import_
					// call below.
					int keyHash = Long.hashCode(composer.i);
					e1.d_2 localMap = composer.throw_();
					k1.k_2 materialized = k1.l_2.try_(panelModifier, composer);
					j2.ba_2 factory = j2.ja_2.new_;
					// The order here matters. The factory goes to composer.super_ only when
					// composer.h_3 is set, and composer.F runs otherwise. Then measurePolicy,
					// localMap, keyHash and materialized pass through w0.j_2 before
					// OverlayPanel.content runs, and composer.public_(true) follows it.
					composer.w();
					if (composer.h_3) {
						composer.super_(factory);
					} else {
						composer.F();
					}
					w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
					w0.j_2.private_(j2.ja_2.else_, localMap, composer);
					w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
					w0.j_2.extends_(composer, j2.ja_2.break_);
					w0.j_2.private_(j2.ja_2.case_, materialized, composer);
					OverlayPanel.content(mode, overlayState, config, title, onClose, composer, 0);
					composer.public_(true);
				} else {
					composer.m();
				}
				return unit;
			}
			// Detail header and action rows. noItems is read from the current ProfileData, so the
			// header receives whether the item list is empty.
			case 2: {
				DetailState detailState = (DetailState) this.capture0;
				Float progress = (Float) this.capture1;
				w0.y0_2 itemsState = (w0.y0_2) this.capture2;
				w0.v0_2 dialogState = (w0.v0_2) this.capture3;
				w0.v0_2 actionState = (w0.v0_2) this.capture4;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					boolean noItems = ((ProfileData) itemsState.this_).items().isEmpty();
					Object openAction = composer.g();
					w0.ly_2 emptyMarker = w0.d_2.for_;
					if (openAction == emptyMarker) {
						// None of the three callbacks in this case depends on a watched input, so
						// each is made only on the empty-marker run. They differ only in their
						// holder and trailing number: 7, 13 and 14.
						openAction = new StateAction(dialogState, 7);
						composer.C(openAction);
					}
					DetailControls.header(detailState, progress, noItems, (db.l_2) openAction, composer, 3072);
					Object primaryAction = composer.g();
					if (primaryAction == emptyMarker) {
						primaryAction = new t0.s_2(actionState, 13);
						composer.C(primaryAction);
					}
					DetailControls.primaryActions(detailState, (db.d_2) primaryAction, composer, 48);
					Object secondaryAction = composer.g();
					if (secondaryAction == emptyMarker) {
						secondaryAction = new t0.s_2(actionState, 14);
						composer.C(secondaryAction);
					}
					DetailControls.secondaryActions(detailState, (db.d_2) secondaryAction, composer, 48);
					s.o_2.this_(s.o1_2.break_(k1.h_2.for_, 16), composer);
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Function picker items: one entry per option that OutputFunctionLabels returns for
			// the channel's current function and metadata. An empty option list yields no entries.
			case 3: {
				OutputChannelConfig channel = (OutputChannelConfig) this.capture0;
				ParameterMetaData metaData = (ParameterMetaData) this.capture1;
				ChannelViewModel viewModel = (ChannelViewModel) this.capture2;
				w0.v0_2 anchorState = (w0.v0_2) this.capture3;
				w0.v0_2 expandedState = (w0.v0_2) this.capture4;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					Iterator<Integer> iterator = OutputFunctionLabels.INSTANCE.options(channel.getFunction(), metaData)
							.iterator();
					while (iterator.hasNext()) {
						int option = ((Number) iterator.next()).intValue();
						int function = channel.getFunction();
						k1.k_2 itemModifier = k1.h_2.for_;
						w0.ly_2 emptyMarker = w0.d_2.for_;
						// Only the entry equal to the channel's current function gets the extra
						// modifier carrying the anchorState action. For example, with options 0,
						// 2, 5 and current function 2, only the middle entry has it.
						if (option == function) {
							composer.t(1652928075);
							Object positionAction = composer.g();
							if (positionAction == emptyMarker) {
								positionAction = new t0.s_2(anchorState, 19);
								composer.C(positionAction);
							}
							itemModifier = h2.s_2.super_(itemModifier, (db.d_2) positionAction);
							composer.public_(false);
						} else {
							composer.t(-1470693125);
							composer.public_(false);
						}
						// Each entry's content is built from its option, metaData and channel
						// under one constant key.
						e1.ne itemContent = e1.g_2.try_(-1102112317, new b0.a_2(option, metaData, channel, 21), composer);
						// The select action is rebuilt when the view model, the channel or the
						// option value changes, so each entry's action carries its own option.
						boolean changed = composer.class_(viewModel) | composer.break_(channel) | composer.goto_(option);
						Object selectAction = composer.g();
						if (changed || selectAction == emptyMarker) {
							selectAction = new SetFunctionAction(viewModel, channel, option, expandedState);
							composer.C(selectAction);
						}
						t0.e_2.new_(itemContent, (db.l_2) selectAction, itemModifier, false, null, null, composer, 6, 504);
					}
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Companion status details: a show/hide toggle followed, when expanded, by rows for
			// status, health, last contact time and updater info.
			case 4: {
				w0.v0_2 expandedState = (w0.v0_2) this.capture0;
				s2_2 statusState = (s2_2) this.capture4;
				s2_2 lastStatusState = (s2_2) this.capture1;
				s2_2 staleState = (s2_2) this.capture2;
				s2_2 updaterState = (s2_2) this.capture3;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					// The toggle label follows expandedState: the hide string while expanded and
					// the show string while collapsed.
					String toggleText = ju.o_2.d(((Boolean) expandedState.getValue()).booleanValue()
							? R.string.companion_detail_hide : R.string.companion_detail_show, composer);
					Object toggleAction = composer.g();
					if (toggleAction == w0.d_2.for_) {
						toggleAction = new ExpandToggle(expandedState, 0);
						composer.C(toggleAction);
					}
					CompanionDetail.detailToggle(toggleText, (db.l_2) toggleAction, composer, 48);
					// All rows below appear only while expandedState is true; a collapsed run
					// emits just the toggle.
					if ((Boolean) expandedState.getValue()) {
						composer.t(-1773758281);
						String slamLabel = ju.o_2.d(R.string.companion_field_slam_raw, composer);
						RfuStatus status = (RfuStatus) statusState.getValue();
						String slamText;
						// With no status yet, the slam row shows "-".
						if (status == null || (slamText = status.slamState.name()) == null) {
							slamText = "-";
						}
						CompanionDetail.detailRow(slamLabel, slamText, null, composer, 0, 4);
						String readyLabel = ju.o_2.d(R.string.companion_field_ready, composer);
						RfuStatus readyStatus = (RfuStatus) statusState.getValue();
						// Ready shows "false" both when the status reports not ready and when no
						// status exists.
						CompanionDetail.detailRow(readyLabel, readyStatus != null && readyStatus.ready ? "true" : "false", null, composer, 0, 4);
						String faultLabel = ju.o_2.d(R.string.companion_field_fault, composer);
						RfuStatus faultStatus = (RfuStatus) statusState.getValue();
						String fault;
						// Fault shows "-" when there is no status or no fault text.
						if (faultStatus == null || (fault = faultStatus.fault) == null) {
							fault = "-";
						}
						CompanionDetail.detailRow(faultLabel, fault, null, composer, 0, 4);
						RfuStatus healthStatus = (RfuStatus) statusState.getValue();
						RfuHealth health;
						if (healthStatus != null) {
							health = healthStatus.health;
						} else {
							health = null;
						}
						// A missing health block, caused by a null status or null health, skips
						// every health row.
						if (health == null) {
							composer.t(-1773367372);
							composer.public_(false);
						} else {
							ArrayList components = health.components;
							boolean degradedLatch = health.degradedLatch;
							composer.t(-1773367371);
							composer.t(81342137);
							// One row per entry of health.nodes, keyed by the entry's name. true
							// shows "active" in the success colour, and false shows "down" in the
							// error colour.
							for (Map.Entry entry : (Set<Map.Entry>) health.nodes.entrySet()) {
								String key = (String) entry.getKey();
								boolean active = (Boolean) entry.getValue();
								String nodeText = active ? "active" : "down";
								long nodeColor = active ? AppColors.success : AppColors.error;
								CompanionDetail.detailRow(key, nodeText, new r1.n_2(nodeColor), composer, 0, 0);
							}
							composer.public_(false);
							String latchText = String.valueOf(degradedLatch);
							r1.n_2 latchColor;
							// degraded_latch uses the error colour only when true; false passes
							// null and so keeps the default colour.
							if (degradedLatch) {
								long errorColor = AppColors.error;
								latchColor = new r1.n_2(errorColor);
							} else {
								latchColor = null;
							}
							CompanionDetail.detailRow("degraded_latch", latchText, latchColor, composer, 6, 0);
							CompanionDetail.detailRow("boot_grace", String.valueOf(health.bootGrace), null, composer, 6, 4);
							Boolean topicAlive = health.topicAlive;
							String topicText;
							// A null topicAlive prints the literal text "null" rather than a dash,
							// unlike the labelled rows above.
							if (topicAlive == null || (topicText = String.valueOf(topicAlive.booleanValue())) == null) {
								topicText = "null";
							}
							CompanionDetail.detailRow("topic_alive", topicText, null, composer, 6, 4);
							EvGate evGate = health.evGate;
							// A missing ev_gate collapses to a single row reading "null". A
							// present one expands to latched, gap, jump and age rows, and each
							// numeric row prints "null" when its value is absent.
							if (evGate == null) {
								composer.t(955367160);
								CompanionDetail.detailRow("ev_gate", "null", null, composer, 54, 4);
								composer.public_(false);
							} else {
								boolean latched = evGate.latched;
								composer.t(955468313);
								String latchedText = String.valueOf(latched);
								r1.n_2 latchedColor;
								if (latched) {
									long errorColor = AppColors.error;
									latchedColor = new r1.n_2(errorColor);
								} else {
									latchedColor = null;
								}
								CompanionDetail.detailRow("ev_gate.latched", latchedText, latchedColor, composer, 6, 0);
								Double gap = evGate.gapSeconds;
								String gapText;
								// Present values print through String.valueOf(double), so a gap of
								// 2 prints as "2.0".
								if (gap == null || (gapText = String.valueOf(gap.doubleValue())) == null) {
									gapText = "null";
								}
								CompanionDetail.detailRow("ev_gate.gap_s", gapText, null, composer, 6, 4);
								Double jump = evGate.jumpMeters;
								String jumpText;
								if (jump == null || (jumpText = String.valueOf(jump.doubleValue())) == null) {
									jumpText = "null";
								}
								CompanionDetail.detailRow("ev_gate.jump_m", jumpText, null, composer, 6, 4);
								Double age = evGate.ageSeconds;
								String ageText;
								if (age == null || (ageText = String.valueOf(age.doubleValue())) == null) {
									ageText = "null";
								}
								CompanionDetail.detailRow("ev_gate.age_s", ageText, null, composer, 6, 4);
								composer.public_(false);
							}
							// An empty components list adds no row; otherwise the list goes
							// through qa.f_2.F with a ", " separator into one row.
							if (!components.isEmpty()) {
								composer.t(-1493180850);
								CompanionDetail.detailRow("components", qa.f_2.F(components, ", ", null, null, null, 62), null, composer, 6, 4);
							} else {
								composer.t(956085802);
							}
							composer.public_(false);
							composer.public_(false);
						}
						String lastStatusLabel = ju.o_2.d(R.string.companion_field_last_status, composer);
						String lastStatusText;
						// A last-status value of 0 or less shows "-". A positive value is
						// formatted with CompanionDetail.timestampFormat as a Date of that many
						// milliseconds since the epoch.
						if (((Number) lastStatusState.getValue()).longValue() > 0L) {
							composer.t(-1771699013);
							String formatted = CompanionDetail.timestampFormat.format(new Date(((Number) lastStatusState.getValue()).longValue()));
							String staleSuffix;
							// When stale, a space and the stale suffix string are appended to the
							// formatted time.
							if ((Boolean) staleState.getValue()) {
								composer.t(81399034);
								staleSuffix = " " + ju.o_2.d(R.string.companion_stale_suffix, composer);
								composer.public_(false);
							} else {
								composer.t(-1771540295);
								composer.public_(false);
								staleSuffix = "";
							}
							lastStatusText = formatted + staleSuffix;
							composer.public_(false);
						} else {
							composer.t(-1771506491);
							composer.public_(false);
							lastStatusText = "-";
						}
						r1.n_2 lastStatusColor;
						// The colour depends on staleState alone, so a stale flag with no time
						// recorded still shows "-" in the warning colour.
						if ((Boolean) staleState.getValue()) {
							long warningColor = AppColors.warning;
							lastStatusColor = new r1.n_2(warningColor);
						} else {
							lastStatusColor = null;
						}
						CompanionDetail.detailRow(lastStatusLabel, lastStatusText, lastStatusColor, composer, 0, 0);
						UpdaterInfo updaterInfo = (UpdaterInfo) updaterState.getValue();
						// Updater rows appear only when updater info is present.
						if (updaterInfo == null) {
							composer.t(-1771375560);
							composer.public_(false);
						} else {
							composer.t(-1771375559);
							String updaterLabel = ju.o_2.d(R.string.companion_field_updater, composer);
							String updater = updaterInfo.updater;
							// An empty updater name and a null fingerprint both show "-".
							CompanionDetail.detailRow(updaterLabel, updater.length() == 0 ? "-" : updater, null, composer, 0, 4);
							String fingerprintLabel = ju.o_2.d(R.string.companion_field_pubkey_fp, composer);
							String fingerprint = updaterInfo.pubkeyFingerprint;
							CompanionDetail.detailRow(fingerprintLabel, fingerprint == null ? "-" : fingerprint, null, composer, 0, 4);
							String capsLabel = ju.o_2.d(R.string.companion_field_caps, composer);
							// Capabilities go through qa.f_2.F with a ", " separator, and an empty
							// result shows "-".
							String caps = qa.f_2.F(updaterInfo.capabilities, ", ", null, null, null, 62);
							CompanionDetail.detailRow(capsLabel, caps.length() == 0 ? "-" : caps, null, composer, 0, 4);
							composer.public_(false);
						}
						composer.public_(false);
					} else {
						composer.t(-1770923331);
						composer.public_(false);
					}
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Selection list: a "none" entry first, then one entry per option. Each label receives
			// the current selection value.
			case 5: {
				db.d_2 onSelect = (db.d_2) this.capture1;
				Iterable options = (List) this.capture0;
				String noneLabel = (String) this.capture2;
				Integer selected = (Integer) this.capture3;
				w0.v0_2 expandedState = (w0.v0_2) this.capture4;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					e1.ne noneContent = e1.g_2.try_(-496625709, new PickerLabel(noneLabel, selected), composer);
					boolean changed = composer.break_(onSelect);
					Object clearAction = composer.g();
					w0.ly_2 emptyMarker = w0.d_2.for_;
					// The none entry's action, a ClearSelectionAction holding onSelect and
					// expandedState, is rebuilt when onSelect changes.
					if (changed || clearAction == emptyMarker) {
						clearAction = new ClearSelectionAction(1, onSelect, expandedState);
						composer.C(clearAction);
					}
					t0.e_2.new_(noneContent, (db.l_2) clearAction, null, false, null, null, composer, 6, 508);
					// Options are read as Number and unboxed to int, so each element must be a
					// Number; options [1, 4] add two entries after "none".
					for (Number number : (Iterable<Number>) options) {
						int option = number.intValue();
						e1.ne optionContent = e1.g_2.try_(-1700919365, new OptionLabel(option, selected, 1), composer);
						// Each option's action is rebuilt when onSelect or that option's value
						// changes.
						boolean optionChanged = composer.break_(onSelect) | composer.goto_(option);
						Object selectAction = composer.g();
						if (optionChanged || selectAction == emptyMarker) {
							selectAction = new SelectOptionAction(onSelect, option, expandedState, 3);
							composer.C(selectAction);
						}
						t0.e_2.new_(optionContent, (db.l_2) selectAction, null, false, null, null, composer, 6, 508);
					}
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Menu with three entries. Each entry's enabled flag is read separately from
			// enabledState.
			case 6: {
				db.l_2 firstAction = (db.l_2) this.capture2;
				db.l_2 secondAction = (db.l_2) this.capture0;
				w0.v0_2 menuState = (w0.v0_2) this.capture1;
				s2_2 enabledState = (s2_2) this.capture4;
				w0.v0_2 targetState = (w0.v0_2) this.capture3;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					e1.ne firstLabel = MenuLabels.firstActionLabel;
					boolean firstChanged = composer.break_(firstAction);
					Object firstClick = composer.g();
					w0.ly_2 emptyMarker = w0.d_2.for_;
					// The first two actions are rebuilt when their own callback changes. Both also
					// hold menuState but pass different trailing numbers, 2 and 3.
					if (firstChanged || firstClick == emptyMarker) {
						firstClick = new MenuAction(firstAction, menuState, 2);
						composer.C(firstClick);
					}
					t0.e_2.new_(firstLabel, (db.l_2) firstClick, null, (Boolean) enabledState.getValue(), null, null, composer, 6, 476);
					e1.ne secondLabel = MenuLabels.secondActionLabel;
					boolean secondChanged = composer.break_(secondAction);
					Object secondClick = composer.g();
					if (secondChanged || secondClick == emptyMarker) {
						secondClick = new MenuAction(secondAction, menuState, 3);
						composer.C(secondClick);
					}
					t0.e_2.new_(secondLabel, (db.l_2) secondClick, null, (Boolean) enabledState.getValue(), null, null, composer, 6, 476);
					e1.ne stateLabel = MenuLabels.stateActionLabel;
					Object stateClick = composer.g();
					// The third entry's action depends only on state holders, so it is made only
					// on the empty-marker run.
					if (stateClick == emptyMarker) {
						stateClick = new StateUpdateAction(11, menuState, targetState);
						composer.C(stateClick);
					}
					t0.e_2.new_(stateLabel, (db.l_2) stateClick, null, (Boolean) enabledState.getValue(), null, null, composer, 54, 476);
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Parameter info rows: default, min, max and unit each get a row only when the
			// metadata has that value.
			case 7: {
				ParameterMetaData metaData = (ParameterMetaData) this.capture0;
				String defaultLabel = (String) this.capture1;
				String minLabel = (String) this.capture2;
				String maxLabel = (String) this.capture3;
				String unitLabel = (String) this.capture4;
				w0.i_2 composer5 = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer5.j(flags & 1, (flags & 0x11) != 16)) {
					// Numbers print through floatValue, so an Integer default of 5 shows as "5.0".
					Number number = metaData.getDefault();
					if (number == null) {
						// Each null check calls composer.t with one of two adjacent constants and
						// then composer.public_(false) after the if, so present and absent values
						// follow the same call shape.
						composer5.t(-1501564112);
					} else {
						composer5.t(-1501564111);
						ParameterInfo.infoRow(defaultLabel, String.valueOf(number.floatValue()), composer5, 0);
					}
					composer5.public_(false);
					Number min = metaData.getMin();
					if (min == null) {
						composer5.t(-1501454000);
					} else {
						composer5.t(-1501453999);
						ParameterInfo.infoRow(minLabel, String.valueOf(min.floatValue()), composer5, 0);
					}
					composer5.public_(false);
					Number max = metaData.getMax();
					if (max == null) {
						composer5.t(-1501343888);
					} else {
						composer5.t(-1501343887);
						ParameterInfo.infoRow(maxLabel, String.valueOf(max.floatValue()), composer5, 0);
					}
					composer5.public_(false);
					String unit = metaData.getUnit();
					if (unit == null) {
						composer5.t(-1501233094);
					} else {
						composer5.t(-1501233093);
						ParameterInfo.infoRow(unitLabel, unit, composer5, 0);
					}
					composer5.public_(false);
				} else {
					composer5.m();
				}
				return pa.r_2.for_;
			}
			// Recording-folder section: a text box describing the stored path, an optional
			// folder-access prompt, and a change-path button.
			case 8: {
				db.l_2 onGrantAccess = (db.l_2) this.capture2;
				db.l_2 onChangePath = (db.l_2) this.capture0;
				s2_2 pathState = (s2_2) this.capture4;
				Context context = (Context) this.capture1;
				s2_2 defaultFolderState = (s2_2) this.capture3;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					// The folder lookup reruns only when the path string changes or composer.g
					// yields the empty marker; otherwise the earlier result, which may be null, is
					// used.
					boolean changed = composer.break_((String) pathState.getValue());
					Object folderValue = composer.g();
					if (changed || folderValue == w0.d_2.for_) {
						String path = (String) pathState.getValue();
						folderValue = null;
						if (path != null) {
							// Any exception from Uri.parse or j4.l_2.try_ leaves folderValue null,
							// and the path is then described as invalid rather than failing the
							// screen.
							try {
								folderValue = j4.l_2.try_(context, Uri.parse(path));
							} catch (Exception unused) {}
						}
						composer.C(folderValue);
					}
					j4.l_2 folder = (j4.l_2) folderValue;
					String pathText;
					// Text is chosen in order. No path with the default-folder flag gives the
					// default text; no path without it gives the split-default text; a resolved
					// folder gives the selected text; a path that did not resolve gives the
					// invalid text.
					if ((String) pathState.getValue() == null && (Boolean) defaultFolderState.getValue()) {
						pathText = ComposeHelpers.groupedString(composer, -1869831487, R.string.settings_recording_path_default, composer, false);
					} else if ((String) pathState.getValue() == null) {
						pathText = ComposeHelpers.groupedString(composer, -1869828633, R.string.settings_recording_path_default_split, composer, false);
					} else if (folder != null) {
						composer.t(-1869823146);
						j4.o_2 treeFolder = (j4.o_2) folder;
						// The display name is read through the folder's two fields using the
						// "_display_name" column name. A null result is shown as an empty name.
						String displayName = y4.ly_2.implements_(treeFolder.for_, treeFolder.new_, "_display_name");
						pathText = ju.o_2.e(R.string.settings_recording_path_selected, new Object[]{displayName == null ? "" : displayName},
								composer);
						composer.public_(false);
					} else {
						pathText = ComposeHelpers.groupedString(composer, -1869825631, R.string.settings_recording_path_invalid, composer, false);
					}
					long textColor = AppColors.textMuted;
					u2.k0_2 textStyle = AppTypography.small;
					k1.h_2 modifierBase = k1.h_2.for_;
					k1.k_2 pathBox = m.h_2.this_(s.o1_2.goto_(modifierBase, 1.0F), AppColors.fieldBackground, AppShapes.fieldShape);
					float spacing = 8;
					fb.l_2.new_(pathText, s.o_2.extends_(pathBox, spacing), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
							textStyle, composer, 432, 12582912, 131064);
					// The access description and grant button appear only under the same condition
					// as the split-default text: no path and the default-folder flag false.
					if ((String) pathState.getValue() == null && !(Boolean) defaultFolderState.getValue()) {
						composer.t(-2129419303);
						fb.l_2.new_(ju.o_2.d(R.string.settings_recording_folder_access_desc, composer),
								s.o_2.abstract_(modifierBase, 0.0F, spacing, 0.0F, 0.0F, 13), textColor, 0L, null, null, 0L, null,
								0L, 0, false, 0, 0, textStyle, composer, 432, 12582912, 131064);
						SettingsWidgets.actionButton(onGrantAccess,
								ComposeHelpers.spacedString(modifierBase, spacing, composer, R.string.settings_recording_folder_access_button, composer),
								null, false, false, false, null, 0.0F, null, composer, 0, 508);
						composer.public_(false);
					} else {
						composer.t(-2128927271);
						composer.public_(false);
					}
					// The change-path button follows in every composed run, using a spacing of 12
					// instead of 8.
					SettingsWidgets.actionButton(onChangePath,
							ComposeHelpers.spacedString(modifierBase, 12, composer, R.string.settings_recording_change_path, composer), null, false,
							false, false, null, 0.0F, null, composer, 0, 508);
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
			// Update settings: a switch for the auto-update popup and a check-for-updates button.
			// This branch handles every state outside 0 to 8.
			default: {
				db.i_2 checkTask = (db.i_2) this.capture0;
				String firstArgument = (String) this.capture1;
				CoroutineScope scope = (CoroutineScope) this.capture2;
				String secondArgument = (String) this.capture3;
				s2_2 popupState = (s2_2) this.capture4;
				w0.i_2 composer = (w0.i_2) obj2;
				int flags = (Integer) obj3;
				if (composer.j(flags & 1, (flags & 0x11) != 16)) {
					String autoUpdatePopup = ju.o_2.d(R.string.settings_auto_update_popup, composer);
					boolean booleanValue = (Boolean) popupState.getValue();
					SettingsStore store = SettingsStore.INSTANCE;
					boolean storeChanged = composer.class_(store);
					Object toggleRef = composer.g();
					w0.ly_2 emptyMarker = w0.d_2.for_;
					if (storeChanged || toggleRef == emptyMarker) {
						// The switch callback references SettingsStore.toggleShowAutoUpdatePopup,
						// which takes one boolean, and is rebuilt only when the store instance
						// changes.
						SettingToggleRef reference = new SettingToggleRef(1, store, SettingsStore.class, "toggleShowAutoUpdatePopup",
								"toggleShowAutoUpdatePopup(Z)V", 0, 16);
						composer.C(reference);
						toggleRef = reference;
					}
					SettingsWidgets.switchRow(autoUpdatePopup, booleanValue, (db.d_2) (kb.ly_2) toggleRef, composer, 0);
					k1.h_2 modifier = k1.h_2.for_;
					s.o_2.this_(s.o1_2.break_(modifier, 8), composer);
					// The check action holds checkTask, both string arguments and the coroutine
					// scope, and is rebuilt when any of the four changes. The bitwise | evaluates
					// every check.
					boolean changed = composer.break_(checkTask) | composer.break_(firstArgument) | composer.class_(scope) | composer.break_(secondArgument);
					Object checkAction = composer.g();
					if (changed || checkAction == emptyMarker) {
						checkAction = new k.f0_2(checkTask, firstArgument, scope, secondArgument, 11);
						composer.C(checkAction);
					}
					SettingsWidgets.actionButton((db.l_2) checkAction, ju.o_2.d(R.string.settings_check_for_updates, composer),
							s.o1_2.goto_(modifier, 1.0F), false, false, false, null, 0.0F, null, composer, 384, 504);
				} else {
					composer.m();
				}
				return pa.r_2.for_;
			}
		}
	}

	/**
	 * Menu body (state 6). firstAction goes to capture2 and secondAction to capture0, matching the
	 * casts in case 6.
	 */
	public SettingsContent(db.l_2 firstAction, db.l_2 secondAction, w0.v0_2 menuState, s2_2 enabledState, w0.v0_2 targetState) {
		state = 6;
		this.capture2 = firstAction;
		this.capture0 = secondAction;
		this.capture1 = menuState;
		this.capture4 = enabledState;
		this.capture3 = targetState;
	}

	/**
	 * Selection list body (state 5). The options list must hold Numbers for the loop in case 5.
	 */
	public SettingsContent(db.d_2 onSelect, List options, String noneLabel, Integer selected, w0.v0_2 expandedState) {
		state = 5;
		this.capture1 = onSelect;
		this.capture0 = options;
		this.capture2 = noneLabel;
		this.capture3 = selected;
		this.capture4 = expandedState;
	}

	/**
	 * Generic form: slots are filled in argument order and variant becomes state unchecked, so any
	 * value outside 0 to 8 runs the default branch. It is the only constructor that builds states
	 * 0, 2, 3, 7 and the default.
	 */
	public SettingsContent(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
		state = variant;
		capture0 = first;
		capture1 = second;
		capture2 = third;
		capture3 = fourth;
		capture4 = fifth;
	}

	/**
	 * Overlay panel body (state 1). onClose sits in capture2 and config in capture3 to match case
	 * 1.
	 */
	public SettingsContent(KeyMode mode, OverlayState overlayState, OverlayConfig config, String title, db.l_2 onClose) {
		state = 1;
		this.capture0 = mode;
		this.capture1 = overlayState;
		this.capture3 = config;
		this.capture4 = title;
		this.capture2 = onClose;
	}

	/**
	 * Companion detail body (state 4). statusState is stored in capture4, the last slot, which
	 * case 4 reads back as the status holder.
	 */
	public SettingsContent(w0.v0_2 expandedState, w0.g1_2 statusState, w0.e1_2 lastStatusState, w0.g1_2 staleState, w0.g1_2 updaterState) {
		state = 4;
		this.capture0 = expandedState;
		this.capture4 = statusState;
		this.capture1 = lastStatusState;
		this.capture2 = staleState;
		this.capture3 = updaterState;
	}
}
