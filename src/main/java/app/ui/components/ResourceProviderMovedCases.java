package app.ui.components;

// ResourceProvider's indexes other than 2, 3 and 6 (the composition locals' defaults, the vehicle orientation images,
// CoreProperties, the saved-state owner error and the overscroll default), moved verbatim aside from
// ResourceProvider.java: their names are declared nowhere yet and nothing in the build makes those indexes (left out).

import ui.runtime.AnimationSpecs;
import app.compose2.DynamicLocal;
import app.compose2.StaticLocal;
import app.core.Unit;
import app.coroutines.flow.NullaryFunction;
import app.foundation.FoundationLocals;
import app.feed.nav.IdentityFactory;
import app.foundation.OverscrollSettings;
import app.registry.Registry;
import app.resources.StringResources;
import app.resources.items.ImageResource;
import app.qualifier.WrappedValue;
import app.state.MapHolder;
import app.state.StateLocals;
import app.ui.core.CoreProperties;
import app.ui.graphics.GraphicsDefaults;
import app.ui.graphics.GraphicsLocals;
import app.ui.input.InputLocals;
import app.ui.input.InputModeLocals;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;
import fantastic.DefaultCache;
import fantastic.ListenerHolder;

import java.util.LinkedHashMap;
import java.util.UUID;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

/**
 * Default-value factory chosen by index. Cases that only read a local return the value shown after
 * it, which is null for several of them.
 */
public final class ResourceProviderMovedCases implements NullaryFunction {

    public final int index;

    public ResourceProviderMovedCases(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                StaticLocal local = ModifierLocals.LOCAL;
                return AlertComposables.DefaultModifier;
            }
            case 1: {
                StaticLocal local = GraphicsLocals.LOCAL;
                return GraphicsDefaults.DEFAULT;
            }
            case 4: {
                DynamicLocal local = ListenerHolder.LOCAL;
                return null;
            }
            case 5: {
                DynamicLocal local = DefaultCache.LOCAL;
                return null;
            }
            case 7:
                // Each call builds a new empty map, so results are never shared between callers.
                return new MapHolder(new LinkedHashMap<>());
            case 8: {
                StaticLocal local = StateLocals.LOCAL;
                return null;
            }
            case 9: {
                DynamicLocal local = AnimationSpecs.defaultFloatSpec;
                return null;
            }
            case 10: {
                StaticLocal local = InputLocals.LOCAL;
                return null;
            }
            case 11: {
                StaticLocal local = InputModeLocals.LOCAL;
                return null;
            }
            case 12:
                // Each resource id "drawable:Name" is paired with a path ending in Name.png. When
                // renaming, both must change together.
                return new ImageResource(
                        "drawable:VehicleDown",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleDown.png")));
            case 13:
                return new ImageResource(
                        "drawable:VehicleRightRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleRightRotate.png")));
            case 14:
                return new ImageResource(
                        "drawable:VehicleTailDown",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleTailDown.png")));
            case 15:
                return new ImageResource(
                        "drawable:VehicleTailDownRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleTailDownRotate.png")));
            case 16:
                return new ImageResource(
                        "drawable:VehicleUpsideDown",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleUpsideDown.png")));
            case 17:
                return new ImageResource(
                        "drawable:VehicleUpsideDownRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleUpsideDownRotate.png")));
            case 18:
                return new ImageResource(
                        "drawable:ic_drt_mark_white",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/ic_drt_mark_white.png")));
            case 19:
                return new ImageResource(
                        "drawable:VehicleDownRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleDownRotate.png")));
            case 20:
                return new ImageResource(
                        "drawable:VehicleLeft",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleLeft.png")));
            case 21:
                return new ImageResource(
                        "drawable:VehicleLeftRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleLeftRotate.png")));
            case 22:
                return new ImageResource(
                        "drawable:VehicleNoseDown",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleNoseDown.png")));
            case 23:
                return new ImageResource(
                        "drawable:VehicleNoseDownRotate",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleNoseDownRotate.png")));
            case 24:
                return new ImageResource(
                        "drawable:VehicleRight",
                        StringResources.setOf(new WrappedValue("composeResources/drtview.app.generated.resources/drawable/VehicleRight.png")));
            case 25: {
                // initialize runs before the object is returned, so callers always receive an
                // initialized instance.
                CoreProperties coreProps = new CoreProperties(new ValueMapper(20));
                coreProps.initialize();
                return coreProps;
            }
            case 26:
                return DebugProbesImpl.create();
            case 27:
                // Index 27 never returns a value. It always throws IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 28: {
                DynamicLocal local = FoundationLocals.LOCAL;
                return IdentityFactory.instance;
            }
            default:
                // Any index not listed, including negative values and values above 28, returns a
                // new OverscrollSettings.
                return new OverscrollSettings();
        }
    }
}
