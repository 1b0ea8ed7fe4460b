/*
 * A composable lambda that packs one of six rendering bodies into one class, chosen by mode. The
 * body reads four untyped slots whose meaning depends on that mode. invoke takes the composer and
 * its changed flags. It rebuilds stored callbacks only when needed, then hands off to scene,
 * panel, range or list renderers. Branches 0 to 2 first check through composer.j whether to run,
 * and skip otherwise. The other branches always delegate.
 */
package ui.runtime;

import app.compose2.Marker;
import app.compose2.Markers;
import app.compose2.MutableValue;
import app.compose2.ReadableValue;

import app.store2.OptionalContent;
import app.connection.ValueMap;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.CallbackLambda;
import app.coroutines.flow.ModifierLambda;
import app.coroutines.flow.NullaryFunction;

import app.scene.SceneOptions;
import app.scene.actions.RangeChangeAction;
import app.scene.actions.StateAction;
import app.scene.actions.StateGesture;
import app.scene.bounds.RangeModel;
import app.scene.content.StaticContent;
import app.scene.control.ControllerState;
import app.scene.lists.ListViews;
import app.scene.model.SceneSource;
import app.scene.panels.Panels;
import app.scene.range.RangeControls;
import app.scene.range.ValueAction;
import app.scene.state.SceneController;
import app.scene.state.SceneNode;
import app.scene.state.TrackState;
import app.scene.views.SceneViews;

import app.ui.lambdas.Gestures;
import app.ui.lambdas.LayoutRule;
import app.ui.layout.Alignments;
import app.ui.layout.Decoration;
import app.ui.layout.Decorations;
import app.ui.layout.LayoutHandle;
import app.ui.nodes.NodeFactory;
import app.ui.nodes.NodeSetters;
import app.ui.rules.LayoutRules;

import java.util.List;

import kotlin.Unit;

import support.CoroutineErrors;

import app.compose2.i_2;
import app.compose2.j_2;

