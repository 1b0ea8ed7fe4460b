/*
 * Bundles several two-argument functions behind one BinaryFunction. A mode fixed at construction
 * picks the branch, and all branches share one UnaryFunction callback. Mode 0 passes a vehicle and
 * an FTP message, together with the callback, to FtpManager. Modes 1 and 3 emit into a
 * ComposerState a centered dialog with a title and three option buttons, each wired to a
 * SettingChoiceAction that wraps the callback, and mode 2 delegates to the brightness settings
 * section. Mode 4 runs the callback on a draw cache scope and returns what it gives; every other
 * mode simply invokes the callback.
 */
package com.seldetec.drtview.mavlink.ftp;

import com.IxbeNex.common.msg_file_transfer_protocol;
import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

import clip.Clipping;

import app.playback.PlayerUtils;

import app.ui.components.AlertComposables;

import composition.NodeUpdates;

import core.VoidResult;

import decor.Decorations;

import drawing.DrawCacheScope;
import drawing.DrawOutcome;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;

import graphics.BasicShapes;

import layout.Arrangements;
import layout.BoxLayouts;
import layout.ColumnLayouts;
import layout.ColumnPolicy;
import layout.FillModifier;
import layout.LayoutHelpers;
import layout.Sizing;

import locals.LocalValues;

import measure.LayoutPolicy;

import node.NodeCheck;
import node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import resources.StringResources;

import runtime.ComposerState;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import runtime.Updaters;

import settings.FtpSettingsScreenKt;
import app.map.SettingChoiceAction;

import shapes.RoundedShape;

import style.Options;

import text.TextComposables;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import theme.ThemeShapes;

import ui.layout.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.ModifierMaterializer;
import ui.UiModifier;

/**
 * Holds no state beyond its two final fields, so one instance can be invoked repeatedly. In modes
 * 1 and 3 each call emits the dialog again through the composer it receives.
 */
public final class FtpSettingsLambda implements BinaryFunction {
    /**
     * Selects the branch in invoke: 0 to 4 have their own branches, and any other value takes the
     * default branch.
     */
    public final int mode;
    /**
     * Used by every branch: as the FTP handler argument in mode 0, as the listener captured by the
     * option actions in modes 1 and 3, as the argument to the brightness section in mode 2, and
     * called directly in mode 4 and the default.
     */
    public final UnaryFunction callback;

