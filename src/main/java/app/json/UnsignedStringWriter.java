/*
 * Writes unsigned byte, short, int and long values as decimal text. The quoted flag decides
 * whether the text goes through catch_ or straight to the b1.g_2 stream via while_.
 */
package app.json;

public final class UnsignedStringWriter extends e9.u_2 {

    public final boolean quoted;

    public UnsignedStringWriter(b1.g_2 stream, boolean quoted) {
        super(stream);
        this.quoted = quoted;
    }

    
    @Override
	public void break_(short value) {
        if (quoted) {
            // Masking with 0xffff makes the short -1 print as 65535.
            catch_(String.valueOf((int)value & 0xffff));
        } else {
            ((b1.g_2)this_).while_(String.valueOf((int)value & 0xffff));
        }
    }

    
    @Override
	public void case_(byte value) {
        if (quoted) {
            // Masking with 0xff makes the byte -1 print as 255.
            catch_(String.valueOf((int)value & 0xff));
        } else {
            ((b1.g_2)this_).while_(String.valueOf((int)value & 0xff));
        }
    }

    
    @Override
	public void goto_(int value) {
        boolean quoted = this.quoted;
        // Integer.toUnsignedString turns -1 into 4294967295.
        String s = Integer.toUnsignedString(value);
        if (quoted) {
            catch_(s);
        } else {
            ((b1.g_2)this_).while_(s);
        }
    }

    
    @Override
	public void this_(long value) {
        boolean quoted = this.quoted;
        // Long.toUnsignedString turns -1L into 18446744073709551615.
        String s = Long.toUnsignedString(value);
        if (quoted) {
            catch_(s);
        } else {
            ((b1.g_2)this_).while_(s);
        }
    }
}
