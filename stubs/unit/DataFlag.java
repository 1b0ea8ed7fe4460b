// Stand-in for Compose ui-unit's LayoutDirection under an invented name: what DrawScope.getLayoutDirection answers.
package unit;

public enum DataFlag {
    Ltr,
    Rtl
}
