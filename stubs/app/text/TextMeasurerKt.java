// Stand-in for Compose ui-text's rememberTextMeasurer under an invented name: one TextMeasurer per call site,
// remembered by the composer.
package app.text;

public final class TextMeasurerKt {
    private TextMeasurerKt() {
    }

    public static TextMeasurer rememberTextMeasurer(w0.i_2 composer) {
        Object remembered = composer.g();
        if (!(remembered instanceof TextMeasurer)) {
            remembered = new TextMeasurer();
            composer.C(remembered);
        }
        return (TextMeasurer) remembered;
    }
}
