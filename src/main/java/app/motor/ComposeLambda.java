/*
 * Packs several composable screens into one two-argument function object and picks among them by
 * caseIndex, which each constructor fixes. invoke casts the four generic arguments back to the
 * types that case needs and calls the target composable. Cases 0 and 2 to 6 only forward to
 * another composable with a constant changed flag. Case 1 builds a developer options card inline:
 * a full-screen box holding a bordered column with a title, a description, two checkbox rows bound
 * to SettingsStore setters, a link row shown only in debugMode, and a confirm button.
 */
package app.motor;

import android.content.Context;

import app.ui.BoundActionInvoker;
import clipping.Alignment;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;
import app.ui.components.AlertComposables;
import composable.LocalMap;
import decor.Decorations;
import app.events.EventBus;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.QuinaryFunction;
import app.coroutines.flow.UnaryFunction;
import graphics.Animations;
import graphics.Easing;
import app.home.AppLinkAction;
import app.home.SettingsScreensKt;
import app.hud.CpWallCompass;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lang.Callback;
import lang.Unit;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import layout.ColumnPolicy;
import layout.FillModifier;
import ui.layout.LayoutModifiers;
import ui.layout.PaddingHolder;
import ui.layout.SizeModifiers;
import app.ui.lambdas.TextStyle;
import app.media2.MediaComposablesKt;
import node.ColorPalette;
import node.NodeAction;
import node.NodeCompanion;
import node.NodeFactory;
import node.NodeSetter;
import app.playback.PlayerUtils;
import reflect.FunctionRef;
import resources.StringResources;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.State;
import settings.Parameter;
import app.settings.SettingCounter;
import app.settings2.ConnectionSettingsKt;
import settingsui.SettingsScreens;
import shapes.CornerShape;
import textui.FileIo;
import theme.Shapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import ui.AlignmentSet;
import ui.AxisAlignment;
import ui.Modifier2;
import ui.ModifierBuilder;
import ui.ModifierFactory;
import app.text2.Helpers;

public final class ComposeLambda implements BinaryFunction {
   /**
    * Checked in invoke against 0 to 5; any other value, including the 6 set by the Parameter
    * constructor, reaches the parameterRow branch.
    */
   public final int caseIndex;
   /**
    * The four argument fields are typed Object because their real types depend on caseIndex;
    * invoke casts them without checks, so a mismatch fails there with ClassCastException.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   /**
    * Passed to every target composable; in case 1 it also decides whether the link row is
    * composed.
    */
   public final boolean debugMode;
   public final Object fourthArg;

