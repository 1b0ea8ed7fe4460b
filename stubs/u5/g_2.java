// Stand-in for media3's DefaultExtractorsFactory under its R8 name: the container parsers a progressive
// source may use. The stand-in player parses nothing, so it carries no state.
package u5;

public final class g_2 {
}
