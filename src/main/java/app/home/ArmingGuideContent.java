/*
 * Renders a guide that animates the stick gestures for arming and, where a tab row is shown, for
 * the kill command. guideContent owns all the state: remembered flags for placement and the
 * selected tab, three animated values (left stick offset, right ghost offset, hold progress) and
 * the current DragPhase. These are handed to a launched GuideAnimationEffect, and on each pass
 * their current values flow down to sticksGuide, which draws two stickGuidePanel gauges, and to
 * stepsGuide, which lists numbered steps and ends with gestureOutcomeStep. Every function follows
 * the same composer protocol. It opens a restart group, builds $dirty from per-parameter change
 * bits, runs or skips the body, and closes the group by storing its arguments in the returned
 * scope's block.
 */
package app.home;

import app.map.StateResetAction;
import anim.AnimatedValue;
import anim.AnimatedValues;
import anim.TypeConverter;
import animation.AnimatedContents;
import app.ui.StateUpdateLambda;
import app.util2.Preconditions;
import collections.Lists;
import composition.ComposableLambdas;
import composition.LocalMap;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import draw.ClipModifiers;
import font.FontWeights;
import foundation.FoundationModifiers;
import geometry.PackedOffset;
import graphics.BasicShapes;
import graphics.ColorUtils;
import ui.layout.Arrangements;
import layouts.BoxPolicies;
import layouts.ColumnPolicies;
import layouts.ColumnPolicy;
import layouts.LayoutBasics;
import layouts.RowPolicies;
import layouts.RowPolicy;
import ui.layout.SizeModifiers;
import layouts.VerticalArrangement;
import ui.layout.WeightModifier;
import listops.EmptyList;
import listops.ListOps;
import material.Texts;
import measure.LayoutCallbacks;
import measure.LayoutPolicy;
import node.NodeAction;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;
import resources.StringResources;
import app.compose2.Composer;
import runtime.Effects;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableState;
import app.compose2.RecomposeScope;
import runtime.Updaters;
import selectors.Selector;
import shape.RoundedShape;
import spacing.GapHelpers;
import text.TextStyleSpec;
import theme.Shapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import tuples.Pair2;
import ui.layout.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.Materializer;
import ui.UiModifier;
import ui.VerticalAlignment;
import util.ComposeHelpers;

import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide screens that show the stick gestures for arming and kill commands.
 */
public abstract class ArmingGuideContent {

  /**
   * Size given to SizeModifiers.size for the gauge canvas that each stickGuidePanel draws.
   */
  public static final float guideWidth;

  static {
    guideWidth = 108;
  }

