/*
 * Prepares chat requests in two ways: it trims history so the request fits a character budget or
 * by a fixed share, and it builds a Chinese-language instruction prefix that asks the model to
 * answer in the user's language. The language map built in init is read only by getPrefix, which
 * turns a code from AppUtil into a language name. Both limitRequest overloads copy history_data
 * into a new list and return a new RequestData, so the object passed in is left unchanged.
 */
package com.sysalor.aiservice.util

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.HistoryData
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.extensions.analysis
import com.obsavel.libgeneral.log.EnToolLog
import java.util.Locale

object StringUtil {
    /**
     * Keys are mostly lowercase two- or three-letter codes. Chinese uses the region-suffixed keys
     * zh-CN and zh-TW, so a bare zh finds no entry.
     */
    private val languageNames: MutableMap<String, String> = HashMap()

    init {
        languageNames["af"] = "Afrikaans"
        languageNames["sq"] = "Albanian"
        languageNames["am"] = "Amharic"
        languageNames["ar"] = "Arabic"
        languageNames["hy"] = "Armenian"
        languageNames["az"] = "Azerbaijani"
        languageNames["eu"] = "Basque"
        languageNames["be"] = "Belarusian"
        languageNames["bn"] = "Bengali"
        languageNames["bs"] = "Bosnian"
        languageNames["bg"] = "Bulgarian"
        languageNames["my"] = "Burmese"
        languageNames["ca"] = "Catalan"
        languageNames["ceb"] = "Cebuano"
        languageNames["ny"] = "Chichewa"
        languageNames["zh-CN"] = "Chinese"
        languageNames["zh-TW"] = "Chinese(Tra)"
        languageNames["co"] = "Corsican"
        languageNames["hr"] = "Croatian"
        languageNames["cs"] = "Czech"
        languageNames["da"] = "Danish"
        languageNames["nl"] = "Dutch"
        languageNames["en"] = "English"
        languageNames["eo"] = "Esperanto"
        languageNames["et"] = "Estonian"
        languageNames["tl"] = "Filipino"
        languageNames["fi"] = "Finnish"
        languageNames["fr"] = "French"
        languageNames["fy"] = "Frisian"
        languageNames["gl"] = "Galician"
        languageNames["ka"] = "Georgian"
        languageNames["de"] = "German"
        languageNames["el"] = "Greek"
        languageNames["gu"] = "Gujarati"
        languageNames["ht"] = "Haitian Creole"
        languageNames["ha"] = "Hausa"
        languageNames["haw"] = "Hawaiian"
        languageNames["he"] = "Hebrew"
        languageNames["hi"] = "Hindi"
        languageNames["hmn"] = "Hmong"
        languageNames["hu"] = "Hungarian"
        languageNames["is"] = "Icelandic"
        languageNames["ig"] = "Igbo"
        languageNames["id"] = "Indonesian"
        languageNames["ga"] = "Irish"
        languageNames["it"] = "Italian"
        languageNames["ja"] = "Japanese"
        languageNames["jv"] = "Javanese"
        languageNames["kn"] = "Kannada"
        languageNames["kk"] = "Kazakh"
        languageNames["km"] = "Khmer"
        languageNames["rw"] = "Kinyarwanda"
        languageNames["ko"] = "Korean"
        languageNames["ku"] = "Kurdish"
        languageNames["ky"] = "Kyrgyz"
        languageNames["lo"] = "Lao"
        languageNames["la"] = "Latin"
        languageNames["lv"] = "Latvian"
        languageNames["lt"] = "Lithuanian"
        languageNames["lb"] = "Luxembourgish"
        languageNames["mk"] = "Macedonian"
        languageNames["mg"] = "Malagasy"
        languageNames["ms"] = "Malay"
        languageNames["ml"] = "Malayalam"
        languageNames["mt"] = "Maltese"
        languageNames["mi"] = "Maori"
        languageNames["mr"] = "Marathi"
        languageNames["mn"] = "Mongolian"
        languageNames["ne"] = "Nepali"
        languageNames["no"] = "Norwegian"
        languageNames["or"] = "Oriya"
        languageNames["ps"] = "Pashto"
        languageNames["fa"] = "Persian"
        languageNames["pl"] = "Polish"
        languageNames["pt"] = "Portuguese"
        languageNames["pa"] = "Punjabi"
        languageNames["ro"] = "Romanian"
        languageNames["ru"] = "Russian"
        languageNames["sm"] = "Samoan"
        languageNames["gd"] = "Scots Gaelic"
        languageNames["sr"] = "Serbian"
        languageNames["st"] = "Sesotho"
        languageNames["sn"] = "Shona"
        languageNames["sd"] = "Sindhi"
        languageNames["si"] = "Sinhala"
        languageNames["sk"] = "Slovak"
        languageNames["sl"] = "Slovenian"
        languageNames["so"] = "Somali"
        languageNames["es"] = "Spanish"
        languageNames["su"] = "Sundanese"
        languageNames["sw"] = "Swahili"
        languageNames["sv"] = "Swedish"
        languageNames["tg"] = "Tajik"
        languageNames["ta"] = "Tamil"
        languageNames["tt"] = "Tatar"
        languageNames["te"] = "Telugu"
        languageNames["th"] = "Thai"
        languageNames["tr"] = "Turkish"
        languageNames["tk"] = "Turkmen"
        languageNames["uk"] = "Ukrainian"
        languageNames["ur"] = "Urdu"
        languageNames["ug"] = "Uyghur"
        languageNames["uz"] = "Uzbek"
        languageNames["vi"] = "Vietnamese"
        languageNames["cy"] = "Welsh"
        languageNames["xh"] = "Xhosa"
        languageNames["yi"] = "Yiddish"
        languageNames["yo"] = "Yoruba"
        languageNames["zu"] = "Zul"
    }

