// Stand-in for Compose ui's ComposeUiNode.Constructor (the node factory) under an invented name; j2.ba_2 is it.
package app.color;

public interface ColorSpec extends node.NodeFactory, NodeConstructor {
    // ComposeUiNode.Companion's factory and setters under the safety page's names (SafetyActionContent)
    NodeConstructor spec = j2.ja_2.new_;
    Object measurePolicy = j2.ja_2.goto_;
    Object localMapSetter = j2.ja_2.else_;
    Object compositeHashSetter = j2.ja_2.this_;
    Object reusableSetter = j2.ja_2.break_;
    Object modifierSetter = j2.ja_2.case_;
}
