// Stand-in helper for Compose ui's Modifier.Companion: the one companion value passes under each invented
// ModifierFactory name.
package k1;

public interface AnyModifierFactory extends ModifierFactory, ui.ModifierFactory, ui.modifier.ModifierFactory,
        modifier.ModifierFactory, uikit.ModifierFactory, app.modifier.ModifierFactory,
        app.ui.core.ModifierFactory, app.ui.modifier.ModifierFactory, app.ui.modifier.EmptyModifier, ui.EmptyModifier,
        app.compose.core.ModifierFactory {
}
