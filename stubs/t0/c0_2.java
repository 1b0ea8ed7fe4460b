// Stand-in for Compose material3 (androidx.compose.material3) DatePickerFormatter (t0.c0_2 under its R8 name):
// the date picker's formatter, passed through to its content; no member is called.
package t0;

public class c0_2 {
}