   /**
    * Case 1 takes an Android Context and a confirm action, plus two States whose Boolean values
    * drive the two checkboxes.
    */
   public ComposeLambda(boolean debugMode, Context firstArg, NullaryFunction secondArg, State thirdArg, State fourthArg) {
      this.caseIndex = 1;
      this.debugMode = debugMode;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   /**
    * Case 0. The flags parameter is not stored, and invoke passes a fixed constant to
    * updateChangedFlags instead.
    */
   public ComposeLambda(SyntaxDefaults firstArg, boolean debugMode, EventBus secondArg, SyntaxStyle thirdArg, Easing fourthArg, int flags) {
      this.caseIndex = 0;
      SyntaxDefaults instance = SyntaxDefaults.Instance;
      SyntaxDefaults sameInstance = SyntaxDefaults.Instance;
      this.firstArg = firstArg;
      this.debugMode = debugMode;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   /**
    * The caller supplies caseIndex, and that index alone decides which casts invoke applies. Index
    * 4 expects four NullaryFunctions. Index 5 expects a List, a String, a NullaryFunction and a
    * BinaryFunction.
    */
   public ComposeLambda(boolean debugMode, Object firstArg, Object secondArg, NullaryFunction thirdArg, Callback fourthArg, int flags, int caseIndex) {
      this.caseIndex = caseIndex;
      this.debugMode = debugMode;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   /**
    * Case 2: items, the set of selected ids, and click and long-click handlers for the media list.
    */
   public ComposeLambda(List firstArg, boolean debugMode, Set secondArg, UnaryFunction thirdArg, UnaryFunction fourthArg, int flags) {
      this.caseIndex = 2;
      this.firstArg = firstArg;
      this.debugMode = debugMode;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   /**
    * Case 3: two slot lambdas, a modifier and a five-argument content lambda for DualDial.
    */
   public ComposeLambda(BinaryFunction firstArg, BinaryFunction secondArg, Modifier2 thirdArg, boolean debugMode, QuinaryFunction fourthArg, int flags) {
      this.caseIndex = 3;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.debugMode = debugMode;
      this.fourthArg = fourthArg;
   }

   /**
    * The index 6 matches none of the explicit checks in invoke, so this object is handled by the
    * final fallthrough branch.
    */
   public ComposeLambda(Parameter firstArg, Map secondArg, Map thirdArg, SettingCounter fourthArg, boolean debugMode, int flags) {
      this.caseIndex = 6;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.debugMode = debugMode;
   }

   @Override
   public Object invoke(Object composerValue, Object changedValue) {
      final int caseIndex = this.caseIndex;
      final Object unit = Unit.INSTANCE;
      Object fourthArg = this.fourthArg;
      Object thirdArg = this.thirdArg;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      if (caseIndex != 0) {
         if (caseIndex != 1) {
            if (caseIndex != 2) {
               if (caseIndex != 3) {
                  if (caseIndex != 4) {
                     if (caseIndex != 5) {
                        // Reached for every index other than 0 to 5.
                        Parameter parameter = (Parameter)firstArg;
                        Map values = (Map)secondArg;
                        Map edits = (Map)thirdArg;
                        SettingCounter counter = (SettingCounter)fourthArg;
                        // Here and in the other forwarding cases, changedValue is only cast to
                        // Integer. The target always receives updateChangedFlags(1), so the
                        // caller's changed bits never pass through.
                        Composer composer = (Composer)composerValue;
                        ((Integer)changedValue).getClass();
                        int flags = ComposerKt.updateChangedFlags(1);
                        SettingsScreens.parameterRow(parameter, values, edits, counter, this.debugMode, composer, flags);
                        return unit;
                     } else {
                        List options = (List)firstArg;
                        String selected = (String)secondArg;
                        NullaryFunction onOpen = (NullaryFunction)thirdArg;
                        BinaryFunction onSelect = (BinaryFunction)fourthArg;
                        Composer composer = (Composer)composerValue;
                        ((Integer)changedValue).getClass();
                        int flags = ComposerKt.updateChangedFlags(1);
                        ConnectionSettingsKt.selectionDropdown(this.debugMode, options, selected, onOpen, onSelect, composer, flags);
                        return unit;
                     }
                  } else {
                     NullaryFunction primaryAction = (NullaryFunction)firstArg;
                     NullaryFunction secondaryAction = (NullaryFunction)secondArg;
                     NullaryFunction resetAction = (NullaryFunction)thirdArg;
                     NullaryFunction closeAction = (NullaryFunction)fourthArg;
                     Composer composer = (Composer)composerValue;
                     ((Integer)changedValue).getClass();
                     int flags = ComposerKt.updateChangedFlags(1);
                     SettingsScreens.calibrationScreen(this.debugMode, primaryAction, secondaryAction, resetAction, closeAction, composer, flags);
                     return unit;
                  }
               } else {
                  BinaryFunction leading = (BinaryFunction)firstArg;
                  BinaryFunction trailing = (BinaryFunction)secondArg;
                  Modifier2 modifier = (Modifier2)thirdArg;
                  QuinaryFunction content = (QuinaryFunction)fourthArg;
                  Composer composer = (Composer)composerValue;
                  ((Integer)changedValue).getClass();
                  int flags = ComposerKt.updateChangedFlags(1);
                  CpWallCompass.DualDial(leading, trailing, modifier, this.debugMode, content, composer, flags);
                  return unit;
               }
            } else {
               List items = (List)firstArg;
               Set selectedIds = (Set)secondArg;
               UnaryFunction onClick = (UnaryFunction)thirdArg;
               UnaryFunction onLongClick = (UnaryFunction)fourthArg;
               Composer composer = (Composer)composerValue;
               ((Integer)changedValue).getClass();
               int flags = ComposerKt.updateChangedFlags(1);
               MediaComposablesKt.MediaGroupedList(items, this.debugMode, selectedIds, onClick, onLongClick, composer, flags);
               return unit;
            }
         } else {
            // Unlike the forwarding cases, this one reads the caller's changed bits and decides
            // whether to compose at all.
            Context context = (Context)firstArg;
            NullaryFunction onConfirm = (NullaryFunction)secondArg;
            State agreementReshow = (State)thirdArg;
            State guidePrompt = (State)fourthArg;
            Composer composer = (Composer)composerValue;
            int changed = (Integer)changedValue;
            // The arguments are bit 0 of changed and whether the low two bits differ from 2. When
            // shouldExecute returns false, skipToGroupEnd skips the whole card and neither State
            // is read.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               // Outer box filling the screen
               FillModifier fillModifier = SizeModifiers.fillMaxSize;
               TextStyle boxPolicy = BoxLayout.boxPolicy(AlignmentSet.topStart, false);
               // Taken before startNode so the outer box node records the key hash of its own
               // position.
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap locals = composer.currentLocalMap();
               Modifier2 boxModifier = ModifierBuilder.materialize(fillModifier, composer);
               NodeCompanion.INSTANCE.getClass();
               NodeFactory nodeFactory = ColorPalette.nodeFactory;
               // A new layout node is created only while inserting (first composition at this
               // position); otherwise the existing node is reused.
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               NodeSetter setPolicy = ColorPalette.setPolicy;
               // The setters run in a fixed order: measure policy, composition locals, key hash
               // (followed by applyNode), then the materialized modifier.
               ComposerKt.setNode(setPolicy, boxPolicy, composer);
               NodeSetter setLocals = ColorPalette.setLocals;
               ComposerKt.setNode(setLocals, locals, composer);
               Integer keyHashValue = keyHash;
               NodeSetter setKeyHash = ColorPalette.setKeyHash;
               ComposerKt.setKeyHash(composer, keyHashValue, setKeyHash);
               NodeAction applyNode = ColorPalette.applyNode;
               ComposerKt.applyAction(composer, applyNode);
               NodeSetter setModifier = ColorPalette.setModifier;
               ComposerKt.setNode(setModifier, boxModifier, composer);
               // Bordered card column holding the developer options
               ModifierFactory modifier = ModifierFactory.INSTANCE;
               // The card width is bounded through sizeIn with a 440 limit and then fills 0.72 of
               // the available width.
               Modifier2 cardWidth = SizeModifiers.fillWidth(SizeModifiers.sizeIn(modifier, 0.0F, 440, 1), 0.72F);
               CornerShape shape = Shapes.large;
               // Clips to the large corner shape, draws a 1-wide themed border and the background,
               // then pads the content by 24 inside that border.
               Modifier2 cardModifier = LayoutModifiers.padding(Decorations.background(Decorations.border(Alignment.clip(cardWidth, shape), 1,
                  ThemeColors.border, shape), ThemeColors.background, Animations.rectangle), 24);
               ColumnPolicy columnPolicy = BoxFactory.columnPolicy(Alignments.top, AlignmentSet.start, composer, 0);
               int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap columnLocals = composer.currentLocalMap();
               Modifier2 columnModifier = ModifierBuilder.materialize(cardModifier, composer);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposerKt.setNode(setPolicy, columnPolicy, composer);
               ComposerKt.setNode(setLocals, columnLocals, composer);
               // updateKeyHash stands in for the separate setKeyHash and applyAction calls used
               // for the outer box.
               Helpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyNode);
               ComposerKt.setNode(setModifier, columnModifier, composer);
               FileIo.text(StringResources.getString(R.string.home_dev_menu_title, composer), null, ThemeColors.primaryText, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, TextStyles.titleStyle, composer, 384, 12582912, 131066);
               FileIo.text(PlayerUtils.applyAndFormat(modifier, 4, composer, R.string.home_dev_menu_desc, composer), null, ThemeColors.secondaryText,
                  0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
               // wideGap and narrowGap are passed to applyAndFormat for the headings. narrowGap
               // also sets the spacer height in the debug block.
               float wideGap = 20;
               String reshowTitle = PlayerUtils.applyAndFormat(modifier, wideGap, composer, R.string.home_dev_agreement_reshow, composer);
               String reshowDescription = StringResources.getString(R.string.home_dev_agreement_reshow_desc, composer);
               boolean reshowPending = (Boolean)agreementReshow.getValue();
               SettingsStore store = SettingsStore.INSTANCE;
               // The setter is rebuilt only when the SettingsStore instance changed or nothing has
               // been remembered yet (Empty.VALUE). Otherwise the stored BoundActionInvoker is
               // reused, so checkboxRow gets the same handler object on each recomposition.
               boolean storeChanged = composer.changedInstance(store);
               Object reshowSetter = composer.rememberedValue();
               EmptyMarker empty = Empty.VALUE;
               if (storeChanged || reshowSetter == empty) {
                  // The invoker holds a reference to store's setAgreementReshowPending(boolean)
                  // method and is passed to checkboxRow as the change handler.
                  BoundActionInvoker invoker = new BoundActionInvoker(1, store, SettingsStore.class, "setAgreementReshowPending",
                     "setAgreementReshowPending(Z)V", 0, 8);
                  composer.updateRememberedValue(invoker);
                  reshowSetter = invoker;
               }

               // The checked state comes from the agreementReshow State on each pass, not from the
               // store.
               SettingsScreensKt.checkboxRow(reshowTitle, reshowDescription, reshowPending, (UnaryFunction)(FunctionRef)reshowSetter, composer, 0);
               float narrowGap = 18;
               String guideTitle = PlayerUtils.applyAndFormat(modifier, narrowGap, composer, R.string.home_dev_guide_prompt, composer);
               String guideDescription = StringResources.getString(R.string.home_dev_guide_prompt_desc, composer);
               boolean guidePending = (Boolean)guidePrompt.getValue();
               // rememberedValue reads slots in call order, so the second setter needs its own
               // changedInstance check and cannot reuse storeChanged.
               boolean storeChangedAgain = composer.changedInstance(store);
               Object guideSetter = composer.rememberedValue();
               if (storeChangedAgain || guideSetter == empty) {
                  BoundActionInvoker invoker = new BoundActionInvoker(1, store, SettingsStore.class, "setGuidePromptPending",
                     "setGuidePromptPending(Z)V", 0, 9);
                  composer.updateRememberedValue(invoker);
                  guideSetter = invoker;
               }

               SettingsScreensKt.checkboxRow(guideTitle, guideDescription, guidePending, (UnaryFunction)(FunctionRef)guideSetter, composer, 0);
               if (this.debugMode) {
                  // Each branch opens a group with its own key, so switching debugMode replaces
                  // the group rather than mixing the slots of both branches.
                  composer.startGroup(643786004);
                  LayoutModifiers.spacer(SizeModifiers.height(modifier, narrowGap), composer);
                  String rcTitle = StringResources.getString(R.string.home_app_rc_settings, composer);
                  String rcDescription = StringResources.getString(R.string.home_dev_rc_settings_desc, composer);
                  // The non-short-circuit | makes both changed calls run every time, which keeps
                  // the order of slot reads stable.
                  boolean inputsChanged = composer.changedInstance(context) | composer.changed(onConfirm);
                  Object linkAction = composer.rememberedValue();
                  // The AppLinkAction is rebuilt only when the context or the confirm action
                  // changed, or on first composition.
                  if (inputsChanged || linkAction == empty) {
                     linkAction = new AppLinkAction(context, onConfirm, 0);
                     composer.updateRememberedValue(linkAction);
                  }

                  SettingsScreensKt.labeledText(rcTitle, rcDescription, (NullaryFunction)linkAction, composer, 0);
                  composer.endGroup(false);
               } else {
                  // An empty group keeps the slot layout distinct when the debug row is absent.
                  composer.startGroup(644252089);
                  composer.endGroup(false);
               }

               // The button reuses onConfirm as its click action and is aligned to the end through
               // a PaddingHolder.
               String confirmText = PlayerUtils.applyAndFormat(modifier, wideGap, composer, R.string.common_confirm, composer);
               AxisAlignment endAlignment = AlignmentSet.end;
               AlertComposables.Button(onConfirm, confirmText, new PaddingHolder(endAlignment), false, false, false, null, 0.0F, null, composer, 0, 504);
               // Closes the column node and then the outer box node, in the reverse order of
               // opening.
               composer.endGroup(true);
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      } else {
         // Case 0 forwards to the Chip method of the captured SyntaxDefaults, not of
         // SyntaxDefaults.Instance.
         SyntaxDefaults defaults = (SyntaxDefaults)firstArg;
         EventBus eventBus = (EventBus)secondArg;
         SyntaxStyle style = (SyntaxStyle)thirdArg;
         Easing easing = (Easing)fourthArg;
         SyntaxDefaults instance = SyntaxDefaults.Instance;
         SyntaxDefaults sameInstance = SyntaxDefaults.Instance;
         Composer composer = (Composer)composerValue;
         ((Integer)changedValue).getClass();
         // A fixed constant is used in place of the caller's changed bits.
         int flags = ComposerKt.updateChangedFlags(114822145);
         defaults.Chip(this.debugMode, eventBus, style, easing, composer, flags);
         return unit;
      }
   }
}
