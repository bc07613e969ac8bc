/*
 * Joins a list of words into an English list sentence.
 */
package com.zoho.zohosocial.common.utils.data

object SentenceFormatter {
    fun format(words: List<String>): String {
        var withComma = ""
        when (words.size) {
            1 -> return words[0]
            2 -> return "${words[0]} and ${words[1]}"
            else -> if (words.size > 2) {
                // Joins as " a, b and c"
                for (i in 0..words.size) {
                    withComma += when {
                        i < words.size - 2 -> " " + words[i] + ","
                        i == words.size - 2 -> " " + words[i] + " and"
                        i == words.size - 1 -> " " + words[i]
                        else -> ""
                    }
                }
            }
        }
        // An empty list never enters the loop and yields an empty string.
        return withComma
    }
}
