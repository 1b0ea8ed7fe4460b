// Stand-in for the Compose Composer under the invented name app.compose2.Composer: a subtype of the one composer
// w0.i_2 (through app.compose2.i_2).
package app.compose2;

public class Composer extends i_2 {
}
