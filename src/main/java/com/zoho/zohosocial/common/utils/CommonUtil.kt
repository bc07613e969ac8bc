/*
 * Holds stateless helpers for comma-delimited token strings, time zone shifts, size and escape
 * formatting, channel display order and tablet detection. addList, removeList, enumerate and trim
 * parse their input into a Hashtable used as a set through getHash, then join its keys back with
 * getString. Because of that, duplicates collapse and the output order follows the table's
 * enumeration, not the input order. getChannelsInOrder loads a brand's channels, sorts them by
 * network, then hands the list to sortChannelList, which reorders it in place.
 */
package com.zoho.zohosocial.common.utils

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Calendar
import java.util.Date
import java.util.Enumeration
import java.util.GregorianCalendar
import java.util.Hashtable
import java.util.Locale
import java.util.StringTokenizer
import java.util.TimeZone
import java.util.logging.Logger

object CommonUtil {
    private val logger = Logger.getLogger(CommonUtil::class.java.name)
    /**
     * Here delimStr is the list and str the item. A blank list returns just the item, and a blank
     * item returns the list unchanged. Adding a token that is already present leaves the set as it
     * is, so addList("b", "a,b") gives "a" and "b" in table order.
     */
    fun addList(str: String, delimStr: String): String? {
        if (isEmpty(delimStr)) {
            return str
        } else if (isEmpty(str)) {
            return delimStr
        }
        val hash = getHash(delimStr)
        hash!![str] = ""
        return getString(hash)
    }

    /**
     * The roles are the reverse of addList: str is the list and delimStr the token to drop. Tokens
     * must match exactly, spaces included, because getHash does not trim them.
     */
    fun removeList(str: String?, delimStr: String): String? {
        if (str == null) {
            return str
        }
        val hash = getHash(str)
        hash!!.remove(delimStr)
        return getString(hash)
    }

    /**
     * Each distinct token appears once among the keys, in table order; a null list gives null
     * rather than an empty enumeration.
     */
    fun enumerate(delimStr: String?): Enumeration<*>? {
        return if (delimStr == null) null else getHash(delimStr)!!.keys()
    }

    /**
     * Splits on commas only, and every value is "" because only the keys matter. StringTokenizer
     * skips empty tokens, so "a,,b" yields just "a" and "b", while " b" keeps its leading space.
     */
    private fun getHash(delimStr: String?): Hashtable<String, String>? {
        if (delimStr == null) {
            return null
        }
        val hashtable = Hashtable<String, String>()
        val stringTokenizer = StringTokenizer(delimStr, ",")
        while (stringTokenizer.hasMoreTokens()) {
            hashtable[stringTokenizer.nextToken()] = ""
        }
        return hashtable
    }

    fun getList(list: String?): ArrayList<*> {
        return getList(list, ",")
    }

    /**
     * StringTokenizer treats separator as a set of single delimiter characters, so ", " splits on
     * commas and on spaces alike. A null list gives an empty list.
     */
    fun getList(list: String?, separator: String?): ArrayList<*> {
        val arr = ArrayList<String?>()
        if (list == null) {
            return arr
        }
        // Line breaks become spaces so that a break inside an item does not survive into the
        // token; the trim then strips them at the ends. A whitespace-only token trims to "" and is
        // still added.
        val nList = list.replace('\r', ' ').replace('\n', ' ')
        val st = StringTokenizer(nList, separator)
        while (st.hasMoreTokens()) {
            arr.add(st.nextToken().trim { it <= ' ' })
        }
        return arr
    }

    /**
     * Keys are cast to String, so any other key type throws ClassCastException. An empty table
     * gives "".
     */
    fun getString(ht: Hashtable<*, *>?): String {
        val buf = StringBuffer()
        val enumeration = ht!!.keys()
        if (enumeration.hasMoreElements()) {
            buf.append(enumeration.nextElement() as String)
        }
        while (enumeration.hasMoreElements()) {
            buf.append(",")
            buf.append(enumeration.nextElement() as String)
        }
        return buf.toString()
    }

