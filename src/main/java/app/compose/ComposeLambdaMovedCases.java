package app.compose;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;

import app.store2.OptionalContent;

import k1.Modifier2;

import app.keyword.GradientNode;

import kotlinx.coroutines.CoroutineScope;

import pa.r_2;

import app.events.EventBus;

import r1.l0_2;

import app.map.DroneScreenKt;

import ui.layout.Holder;

import app.motor.ButtonGroup;
import app.motor.CompanionStatus;
import app.motor.DataSource;
import app.motor.FeedStepOne;
import app.motor.MotorConfig;
import app.motor.MotorController;
import app.motor.MotorPanelKt;
import app.motor.MotorSettings;
import app.motor.ValueSetter;

import draw.canvas.StrokeStyle;

import ui.toggle.TriState;

import app.input.InputKt;

import app.compose2.i_2;
import app.compose2.j_2;
import app.compose2.v0_2;

import app.vehicle2.MainViewModel;

/**
 * ComposeLambda's kinds 0 and 2 to 6, moved aside from ComposeLambda.java: nothing in the program constructs them and
 * their composables (HelloReply.renderHello, MotorPanelKt, MotorController ...) are declared nowhere (left out).
 */
public final class ComposeLambdaMovedCases implements BinaryFunction {
    public final Object subject;
    public final Object action;
    public final Object modifier;
    public final boolean flag;
    public final Object options;
    public final Object content;
    public final int changedBits;
    public final int kind;

    /**
     * Kind 0: subject is the text passed first to renderHello, options is the PendingCounter,
     * content is the TernaryFunction, and action is the NullaryFunction.
     */
    public ComposeLambdaMovedCases(String subject, boolean flag, PendingCounter options, Modifier2 modifier, TernaryFunction content, NullaryFunction action, int changedBits) {
        this.kind = 0;
        this.subject = subject;
        this.flag = flag;
        this.options = options;
        this.modifier = modifier;
        this.content = content;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Kind 2: content and action hold the two StrokeStyle values, in that order.
     */
    public ComposeLambdaMovedCases(boolean flag, TriState subject, Modifier2 modifier, CompanionStatus options, StrokeStyle content, StrokeStyle action, int changedBits) {
        this.kind = 2;
        this.flag = flag;
        this.subject = subject;
        this.modifier = modifier;
        this.options = options;
        this.content = content;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Kind 3: subject holds the shape and options holds the FeedStepOne. content holds the button
     * content.
     */
    public ComposeLambdaMovedCases(Modifier2 modifier, NullaryFunction action, boolean flag, l0_2 subject, FeedStepOne options, BinaryFunction content, int changedBits) {
        this.kind = 3;
        this.modifier = modifier;
        this.action = action;
        this.flag = flag;
        this.subject = subject;
        this.options = options;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 4: content holds the Holder and options holds the MotorConfig.
     */
    public ComposeLambdaMovedCases(OptionalContent subject, NullaryFunction action, Modifier2 modifier, boolean flag, MotorConfig options, Holder content, int changedBits) {
        this.kind = 4;
        this.subject = subject;
        this.action = action;
        this.modifier = modifier;
        this.flag = flag;
        this.options = options;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 5: content and action hold two OptionalContent values. content is passed before action.
     */
    public ComposeLambdaMovedCases(Modifier2 modifier, ValueSetter subject, boolean flag, EventBus options, OptionalContent content, OptionalContent action, int changedBits) {
        this.kind = 5;
        this.modifier = modifier;
        this.subject = subject;
        this.flag = flag;
        this.options = options;
        this.content = content;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Kind 6: modifier holds the CoroutineScope and content holds the v0_2 state.
     */
    public ComposeLambdaMovedCases(GradientNode subject, DataSource options, CoroutineScope modifier, boolean flag, v0_2 content, OptionalContent action, int changedBits) {
        this.kind = 6;
        this.subject = subject;
        this.options = options;
        this.modifier = modifier;
        this.flag = flag;
        this.content = content;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object input1, Object input2) {
        // In every kind, the second input is unboxed only so that a null throws. The composer is
        // the first input.
        switch (kind) {
            case 0: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                String url = (String) subject;
                PendingCounter pending = (PendingCounter) options;
                Modifier2 modifier = (Modifier2) this.modifier;
                TernaryFunction dismiss = (TernaryFunction) content;
                NullaryFunction onConnect = (NullaryFunction) action;
                // Bit 0 is forced on before j_2.volatile_. For example, changedBits 6 becomes 7.
                int flags = j_2.volatile_(changedBits | 1);
                HelloReply.renderHello(url, flag, pending, modifier, dismiss, onConnect, composer, flags);
                break;
            }
            case 2: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                boolean enabled = flag;
                TriState toggle = (TriState) subject;
                Modifier2 modifier = (Modifier2) this.modifier;
                CompanionStatus status = (CompanionStatus) options;
                StrokeStyle stroke = (StrokeStyle) content;
                StrokeStyle secondStroke = (StrokeStyle) action;
                int flags = j_2.volatile_(changedBits | 1);
                // Here the flag is the first argument, ahead of the toggle.
                MotorPanelKt.MotorPanel(enabled, toggle, modifier, status, stroke, secondStroke, composer, flags);
                break;
            }
            case 3: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                Modifier2 modifier = (Modifier2) this.modifier;
                NullaryFunction onClick = (NullaryFunction) action;
                boolean enabled = flag;
                l0_2 shape = (l0_2) subject;
                FeedStepOne step = (FeedStepOne) options;
                BinaryFunction buttonContent = (BinaryFunction) content;
                int flags = j_2.volatile_(changedBits | 1);
                // Here the flag comes after the modifier and click callback.
                ButtonGroup.Buttons(modifier, onClick, enabled, shape, step, buttonContent, composer, flags);
                break;
            }
            case 4: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                OptionalContent items = (OptionalContent) subject;
                NullaryFunction callback = (NullaryFunction) action;
                Modifier2 modifier = (Modifier2) this.modifier;
                MotorConfig config = (MotorConfig) options;
                Holder holder = (Holder) content;
                int flags = j_2.volatile_(changedBits | 1);
                MotorController.control(items, callback, modifier, flag, config, holder, composer, flags);
                break;
            }
            case 5: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                Modifier2 modifier = (Modifier2) this.modifier;
                ValueSetter setter = (ValueSetter) subject;
                EventBus eventBus = (EventBus) options;
                OptionalContent items1 = (OptionalContent) content;
                OptionalContent items2 = (OptionalContent) action;
                int flags = j_2.volatile_(changedBits | 1);
                MotorSettings.bind(modifier, setter, flag, eventBus, items1, items2, composer, flags);
                break;
            }
            default: {
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                GradientNode node = (GradientNode) subject;
                DataSource dataSource = (DataSource) options;
                CoroutineScope scope = (CoroutineScope) this.modifier;
                v0_2 state = (v0_2) content;
                OptionalContent items = (OptionalContent) action;
                int flags = j_2.volatile_(changedBits | 1);
                InputKt.handleInput(node, dataSource, scope, flag, state, items, composer, flags);
                break;
            }
        }
        // Every kind falls through to return r_2.for_.
        return r_2.for_;
    }
}
