/*
 * Decodes unsigned UInt, UByte, UShort and ULong values from the a5.c_2 reader. Each method reads
 * one string token with reader.super_ and parses it with q9.v_2. It checks the unsigned range for
 * the narrower types and returns the raw bits. A null parse result goes to mb.n_2.i. An
 * IllegalArgumentException is reported through a5.c_2.while_ with a message naming the target
 * type. Structural decoding is not supported, and new_ returns the location taken from the json
 * configuration.
 */
package app.json;

public final class UnsignedValueDecoder extends rb.a_2 {
    public final u5.ja_2 location;

    public final a5.c_2 reader;

    public UnsignedValueDecoder(a5.c_2 reader, ub.v_2 json) {
        super(1);
        this.reader = reader;
        // The location is taken once from json.new_ and returned as-is by new_.
        this.location = json.new_;
    }

    
    @Override
	public int final_() {
        a5.c_2 reader = this.reader;
        // Each call takes exactly one token from the reader, even when parsing then fails.
        String input = reader.super_();
        try {
            pa.i_2 parsed = q9.v_2.c(10, input);
            if (parsed == null) {
                mb.n_2.i(input);
                throw null;
            }
            // The value is returned as a signed int, so 4294967295 comes back as -1.
            return parsed.goto_;
        } catch (IllegalArgumentException e) {
            a5.c_2.while_(reader, "Failed to parse type 'UInt' for input '" + input + '\'', 0, null, 6);
            throw null;
        }
    }

    
    @Override
	public byte finally_() {
        a5.c_2 reader = this.reader;
        String input = reader.super_();
        try {
            pa.i_2 parsed = q9.v_2.c(10, input);
            int value;
            pa.g_2 parsedByte;
            // compareUnsigned keeps the bound unsigned. For example, "300" parses to 300, which is
            // above 255, so parsedByte stays null and falls to the null branch.
            if (parsed != null && Integer.compareUnsigned(value = parsed.goto_, 255) <= 0) {
                // Narrowing to byte keeps the bits, so 255 is returned as -1.
                parsedByte = new pa.g_2((byte) value);
            } else {
                parsedByte = null;
            }
            if (parsedByte == null) {
                mb.n_2.i(input);
                throw null;
            }
            return parsedByte.goto_;
        } catch (IllegalArgumentException e) {
            a5.c_2.while_(reader, "Failed to parse type 'UByte' for input '" + input + '\'', 0, null, 6);
            throw null;
        }
    }

    
    @Override
	public short package_() {
        a5.c_2 reader = this.reader;
        String input = reader.super_();
        try {
            pa.i_2 parsed = q9.v_2.c(10, input);
            int value;
            pa.p_2 parsedShort;
            // Same bound check with 65535. For example, "65536" gives null, and "65535" gives the
            // short -1.
            if (parsed != null && Integer.compareUnsigned(value = parsed.goto_, 65535) <= 0) {
                parsedShort = new pa.p_2((short) value);
            } else {
                parsedShort = null;
            }
            if (parsedShort == null) {
                mb.n_2.i(input);
                throw null;
            }
            return parsedShort.goto_;
        } catch (IllegalArgumentException e) {
            a5.c_2.while_(reader, "Failed to parse type 'UShort' for input '" + input + '\'', 0, null, 6);
            throw null;
        }
    }

    
    @Override
	public long native_() {
        a5.c_2 reader = this.reader;
        String input = reader.super_();
        try {
            // Longs use q9.v_2.d instead of the int parser, with no extra range check.
            pa.k_2 parsed = q9.v_2.d(input);
            if (parsed == null) {
                mb.n_2.i(input);
                throw null;
            }
            return parsed.goto_;
        } catch (IllegalArgumentException e) {
            a5.c_2.while_(reader, "Failed to parse type 'ULong' for input '" + input + '\'', 0, null, 6);
            throw null;
        }
    }

    
    @Override
	public int super_(rb.e_2 descriptor) {
        // Element-by-element decoding is rejected for every descriptor.
        throw new IllegalStateException("unsupported");
    }

    
    @Override
	public u5.ja_2 new_() {
        return this.location;
    }
}
