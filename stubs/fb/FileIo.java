// Stand-in for Compose material3 (androidx.compose.material3) (fb.FileIo under its R8 name): the members its callers use; it draws, measures and animates nothing.
package fb;

public class FileIo {
}
