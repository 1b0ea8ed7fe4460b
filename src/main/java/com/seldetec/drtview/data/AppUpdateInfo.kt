package com.seldetec.drtview.data

/**
 * 앱 업데이트에 대한 정보를 담는 데이터 클래스입니다.
 */
data class AppUpdateInfo(
    val newVersionCode: Int,
    val newVersionName: String,
    val description: String,
    val downloadUrl: String,
    val sha256: String? = null,
    val solicited: Boolean = false,
)

/**
 * Picks the description for the given language: Korean uses [fallback], Japanese and
 * other languages use their own text when it is not blank, otherwise [fallback].
 */
fun resolveUpdateDescription(
    locale: String?,
    fallback: String,
    descriptionEn: String?,
    descriptionJa: String?,
): String = when (locale) {
    "ko" -> fallback
    "ja" -> descriptionJa?.takeIf { !it.isBlank() } ?: fallback
    else -> descriptionEn?.takeIf { !it.isBlank() } ?: fallback
}
