// Stand-in for androidx.core's SoftwareKeyboardControllerCompat under its R8 name (app.compose2.r1_2): the keyboard
// controller WindowHelper (WindowInsetsControllerCompat's implementation) keeps; no member is called.
package app.compose2;

public class r1_2 {
}
