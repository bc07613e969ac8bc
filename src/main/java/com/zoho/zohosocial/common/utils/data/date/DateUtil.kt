/*
 * Turns epoch-millisecond times and social-network timestamp strings into display text: full
 * dates, short times, "x ago" labels, Today/Yesterday labels and durations. Parsers for three
 * string shapes (getFbDate, getTwDate, getGpDate) all go through getDate, which returns null on a
 * parse error. Each string wrapper turns a null result into 0, and each formatter it calls treats
 * 0 in its own way. Most formatters build their text in the device's default time zone;
 * getTimeZonedDate and getScheduledPostTimeString use a fixed offset. Nothing is shared between
 * calls: every method builds its own Calendar or SimpleDateFormat.
 */
package com.zoho.zohosocial.common.utils.data.date

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateUtil {
    /**
     * Uses the device's default time zone; Calendar.HOUR runs 0–11, so 0 prints as "12" and the
     * minute is zero-padded while the day is not, e.g. 13:05 on 3 March 2021 gives "Mar 3, 2021 at
     * 1:05 PM". An input of 0 is still formatted, as the epoch in local time.
     */
    fun getTimeString(time: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time)
        var month = ""
        when (cal[Calendar.MONTH]) {
            0 -> month = "Jan"
            1 -> month = "Feb"
            2 -> month = "Mar"
            3 -> month = "Apr"
            4 -> month = "May"
            5 -> month = "Jun"
            6 -> month = "Jul"
            7 -> month = "Aug"
            8 -> month = "Sep"
            9 -> month = "Oct"
            10 -> month = "Nov"
            11 -> month = "Dec"
        }
        val year = cal[Calendar.YEAR]
        return month + " " + cal[Calendar.DAY_OF_MONTH] + ", " + year + " at " + (if (cal[Calendar.HOUR] == 0) "12" else cal[Calendar.HOUR].toString()) + ":" + (if (cal[Calendar.MINUTE] < 10) "0" + cal[Calendar.MINUTE] else cal[Calendar.MINUTE].toString()) + " " + (if (cal[Calendar.AM_PM] == 0) "AM" else "PM")
    }

    /**
     * Same local-zone month lookup as getTimeString but with full month names and no time, e.g.
     * "March 3, 2021".
     */
    fun getDateString(time: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time)
        var month = ""
        when (cal[Calendar.MONTH]) {
            0 -> month = "January"
            1 -> month = "February"
            2 -> month = "March"
            3 -> month = "April"
            4 -> month = "May"
            5 -> month = "June"
            6 -> month = "July"
            7 -> month = "August"
            8 -> month = "September"
            9 -> month = "October"
            10 -> month = "November"
            11 -> month = "December"
        }
        val year = cal[Calendar.YEAR]
        return month + " " + cal[Calendar.DAY_OF_MONTH] + ", " + year
    }

    /**
     * Gives e.g. "March, 2021", in the local zone.
     */
    fun getMonthAndYearString(time: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time)
        var month = ""
        when (cal[Calendar.MONTH]) {
            0 -> month = "January"
            1 -> month = "February"
            2 -> month = "March"
            3 -> month = "April"
            4 -> month = "May"
            5 -> month = "June"
            6 -> month = "July"
            7 -> month = "August"
            8 -> month = "September"
            9 -> month = "October"
            10 -> month = "November"
            11 -> month = "December"
        }
        val year = cal[Calendar.YEAR]
        return "$month, $year"
    }

    /**
     * Returns "" for 0. Each unit is the whole elapsed time truncated, so the first bound that
     * fits wins. Examples: 61 s gives "1 min ago". 24 h still gives "24 hr ago". weeks <= 1 covers
     * up to 13 days ("10 d ago"). months <= 1 covers up to 59 days, so 20 days gives "2 w ago" and
     * 45 days gives "6 w ago". 90 days gives "3 months ago". A time after now makes the difference
     * negative, so it lands in the "sec ago" branch.
     */
    fun getPrettyDateString(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val now = Calendar.getInstance().timeInMillis
                val seconds = TimeUnit.MILLISECONDS.toSeconds(now - time)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(now - time)
                val hours = TimeUnit.MILLISECONDS.toHours(now - time)
                val days = TimeUnit.MILLISECONDS.toDays(now - time)
                val weeks = TimeUnit.MILLISECONDS.toDays(now - time) / 7
                val months = TimeUnit.MILLISECONDS.toDays(now - time) / 30
                date = if (seconds <= 60) {
                    seconds.toString() + " sec ago"
                } else if (minutes <= 60) {
                    minutes.toString() + " min ago"
                } else if (hours <= 24) {
                    hours.toString() + " hr ago"
                } else if (weeks <= 1) {
                    days.toString() + " d ago"
                } else if (months <= 1) {
                    weeks.toString() + " w ago"
                } else if (months > 1) {
                    months.toString() + " months ago"
                } else {
                    getTimeString(time)
                }

            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Same thresholds and output as getPrettyDateString; its only caller here is getFbCommentTime.
     */
    private fun getMorePrettierDateString(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val now = Calendar.getInstance().timeInMillis
                val seconds = TimeUnit.MILLISECONDS.toSeconds(now - time)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(now - time)
                val hours = TimeUnit.MILLISECONDS.toHours(now - time)
                val days = TimeUnit.MILLISECONDS.toDays(now - time)
                val weeks = TimeUnit.MILLISECONDS.toDays(now - time) / 7
                val months = TimeUnit.MILLISECONDS.toDays(now - time) / 30
                date = if (seconds <= 60) {
                    seconds.toString() + " sec ago"
                } else if (minutes <= 60) {
                    minutes.toString() + " min ago"
                } else if (hours <= 24) {
                    hours.toString() + " hr ago"
                } else if (weeks <= 1) {
                    days.toString() + " d ago"
                } else if (months <= 1) {
                    weeks.toString() + " w ago"
                } else if (months > 1) {
                    months.toString() + " months ago"
                } else {
                    getTimeString(time)
                }

            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Today and Yesterday compare calendar fields in the local zone, not elapsed hours. Yesterday
     * needs the same year and month with a day-of-month gap of 1, so the 1st against the last day
     * of the previous month does not match it. Older times of at least 7 days get the full date,
     * e.g. "March 3, 2021"; anything else gets the elapsed whole days, e.g. "3 days".
     */
    fun getPrettyTimeDifferenceString(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val post_calendar = Calendar.getInstance()
                post_calendar.setTimeInMillis(time)
                val calendar = Calendar.getInstance()
                val now = Calendar.getInstance().timeInMillis
                val today: Boolean
                val yesterday: Boolean
                today = calendar[Calendar.YEAR] == post_calendar[Calendar.YEAR] && calendar[Calendar.MONTH] == post_calendar[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == post_calendar[Calendar.DAY_OF_MONTH]
                yesterday = calendar[Calendar.YEAR] == post_calendar[Calendar.YEAR] && calendar[Calendar.MONTH] == post_calendar[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] - post_calendar[Calendar.DAY_OF_MONTH] == 1
                val weeks = TimeUnit.MILLISECONDS.toDays(now - time) / 7
                date = if (today) {
                    "Today"
                } else if (yesterday) {
                    "Yesterday"
                } else if (weeks >= 1) {
                    getDateString(time)
                } else {
                    val days = TimeUnit.MILLISECONDS.toDays(now - time)
                    days.toString() + " " + "days"
                }
            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Expects a numeric offset such as "2021-03-03T13:05:00+0000"; Locale.US keeps parsing
     * independent of the device locale. Returns null when the text does not parse.
     */
    private fun getFbDate(timeStr: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        var date_create: Date?
        date_create = getDate(sdf, timeStr)
        return date_create
    }

    /**
     * An unparsable string becomes 0, and getTimeAlone returns "" for 0.
     */
    fun getTimeAloneFbTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeAlone(res)
    }

    /**
     * Uses the same pattern as getTwDate, e.g. "Wed Mar 03 13:05:00 +0000 2021". English day and
     * month names are required because of Locale.US.
     */
    fun getTimeAloneTwTime(timeStr: String): String {
        val sdf = SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        var date: Date? = null
        var res = 0L
        date = getDate(sdf, timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeAlone(res)
    }

    /**
     * Reads the getGpDate shape and returns the local "hh:mm a" time, or "" if it does not parse.
     */
    fun getTimeAloneGMBTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getGpDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeAlone(res)
    }

    /**
     * A failed parse gives 0, which getPrettyDateString turns into "".
     */
    fun getPrettyFbTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getPrettyDateString(res)
    }

    /**
     * Unlike the pretty variants, a failed parse here still prints a date: getTimeString formats 0
     * as the epoch.
     */
    fun getFbTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeString(res)
    }

    /**
     * Gives "Today", "Yesterday", "MMM dd" or "MMM dd, yyyy" through getDayAloneKindaPretty, or ""
     * on a parse failure.
     */
    fun getFbMessagesDateAlone(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getDayAloneKindaPretty(res)
    }

    fun getTwMessagesDateAlone(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getTwDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getDayAloneKindaPretty(res)
    }

    fun getGBMMessagesDateAlone(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getGpDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getDayAloneKindaPretty(res)
    }

    /**
     * Relative "ago" text for a getFbDate-shaped string, or "" if it does not parse.
     */
    fun getFbCommentTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getMorePrettierDateString(res)
    }

    /**
     * The trailing 'Z' is a quoted literal, so the GMT zone set on the formatter decides how the
     * time is read. Exactly three fractional digits are expected, e.g. "2021-03-03T13:05:00.000Z".
     */
    fun getGpDate(timeStr: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        var date: Date? = null
        date = getDate(sdf, timeStr)
        return date
    }

    /**
     * Shared by the three parsers: a ParseException is printed and turned into null. Other
     * exception types are not caught here.
     */
    private fun getDate(sdf: SimpleDateFormat, timeStr: String): Date? {
        var date: Date? = null
        try {
            date = sdf.parse(timeStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Relative text for a getGpDate-shaped string; "" when it does not parse.
     */
    fun getPrettyGpTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getGpDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getPrettyDateString(res)
    }

    /**
     * Full "Mon d, yyyy at h:mm AM" text; a failed parse prints the epoch date.
     */
    fun getGpTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getGpDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeString(res)
    }

    /**
     * The Z in this pattern reads the numeric offset from the text itself.
     */
    fun getTwDate(timeStr: String): Date? {
        val sdf = SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return getDate(sdf, timeStr)
    }

    /**
     * Relative text for a getTwDate-shaped string; "" when it does not parse.
     */
    fun getPrettyTwTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getTwDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getPrettyDateString(res)
    }

    /**
     * Full date-time text for a getTwDate-shaped string; a failed parse prints the epoch date.
     */
    fun getTwTime(timeStr: String): String {
        var date: Date? = null
        var res = 0L
        date = getTwDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        return getTimeString(res)
    }

    /**
     * Reads the current brand id from SessionManager and scans the brands from SqlToModel. If
     * several brands match, the last one wins; if none match, a fresh RBrand() is used. Any
     * exception along the way yields "".
     */
    fun getScheduledPostTimeString(time: Long, ctx: Context): String {
        var date = ""
        try {
            val sessionManager = SessionManager(ctx)
            val brand_id: String = sessionManager.getCurrentBrandId()
            val sqlHelper = SqlToModel(ctx)
            val brandsList = sqlHelper.getBrandsList()
            var current_brand = RBrand()
            for (brand in brandsList) {
                if (brand.brand_id == brand_id) {
                    current_brand = brand
                }
            }
            // SimpleTimeZone takes its raw offset in milliseconds, so brand_time_zone_offset is
            // read as milliseconds from GMT.
            val offset = current_brand.brand_time_zone_offset
            val cal: Calendar = Calendar.getInstance(SimpleTimeZone(offset.toInt(), "GMT"))
            cal.setTimeInMillis(time)
            val day = cal[Calendar.DAY_OF_MONTH]
            var month = ""
            when (cal[Calendar.MONTH]) {
                0 -> month = "Jan"
                1 -> month = "Feb"
                2 -> month = "Mar"
                3 -> month = "Apr"
                4 -> month = "May"
                5 -> month = "Jun"
                6 -> month = "Jul"
                7 -> month = "Aug"
                8 -> month = "Sep"
                9 -> month = "Oct"
                10 -> month = "Nov"
                11 -> month = "Dec"
            }
            val year = cal[Calendar.YEAR]
            // Calendar.HOUR is already 0–11, so 0 maps to 12.
            val hour: Int = if (cal[Calendar.HOUR] == 0) 12 else if (cal[Calendar.HOUR] > 12) cal[Calendar.HOUR] - 12 else cal[Calendar.HOUR]
            val minutes: Any = if (cal[Calendar.MINUTE] < 10) "0" + cal[Calendar.MINUTE] else cal[Calendar.MINUTE]
            val am_pm = if (cal[Calendar.AM_PM] == 0) "AM" else "PM"
            val time_tag = hour.toString() + ":" + minutes + " " + am_pm
            // The brand's time-zone text is appended as is, e.g. "Mar 3, 2021 at 1:05 PM "
            // followed by that text.
            date = month + " " + day + ", " + year + " at " + time_tag + " " + current_brand.brand_time_zone
        } catch (e: Exception) {
        }
        return date
    }

    /**
     * Negative input is clamped to 0. Output is "HH:MM:SS" once there is a full hour, else
     * "MM:SS", e.g. 65,000 ms gives "01:05".
     */
    fun millisToTime(millisInput: Long): String {
        var milli = millisInput
        if (milli < 0) {
            milli = 0
        }
        val hours = TimeUnit.MILLISECONDS.toHours(milli).toInt()
        var minutes = TimeUnit.MILLISECONDS.toMinutes(milli).toInt()
        var seconds = TimeUnit.MILLISECONDS.toSeconds(milli).toInt()
        if (hours > 0) {
            // Total minutes for h hours lie between 60h and 60h+59, so taking them modulo 60h
            // leaves the minutes within the hour. For 3,725,000 ms: hours 1, minutes 62 % 60 = 2.
            minutes %= TimeUnit.HOURS.toMinutes(hours.toLong()).toInt()
        }
        // Subtracts the whole hours and minutes from the total seconds. For the 3,725,000 ms
        // example: 3725 − 3600 − 120 = 5, giving "01:02:05".
        seconds = seconds - hours * 3600 - minutes * 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Always formats in GMT, whatever the device zone is, e.g. "Mar 3, 2021"; 0 gives "".
     */
    fun getTimeZonedDate(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val cal: Calendar = Calendar.getInstance(SimpleTimeZone(0, "GMT"))
                cal.setTimeInMillis(time)
                val day = cal[Calendar.DAY_OF_MONTH]
                var month = ""
                when (cal[Calendar.MONTH]) {
                    0 -> month = "Jan"
                    1 -> month = "Feb"
                    2 -> month = "Mar"
                    3 -> month = "Apr"
                    4 -> month = "May"
                    5 -> month = "Jun"
                    6 -> month = "Jul"
                    7 -> month = "Aug"
                    8 -> month = "Sep"
                    9 -> month = "Oct"
                    10 -> month = "Nov"
                    11 -> month = "Dec"
                }
                val year = cal[Calendar.YEAR]
                date = "$month $day, $year"
            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Returns "" for 0. Otherwise formats the instant with "hh:mm a" in the local zone and default
     * locale, e.g. 13:05 gives "01:05 PM"; the AM/PM marker follows the locale.
     */
    fun getTimeAlone(time: Long): String {
        var date = ""
        try {
            if (time != 0L) {
                val post_calendar = Calendar.getInstance()
                post_calendar.setTimeInMillis(time)
                val cal = Date()
                cal.setTime(post_calendar.getTimeInMillis())
                val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
                date = sdf.format(cal)
            }
        } catch (e: Exception) {
        }
        return date
    }

    /**
     * Gives a zero-padded local date such as "Mar 03, 2021", or "" for 0.
     */
    fun getDayAlone(time: Long): String {
        var date = ""
        try {
            if (time != 0L) {
                val post_calendar = Calendar.getInstance()
                post_calendar.setTimeInMillis(time)
                val cal = Date()
                cal.setTime(post_calendar.getTimeInMillis())
                val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                date = sdf.format(cal)
            }
        } catch (e: Exception) {
        }
        return date
    }

    /**
     * Uses the same calendar-field Today/Yesterday rule as getPrettyTimeDifferenceString, so
     * Yesterday needs both days in the same month. Other dates show "MMM dd" within the current
     * year and add the year otherwise. Returns "" for 0.
     */
    fun getDayAloneKindaPretty(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val post_calendar = Calendar.getInstance()
                post_calendar.setTimeInMillis(time)
                val today = Calendar.getInstance()
                val cal = Date()
                cal.setTime(post_calendar.getTimeInMillis())
                date = if (today[Calendar.YEAR] == post_calendar[Calendar.YEAR] && today[Calendar.MONTH] == post_calendar[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] == post_calendar[Calendar.DAY_OF_MONTH]) {
                    "Today"
                } else if (today[Calendar.YEAR] == post_calendar[Calendar.YEAR] && today[Calendar.MONTH] == post_calendar[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] - post_calendar[Calendar.DAY_OF_MONTH] == 1) {
                    "Yesterday"
                } else if (today[Calendar.YEAR] == post_calendar[Calendar.YEAR]) {
                    val sdf = SimpleDateFormat("MMM dd", Locale.getDefault())
                    sdf.format(cal)
                } else {
                    val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                    sdf.format(cal)
                }
            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Turns getTimeAlone's 12-hour text back into a Date and reformats it as "HH:mm", e.g. "01:05
     * PM" gives "13:05". Both formats use the default locale, so the AM/PM marker parses back. Any
     * failure, and an input of 0, give "".
     */
    fun get24HourFormat(time: Long): String {
        var date = ""
        try {
            if (time != 0L) {
                val s = getTimeAlone(time)
                val spf = SimpleDateFormat("hh:mm a")
                val newDate = spf.parse(s)
                spf.applyPattern("HH:mm")
                date = spf.format(newDate)
            }
        } catch (e: Exception) {
        }
        return date
    }

    /**
     * A string that does not parse becomes 0, which is decades in the past, so the result is
     * false. A time ahead of now gives negative hours and so true.
     */
    fun isDateWithin24Hrs(timeStr: String): Boolean {
        var date: Date? = null
        var res = 0L
        date = getFbDate(timeStr)
        if (date != null) {
            res = date.getTime()
        }
        val time = getTime(res)
        return time < 24
    }

    /**
     * Whole hours elapsed since time, truncated: 23 h 59 m gives 23.
     */
    fun getTime(time: Long): Long {
        val now = Calendar.getInstance().timeInMillis
        return TimeUnit.MILLISECONDS.toHours(now - time)
    }

    /**
     * Splits a duration into days, leftover hours, minutes and seconds, and drops every zero unit.
     * For 90,061,000 ms: seconds 90061, minutes 1501, hours 25, days 1, leaving 1 minute, 1 hour
     * and 1 second, so "1d 1h 1m 1s". 3,600,000 ms gives "1h " with a trailing space. Under a
     * second but non-zero gives "". Exactly 0 gives "0s".
     */
    fun getFormattedHoursMinsSec(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(time)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
                val hours = TimeUnit.MILLISECONDS.toHours(time)
                val days = TimeUnit.MILLISECONDS.toDays(time)
                val min_sec = minutes - TimeUnit.HOURS.toMinutes(hours)
                val hours_less_day = hours - 24 * days
                val sec_less_min = seconds - TimeUnit.MINUTES.toSeconds(minutes)
                date = "" + if (days > 0) "${days}d " else ""
                date = date + if (hours_less_day > 0) "${hours_less_day}h " else ""
                date = date + if (min_sec > 0) "${min_sec}m " else ""
                date = date + if (sec_less_min > 0) "${sec_less_min}s" else ""
            } catch (e: Exception) {
            }
        } else {
            date = "0s"
        }
        return date
    }

    /**
     * Shows only the largest non-zero unit, with a space: 90,061,000 ms gives "1 d", 500 ms gives
     * "0 s", and exactly 0 gives "0s".
     */
    fun getFormattedHoursMinsSecForChart(time: Long): String {
        var date = ""
        if (time != 0L) {
            try {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(time)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
                val hours = TimeUnit.MILLISECONDS.toHours(time)
                val days = TimeUnit.MILLISECONDS.toDays(time)
                val min_sec = minutes - TimeUnit.HOURS.toMinutes(hours)
                val hours_less_day = hours - 24 * days
                val sec_less_min = seconds - TimeUnit.MINUTES.toSeconds(minutes)
                date = if (days > 0) days.toString() + " d" else if (hours_less_day > 0) hours_less_day.toString() + " h" else if (min_sec > 0) min_sec.toString() + " m" else sec_less_min.toString() + " s"
            } catch (e: Exception) {
            }
        } else {
            date = "0s"
        }
        return date
    }

    /**
     * The string must hold epoch milliseconds; toLong throws on anything else and nothing here
     * catches it. The value is written in the getFbDate shape in GMT, e.g.
     * "2021-03-03T13:05:00+0000", then parsed back by getPrettyFbTime to get relative text.
     */
    fun getPrettyTimeFromMilliSeconds(dateInMillis: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return getPrettyFbTime(sdf.format(Date(dateInMillis.toLong())))
    }

    /**
     * Returns the same GMT "yyyy-MM-dd'T'HH:mm:ssZ" text that getPrettyTimeFromMilliSeconds builds
     * before parsing it; a non-numeric input throws from toLong.
     */
    fun getTimeStampFromMilliSec(dateInMillis: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(Date(dateInMillis.toLong()))
    }
}
