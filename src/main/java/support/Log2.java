package support;

/**
 * The companion object of the camera SDK's Config (it holds the flavour names as constants only).
 */
public final class Log2 {
}