    /**
     * The flags argument is not stored; this constructor always sets mode 2, so the instance
     * renders the brightness section.
     */
    public FtpSettingsLambda(int flags, UnaryFunction callback) {
        this.mode = 2;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        
        // Arguments are cast per branch, so p0 and p1 must match the chosen mode or a
        // ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                {
                    // Forwards an FTP message to the handler
                    Vehicle vehicle = (Vehicle) p0;
                    msg_file_transfer_protocol message = (msg_file_transfer_protocol) p1;
                    // Returns the result of forwardPacketToHandler unchanged; only this branch and
                    // mode 4 return something other than VoidResult.
                    return FtpManager.forwardPacketToHandler(this.callback, vehicle, message);
                }
            case 1:
                {
                    // Language selection dialog
                    ComposerState composer = (ComposerState) p0;
                    // Unboxing p1 throws NullPointerException if the caller passes null instead of
                    // an Integer change mask.
                    int changed = (Integer) p1;
                    // The second argument is false only when the low two bits of changed equal 2:
                    // changed 2 or 6 gives false, while 0, 1 and 3 give true. If shouldExecute
                    // returns false, nothing is emitted and the else branch skips the group.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        FillModifier fillMaxSize = Sizing.fillMaxSize;
                        LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.defaultAlignment, false);
                        // The key hash, the locals and the materialized modifier are captured
                        // before startNode and applied to the node after it is created or reused.
                        int keyHash = Long.hashCode(composer.compoundKey);
                        LocalValues locals = composer.currentLocals();
                        UiModifier boxModifier = ModifierMaterializer.materialize(fillMaxSize, composer);
                        NodeFactory constructor = NodeOps.constructor;
                        composer.startNode();
                        // While inserting, a new node is built from the constructor factory;
                        // otherwise the existing node is reused and only updated by the setters
                        // below.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
                        // The setters run in a fixed order against the node just opened: measure
                        // policy, locals, key hash, apply check, then modifier. The column below
                        // repeats this order, with the key hash and apply check folded into
                        // NodeUpdates.updateKeyHash.
                        Updaters.update(setMeasurePolicy, boxPolicy, composer);
                        NodeSetter setLocals = NodeOps.setLocals;
                        Updaters.update(setLocals, locals, composer);
                        Integer hash = keyHash;
                        NodeSetter setKeyHash = NodeOps.setKeyHash;
                        Updaters.updateHash(composer, hash, setKeyHash);
                        NodeCheck applyCheck = NodeOps.applyCheck;
                        Updaters.runApply(composer, applyCheck);
                        NodeSetter setModifier = NodeOps.setModifier;
                        Updaters.update(setModifier, boxModifier, composer);
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        // Passes 0 and 300 as the width bounds; the device dialog in mode 3 passes
                        // 400, which is the only difference in how the two dialogs build their
                        // frame.
                        UiModifier widthLimited = Sizing.widthIn(Sizing.fillMaxWidth(base), 0.0F, 300, 1);
                        RoundedShape shape = ThemeShapes.dialogShape;
                        // Order of wrapping: the width-limited modifier is clipped to the dialog
                        // shape, then given a width-1 border in the surface color, then filled
                        // with the background color on a plain rectangle.
                        UiModifier framed = Decorations.background(
                                Decorations.border(Clipping.clip(widthLimited, shape), 1, ThemeColors.surface, shape),
                                ThemeColors.background, BasicShapes.rectangle);
                        float largeSpacing = 24;
                        // The same value of 24 is used for the inner padding and for the spacer
                        // under the title.
                        UiModifier padded = LayoutHelpers.padding(framed, largeSpacing);
                        HorizontalAlignment centered = Alignments.horizontalCenter;
                        // The column centers its children horizontally and is opened as a second
                        // node inside the box.
                        ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.verticalArrangement, centered, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.compoundKey);
                        LocalValues columnLocals = composer.currentLocals();
                        UiModifier columnModifier = ModifierMaterializer.materialize(padded, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.update(setMeasurePolicy, columnPolicy, composer);
                        Updaters.update(setLocals, columnLocals, composer);
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyCheck);
                        Updaters.update(setModifier, columnModifier, composer);
                        TextComposables.text(StringResources.getString(R.string.settings_lang_selection_title, composer), null,
                                ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle,
                                composer, 384, 12582912, 131066);
                        // Spacer of 24 between the title and the first option.
                        LayoutHelpers.spacer(Sizing.height(base, largeSpacing), composer);
                        UnaryFunction listener = this.callback;
                        // A SettingChoiceAction is built again only when the listener differs from
                        // the one recorded on the previous pass, or when the slot still holds the
                        // Empty marker. Otherwise the stored action is reused, so the button keeps
                        // the same callback object.
                        boolean listenerChanged = composer.changed(listener);
                        Object onKorean = composer.rememberedValue();
                        EmptyMarker empty = Empty.INSTANCE;
                        if (listenerChanged || onKorean == empty) {
                            // Each option passes its own code to SettingChoiceAction, 7, 8 and 9
                            // for Korean, English and Japanese, together with the same listener.
                            onKorean = new SettingChoiceAction(7, listener);
                            composer.updateRememberedValue(onKorean);
                        }
                        // The remembered value is held as Object, so it is cast to NullaryFunction
                        // to serve as the button's click action.
                        AlertComposables.optionButton((NullaryFunction) onKorean,
                                StringResources.getString(R.string.settings_lang_korean, composer), Sizing.fillWidthFraction(base, 1.0F),
                                false, false, false, null, 0.0F, null, composer, 384, 504);
                        // Spacing of 8 between options, smaller than the 24 after the title.
                        float smallSpacing = 8;
                        LayoutHelpers.spacer(Sizing.height(base, smallSpacing), composer);
                        // Each option reads its own remembered slot in turn, so adding or
                        // reordering buttons changes which slot holds each action.
                        boolean listenerChanged2 = composer.changed(listener);
                        Object onEnglish = composer.rememberedValue();
                        if (listenerChanged2 || onEnglish == empty) {
                            onEnglish = new SettingChoiceAction(8, listener);
                            composer.updateRememberedValue(onEnglish);
                        }
                        AlertComposables.optionButton((NullaryFunction) onEnglish,
                                StringResources.getString(R.string.settings_lang_english, composer), Sizing.fillWidthFraction(base, 1.0F),
                                false, false, false, null, 0.0F, null, composer, 384, 504);
                        LayoutHelpers.spacer(Sizing.height(base, smallSpacing), composer);
                        boolean listenerChanged3 = composer.changed(listener);
                        Object onJapanese = composer.rememberedValue();
                        if (listenerChanged3 || onJapanese == empty) {
                            onJapanese = new SettingChoiceAction(9, listener);
                            composer.updateRememberedValue(onJapanese);
                        }
                        AlertComposables.optionButton((NullaryFunction) onJapanese,
                                StringResources.getString(R.string.settings_lang_japanese, composer), Sizing.fillWidthFraction(base, 1.0F),
                                false, false, false, null, 0.0F, null, composer, 384, 504);
                        // The two endNode calls close the column and then the box, matching the
                        // two startNode calls; dropping one would leave a node open.
                        composer.endNode(true);
                        composer.endNode(true);
                    } else {
                        // When execution is not needed, the composer moves to the end of the group
                        // instead of emitting the dialog.
                        composer.skipToGroupEnd();
                    }
                    return VoidResult.INSTANCE;
                }
            case 2:
                {
                    ComposerState composer = (ComposerState) p0;
                    // p1 is not read here; the flags passed on come from Updaters.changedFlags(1),
                    // not from the caller's change mask.
                    int flags = Updaters.changedFlags(1);
                    FtpSettingsScreenKt.BrightnessSettingsSection(this.callback, composer, flags);
                    return VoidResult.INSTANCE;
                }
            case 3:
                {
                    // Vehicle device type selection dialog
                    ComposerState composer = (ComposerState) p0;
                    int changed = (Integer) p1;
                    // Same skip test as mode 1: the dialog is emitted unless shouldExecute returns
                    // false for the low bits of changed.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        FillModifier fillMaxSize = Sizing.fillMaxSize;
                        LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.defaultAlignment, false);
                        int keyHash = Long.hashCode(composer.compoundKey);
                        LocalValues locals = composer.currentLocals();
                        UiModifier boxModifier = ModifierMaterializer.materialize(fillMaxSize, composer);
                        NodeFactory constructor = NodeOps.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
                        Updaters.update(setMeasurePolicy, boxPolicy, composer);
                        NodeSetter setLocals = NodeOps.setLocals;
                        Updaters.update(setLocals, locals, composer);
                        Integer hash = keyHash;
                        NodeSetter setKeyHash = NodeOps.setKeyHash;
                        Updaters.updateHash(composer, hash, setKeyHash);
                        NodeCheck applyCheck = NodeOps.applyCheck;
                        Updaters.runApply(composer, applyCheck);
                        NodeSetter setModifier = NodeOps.setModifier;
                        Updaters.update(setModifier, boxModifier, composer);
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        // Upper width bound of 400, compared with 300 in the language dialog.
                        UiModifier widthLimited = Sizing.widthIn(Sizing.fillMaxWidth(base), 0.0F, 400, 1);
                        RoundedShape shape = ThemeShapes.dialogShape;
                        UiModifier framed = Decorations.background(
                                Decorations.border(Clipping.clip(widthLimited, shape), 1, ThemeColors.surface, shape),
                                ThemeColors.background, BasicShapes.rectangle);
                        float largeSpacing = 24;
                        UiModifier padded = LayoutHelpers.padding(framed, largeSpacing);
                        HorizontalAlignment centered = Alignments.horizontalCenter;
                        ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.verticalArrangement, centered, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.compoundKey);
                        LocalValues columnLocals = composer.currentLocals();
                        UiModifier columnModifier = ModifierMaterializer.materialize(padded, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.update(setMeasurePolicy, columnPolicy, composer);
                        Updaters.update(setLocals, columnLocals, composer);
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyCheck);
                        Updaters.update(setModifier, columnModifier, composer);
                        TextComposables.text(StringResources.getString(R.string.settings_vehicle_device_selection_title, composer), null,
                                ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle,
                                composer, 384, 12582912, 131066);
                        // Unlike the language dialog, a second text in the secondary color follows
                        // the title. Its string comes from PlayerUtils.spacedString, which
                        // receives the value 16 and the description resource.
                        TextComposables.text(PlayerUtils.spacedString(base, 16, composer, R.string.settings_vehicle_device_selection_desc, composer),
                                null, ThemeColors.textSecondary, 0L, null, null, 0L, new Options(3), 0L, 0, false, 0, 0,
                                TextStyles.bodyStyle, composer, 384, 12582912, 130042);
                        LayoutHelpers.spacer(Sizing.height(base, largeSpacing), composer);
                        UnaryFunction listener = this.callback;
                        boolean listenerChanged = composer.changed(listener);
                        Object onSiyi = composer.rememberedValue();
                        EmptyMarker empty = Empty.INSTANCE;
                        // Codes 10, 11 and 12 go to SettingChoiceAction for the three device
                        // choices, continuing after the language codes 7 to 9.
                        if (listenerChanged || onSiyi == empty) {
                            onSiyi = new SettingChoiceAction(10, listener);
                            composer.updateRememberedValue(onSiyi);
                        }
                        AlertComposables.optionButton((NullaryFunction) onSiyi,
                                StringResources.getString(R.string.settings_vehicle_device_type_siyi, composer),
                                Sizing.fillWidthFraction(base, 1.0F), false, false, false, null, 0.0F, null, composer, 384, 504);
                        // Spacing between options is 12 here, against 8 in the language dialog.
                        float mediumSpacing = 12;
                        LayoutHelpers.spacer(Sizing.height(base, mediumSpacing), composer);
                        boolean listenerChanged2 = composer.changed(listener);
                        Object onSiyiRc7 = composer.rememberedValue();
                        if (listenerChanged2 || onSiyiRc7 == empty) {
                            onSiyiRc7 = new SettingChoiceAction(11, listener);
                            composer.updateRememberedValue(onSiyiRc7);
                        }
                        AlertComposables.optionButton((NullaryFunction) onSiyiRc7,
                                StringResources.getString(R.string.settings_vehicle_device_type_siyi_rc7, composer),
                                Sizing.fillWidthFraction(base, 1.0F), false, false, false, null, 0.0F, null, composer, 384, 504);
                        LayoutHelpers.spacer(Sizing.height(base, mediumSpacing), composer);
                        boolean listenerChanged3 = composer.changed(listener);
                        Object onOther = composer.rememberedValue();
                        if (listenerChanged3 || onOther == empty) {
                            onOther = new SettingChoiceAction(12, listener);
                            composer.updateRememberedValue(onOther);
                        }
                        AlertComposables.optionButton((NullaryFunction) onOther,
                                StringResources.getString(R.string.settings_vehicle_device_type_other, composer),
                                Sizing.fillWidthFraction(base, 1.0F), false, false, false, null, 0.0F, null, composer, 384, 504);
                        // Closes the column and then the box, mirroring the two startNode calls
                        // above.
                        composer.endNode(true);
                        composer.endNode(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return VoidResult.INSTANCE;
                }
            case 4:
                {
                    DrawCacheScope scope = (DrawCacheScope) p0;
                    // The callback's result is cast to DrawOutcome, so a callback that returns
                    // anything else fails with ClassCastException here.
                    return (DrawOutcome) this.callback.invoke(scope);
                }
            default:
                {
                    // Mode 5 and every other unlisted value end up here. The callback receives p0,
                    // its result is discarded, and p1 is not used.
                    this.callback.invoke(p0);
                    return VoidResult.INSTANCE;
                }
        }
    }

    /**
     * Stores the mode as given, so this is the constructor that can select any branch; the marker
     * byte is not kept.
     */
    public FtpSettingsLambda(UnaryFunction callback, int mode, byte marker) {
        this.mode = mode;
        this.callback = callback;
    }
}
