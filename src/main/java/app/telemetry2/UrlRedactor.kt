package app.telemetry2

/**
 * Strips the user:password part of URLs before they are logged: "rtsp://u:p@host/x" becomes
 * "rtsp://host/x".
 */
object UrlRedactor {
    /** The userinfo of a URL: what follows "//" up to and including the "@". */
    @JvmField
    val userinfoPattern = mb.c_2("(?<=//)[^/@\\s]+@")

    /** Every URL in a free-text message loses its userinfo; null gives "". */
    @JvmStatic
    fun redact(message: String?): String = if (message == null) "" else userinfoPattern.case_(message)

    @JvmStatic
    fun redactUserInfo(uri: String): String = userinfoPattern.case_(uri)

    @JvmStatic
    fun redactCredentials(message: String?): String = redact(message)
}