    fun getString(hm: HashMap<*, *>): String {
        if (hm.isEmpty()) return ""
        val buf = StringBuffer()
        val iterator = hm.keys.iterator()
        if (iterator.hasNext()) {
            buf.append(iterator.next() as String)
        }
        while (iterator.hasNext()) {
            buf.append(",")
            buf.append(iterator.next() as String)
        }
        return buf.toString()
    }

    /**
     * Elements are turned into text by string concatenation, so any element type works and a null
     * element becomes "null".
     */
    fun getString(list: ArrayList<*>): String {
        if (list.isEmpty()) return ""
        val buf = StringBuffer()
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            buf.append("" + iterator.next())
        }
        while (iterator.hasNext()) {
            buf.append(",")
            buf.append("" + iterator.next())
        }
        return buf.toString()
    }

    fun convertTimeZone(dateLng: Long, toTimezone: String?): Date {
        return convertTimeZone(dateLng, null, toTimezone)
    }

    /**
     * The result is the instant at which fromTimezone's clock shows the same fields the default
     * zone shows for dateLng. For example, with the default zone UTC, 10:00 and "Asia/Kolkata"
     * give 04:30 UTC. An unrecognised zone ID falls back to GMT.
     */
    fun convertTimeZone(dateLng: Long, fromTimezone: String?, toTimezone: String?): Date {
        var cal = Calendar.getInstance(Locale.getDefault())
        cal.timeInMillis = dateLng
        // The local date/time fields of dateLng are taken as a wall-clock time in fromTimezone
        val fromZone = if (fromTimezone == null) TimeZone.getDefault() else TimeZone.getTimeZone(fromTimezone)
        val gcal = GregorianCalendar(fromZone, Locale.getDefault())
        gcal.set(
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DATE],
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE],
                cal[Calendar.SECOND]
        )
        val toZone = if (toTimezone == null) TimeZone.getDefault() else TimeZone.getTimeZone(toTimezone)
        // The returned Date carries only gcal's instant; a Date holds no zone of its own.
        cal = GregorianCalendar(toZone, Locale.getDefault())
        cal.timeInMillis = gcal.timeInMillis
        return cal.time
    }

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    /**
     * get corresponding timezone milliseconds
     */
    fun getTimeZoneMillis(dateLng: Long, timezone: String?): Long {
        var cal = Calendar.getInstance(Locale.getDefault())
        cal.timeInMillis = dateLng
        val gcal: Calendar
        gcal = if (timezone == null) {
            GregorianCalendar(
                    TimeZone.getDefault(),
                    Locale.getDefault()
            )
        } else {
            GregorianCalendar(
                    TimeZone.getTimeZone(timezone),
                    Locale.getDefault()
            )
        }
        // This indexed assignment is Kotlin's operator form of Calendar.set(year, month, date,
        // hour, minute, second). The value after the equals sign is therefore the seconds
        // argument.
        gcal[cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE], cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE]] =
                cal[Calendar.SECOND]
        return gcal.timeInMillis
    }

    /**
     * Whitespace-only strings count as empty, since the trim drops every char up to and including
     * the space.
     */
    fun isEmpty(value: String): Boolean {
        try {
            if (value.trim { it <= ' ' }.length == 0) {
                return true
            }
        } catch (ne: NullPointerException) {
            return true
        }
        return false
    }

    /**
     * Removes duplicate and empty tokens, so "a,,a,b" becomes "a" and "b" in table order.
     */
    fun trim(delimStr: String?): String? {
        return getString(getHash(delimStr))
    }

    /**
     * The token goes only between elements: join("-", [1, 2, 3]) gives "1-2-3".
     */
    fun join(token: String?, strarr: ArrayList<*>): String {
        val buf = StringBuffer()
        if (strarr.isEmpty()) {
            return buf.toString()
        }
        for (i in 0 until strarr.size - 1) {
            buf.append(strarr[i].toString() + "")
            buf.append(token)
        }
        return buf.append(strarr[strarr.size - 1]).toString()
    }

    @JvmOverloads
    fun split(list: String?, separator: String? = ","): ArrayList<*> {
        val arr = ArrayList<String?>()
        if (list == null) {
            return arr
        }
        val nList = list.replace('\r', ' ').replace('\n', ' ')
        val st =
                StringTokenizer(nList, (separator))
        while (st.hasMoreTokens()) {
            arr.add(st.nextToken().trim { it <= ' ' })
        }
        return arr
    }

    /**
     * Multiplying by 100 before the integer division keeps two decimals, truncated rather than
     * rounded. For example, 1536 gives 150, then 1.5, so "1.5 KB". The thresholds are strict, so
     * exactly 1024 stays "1024 Bytes".
     */
    fun getMemSize(sizeInBytes: Long): String? {
        return if (sizeInBytes > 0x10000000000L) //1024^4
            ((sizeInBytes * 100 / 0x10000000000L).toFloat() / 100).toString() + " TB" else if (sizeInBytes > 0x40000000L) //1024^3
            ((sizeInBytes * 100 / 0x40000000L).toFloat() / 100).toString() + " GB" else if (sizeInBytes > 0x100000) //1024^2
            ((sizeInBytes * 100 / 0x100000).toFloat() / 100).toString() + " MB" else if (sizeInBytes > 0x400) //1024
            ((sizeInBytes * 100 / 0x400).toFloat() / 100).toString() + " KB" else "$sizeInBytes Bytes"
    }

    enum class PostProgressStatus {
        MEDIA_INPROGRESS, MEDIA_COMPLETE, MEDIA_FAILED
    }

    /**
     * Returns true only for an existing regular file. Directories, missing paths and a null path
     * (whose File constructor throws) all give false.
     */
    fun isFileExist(path: String?): Boolean {
        var flag = false
        flag = try {
            val file = File(path)
            file.isFile
        } catch (ex: Exception) {
            false
        }
        return flag
    }

    /**
     * Null or blank input is returned as is. The extra 50 chars of capacity leave room for entity
     * expansion, so "a<b" becomes "a&lt;b".
     */
    fun escapeHTML(msg: String?): String? {
        if (msg != null && msg.trim { it <= ' ' } != "") {
            val buf = StringBuilder(msg.length + 50)
            for (c in msg.toCharArray()) {
                if (c == '<') buf.append("&lt;") else if (c == '>') buf.append("&gt;") else if (c == '&') buf.append(
                        "&amp;"
                ) else if (c == '\"') buf.append("&quot;") else if (c == '\'') buf.append(
                        "&#39;"
                ) else buf.append(c)
            }
            return buf.toString()
        }
        return msg
    }

    /**
     * Backslash-escapes line breaks, backslashes and both quote kinds so the text can sit inside a
     * quoted literal. Tabs and other controls pass through, and an empty string gives "".
     */
    fun escape(str: String): String {
        val sb = StringBuffer()
        val sci = StringCharacterIterator(str)
        var next = sci.current()
        while (next != CharacterIterator.DONE) {
            if (next == '\n') {
                sb.append("\\n")
            } else if (next == '\r') {
                sb.append("\\r")
            } else if (next == '\\') {
                sb.append("\\\\")
            } else if (next == '\"') {
                sb.append("\\\"")
            } else if (next == '\'') {
                sb.append("\\\'")
            } else {
                sb.append(next)
            }
            next = sci.next()
        }
        return sb.toString()
    }

    /**
     * Reorders the list in place. Only the last channel found for each of the page, group,
     * LinkedIn user and Pinterest user networks is tracked, so other channels of those networks
     * stay where they are.
     */
    fun sortChannelList(channelArrayList: MutableList<RChannel>) {
        val channelArrayListsize = channelArrayList.size
        var facebookPageIndex = -1
        var removeGroup: RChannel? = null
        var removeLinkedInUser: RChannel? = null
        var removePinterestUser: RChannel? = null
        // Later matches overwrite earlier ones, so each index or channel refers to the last
        // occurrence in the list.
        for (i in 0 until channelArrayListsize) {
            if (channelArrayList[i].network == NetworkObject.FACEBOOK_PAGE) {
                facebookPageIndex = i
            }
            if (channelArrayList[i].network == NetworkObject.FACEBOOK_GROUP) {
                removeGroup = channelArrayList[i]
            }
            if (channelArrayList[i].network == NetworkObject.LINKEDIN_USER) {
                removeLinkedInUser = channelArrayList[i]
            }
            if (channelArrayList[i].network == NetworkObject.PINTEREST_USER) {
                if (i != channelArrayList.size) {
                    removePinterestUser = channelArrayList[i]
                }
            }
        }
        //Group removal and adding to index +1 of channel page
        if (removeGroup != null) {
            channelArrayList.remove(removeGroup)
            if (facebookPageIndex != -1) {
                // facebookPageIndex comes from the first scan, taken before this removal.
                channelArrayList.add(facebookPageIndex + 1, removeGroup)
            } else {
                channelArrayList.add(0, removeGroup)
            }
        }
        //linkedin removal and adding according to presence
        if (removeLinkedInUser != null) {
            channelArrayList.remove(removeLinkedInUser)
            val ChannelArrayListSize = channelArrayList.size
            var removeTwitterUserIndex = -1
            var removeFacebookGroupIndex = -1
            //check for twitter , fbgroup = index and add
            for (i in 0 until ChannelArrayListSize) {
                if (channelArrayList[i].network == NetworkObject.TWITTER_USER) {
                    removeTwitterUserIndex = i
                }
                if (channelArrayList[i].network == NetworkObject.FACEBOOK_GROUP) {
                    removeFacebookGroupIndex = i
                }
            }
            if (removeTwitterUserIndex != -1) {
                // The LinkedIn user goes after the last Twitter user, else after the group, else
                // after the page index recorded in the first scan, else first. For example, [page,
                // twitter, linkedin, pinterest, group] ends as [page, group, twitter, linkedin,
                // pinterest].
                channelArrayList.add(removeTwitterUserIndex + 1, removeLinkedInUser)
            } else if (removeFacebookGroupIndex != -1) {
                channelArrayList.add(removeFacebookGroupIndex + 1, removeLinkedInUser)
            } else if (facebookPageIndex != -1) {
                channelArrayList.add(facebookPageIndex + 1, removeLinkedInUser)
            } else {
                channelArrayList.add(0, removeLinkedInUser)
            }
        }
        //pinterest remove and put at last
        if (removePinterestUser != null) {
            channelArrayList.remove(removePinterestUser)
            channelArrayList.add(removePinterestUser)
        }
    }

    /**
     * The map is keyed by network, so its keys joined with commas give the networks string the
     * API takes, e.g. "1,3"; an empty map gives "".
     */
    fun getNetworkStringFromChannelMap(channelMap: Map<Int, RChannel>): String {
        return channelMap.keys.joinToString(",")
    }

    /**
     * The networks flagged on the post, in SocialNetworkUtil's order, joined with commas.
     */
    fun getNetworkStringFromSocialPost(post: SocialPostModel): String {
        return SocialNetworkUtil.getNetworksFromSocialPost(post).joinToString(",")
    }

    /**
     * The brand's channels from the local brand table, sorted by network and then in the display
     * order of sortChannelList.
     */
    fun getChannelsInOrder(brandId: String): ArrayList<RChannel> {
        val channels = SqlToModel().getChannelsList(brandId)
        // sortBy is stable, so channels of one network keep their stored order. sortChannelList
        // runs afterwards because its insert positions depend on this sorted order.
        channels.sortBy { it.network }
        sortChannelList(channels)
        return channels
    }

    fun isTablet(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        // Dividing pixels by density gives dp. For example, 1200 by 1920 px at density 2.0 is 600
        // by 960 dp, which counts as a tablet in either orientation.
        val widthDp = displayMetrics.widthPixels / displayMetrics.density
        val heightDp = displayMetrics.heightPixels / displayMetrics.density
        // Tablet when the smallest screen side is at least 600dp
        return (if (widthDp < heightDp) widthDp else heightDp) >= 600.0f
    }
}
