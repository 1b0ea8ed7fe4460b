// Stand-in for androidx.core.os.LocaleListCompat, over the platform LocaleList.
package androidx.core.os

import android.os.LocaleList

class LocaleListCompat private constructor(val localeList: LocaleList) {
    fun toLanguageTags(): String = localeList.toLanguageTags()

    fun isEmpty(): Boolean = localeList.isEmpty

    fun get(index: Int) = localeList.get(index)

    override fun equals(other: Any?): Boolean = other is LocaleListCompat && other.localeList == localeList

    override fun hashCode(): Int = localeList.hashCode()

    override fun toString(): String = localeList.toString()

    companion object {
        @JvmStatic
        fun forLanguageTags(tags: String?): LocaleListCompat =
            if (tags.isNullOrEmpty()) getEmptyLocaleList() else LocaleListCompat(LocaleList.forLanguageTags(tags))

        @JvmStatic
        fun getEmptyLocaleList(): LocaleListCompat = LocaleListCompat(LocaleList.getEmptyLocaleList())
    }
}
