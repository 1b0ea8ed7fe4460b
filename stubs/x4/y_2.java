// Stand-in for media3's Metadata.Entry under its R8 name: one entry of a stream's metadata.
package x4;

public interface y_2 {
}