  /**
   * Shows the outcome line under the step list as animated content keyed on whether phase is DONE,
   * so the content only switches when the phase enters or leaves DONE. In $dirty, phase gets 4
   * when changed or 2 when not, and isKill gets 32 or 16.
   */
  public static final void gestureOutcomeStep(DragPhase phase, boolean isKill, Composer $composer, int $changed) {
    $composer.startRestartGroup(1113183415);
    int $dirty = ($composer.changedInt(phase.ordinal()) ? 4 : 2) | $changed | ($composer.changedBoolean(isKill) ? 32 : 16);
    // The body is skipped only when ($dirty & 0x13) is 18, meaning bit 0 is clear and both
    // parameters report unchanged (2 and 16). For example, a changed phase gives 4|16 = 20, which
    // masks to 16, so the body runs.
    if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
      Boolean isDone = phase == DragPhase.DONE;
      // The transition spec is built once and kept in the slot. Empty.INSTANCE marks a slot that
      // was never written.
      Object transitionSpec = $composer.rememberedValue();
      if (transitionSpec == Empty.INSTANCE) {
        transitionSpec = new Selector(26);
        $composer.updateRememberedValue(transitionSpec);
      }
      // The content lambda is remembered under a fixed key and captures isKill, so the content can
      // differ between the arm and kill tabs. "gestureOutcome" is the animation's label.
      AnimatedContents.animatedContent(isDone, null, (UnaryFunction) transitionSpec, null, "gestureOutcome", null,
          ComposableLambdas.rememberLambda(-82302598, new ArmingStateContent(isKill), $composer), $composer,
          1597824, 42);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // stepsGuide stores this same class with 1 instead of 0 as the last argument.
      scope.block = new ComposerStateAction(phase, isKill, $changed, 0);
    }
  }

  /**
   * Draws one stick as a gauge canvas, with the stick name and axis hint centred beneath it. Each
   * parameter owns a 3-bit slot of $dirty, starting at bits 1–3 for dragPx and moving up 3 bits
   * per parameter. A slot is compared here only when the caller's $changed leaves it zero.
   */
  public static final void stickGuidePanel(long dragPx, float scale, DragPhase phase, PackedOffset ghostPx, boolean isKill,
      String stickLabel, String axisHint, Composer $composer, int $changed) {
    $composer.startRestartGroup(-1905755902);
    int $dirty;
    // ($changed & 6) == 0 means the caller gave no change information for dragPx, so the composer
    // compares it now.
    if (($changed & 6) == 0) {
      $dirty = ($composer.changedLong(dragPx) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($changed & 0x30) == 0) {
      $dirty |= $composer.changedFloat(scale) ? 32 : 16;
    }
    if (($changed & 0x180) == 0) {
      $dirty |= $composer.changedInt(phase.ordinal()) ? 256 : 128;
    }
    if (($changed & 0xc00) == 0) {
      $dirty |= $composer.changed(ghostPx) ? 2048 : 1024;
    }
    if (($changed & 0x6000) == 0) {
      $dirty |= $composer.changedBoolean(isKill) ? 16384 : 8192;
    }
    if ((0x30000 & $changed) == 0) {
      $dirty |= $composer.changed(stickLabel) ? 131072 : 65536;
    }
    if ((0x180000 & $changed) == 0) {
      $dirty |= $composer.changed(axisHint) ? 1048576 : 524288;
    }
    // 0x92493 keeps bit 0 plus the lower "unchanged" flag bit of all seven slots. 599186 is
    // 0x92492, so the body is skipped only when every parameter reports unchanged and bit 0 is
    // clear.
    if ($composer.shouldExecute($dirty & 1, (0x92493 & $dirty) != 599186)) {
      // The ghost is inactive when no ghost offset is passed, as for the right stick on the arm
      // tab.
      boolean active = ghostPx != null;
      boolean isMoving = phase == DragPhase.MOVE || phase == DragPhase.HOLD;
      long resultColor = isKill ? ThemeColors.killColor : ThemeColors.armColor;
      long fillColor;
      // The fill colour is chosen by phase. DONE gives the result colour, MOVE or HOLD gives the
      // highlight colour at 55% alpha, and any other phase, such as CENTER or RELEASE, gives the
      // idle colour.
      if (phase == DragPhase.DONE) {
        fillColor = resultColor;
      } else if (isMoving) {
        fillColor = ColorUtils.withAlpha(0.55F, ThemeColors.highlightColor);
      } else {
        fillColor = ThemeColors.idleColor;
      }
      long ghostColor = resultColor;
      // The ghost keeps the result colour only when it is active and the phase is DONE. An active
      // ghost during MOVE or HOLD gets the highlight colour, and every other case gets neutral;
      // for example, a null ghost in DONE is neutral.
      if (!active || phase != DragPhase.DONE) {
        if (active && isMoving) {
          ghostColor = ThemeColors.highlightColor;
        } else {
          ghostColor = ThemeColors.neutralColor;
        }
      }
      HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
      ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, $composer, 48);
      int keyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap locals = $composer.currentCompositionLocalMap();
      EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
      UiModifier materialized = Materializer.materialize(modifierCompanion, $composer);
      NodeFactory factory = NodeSetters.constructor;
      // Creates the node on first insertion and reuses it otherwise. Measure policy, locals, key
      // hash, init action and modifier are then applied in that order.
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(NodeSetters.setMeasurePolicy, columnPolicy, $composer);
      Updaters.set(NodeSetters.setLocals, locals, $composer);
      Updaters.setCompositeKeyHash($composer, keyHash, NodeSetters.setKeyHash);
      Updaters.runNodeAction($composer, NodeSetters.initNode);
      Updaters.set(NodeSetters.setModifier, materialized, $composer);
      UiModifier gaugeModifier = SizeModifiers.size(modifierCompanion, ArmingGuideContent.guideWidth);
      // Rebuilds the draw action when anything it captures changes. dragPx, ghostPx, phase and
      // scale are checked through their $dirty slots (4, 2048, 256 and 32 mean changed), while the
      // derived colours and isMoving are compared directly. Using | instead of || makes every
      // composer comparison run on each pass, in a fixed order.
      boolean invalid = ($dirty & 0xe) == 4 | $composer.changedLong(fillColor) | ($dirty & 0x1c00) == 2048
          | $composer.changedBoolean(isMoving) | ($dirty & 0x380) == 256 | $composer.changedLong(ghostColor)
          | ($dirty & 0x70) == 32;
      Object drawAction = $composer.rememberedValue();
      if (invalid || drawAction == Empty.INSTANCE) {
        // GaugeDrawAction captures everything the canvas draws, so the draw callback needs no
        // other state.
        GaugeDrawAction gauge = new GaugeDrawAction(dragPx, fillColor, ghostPx, isMoving, phase, ghostColor, scale);
        $composer.updateRememberedValue(gauge);
        drawAction = gauge;
      }
      FoundationModifiers.canvas(gaugeModifier, (UnaryFunction) drawAction, $composer, 6);
      LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, 8), $composer);
      // ($dirty >> 15) & 0xe moves stickLabel's slot (bits 16–18) into the first-parameter slot of
      // Texts.text, and 0x180 is or'ed in alongside it.
      Texts.text(stickLabel, null, ThemeColors.neutralColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
          TextStyles.labelStyle, $composer, $dirty >> 15 & 0xe | 0x180, 12582912, 131066);
      // Applies the same remapping to axisHint, whose slot at bits 19–21 needs a shift of 18.
      Texts.text(axisHint, null, ThemeColors.inactiveColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
          TextStyles.overlineStyle, $composer, $dirty >> 18 & 0xe | 0x180, 12582912, 131066);
      // Closes the column node opened above.
      $composer.end(true);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // Stores all seven arguments and the caller's $changed in the scope's block.
      scope.block = new StatusLambda(dragPx, scale, phase, ghostPx, isKill, stickLabel, axisHint, $changed);
    }
  }

  /**
   * Top-level guide that holds the state, animation effect, optional tab row and bordered panel.
   * Only vehicle is compared here. Unless the caller's $changed marks modifier's slot as unchanged
   * (16), ($dirty & 0x13) can never equal 18 and the body always runs.
   */
  public static final void guideContent(Button2 vehicle, UiModifier modifier, Composer $composer, int $changed) {
    // Lets the AnimatedValues below animate PackedOffset values.
    TypeConverter offsetConverter = AnimatedValues.offsetConverter;
    $composer.startRestartGroup(195879871);
    int $dirty = $changed | ($composer.changedInt(vehicle.ordinal()) ? 4 : 2);
    if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
      // Only NEXA1 shows the arm/kill tab row and the NEXA1-specific auto-disarm text. Other
      // vehicles see a generic note instead.
      boolean isNexa = vehicle == Button2.NEXA1;
      // Each remember reads the next slot, compares it with Empty and stores a new value on first
      // use. These reads are positional, so adding or moving one shifts every later slot.
      Object placedValue = $composer.rememberedValue();
      EmptyMarker empty = Empty.INSTANCE;
      if (placedValue == empty) {
        placedValue = Updaters.mutableStateOf(Boolean.FALSE);
        $composer.updateRememberedValue(placedValue);
      }
      MutableState isPlaced = (MutableState) placedValue;
      Object armStateValue = $composer.rememberedValue();
      if (armStateValue == empty) {
        // The arm tab is selected on first composition.
        armStateValue = Updaters.mutableStateOf(ArmState.ARM);
        $composer.updateRememberedValue(armStateValue);
      }
      MutableState armState = (MutableState) armStateValue;
      Object dragValue = $composer.rememberedValue();
      if (dragValue == empty) {
        // The left stick offset starts at (0, 0).
        dragValue = new AnimatedValue(new PackedOffset(0L), offsetConverter, null, 12);
        $composer.updateRememberedValue(dragValue);
      }
      AnimatedValue dragAnim = (AnimatedValue) dragValue;
      Object ghostValue = $composer.rememberedValue();
      if (ghostValue == empty) {
        ghostValue = new AnimatedValue(new PackedOffset(0L), offsetConverter, null, 12);
        $composer.updateRememberedValue(ghostValue);
      }
      AnimatedValue ghostAnim = (AnimatedValue) ghostValue;
      Object holdValue = $composer.rememberedValue();
      if (holdValue == empty) {
        // Hold progress starts at 0.
        holdValue = AnimatedValues.ofFloat(0.0F);
        $composer.updateRememberedValue(holdValue);
      }
      AnimatedValue holdAnim = (AnimatedValue) holdValue;
      Object phaseValue = $composer.rememberedValue();
      if (phaseValue == empty) {
        // The phase starts at CENTER.
        phaseValue = Updaters.mutableStateOf(DragPhase.CENTER);
        $composer.updateRememberedValue(phaseValue);
      }
      MutableState phaseState = (MutableState) phaseValue;
      boolean isKillTab = (ArmState) armState.getValue() == ArmState.KILL;
      // x goes into the high 32 bits and y into the low 32 bits
      long targetDirection;
      // Kill moves toward (-1, 1) and arm toward (1, 1). The & 0xffffffffL keeps y's sign-extended
      // bits out of x's half, while x needs no mask because shifting left by 32 pushes those bits
      // out.
      if (isKillTab) {
        long x = Float.floatToRawIntBits(-1.0F);
        targetDirection = Float.floatToRawIntBits(1.0F) & 0xffffffffL | x << 32;
      } else {
        targetDirection = (long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(1.0F) & 0xffffffffL;
      }
      PackedOffset ghostTarget;
      // Only the kill tab has a second ghost target, at (1, 1). On the arm tab the right panel
      // gets null, so its ghost is drawn inactive.
      if (isKillTab) {
        long x = Float.floatToRawIntBits(1.0F);
        long packed = Float.floatToRawIntBits(1.0F) & 0xffffffffL | x << 32;
        ghostTarget = new PackedOffset(packed);
      } else {
        ghostTarget = null;
      }
      int holdDuration;
      // The kill hold is 2000 and the arm hold is 1000. The value goes to the effect and also
      // serves as one of its keys.
      if (isKillTab) {
        holdDuration = 2000;
      } else {
        holdDuration = 1000;
      }
      // The launched effect restarts when placement, the selected tab or the hold duration
      // changes.
      Object placedKey = isPlaced.getValue();
      ArmState armKey = (ArmState) armState.getValue();
      Integer durationKey = holdDuration;
      // Rebuilds the effect when any captured input changes, using | so that every comparison
      // runs.
      boolean invalid = $composer.changed(isPlaced) | $composer.changedInstance(dragAnim)
          | $composer.changedInstance(ghostAnim) | $composer.changedInstance(holdAnim) | $composer.changed(ghostTarget)
          | $composer.changedLong(targetDirection) | $composer.changedInt(holdDuration)
          | $composer.changedBoolean(isKillTab);
      Object effect = $composer.rememberedValue();
      if (invalid || effect == empty) {
        effect = new GuideAnimationEffect(isPlaced, dragAnim, ghostAnim, holdAnim, ghostTarget, targetDirection,
            holdDuration, isKillTab, phaseState, null);
        $composer.updateRememberedValue(effect);
      }
      Effects.launchedEffect(placedKey, armKey, durationKey, (BinaryFunction) effect, $composer);
      // The onPlaced callback receives the isPlaced state. Because isPlaced's value is a
      // launched-effect key, a change there restarts the effect.
      UiModifier placedModifier = LayoutCallbacks.onPlaced(modifier, new StateUpdateLambda(isPlaced, 3));
      VerticalArrangement top = Arrangements.top;
      HorizontalAlignment start = Alignments.start;
      ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, $composer, 0);
      int keyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap locals = $composer.currentCompositionLocalMap();
      UiModifier materialized = Materializer.materialize(placedModifier, $composer);
      NodeFactory factory = NodeSetters.constructor;
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      // The setters are held in locals because every nested node below reuses them.
      NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
      Updaters.set(setMeasurePolicy, columnPolicy, $composer);
      NodeSetter setLocals = NodeSetters.setLocals;
      Updaters.set(setLocals, locals, $composer);
      Integer keyHashValue = keyHash;
      NodeSetter setKeyHash = NodeSetters.setKeyHash;
      Updaters.setCompositeKeyHash($composer, keyHashValue, setKeyHash);
      NodeAction initNode = NodeSetters.initNode;
      Updaters.runNodeAction($composer, initNode);
      NodeSetter setModifier = NodeSetters.setModifier;
      Updaters.set(setModifier, materialized, $composer);
      EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
      // Distinct replace-group keys keep the NEXA1 and other branches apart in the slot table. The
      // empty group in the other branch keeps both branches balanced.
      if (isNexa) {
        $composer.startReplaceGroup(-458440974);
        VerticalAlignment alignTop = Alignments.top;
        RowPolicy tabRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignTop, $composer, 48);
        int tabKeyHash = Long.hashCode($composer.compoundKeyHash);
        LocalMap tabLocals = $composer.currentCompositionLocalMap();
        UiModifier tabMaterialized = Materializer.materialize(modifierCompanion, $composer);
        $composer.startNode();
        if ($composer.inserting) {
          $composer.createNode(factory);
        } else {
          $composer.useNode();
        }
        Updaters.set(setMeasurePolicy, tabRowPolicy, $composer);
        Updaters.set(setLocals, tabLocals, $composer);
        ComposeHelpers.setHashAndApply(tabKeyHash, $composer, setKeyHash, $composer, initNode);
        Updaters.set(setModifier, tabMaterialized, $composer);
        String armLabel = StringResources.getString(R.string.home_guide_gesture_tab_arm, $composer);
        // The arm tab is active exactly when kill is not selected.
        boolean armActive = !isKillTab;
        // The click handlers are remembered once, so they keep their identity across passes. Both
        // capture armState, built with 22 for arm and 23 for kill.
        Object selectArm = $composer.rememberedValue();
        if (selectArm == empty) {
          selectArm = new StateResetAction(armState, 22);
          $composer.updateRememberedValue(selectArm);
        }
        // The arguments are $changed, $default, onClick, label, composer, active and isKill.
        // $default 4 marks isKill as defaulted, so tabButton forces it to false.
        tabButton(3072, 4, (NullaryFunction) selectArm, armLabel, $composer, armActive, false);
        String killLabel = ComposeHelpers.stringAfterSpacer(modifierCompanion, 8, $composer,
            R.string.home_guide_gesture_tab_kill, $composer);
        Object selectKill = $composer.rememberedValue();
        if (selectKill == empty) {
          selectKill = new StateResetAction(armState, 23);
          $composer.updateRememberedValue(selectKill);
        }
        // 3456 is 3072 | 0x180, which marks isKill's slot so tabButton does not compare it.
        // $default 0 keeps the passed true.
        tabButton(3456, 0, (NullaryFunction) selectKill, killLabel, $composer, isKillTab, true);
        // Closes the tab row, adds a 14 gap below it and then closes the replace group.
        $composer.end(true);
        LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, 14), $composer);
        $composer.end(false);
      } else {
        $composer.startReplaceGroup(-457788455);
        $composer.end(false);
      }
      UiModifier fullWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
      RoundedShape panelShape = Shapes.panelShape;
      // Clips to panelShape first so the background only fills the rounded area. It then adds a
      // 1-wide idle border and 22 by 20 inner padding.
      UiModifier panelModifier = LayoutBasics.padding(FoundationModifiers.border(FoundationModifiers.background(
          ClipModifiers.clip(fullWidth, panelShape), ThemeColors.surfaceColor, BasicShapes.RECTANGLE),
          1, ThemeColors.idleColor, panelShape), 22, 20);
      ColumnPolicy panelPolicy = ColumnPolicies.columnMeasurePolicy(top, start, $composer, 0);
      int panelKeyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap panelLocals = $composer.currentCompositionLocalMap();
      UiModifier panelMaterialized = Materializer.materialize(panelModifier, $composer);
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(setMeasurePolicy, panelPolicy, $composer);
      Updaters.set(setLocals, panelLocals, $composer);
      ComposeHelpers.setHashAndApply(panelKeyHash, $composer, setKeyHash, $composer, initNode);
      Updaters.set(setModifier, panelMaterialized, $composer);
      VerticalAlignment centerVertically = Alignments.centerVertically;
      RowPolicy sticksRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, $composer, 48);
      int rowKeyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap rowLocals = $composer.currentCompositionLocalMap();
      UiModifier rowMaterialized = Materializer.materialize(modifierCompanion, $composer);
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(setMeasurePolicy, sticksRowPolicy, $composer);
      Updaters.set(setLocals, rowLocals, $composer);
      ComposeHelpers.setHashAndApply(rowKeyHash, $composer, setKeyHash, $composer, initNode);
      Updaters.set(setModifier, rowMaterialized, $composer);
      // Passes the current animated values, unpacked to a raw long or float, along with the
      // current phase. $changed is 0, so sticksGuide compares every argument itself.
      sticksGuide(((PackedOffset) dragAnim.value()).packed, ((PackedOffset) ghostAnim.value()).packed,
          ((Number) holdAnim.value()).floatValue(), (DragPhase) phaseState.getValue(), targetDirection, ghostTarget,
          isKillTab, $composer, 0);
      LayoutBasics.spacer(SizeModifiers.width(modifierCompanion, 26), $composer);
      // The weight must be positive; the constant 1.0 always passes.
      if (!(1.0F > 0.0)) {
        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
      }
      // Weight 1 with fill true lets the text column take the row width left over after the sticks
      // and the 26 spacer.
      WeightModifier weight = new WeightModifier(1.0F, true);
      ColumnPolicy textPolicy = ColumnPolicies.columnMeasurePolicy(top, start, $composer, 0);
      int textKeyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap textLocals = $composer.currentCompositionLocalMap();
      UiModifier textMaterialized = Materializer.materialize(weight, $composer);
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(setMeasurePolicy, textPolicy, $composer);
      Updaters.set(setLocals, textLocals, $composer);
      ComposeHelpers.setHashAndApply(textKeyHash, $composer, setKeyHash, $composer, initNode);
      Updaters.set(setModifier, textMaterialized, $composer);
      String modeNote = StringResources.getString(R.string.home_guide_arming_mode_note, $composer);
      long hintColor = ThemeColors.hintColor;
      TextStyleSpec captionStyle = TextStyles.captionStyle;
      Texts.text(modeNote, null, hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 384,
          12582912, 131066);
      // Shows a generic applicability note with a 6 gap, only for vehicles other than NEXA1.
      if (!isNexa) {
        $composer.startReplaceGroup(-1639174959);
        Texts.text(GapHelpers.stringAfterGap(modifierCompanion, 6, $composer, R.string.home_guide_applies_px4_generic,
            $composer), null, ThemeColors.inactiveColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle,
            $composer, 384, 12582912, 131066);
        $composer.end(false);
      } else {
        $composer.startReplaceGroup(-1638844375);
        $composer.end(false);
      }
      float gap = 14;
      LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, gap), $composer);
      // Renders the step list for the current phase and tab, with $changed 0.
      stepsGuide((DragPhase) phaseState.getValue(), isKillTab, $composer, 0);
      LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, gap), $composer);
      // The kill tab shows a warning in the kill colour. The arm tab shows the right-stick hint
      // followed by an auto-disarm note chosen by isNexa.
      if (isKillTab) {
        $composer.startReplaceGroup(-1638637419);
        Texts.text(StringResources.getString(R.string.home_guide_kill_warning, $composer), null, ThemeColors.killColor,
            0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 384, 12582912, 131066);
        $composer.end(false);
      } else {
        $composer.startReplaceGroup(-1638343477);
        Texts.text(StringResources.getString(R.string.home_guide_arming_right_hint, $composer), null, hintColor, 0L,
            null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 384, 12582912, 131066);
        LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, 8), $composer);
        Texts.text(StringResources.getString(isNexa ? R.string.home_guide_arming_auto_disarm
            : R.string.home_guide_basic_arming_auto_disarm, $composer), null, hintColor, 0L, null, null, 0L, null,
            0L, 0, false, 0, 0, captionStyle, $composer, 384, 12582912, 131066);
        $composer.end(false);
      }
      // The four closes run in this order: text column, sticks row, panel column, outer column.
      $composer.end(true);
      $composer.end(true);
      $composer.end(true);
      $composer.end(true);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // Stores vehicle, modifier and the caller's $changed in the scope's block.
      scope.block = new ActionRunner(vehicle, modifier, $changed, 0);
    }
  }

  /**
   * Lays out the left and right stick panels side by side, 16 apart and vertically centred. All
   * seven parameters are compared here regardless of $changed, and their bits are then remapped
   * into stickGuidePanel's slot layout.
   */
  public static final void sticksGuide(long leftOffset, long rightOffset, float scale, DragPhase phase, long leftTarget,
      PackedOffset rightTarget, boolean isKill, Composer $composer, int $changed) {
    $composer.startRestartGroup(-821623021);
    int $dirty = $changed | ($composer.changedLong(leftOffset) ? 4 : 2) | ($composer.changedLong(rightOffset) ? 32 : 16)
        | ($composer.changedFloat(scale) ? 256 : 128) | ($composer.changedInt(phase.ordinal()) ? 2048 : 1024)
        | ($composer.changedLong(leftTarget) ? 16384 : 8192) | ($composer.changed(rightTarget) ? 131072 : 65536)
        | ($composer.changedBoolean(isKill) ? 1048576 : 524288);
    if ($composer.shouldExecute($dirty & 1, (0x92493 & $dirty) != 599186)) {
      RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(16), Alignments.centerVertically,
          $composer, 6);
      int keyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap locals = $composer.currentCompositionLocalMap();
      UiModifier materialized = Materializer.materialize(EmptyModifier.INSTANCE, $composer);
      NodeFactory factory = NodeSetters.constructor;
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(NodeSetters.setMeasurePolicy, rowPolicy, $composer);
      Updaters.set(NodeSetters.setLocals, locals, $composer);
      Updaters.setCompositeKeyHash($composer, keyHash, NodeSetters.setKeyHash);
      Updaters.runNodeAction($composer, NodeSetters.initNode);
      Updaters.set(NodeSetters.setModifier, materialized, $composer);
      // The left ghost is never null, so the left panel's ghost is active on both tabs.
      PackedOffset leftGhost = new PackedOffset(leftTarget);
      String leftLabel = StringResources.getString(R.string.home_guide_stick_left, $composer);
      String leftAxis = StringResources.getString(R.string.home_guide_stick_left_axis, $composer);
      // Here phase sits at 0x1c00, leftTarget at 0xe000 and isKill at 0x380000. stickGuidePanel
      // expects them at 0x380, 0x1c00 and 0xe000, so shifts of 3 and 6 move each triple into
      // place.
      int shifted3 = $dirty >> 3;
      int phaseBits = shifted3 & 0x380;
      int shifted6 = $dirty >> 6;
      int killBits = shifted6 & 0xe000;
      // Left panel: dragPx comes from leftOffset (& 0xe) and scale from 0x380 >> 3 = 0x70. The
      // label slots stay zero, so stickGuidePanel compares the strings itself.
      stickGuidePanel(leftOffset, scale, phase, leftGhost, isKill, leftLabel, leftAxis, $composer,
          shifted3 & 0x1c00 | ($dirty & 0xe | shifted3 & 0x70 | phaseBits) | killBits);
      // Right panel: scale is the literal 0, and 0x30 sets both of its bits so it is neither
      // compared nor seen as changed. dragPx comes from rightOffset (0x70 >> 3) and the ghost from
      // rightTarget (0x70000 >> 6 = 0x1c00).
      stickGuidePanel(rightOffset, 0.0F, phase, rightTarget, isKill,
          StringResources.getString(R.string.home_guide_stick_right, $composer),
          StringResources.getString(R.string.home_guide_stick_right_axis, $composer), $composer,
          phaseBits | (shifted3 & 0xe | 0x30) | shifted6 & 0x1c00 | killBits);
      $composer.end(true);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // Stores all arguments and the caller's $changed in the scope's block.
      scope.block = new ArcDrawAction(leftOffset, rightOffset, scale, phase, leftTarget, rightTarget, isKill, $changed);
    }
  }

  /**
   * Lists the numbered gesture steps for the current tab, highlights the step matching phase, and
   * then shows the outcome line.
   */
  public static final void stepsGuide(DragPhase phase, boolean isKill, Composer $composer, int $changed) {
    $composer.startRestartGroup(1683367283);
    int $dirty = $changed | ($composer.changedInt(phase.ordinal()) ? 4 : 2) | ($composer.changedBoolean(isKill) ? 32 : 16);
    if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
      String centerLabel = StringResources.getString(R.string.home_guide_arming_step_center, $composer);
      Pair2 centerStep = new Pair2(DragPhase.CENTER, centerLabel);
      String moveLabel = StringResources.getString(
          isKill ? R.string.home_guide_kill_step_move : R.string.home_guide_arming_step_move_arm, $composer);
      Pair2 moveStep = new Pair2(DragPhase.MOVE, moveLabel);
      String holdLabel = StringResources.getString(
          isKill ? R.string.home_guide_kill_step_hold : R.string.home_guide_arming_step_hold, $composer);
      Pair2 holdStep = new Pair2(DragPhase.HOLD, holdLabel);
      int doneText = isKill ? R.string.home_guide_kill_step_done : R.string.home_guide_arming_step_done_arm;
      // The four base steps run CENTER, MOVE, HOLD, DONE; only their labels depend on the tab.
      Pair2[] steps = new Pair2[4];
      steps[0] = centerStep;
      steps[1] = moveStep;
      steps[2] = holdStep;
      String doneLabel = StringResources.getString(doneText, $composer);
      steps[3] = new Pair2(DragPhase.DONE, doneLabel);
      List baseSteps = Lists.listOf(steps);
      List extraSteps;
      // Kill adds no steps, while arm appends a RELEASE takeoff step for five rows in all. Each
      // branch opens its own replace group, so the string lookup in the arm branch gets its own
      // slot range.
      if (isKill) {
        $composer.startReplaceGroup(1157242260);
        $composer.end(false);
        extraSteps = EmptyList.INSTANCE;
      } else {
        $composer.startReplaceGroup(1157277352);
        String takeoffLabel = StringResources.getString(R.string.home_guide_arming_step_takeoff, $composer);
        extraSteps = Lists.listOfOne(new Pair2(DragPhase.RELEASE, takeoffLabel));
        $composer.end(false);
      }
      ArrayList allSteps = ListOps.plus(baseSteps, extraSteps);
      ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(7), Alignments.start,
          $composer, 6);
      int keyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap locals = $composer.currentCompositionLocalMap();
      EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
      UiModifier materialized = Materializer.materialize(modifierCompanion, $composer);
      NodeFactory factory = NodeSetters.constructor;
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(NodeSetters.setMeasurePolicy, columnPolicy, $composer);
      Updaters.set(NodeSetters.setLocals, locals, $composer);
      Updaters.setCompositeKeyHash($composer, keyHash, NodeSetters.setKeyHash);
      Updaters.runNodeAction($composer, NodeSetters.initNode);
      Updaters.set(NodeSetters.setModifier, materialized, $composer);
      $composer.startReplaceGroup(298726715);
      // Rows are numbered from 1. For example, on the arm tab in HOLD there are five rows and row
      // 3 is highlighted.
      int size = allSteps.size();
      int index = 0;
      int position = 0;
      while (position < size) {
        Object item = allSteps.get(position);
        position++;
        int number = index + 1;
        // index can only turn negative through int overflow, and then it throws.
        if (index < 0) {
          Lists.throwIndexOverflow();
          throw null;
        }
        Pair2 step = (Pair2) item;
        DragPhase stepPhase = (DragPhase) step.first;
        String label = (String) step.second;
        // Each phase appears at most once in the list, so at most one row is highlighted.
        boolean isCurrent = phase == stepPhase;
        RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, $composer,
            48);
        int rowKeyHash = Long.hashCode($composer.compoundKeyHash);
        LocalMap rowLocals = $composer.currentCompositionLocalMap();
        UiModifier rowMaterialized = Materializer.materialize(modifierCompanion, $composer);
        NodeFactory rowFactory = NodeSetters.constructor;
        $composer.startNode();
        if ($composer.inserting) {
          $composer.createNode(rowFactory);
        } else {
          $composer.useNode();
        }
        Updaters.set(NodeSetters.setMeasurePolicy, rowPolicy, $composer);
        Updaters.set(NodeSetters.setLocals, rowLocals, $composer);
        Updaters.setCompositeKeyHash($composer, rowKeyHash, NodeSetters.setKeyHash);
        Updaters.runNodeAction($composer, NodeSetters.initNode);
        Updaters.set(NodeSetters.setModifier, rowMaterialized, $composer);
        String numberText = String.valueOf(number);
        long numberColor = isCurrent ? ThemeColors.highlightColor : ThemeColors.inactiveColor;
        TextStyleSpec numberStyle = TextStyleSpec.copy(TextStyles.captionStyle, 0L, 0L, FontWeights.BOLD, null, 0L, null,
            null, 0L, null, 16777211);
        // The number gets a fixed width of 18, so the labels start at the same x.
        Texts.text(numberText, SizeModifiers.width(modifierCompanion, 18), numberColor, 0L, null, null, 0L, null, 0L,
            0, false, 0, 0, numberStyle, $composer, 48, 0, 131064);
        Texts.text(label, null, isCurrent ? ThemeColors.armedColor : ThemeColors.inactiveColor, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, $composer, 0, 12582912, 131066);
        $composer.end(true);
        index = number;
      }
      $composer.end(false);
      LayoutBasics.spacer(SizeModifiers.height(modifierCompanion, 2), $composer);
      // $dirty & 0x7e passes both parameter slots straight through, since gestureOutcomeStep takes
      // phase and isKill in the same order.
      gestureOutcomeStep(phase, isKill, $composer, $dirty & 0x7e);
      $composer.end(true);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      scope.block = new ComposerStateAction(phase, isKill, $changed, 1);
    }
  }

  /**
   * Draws a clickable tab pill. $changed and $default come first, and the slots are 0xe for label,
   * 0x70 for active and 0x180 for isKill.
   */
  public static final void tabButton(int $changed, int $default, NullaryFunction onClick, String label,
      Composer $composer, boolean active, boolean isKill) {
    $composer.startRestartGroup(1443823738);
    int $dirty = ($composer.changed(label) ? 4 : 2) | $changed | ($composer.changedBoolean(active) ? 32 : 16);
    // $default bit 4 means isKill was defaulted. Its slot is then set to 0x180 and its value is
    // forced to false below.
    int killDefaulted = $default & 4;
    if (killDefaulted != 0) {
      $dirty |= 0x180;
    } else if (($changed & 0x180) == 0) {
      $dirty |= $composer.changedBoolean(isKill) ? 256 : 128;
    }
    // The skip test needs bit 0x400, which no comparison here sets; only $changed can supply it.
    // Both callers pass 0xC00 in $changed.
    if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
      if (killDefaulted != 0) {
        isKill = false;
      }
      long accent;
      // A kill tab uses the kill colour as its accent, and any other tab uses the dim colour.
      if (isKill) {
        accent = ThemeColors.killColor;
      } else {
        accent = ThemeColors.dimColor;
      }
      RoundedShape tabShape = Shapes.tabShape;
      // An active tab is filled with the accent, and an inactive one with the surface colour. The
      // 1-wide border is idle when inactive and the accent otherwise, followed by the click
      // handler and 16 by 9 padding.
      UiModifier tabModifier = LayoutBasics.padding(FoundationModifiers.clickable(null, onClick, false,
          FoundationModifiers.border(FoundationModifiers.background(ClipModifiers.clip(EmptyModifier.INSTANCE, tabShape),
              active ? accent : ThemeColors.surfaceColor, BasicShapes.RECTANGLE),
              1, !active ? ThemeColors.idleColor : accent, tabShape), 15), 16, 9);
      LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false);
      int keyHash = Long.hashCode($composer.compoundKeyHash);
      LocalMap locals = $composer.currentCompositionLocalMap();
      UiModifier materialized = Materializer.materialize(tabModifier, $composer);
      NodeFactory factory = NodeSetters.constructor;
      $composer.startNode();
      if ($composer.inserting) {
        $composer.createNode(factory);
      } else {
        $composer.useNode();
      }
      Updaters.set(NodeSetters.setMeasurePolicy, boxPolicy, $composer);
      Updaters.set(NodeSetters.setLocals, locals, $composer);
      Updaters.setCompositeKeyHash($composer, keyHash, NodeSetters.setKeyHash);
      Updaters.runNodeAction($composer, NodeSetters.initNode);
      Updaters.set(NodeSetters.setModifier, materialized, $composer);
      // Text colour follows active, and $dirty & 0xe passes along label's slot.
      Texts.text(label, null, active ? ThemeColors.activeTextColor : ThemeColors.neutralColor, 0L, null, null, 0L, null,
          0L, 0, false, 0, 0, TextStyles.labelStyle, $composer, $dirty & 0xe, 12582912, 131066);
      $composer.end(true);
    } else {
      $composer.skipToGroupEnd();
    }
    RecomposeScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // Stores label, active, isKill, onClick, $changed and $default in the scope's block.
      scope.block = new ActionWrapper(label, active, isKill, onClick, $changed, $default, 0);
    }
  }
}