    /**
     * 限制请求的输入字数，默认最多6000
     */
    fun limitRequest(requestData: RequestData, maxSize: Int = 6000): RequestData {
        // Counts the input, the system text and every history message together against maxSize.
        var charSize = requestData.input_txt.length
        charSize += requestData.system.length
        requestData.history_data.forEach {
            charSize += it.message.length
        }
        EnToolLog.d("charsize", "总字符数:$charSize")
        val newMessages: MutableList<HistoryData> = ArrayList()
        newMessages.addAll(requestData.history_data)
        var newCharSize = charSize
        // Drops the oldest messages first until the total fits or the history is empty. Example:
        // with maxSize 6000, input 1000, system 500 and history messages of 3000, 2000 and 1500,
        // the total is 8000. Removing the 3000 message leaves 5000, so two messages stay. If input
        // plus system already exceed maxSize, the history is emptied and the result still exceeds
        // the limit.
        while (newCharSize > maxSize && newMessages.isNotEmpty()) {
            newCharSize -= newMessages.removeAt(0).message.length
        }
        //减去前面的会话数据，提交过长了
        if (charSize > newCharSize) {
            // The analytics event fires only when at least one message was dropped.
            analysis("AI聊天_字符上限_拦截")
        }
        EnToolLog.d("charsize", "删减后的总字符数:${newCharSize}")
        return RequestData(
            newMessages,
            requestData.input_txt,
            requestData.system
        )
    }

    /**
     * 将四分之一的历史记录删除，即使上限没有达到
     */
    fun limitRequest(requestData: RequestData): RequestData {
        // A call with only a RequestData resolves to this overload, because Kotlin prefers the
        // candidate that needs no default arguments. Callers must pass maxSize to reach the budget
        // version.
        val newMessages = requestData.history_data.toMutableList()
        EnToolLog.d("history", " 前:${newMessages}")
        if (newMessages.isNotEmpty()) {
            // Uses integer division: 10 messages give 2 to delete, 7 give 1, and fewer than 4 give
            // 0, so short histories come back unchanged.
            val deleteCount = newMessages.size / 4
            val deleteData = newMessages.subList(0, deleteCount)
            newMessages.removeAll(deleteData)
        }
        EnToolLog.d("history", " 后:${newMessages}")
        return RequestData(
            newMessages,
            requestData.input_txt,
            requestData.system
        )
    }

    fun getPrefix(): String {
        val language = AppUtil.getLanguage(AIServiceLib.context)
        // The app's chosen language is tried first, matched against the map keys ignoring case.
        val key = languageNames.keys.firstOrNull { it.equals(language, ignoreCase = true) }
            ?: language.lowercase(Locale.getDefault())
        // The first lookup already ignores case, so in practice this check passes only when that
        // search found a key. The lowercase fallback does not match a key it missed. Example:
        // ZH-tw matches zh-TW and yields Chinese(Tra).
        if (languageNames.keys.contains(key)) {
            // The prefix asks the model, in Chinese, to reply in the named language and not to
            // mention the bracketed request. A newline then introduces the user's text.
            return "<<<我要求你用" + languageNames.get(key) + "回复我>>>. 你回复的内容请不要提到<<<>>>中的这个要求,以下是我要说的 :\n"
        }
        // This second code is compared case-sensitively. When neither source matches, an empty
        // prefix is returned and no language is requested.
        val languageCode = AppUtil.getLanguageCode()
        return if (languageNames.keys.contains(languageCode)) {
            "<<<我要求你用" + languageNames.get(languageCode) + "回复我>>>. 你回复的内容请不要提到<<<>>>中的这个要求,以下是我要说的 :\n"
        } else {
            ""
        }
    }
}
