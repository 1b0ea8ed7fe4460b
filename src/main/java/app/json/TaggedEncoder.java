/*
 * Writes one named value into a parent RfuStateStore, with behaviour set by the constructor used.
 * The two-argument constructor sets mode 1, where unsigned byte, short, int and long values are
 * written as unsigned decimal strings. The three-argument constructor sets mode 0 and keeps a
 * descriptor, so strings are stored as primitives tagged with it. Every other case falls through
 * to the rc.e_2 base behaviour. Each write goes to parent.putElement under this encoder's name.
 */
package app.json;

public final class TaggedEncoder extends rc.e_2 {
    /**
     * Holds parent.config.new_ in mode 1 and the descriptor in mode 0.
     */
    public final Object context;
    public final RfuStateStore parent;
    public final String name;
    public final int mode;

    public TaggedEncoder(RfuStateStore parent, String name) {
        this.mode = 1;
        this.parent = parent;
        this.name = name;
        this.context = parent.config.new_;
    }

    public TaggedEncoder(RfuStateStore parent, String name, rb.e_2 descriptor) {
        this.mode = 0;
        this.parent = parent;
        this.name = name;
        this.context = descriptor;
    }

    /**
     * Wraps the text as an ub.p_2 with false and no descriptor, then stores it under name.
     */
    public void emit(String string) {
        ub.p_2 jsonPrimitive = new ub.p_2(string, false, null);
        parent.putElement(name, jsonPrimitive);
    }

    @Override
    public u5.ja_2 new_() {
        // Mode 0 reads the config value directly because context holds the descriptor there. Mode
        // 1 casts context, which holds the same config value.
        switch (mode) {
            case 0: {
                return parent.config.new_;
            }
            default: {
                return (u5.ja_2)context;
            }
        }
    }

    @Override
    public void class_(byte value) {
        switch (mode) {
            case 1: {
                // Masking turns the byte -1 into "255" instead of "-1".
                emit(String.valueOf(value & 0xff));
                break;
            }
            default: {
                super.class_(value);
            }
        }
    }

    @Override
    public void default_(int value) {
        switch (mode) {
            case 1: {
                // The int -1 becomes "4294967295".
                emit(Integer.toUnsignedString(value));
                break;
            }
            default: {
                super.default_(value);
            }
        }
    }

    @Override
    public void package_(long value) {
        switch (mode) {
            case 1: {
                emit(Long.toUnsignedString(value));
                break;
            }
            default: {
                super.package_(value);
            }
        }
    }

    @Override
    public void break_(short value) {
        switch (mode) {
            case 1: {
                // The short -1 becomes "65535".
                emit(String.valueOf(value & 0xFFFF));
                break;
            }
            default: {
                super.break_(value);
            }
        }
    }

    @Override
    public void abstract_(String string) {
        switch (mode) {
            case 0: {
                // Unlike emit, this attaches the stored descriptor to the primitive.
                ub.p_2 literal = new ub.p_2(string, false, (rb.e_2)context);
                parent.putElement(name, literal);
                break;
            }
            default: {
                super.abstract_(string);
            }
        }
    }
}
