// Stand-in for media3's VideoRendererEventListener under its R8 name: told of decoder events (none here).
package e5;

public interface w_2 {
}