public final class ContentBlock implements BinaryFunction {
    /**
     * Selects the invoke branch. Branches 0, 1 and 2 can only be reached through the general
     * constructor, because each typed constructor fixes its own mode.
     */
    public final int mode;
    /**
     * The four slots hold objects specific to each branch and are cast in invoke. An object of the
     * wrong type for the mode fails there with ClassCastException.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Always sets mode 5, which falls to the default branch; the int argument is ignored.
     */
    public ContentBlock(NullaryFunction second, BinaryFunction third, Decoration first, CallbackLambda fourth, int i) {
        mode = 5;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0:
                {
                    Decoration decoration = (Decoration) this.first;
                    MutableValue state = (MutableValue) this.second;
                    OptionalContent body = (OptionalContent) this.third;
                    SceneRunner runner = (SceneRunner) this.fourth;
                    i_2 composer = (i_2) o;
                    int changed = (Integer) o1;
                    // The body runs only when composer.j accepts the flags derived from changed;
                    // otherwise composer.m() is called and nothing is emitted.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Reads a stored slot from the composer. The EMPTY marker means nothing is
                        // stored yet, so a new StateGesture is built once and saved with C, and
                        // later passes reuse it.
                        Object gesture = composer.g();
                        Marker empty = Markers.EMPTY;
                        if (gesture == empty) {
                            gesture = new StateGesture(state, 7);
                            composer.C(gesture);
                        }
                        // The gesture is attached before Decorations.resolve, so the resolved
                        // decoration passed to the node includes it.
                        Decoration withGesture = Gestures.attach(decoration, (ModifierLambda) gesture);
                        LayoutRule rule = LayoutRules.aligned(Alignments.DEFAULT, true);
                        int hashCode = Long.hashCode(composer.i);
                        ValueMap locals = composer.throw_();
                        Decoration resolved = Decorations.resolve(withGesture, composer);
                        NodeFactory factory = NodeSetters.FACTORY;
                        // Creates the layout node on first composition, reuses it afterwards.
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(factory);
                        } else {
                            composer.F();
                        }
                        // All five setters run before body is invoked, in this order: layout rule,
                        // locals, hash, node init, resolved decoration.
                        j_2.private_(NodeSetters.SET_LAYOUT, rule, composer);
                        j_2.private_(NodeSetters.SET_LOCALS, locals, composer);
                        j_2.import_(composer, hashCode, NodeSetters.SET_HASH);
                        j_2.extends_(composer, NodeSetters.INIT_NODE);
                        j_2.private_(NodeSetters.SET_DECORATION, resolved, composer);
                        body.invoke(composer, Integer.valueOf(0));
                        // Second stored slot, read after body. It follows the same EMPTY check, so
                        // one StateAction on the same state is kept across passes.
                        Object action = composer.g();
                        if (action == empty) {
                            action = new StateAction(state, 11);
                            composer.C(action);
                        }
                        // Hands the stored action to the runner, which renders the scene content
                        // inside this node once the body has been emitted.
                        runner.renderContent((NullaryFunction) action, composer, 6);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SceneNode node = (SceneNode) this.first;
                    SceneController controller = (SceneController) this.second;
                    ControllerState controllerState = (ControllerState) this.third;
                    SceneOptions options = (SceneOptions) this.fourth;
                    i_2 composer = (i_2) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        SceneSource source = controller.source;
                        TrackState tracks = controller.tracks;
                        int index = controller.selection.currentIndex();
                        float ratio = tracks.ratio;
                        // If the blocker holds any value, CoroutineErrors.fail() is called and the
                        // branch returns null instead of Unit, skipping all rendering.
                        if (tracks.blocker.getValue() != null) {
                            CoroutineErrors.fail();
                            return null;
                        }
                        // Renders in a fixed order: track, controls (with a fresh LayoutHandle
                        // each pass), options, then the static content with flags 0.
                        SceneViews.renderTrack(node, source, index, ratio, (List) tracks.items.getValue(),
                                (NullaryFunction) controller.selectHandler.getValue(), composer, 6);
                        Panels.controls(new LayoutHandle(), node, controllerState, controller, composer, 6);
                        SceneViews.renderOptions(node, options, composer, 6);
                        Integer zero = 0;
                        StaticContent.INSTANCE.invoke(composer, zero);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RangeModel model = (RangeModel) this.first;
                    ReadableValue start = (MutableValue) this.second;
                    ReadableValue end = (MutableValue) this.third;
                    MutableValue target = (MutableValue) this.fourth;
                    i_2 composer = (i_2) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // start and end must hold Number values; both are read as doubles on every
                        // pass, even when the callbacks are reused.
                        double startValue = ((Number) start.getValue()).doubleValue();
                        double endValue = ((Number) end.getValue()).doubleValue();
                        boolean modelChanged = composer.class_(model);
                        Object onChange = composer.g();
                        Marker empty = Markers.EMPTY;
                        // A new RangeChangeAction is built when composer.class_(model) returns
                        // true or nothing is stored yet. Otherwise the stored one is reused with
                        // the start, end and target it captured.
                        if (modelChanged || onChange == empty) {
                            onChange = new RangeChangeAction(model, start, end, target, 3);
                            composer.C(onChange);
                        }
                        CallbackLambda callback = (CallbackLambda) onChange;
                        Object onValue = composer.g();
                        // The ValueAction depends only on target, so it is created once and never
                        // rebuilt.
                        if (onValue == empty) {
                            onValue = new ValueAction(target, 3);
                            composer.C(onValue);
                        }
                        RangeControls.show(startValue, endValue, callback, (NullaryFunction) onValue, composer, 3072);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Decoration decoration = (Decoration) this.first;
                    SceneNode node = (SceneNode) this.second;
                    SceneNode other = (SceneNode) this.fourth;
                    OptionalContent body = (OptionalContent) this.third;
                    i_2 composer = (i_2) o;
                    // Unlike branches 0 to 2, branches 3, 4 and default skip the composer.j check,
                    // ignore o1 and take their flags from j_2.volatile_.
                    Panels.overlay(decoration, node, other, body, composer, j_2.volatile_(3073));
                    break;
                }
            case 4:
                {
                    LayoutHandle handle = (LayoutHandle) this.first;
                    SceneNode node = (SceneNode) this.second;
                    ControllerState controllerState = (ControllerState) this.third;
                    SceneController controller = (SceneController) this.fourth;
                    i_2 composer = (i_2) o;
                    Panels.controls(handle, node, controllerState, controller, composer, j_2.volatile_(7));
                    break;
                }
            default:
                {
                    NullaryFunction content = (NullaryFunction) this.second;
                    BinaryFunction block = (BinaryFunction) this.third;
                    Decoration decoration = (Decoration) this.first;
                    CallbackLambda callback = (CallbackLambda) this.fourth;
                    i_2 composer = (i_2) o;
                    ListViews.render(content, block, decoration, callback, composer, j_2.volatile_(3073));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor: the caller's i becomes the mode, and the arguments fill first to fourth
     * in order.
     */
    public ContentBlock(Object o, Object o1, Object o2, Object o3, int i) {
        mode = i;
        first = o;
        second = o1;
        third = o2;
        fourth = o3;
    }

    /**
     * Fixes mode 3, ignoring i; the node in fourth is the one branch 3 passes to Panels.overlay as
     * the second node.
     */
    public ContentBlock(Decoration first, SceneNode second, SceneNode fourth, OptionalContent third, int i) {
        mode = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Fixes mode 4, ignoring i; branch 4 forwards these four objects to Panels.controls unchanged.
     */
    public ContentBlock(LayoutHandle first, SceneNode second, ControllerState third, SceneController fourth, int i) {
        mode = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
