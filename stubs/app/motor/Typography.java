// Stand-in for the app theme's typography (what TypographyLocal provides) under the mission panel's invented name:
// the number and input text styles.
package app.motor;

public final class Typography {
    public final app.ui.lambdas.TextStyle numberStyle;
    public final app.ui.lambdas.TextStyle inputStyle;

    public Typography(app.ui.lambdas.TextStyle numberStyle, app.ui.lambdas.TextStyle inputStyle) {
        this.numberStyle = numberStyle;
        this.inputStyle = inputStyle;
    }
}
