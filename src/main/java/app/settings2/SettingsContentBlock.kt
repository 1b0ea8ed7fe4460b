/*
 * Builds the joystick button-mapping section of a settings screen; kind 1 is the only case handled
 * here. It parses the mapping string in primaryState into button-to-Kind entries and prepares one
 * label value per Kind entry and per entry's group. It also works out which button ids to list
 * from the non-virtual input devices present. Ids with a non-NONE action are drawn as rows at
 * once. The rest sit behind a chip whose text counts them and, while collapsed, names those whose
 * bit is set in the Int in secondaryState. SettingsFunction gets the same mapping, labels and
 * secondaryState and draws each row.
 */
package app.settings2

import android.view.InputDevice

import app.ui.components.AlertComposables
import app.components.ButtonLabelFormatter
import joystick.JoystickUtils
import joystick.Kind
import app.screens.SettingsFunction
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors

import com.seldetec.drtview.R

/**
 * primaryState must hold a String and secondaryState an Int, or the casts in kind 1 throw; p1 is
 * never read.
 */
class SettingsContentBlock(
    private val primaryState: w0.s2_2<*>,
    private val secondaryState: w0.s2_2<*>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        1 -> {
            val composer = p2 as w0.i_2
            val changed = p3 as Int

            // All section content is emitted only when this check passes; otherwise only
            // composer.m() runs.
            if (composer.j(changed and 1, (changed and 0x11) != 16)) {
                val hint = ju.o_2.d(R.string.settings_joystick_buttons_hint, composer)
                val hintColor = ThemeColors.hint
                val hintStyle = TextStyles.hint
                val baseModifier = k1.h_2.for_
                fb.l_2.new_(
                    hint, s.o_2.package_(baseModifier, 0.0f, 4f, 1), hintColor, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, hintStyle, composer, 432, 12582912, 131064
                )
                // The parsed mapping is reused and reparsed only when mappingChanged, derived
                // solely from the mapping string, is true or composer.g() returns w0.d_2.for_. The
                // new result goes to composer.C.
                val mappingChanged = composer.break_(primaryState.value as String)
                var rememberedMapping = composer.g()
                if (mappingChanged || rememberedMapping === w0.d_2.for_) {
                    rememberedMapping = JoystickUtils.parseMapping(primaryState.value as String)
                    composer.C(rememberedMapping)
                }
                @Suppress("UNCHECKED_CAST")
                val mapping = rememberedMapping as Map<Int, Kind>
                val buttonLabel = ju.o_2.d(R.string.settings_joystick_button_label, composer)

                composer.t(-1130598995)
                // Holds one value per Kind entry, in entries order, each built from the resource
                // picked by the entry's ordinal. An ordinal past 28 reaches the else branch and
                // throws, so a new Kind entry needs its own branch here.
                val actions = Kind.entries.map {
                    val key: Int
                    val resId: Int
                    when (it.ordinal) {
                        0 -> { key = -1003242529; resId = R.string.joy_action_none }
                        1 -> { key = -1003240194; resId = R.string.joy_action_arm }
                        2 -> { key = -1003237791; resId = R.string.joy_action_disarm }
                        3 -> { key = -1003235163; resId = R.string.joy_action_toggle_arm }
                        4 -> { key = -1003232543; resId = R.string.joy_action_manual }
                        5 -> { key = -1003229915; resId = R.string.joy_action_stabilized }
                        6 -> { key = -1003227361; resId = R.string.joy_action_acro }
                        7 -> { key = -1003224861; resId = R.string.joy_action_altitude }
                        8 -> { key = -1003222237; resId = R.string.joy_action_position }
                        9 -> { key = -1003219679; resId = R.string.joy_action_loiter }
                        10 -> { key = -1003217150; resId = R.string.joy_action_mission }
                        11 -> { key = -1003214590; resId = R.string.joy_action_takeoff }
                        12 -> { key = -1003212129; resId = R.string.joy_action_land }
                        13 -> { key = -1003209794; resId = R.string.joy_action_rtl }
                        14 -> { key = -1003207325; resId = R.string.joy_action_offboard }
                        15 -> { key = -1003204470; resId = R.string.joy_action_manual_cleaning }
                        16 -> { key = -1003201596; resId = R.string.joy_action_gimbal_up }
                        17 -> { key = -1003198842; resId = R.string.joy_action_gimbal_down }
                        18 -> { key = -1003196026; resId = R.string.joy_action_gimbal_left }
                        19 -> { key = -1003193177; resId = R.string.joy_action_gimbal_right }
                        20 -> { key = -1003190264; resId = R.string.joy_action_gimbal_center }
                        21 -> { key = -1003187518; resId = R.string.joy_action_zoom_in }
                        22 -> { key = -1003184925; resId = R.string.joy_action_zoom_out }
                        23 -> { key = -1003182037; resId = R.string.joy_action_toggle_recording }
                        24 -> { key = -1003179033; resId = R.string.joy_action_gripper_grab }
                        25 -> { key = -1003176054; resId = R.string.joy_action_gripper_release }
                        26 -> { key = -1003173081; resId = R.string.joy_action_gripper_hold }
                        27 -> { key = -1003169970; resId = R.string.joy_action_landing_gear_deploy }
                        28 -> { key = -1003166609; resId = R.string.joy_action_landing_gear_retract }
                        else -> throw l0.ba_2.case_(-1003241658, composer, false)
                    }
                    a5.ly_2.native_(composer, key, resId, composer, false)
                }
                composer.public_(false)
                composer.t(-1130596613)
                // Also one value per Kind entry, not per group, so its indexes line up with
                // actions. Entries sharing a group repeat the same resource, and a group ordinal
                // past 4 throws.
                val actionGroups = Kind.entries.map {
                    val key: Int
                    val resId: Int
                    when (it.group.ordinal) {
                        0 -> { key = 2132787929; resId = R.string.joy_action_group_basic }
                        1 -> { key = 2132790815; resId = R.string.joy_action_group_flight_mode }
                        2 -> { key = 2132793722; resId = R.string.joy_action_group_gimbal }
                        3 -> { key = 2132796474; resId = R.string.joy_action_group_camera }
                        4 -> { key = 2132799325; resId = R.string.joy_action_group_equipment }
                        else -> throw l0.ba_2.case_(2132786617, composer, false)
                    }
                    a5.ly_2.native_(composer, key, resId, composer, false)
                }
                composer.public_(false)
                // For each button id n, bit n of this value is tested below.
                val gamepadBitmaskValue = (secondaryState.value as Int).toInt()
                // The input is only whether the mask is zero, so a change from 3 to 5 gives the
                // same input; only a flip between zero and non-zero differs.
                val zeroMaskChanged = composer.catch_(gamepadBitmaskValue == 0)
                var rememberedIds = composer.g()
                if (zeroMaskChanged || rememberedIds === w0.d_2.for_) {
                    // Buttons that a connected physical gamepad or joystick reports having.
                    val found = LinkedHashSet<Int>()
                    for (deviceId in InputDevice.getDeviceIds()) {
                        val device = InputDevice.getDevice(deviceId)
                        if (device != null && !device.isVirtual) {
                            val sources = device.sources
                            // A device qualifies only when all bits of one mask are in its
                            // sources, not just some; a sources value holding only 0x400 fails the
                            // first test.
                            if ((sources and 0x401) == 1025 || (sources and 0x1000010) == 16777232) {
                                // copyOf(15) trims or zero-pads the key codes to 15 entries, so
                                // index i of the answer matches button id i. getOrNull covers a
                                // shorter answer.
                                val hasKeys = device.hasKeys(*JoystickUtils.buttonKeyCodes.copyOf(15))
                                for (index in 0 until 15) {
                                    if (hasKeys.getOrNull(index) == true) {
                                        found.add(index)
                                    }
                                }
                            }
                        }
                    }
                    // With no qualifying device or no reported key, all ids 0 to 14 are listed;
                    // otherwise the found ids in ascending order.
                    rememberedIds = if (found.isEmpty()) (0 until 15).toList() else found.sorted()
                    composer.C(rememberedIds)
                }
                @Suppress("UNCHECKED_CAST")
                val physicalIds = rememberedIds as List<Int>
                // Example: ids 0 to 14, a mapping of {2: a non-NONE Kind} and mask 9 (bits 0 and
                // 3) give assigned [2], the other 14 ids unassigned, and active unassigned [0, 3].
                val physicalDisplayIds = physicalIds.distinct().sorted()
                val scalarAssignedIds = physicalDisplayIds.filter { (mapping[it] ?: Kind.NONE) != Kind.NONE }
                val unassignedIds = physicalDisplayIds.filter { (mapping[it] ?: Kind.NONE) == Kind.NONE }
                // The range check matters because Kotlin's shl uses only the low five bits of the
                // shift count, so 1 shl 32 equals 1 and id 32 would test bit 0.
                val activeUnassignedIds = unassignedIds.filter { id ->
                    id >= 0 && id < 32 && (gamepadBitmaskValue and (1 shl id)) != 0
                }

                // Unassigned buttons sit in a collapsible section; its chip shows how many
                // there are and, while closed, which of them are pressed.
                var expandedState = composer.g()
                // Unlike the mapping and id list, the flag is built only when the read returns
                // w0.d_2.for_, with no input that forces a rebuild. It starts as false.
                if (expandedState === w0.d_2.for_) {
                    expandedState = w0.j_2.static_(false)
                    composer.C(expandedState)
                }
                @Suppress("UNCHECKED_CAST")
                val isExpanded = expandedState as w0.v0_2<Boolean>
                // One renderer serves both the assigned and unassigned lists, and each call passes
                // a single button id.
                val renderRow = e1.g_2.try_(
                    -802757270,
                    SettingsFunction(mapping, buttonLabel, Kind.entries, actions, actionGroups, secondaryState),
                    composer
                )

                // Assigned buttons are always shown.
                composer.t(-1130549972)
                // Draw order is the assigned rows in ascending id, then the chip, then any
                // unassigned rows.
                scalarAssignedIds.forEach { renderRow.invoke(it, composer, 48) }
                composer.public_(false)

                // When every listed id is assigned, no chip is drawn and the expanded branch below
                // has no ids to draw.
                if (unassignedIds.isNotEmpty()) {
                    composer.t(-687217669)
                    val label = ju.o_2.d(R.string.joy_flow_unassigned, composer)
                    val count = unassignedIds.size
                    val arrow = if (isExpanded.value) "\u25b4" else "\u25be"
                    // An open section or no pressed unassigned button gives an empty suffix.
                    val liveSuffix = if (!isExpanded.value && activeUnassignedIds.isNotEmpty()) {
                        composer.t(-1130539414)
                        // The formatter is rebuilt when labelChanged, derived from buttonLabel
                        // alone, is true, or when the read returns w0.d_2.for_. It turns each id
                        // into text, and joinToString joins them with its default ", " separator.
                        val labelChanged = composer.break_(buttonLabel)
                        var formatter = composer.g()
                        if (labelChanged || formatter === w0.d_2.for_) {
                            formatter = ButtonLabelFormatter(buttonLabel, 12)
                            composer.C(formatter)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val suffix = activeUnassignedIds.joinToString(
                            prefix = " \u00b7 ",
                            transform = formatter as (Int) -> CharSequence
                        )
                        composer.public_(false)
                        suffix
                    } else {
                        composer.t(-686924597)
                        composer.public_(false)
                        ""
                    }
                    // Example: 14 unassigned, collapsed, with ids 0 and 3 pressed, gives the
                    // label, 14, the collapsed arrow, then " · " and the two formatted ids joined
                    // by ", ".
                    val text = "$label $count $arrow$liveSuffix"
                    var onClick = composer.g()
                    // The click handler is built from isExpanded alone, so changes to the label or
                    // count never rebuild it.
                    if (onClick === w0.d_2.for_) {
                        onClick = ChipsForState(isExpanded, 12)
                        composer.C(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AlertComposables.chip(
                        onClick as () -> Unit, text, null, false, false, false, null, 0.0f, null, composer, 6, 508
                    )
                    composer.public_(false)
                } else {
                    composer.t(-686860177)
                    composer.public_(false)
                }

                // isExpanded is read again here, so rows show whenever the flag is set, even with
                // no chip drawn.
                if (isExpanded.value) {
                    // Unassigned buttons only shown when the section is open.
                    composer.t(-686799882)
                    unassignedIds.forEach { renderRow.invoke(it, composer, 48) }
                } else {
                    composer.t(-686775857)
                }
                // This single public_ call closes whichever t call the branch above made.
                composer.public_(false)
                s.o_2.this_(s.o1_2.break_(baseModifier, 16f), composer)
            } else {
                // Reached only when the check at the top fails, so none of the section's state is
                // read.
                composer.m()
            }
            Unit
        }

        // Kind 0 (the signing links list) and the firmware rows (any other kind) wait in SettingsContentBlockMovedCases.
        else -> throw IllegalStateException("SettingsContentBlock $kind")
    }
}
