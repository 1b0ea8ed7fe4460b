// Stand-in for Compose ui-text's TextMeasurer under an invented name: a twin (subclass) of u2.i0_2; it measures
// nothing.
package app.text;

public class TextMeasurer extends u2.i0_2 {
}
