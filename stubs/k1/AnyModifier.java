// Stand-in helper for Compose ui's Modifier: the type every modifier value of these stand-ins has, so that one value
// passes under each name the callers use for Modifier (k1.k_2 and its twins).
package k1;

public interface AnyModifier extends k_2, Modifier2, ui.Modifier2, ui.Modifier, ui.UiModifier, ui.modifier.Modifier2,
        modifier.Modifier2, modifier.UiModifier, modifiers.Modifier2, uikit.Modifier2, app.layout.Modifier2,
        app.modifier.Modifier2, app.ui.Modifier2, app.ui.core.Modifier2, app.ui.modifier.Modifier2,
        app.ui.modifiers.Modifier2, app.compose.core.Modifier2, androidx.compose.ui.Modifier {
}
