package app.telemetry2

/** Takes user names, passwords and keys out of URLs and messages before they are logged. */
object UrlRedactor {
    private val userInfo = Regex("(\\w+://)[^/@\\s]+@")
    private val secretQuery = Regex("(?i)([?&](?:key|token|password|pass|sn)=)[^&\\s]*")

    fun redactUserInfo(url: String): String = userInfo.replace(url, "$1***@")

    fun redactCredentials(text: String?): String? = text?.let { secretQuery.replace(redactUserInfo(it), "$1***") }
}
