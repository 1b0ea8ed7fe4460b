@file:JvmName("SettingsFunctionKt")

package app.screens

import app.enums.EnumValueList
import app.home.SettingsComposable
import joystick.Kind

/**
 * The button mapping page's row (SettingsContentBlock kind 1's renderRow): SettingsComposable case 3, made from the
 * page's values; the action list goes in as the app's EnumEntries list (EnumValueList), which the row's picker and
 * its InspectorAction 4 read by position.
 */
fun SettingsFunction(
    mapping: Map<Int, Kind>, buttonLabel: String, kinds: List<Kind>, actions: List<String>, actionGroups: List<String>,
    pressedMask: w0.s2_2<*>,
) = SettingsComposable(mapping, buttonLabel, EnumValueList(kinds.toTypedArray<Enum<*>>()), ArrayList(actions), ArrayList(actionGroups),
    pressedMask as app.compose2.State)
