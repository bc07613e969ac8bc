/*
 * Turns counts into short labels: values of a million or more become millions with an "M" suffix,
 * values of a thousand or more become thousands with "K", and smaller values are truncated to
 * whole numbers. The Number overloads convert to Float and delegate, and every overload catches
 * formatting errors instead of throwing.
 */
package com.zoho.zohosocial.common.utils.data.numberformatter

object NumberFormatter {

    fun format(input: String?) : String {
        return try {
            // A null input counts as zero, while a non-numeric string throws here and the catch
            // returns it unchanged, so "abc" gives "abc".
            val num = input?.toFloat() ?: 0.0f
            when {
                num >= 1_000_000 -> {
                    // For example, 1234567 / 1,000,000 is 1.234567, which prints to one decimal as
                    // "1.2M". String.format uses the default locale, so some devices print "1,2M".
                    String.format("%.1f", num / 1_000_000).let { "${it}M" }
                }

                num >= 1000 -> {
                    String.format("%.1f", num / 1000).let { "${it}K" }
                }

                else -> num.toInt().toString()
            }
        }catch (e:Exception) {
            input ?: "0"
        }
    }

    // Counts arrive as Int, Long or Double; they are formatted like the Float forms below.
    fun format(num: Number): String = format(num.toFloat())

    fun format(num: Number, decimalCount: Int): String = format(num.toFloat(), decimalCount)

    fun format(num: Float): String {
        return try {
            when {
                num >= 1_000_000 -> {
                    String.format("%.1f", num / 1_000_000).let { "${it}M" }
                }

                num >= 1000 -> {
                    String.format("%.1f", num / 1000).let { "${it}K" }
                }

                else -> num.toInt().toString()
            }
        }catch (e:Exception) {
            "0"
        }
    }

    /**
     * Uses the same thresholds with a caller-chosen number of decimals. A negative count makes the
     * pattern invalid, so the result falls back to "0".
     */
    fun format(num: Float, decimalCount: Int): String {
        return try {
            when {
                num >= 1_000_000 -> {
                    String.format("%.${decimalCount}f", num / 1_000_000).let { "${it}M" }
                }

                num >= 1000 -> {
                    String.format("%.${decimalCount}f", num / 1000).let { "${it}K" }
                }

                else -> num.toInt().toString()
            }
        } catch (e: Exception) {
            "0"
        }
    }

}
