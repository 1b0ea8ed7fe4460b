/*
 * Immutable value pairing a layer id, the provider that opens its tile streams and an opacity,
 * with field-by-field equality, hashing and a readable description.
 */
package app.imageloader;

public final class Layer {
    public final String id;
    public final TileStreamProvider tileStreamProvider;
    public final float alpha;

    public Layer(String id, TileStreamProvider tileStreamProvider, float alpha) {
        this.id = id;
        this.tileStreamProvider = tileStreamProvider;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Layer) {
                Layer layer = (Layer) other;
                // Float.compare is used instead of == so two NaN alphas count as equal and 0.0 and
                // -0.0 do not, which matches Float.hashCode.
                return this.id.equals(layer.id) && this.tileStreamProvider.equals(layer.tileStreamProvider) && Float.compare(this.alpha, layer.alpha) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over id, provider and alpha, using the same fields equals
        // compares.
        return (this.id.hashCode() * 31 + this.tileStreamProvider.hashCode()) * 31 + Float.hashCode(this.alpha);
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Layer(id=").append(this.id).append(", tileStreamProvider=").append(this.tileStreamProvider).append(", alpha=").append(this.alpha).append(')');
        return builder.toString();
    }
}
