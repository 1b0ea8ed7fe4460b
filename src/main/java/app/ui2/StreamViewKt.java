/*
 * Renders a connection panel for a SimulationController as a restartable composable. When its
 * inputs are unchanged it skips; otherwise it reads the controller's simulation, command queue and
 * clock, pushes the current DataSink into the controller's status, and draws an anchored layout
 * whose content lambda captures those values. Two entry points with opaque parameter types cast
 * their arguments and delegate to ConnectionPanel.
 */
package app.ui2;

import app.tiles.PathState;

import app.ui.RfuWifiContentLambda;

import app.coroutines.flow.BinaryFunction;

import app.compat.ParamHolder;

import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;

import ui.runtime.ComposeLambda;

import app.modifier.Modifier2;

import app.locals.FieldHolder;

import app.feed.nav.ModifierFactory;

import app.alignment.Alignment;

import app.graphics.ColorUtils;
import app.graphics.Animations;

import app.tiles.Simulation;
import app.tiles.SimulationController;

import app.compose2.Empty;
import app.compose2.Composer;
import app.compose2.RecomposeScope;

import app.window.WindowHelper;

import app.sink.DataSink;

import com.seldetec.drtview.mavlink.link.signing.SigningDispatcher;

public abstract class StreamViewKt {
    public static final OptionalContent previewTheme = new OptionalContent(1057850511, false, new SigningDispatcher(17));

    public static final void ConnectionPanel(Modifier2 modifier2, SimulationController simulationController, BinaryFunction binaryFunction, Composer composer, int flags) {
        db.i_2 content;
        composer.startRestartGroup(-1493478820);
        // A changed input sets the higher bit of its pair, 4 rather than 2 for modifier2 and 32
        // rather than 16 for the controller, while 384 is always set for the third parameter.
        int dirty = flags | (composer.changed(modifier2) ? 4 : 2) | (composer.changedInstance(simulationController) ? 32 : 16) | 384;
        if (!composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composer.skipToGroupEnd();
            // On a skip the caller's content is kept, so the restart lambda receives it unchanged.
            content = binaryFunction;
        } else {
            Simulation simulation = simulationController.simulation;
            ParamHolder paramHolder = simulationController.commandQueue;
            PathState clock = simulationController.clock;
            DataSink dataSink = (DataSink) composer.consume(FieldHolder.DATA_SINK);
            boolean changed = composer.changed(dataSink);
            Object rememberedValue = composer.rememberedValue();
            // Push the current sink into the controller whenever it changes
            if (changed || rememberedValue == Empty.INSTANCE) {
                simulationController.status.setValue(dataSink);
                // Once the slot holds a value, Empty.INSTANCE matches only on the first
                // composition, and later passes write the sink only when composer.changed reports
                // a new one.
                composer.updateRememberedValue(pa.r_2.for_);
            }
            composer.startReplaceGroup(-714056498, simulationController);
            ComposeLambda contentLambda = new ComposeLambda(simulation, simulationController, paramHolder, clock, 1);
            WindowHelper.renderAnchored(ModifierFactory.create(Alignment.alignmentOf(modifier2), ((r1.n_2) simulationController.randomState.getValue()).for_, Animations.DEFAULT), simulation, simulation, ComposableLambdaKt.composableLambda(1863993280, contentLambda, composer), composer, 3072);
            composer.endReplaceGroup(false);
            // After a full pass the restart lambda gets previewTheme instead of the caller's
            // content.
            content = previewTheme;
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stored only when endRestartGroup returns a scope, it captures the same modifier,
            // controller and flags together with whichever content was chosen above.
            endRestartGroup.updateScope = new RfuWifiContentLambda(modifier2, simulationController, content, flags, 4);
        }
    }

    // MapScreenKt's and RfuWifiContentLambda's (the restart lambda's) names for ConnectionPanel.
    public static final void mapUi(k1.k_2 modifier, SimulationController controller, db.i_2 content, w0.i_2 composer, int flags) {
        ConnectionPanel((Modifier2) modifier, controller, (BinaryFunction) content, (Composer) composer, flags);
    }

    public static final void streamView(k1.k_2 modifier, SimulationController controller, db.i_2 content, w0.i_2 composer, int flags) {
        // This delegates the same way as mapUi, and an argument of the wrong runtime type fails
        // with ClassCastException at the cast.
        ConnectionPanel((Modifier2) modifier, controller, (BinaryFunction) content, (Composer) composer, flags);
    }
}
