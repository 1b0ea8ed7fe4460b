/*
 * Delivers the stored String to the stored one-argument function on each invoke. Every kind value,
 * including any outside 0 to 3, makes the same single call, so kind does not change the outcome.
 * The constructor takes kind, then the string, then the function.
 */
package app.map;

public final class StringDeliveryAction implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final db.d_2 $url;
    public final String $value;

    public StringDeliveryAction(int i, String str, db.d_2 function) {
        this.kind = i;
        this.$url = function;
        this.$value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$url.invoke(this.$value);
                break;
            case 1:
                this.$url.invoke(this.$value);
                break;
            case 2:
                this.$url.invoke(this.$value);
                break;
            case 3:
                this.$url.invoke(this.$value);
                break;
            default:
                this.$url.invoke(this.$value);
                break;
        }
        return pa.r_2.for_;
    }
}
