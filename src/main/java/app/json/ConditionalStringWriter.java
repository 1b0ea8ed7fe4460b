/*
 * String writer whose quoteStrings flag picks the string path: the inherited catch_ when true, or
 * raw output through the b1.g_2 stream's while_ when false.
 */
package app.json;

public final class ConditionalStringWriter extends e9.u_2 {

    public final boolean quoteStrings;

    public ConditionalStringWriter(b1.g_2 stream, boolean quoteStrings) {
        super(stream);
        this.quoteStrings = quoteStrings;
    }

    
    @Override
	public void catch_(String value) {
        if (quoteStrings) {
            super.catch_(value);
        } else {
            ((b1.g_2)this_).while_(value);
        }
    }
}
