package com.zoho.zohosocial.common.data.validation

import android.content.Context
import android.icu.text.BreakIterator
import android.text.SpannableString
import android.view.View
import com.twitter.twittertext.TwitterTextParser
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.NetworkTextValidationLayoutBinding
import java.text.StringCharacterIterator
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TextValidation {

    private var currentJob: Job? = null
    /**
     * SupervisorJob keeps the scope alive when one validation throws, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    internal val mutex = Mutex()
    /**
     * These hold only the newest request; a job that runs late validates the newest text and
     * config, not what it was launched with.
     */
    internal val latestText = AtomicReference<CharSequence>(SpannableString(""))
    private val latestChannels = AtomicReference<List<Int>>(emptyList())
    internal val latestCharacterConfig = AtomicReference<List<ChannelCharacterConfig>>(emptyList())

    /**
     * Checks whether the given text exceeds the character limit for a specific network.
     *
     * @param inputText The user-entered text.
     * @param network The network ID for character limit lookup.
     * @return `true` if within the limit, `false` if exceeded.
     */
    fun checkCommentCharLimit(inputText: String, network: Int): Boolean {
        val length = getLengthBasedOnChannel(network, inputText, ValidationType.COMMENT)

        // Same limits as getCommentCharLimit; change both together.
        val charLimit = when (network) {
            NetworkObject.FACEBOOK_PAGE -> AppConstants.CommentChar.FB_PAGE_LIMIT
            NetworkObject.TWITTER_USER -> AppConstants.CommentChar.TWITTER_LIMIT
            NetworkObject.LINKEDIN_USER, NetworkObject.LINKEDIN_PAGE -> 1250
            NetworkObject.INSTAGRAM_USER -> AppConstants.CommentChar.INSTAGRAM_LIMIT
            NetworkObject.TIKTOK -> AppConstants.CommentChar.TIKTOK_LIMIT
            NetworkObject.MASTODON -> AppConstants.CommentChar.MASTODON_LIMIT
            NetworkObject.BLUESKY -> AppConstants.CommentChar.BLUESKY_LIMIT
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> 4096
            else -> throw IllegalArgumentException("Comment limit not configured for network - ${SocialNetworkUtil.getNetworkDisplayName(network)}")
        }

        return length <= charLimit
    }

    /**
     * Returns the appropriate text length based on the network's text processing rules.
     *
     * - Twitter uses weighted character counting.
     * - Bluesky uses grapheme cluster counting, except for DMs.
     * - Other networks use the standard string length.
     *
     * @param network The network ID for text-length calculation.
     * @param inputText The user-entered text.
     * @param validationType Determines whether grapheme counting applies (not for DMs).
     * @return The computed text length based on the network's rules.
     */
    fun getLengthBasedOnChannel(
        network: Int,
        inputText: String,
        validationType: ValidationType,
    ): Int {
        return when (network) {
            NetworkObject.TWITTER_USER -> TwitterTextParser.parseTweet(inputText).weightedLength
            // takeUnless yields null for DMs, so Bluesky DMs fall back to UTF-16 length.
            NetworkObject.BLUESKY -> getGraphemeClusterCount(inputText)
                .takeUnless { validationType == ValidationType.DM }
                ?: inputText.length

            else -> inputText.length
        }
    }

    /**
     * Validates the post length in a non-blocking manner using coroutines.
     *
     * This function performs validation for UTF-16 and special validation networks
     * in the background, ensuring the UI thread remains unaffected.
     *
     * @param channels The list of selected network IDs used for validation.
     * @param inputText The post content to validate, stored as a `CharSequence` (typically `SpannableString`).
     *
     * @param onResult A callback providing the validation result:
     *                 - First parameter: `isValid` (Boolean) → `true` if the post is valid, else `false`.
     *                 - Second parameter: `network` (Int?) → The network ID the result refers to.
     *                 - Third parameter: `breachedTextLength` (Int) → Counted text length for that network. -1 if no network was validated.
     *
     * **Thread Handling:**
     * - The method itself is callable from the main thread.
     * - The validation logic is executed in a background thread (`Dispatchers.Default`).
     * - A `Mutex` ensures thread safety when accessing the latest text state.
     * - Previous validation jobs are canceled to ensure only the latest request is processed.
     *
     * **Validation Process:**
     * 1. **Special Validation (Twitter, Bluesky, etc.):**
     *    - Twitter: Uses `TwitterTextParser.parseTweet()` to count characters correctly (handling emojis).
     *    - Bluesky: Uses grapheme-based character counting.
     * 2. **UTF-16 Validation:** Checks the length of the text and validates against networks that use UTF-16 length.
     *
     * **Result Handling:**
     * - If invalid, returns `false` along with the failing network and the length of the breached text.
     * - If valid, returns `true` along with the network and its counted text length.
     * - If nothing was validated, returns `false`, `null` and `-1`.
     */
    fun validatePostLength(
        channels: List<Int>,
        inputText: CharSequence,
        onResult: (isValid: Boolean, network: Int?, breachedTextLength: Int) -> Unit,
    ) {
        MLog.v("TextValidation", "Called with channels: $channels, text: $inputText")
        MLog.v("TextValidation", "Called with thread ${Thread.currentThread().name}")
        // Atomically store the latest values before processing
        latestText.set(inputText)
        latestChannels.set(channels)
        // The config is derived here on the caller's thread, before launching, so the job only
        // reads it.
        latestCharacterConfig.set(CharacterConfig.getCharacterConfig(channels))

        // Cancel any previous job before launching a new one
        currentJob?.cancel()
        // onResult is invoked on a Dispatchers.Default thread, not the caller's thread.
        currentJob = scope.launch {
            // The mutex runs jobs one at a time. A job cancelled while waiting for the lock never
            // runs. A job already inside cannot be cancelled, because nothing in the block
            // suspends.
            mutex.withLock {
                MLog.v("TextValidation", "Current Job ${Thread.currentThread().name}")

                // Use latestText & characterConfig if new updates have occurred
                val text = latestText.get()

                // UTF-16 code units, so "👍" counts as 2.
                val utf16Length = text.length
                val characterConfig = latestCharacterConfig.get()
                val utf16Networks = getUtf16Networks(characterConfig)
                val specialValidationNetworks = getSpecialValidationNetworks(characterConfig)

                MLog.v(
                    "TextValidation",
                    "UTF-16 Networks: $utf16Networks, Special Networks: $specialValidationNetworks"
                )

                val specialValidationResult =
                    validateSpecialNetworks(specialValidationNetworks, text)

                // Validate First, after success validate next, finally return the result via "onResult" callback
                // If any of the validation returned false then the "onResult" callback will exit from validation.
                specialValidationResult?.let {
                    // Special networks are checked first; the first failure ends the job with that
                    // network's own counted length.
                    if (it.first == false) return@withLock onResult(false, it.second, it.third)
                }

                val utf16ValidationResult = validateUtf16(utf16Networks, utf16Length)
                utf16ValidationResult?.let {
                    if (it.first == false) return@withLock onResult(false, it.second, utf16Length)
                }

                when {
                    // When both groups pass, the UTF-16 result is reported in preference to the
                    // special one.
                    utf16ValidationResult != null -> {
                        onResult(
                            true,
                            utf16ValidationResult.second,
                            utf16ValidationResult.third
                        )
                    }

                    specialValidationResult != null -> {
                        onResult(
                            true,
                            specialValidationResult.second,
                            specialValidationResult.third
                        )
                    }

                    else -> {
                        // No config at all: reported as invalid with no network and -1.
                        onResult(false, null, -1)
                    }
                }
            }
        }
    }

    /**
     * A config counts as special if any of its networks is listed here, so a group mixing one of
     * these with others is validated only as special.
     */
    private val specialValidationNetworks =
        listOf(NetworkObject.TWITTER_USER, NetworkObject.BLUESKY)

    /**
     * Extracts UTF-16 length based networks from the selected list.
     */
    internal fun getUtf16Networks(config: List<ChannelCharacterConfig>): List<ChannelCharacterConfig> {
        // Ascending by limit, so the first entry is the strictest. All UTF-16 networks share one
        // length, so only that limit decides. For example, with limits 500 and 3000 and a length
        // of 600, the 500 check fails.
        return config
            .filter { it.networks.none { networkId -> networkId in specialValidationNetworks } }
            .sortedBy { it.limit }
    }

    /**
     * Extracts networks that require special validation.
     */
    internal fun getSpecialValidationNetworks(config: List<ChannelCharacterConfig>): List<ChannelCharacterConfig> {
        // Ascending order means a failure is reported for the smallest-limit network that is
        // exceeded, and ties in remaining space go to the lower limit.
        return config
            .filter { it.networks.any { networkId -> networkId in specialValidationNetworks } }
            .sortedBy { it.limit }
    }

    /**
     * UTF-16 text length validation.
     */
    internal fun validateUtf16(
        utf16Networks: List<ChannelCharacterConfig>,
        utf16Length: Int,
    ): Triple<Boolean, Int?, Int>? {
        // An empty list yields null, meaning "not validated", not a pass.
        val minUtf16LimitNetwork = utf16Networks.firstOrNull() ?: return null
        return when {
            utf16Length > minUtf16LimitNetwork.limit -> {
                MLog.v("TextValidation", "UTF-16 validation failed: ${minUtf16LimitNetwork.networks.first()} exceeded limit - $utf16Length")
                Triple(false, minUtf16LimitNetwork.networks.firstOrNull(), utf16Length)
            }

            utf16Networks.isNotEmpty() -> {
                MLog.v(
                    "TextValidation",
                    "UTF-16 validation passed : ${minUtf16LimitNetwork.networks.first()} with length - $utf16Length"
                )
                Triple(
                    true,
                    minUtf16LimitNetwork.networks.firstOrNull(),
                    utf16Length
                )
            }

            else -> null
        }
    }

    /**
     * Special validation (e.g., Twitter, Bluesky).
     */
    internal fun validateSpecialNetworks(
        specialNetworks: List<ChannelCharacterConfig>,
        currentText: CharSequence,
    ): Triple<Boolean, Int?, Int>? {

        if (specialNetworks.isEmpty()) {
            MLog.v("TextValidation", "Special validation failed: early exit")
            return null
        }

        var finalNetwork: Int? = null
        // If every config has an empty networks list, the loop skips them all and the result is
        // (true, null, Int.MAX_VALUE).
        var finalTextLength: Int = Int.MAX_VALUE
        var minRemaining = Int.MAX_VALUE

        for (characterConfig in specialNetworks) {
            val network = characterConfig.networks.firstOrNull() ?: continue
            val limit = characterConfig.limit
            // Only the first network id of each config is measured, and it must be Twitter or
            // Bluesky, or getSpecialTextLength throws.
            val specialTextLength = getSpecialTextLength(network, currentText)
            // Reports the network with the least space left. For example, Twitter at 250 of 280
            // leaves 30 and Bluesky at 200 of 300 leaves 100, so Twitter is reported.
            val remaining = limit - specialTextLength

            if (specialTextLength > limit) {
                MLog.v("TextValidation", "Special validation failed: $network exceeded limit ($specialTextLength)")
                return Triple(
                    false,
                    network,
                    specialTextLength
                )
            }

            if (remaining < minRemaining) {
                minRemaining = remaining
                finalNetwork = network
                finalTextLength = specialTextLength
            }
        }

        MLog.v("TextValidation", "Validation passed: Final network $finalNetwork, character count $finalTextLength")
        return Triple(true, finalNetwork, finalTextLength)
    }

    /**
     * Computes the text length based on the network's rules.
     */
    private fun getSpecialTextLength(network: Int, text: CharSequence): Int {
        return when (network) {
            NetworkObject.TWITTER_USER -> TwitterTextParser.parseTweet(text.toString()).weightedLength
            NetworkObject.BLUESKY -> getGraphemeClusterCount(text)
            else -> throw IllegalArgumentException("Unsupported special network: $network")
        }
    }

    /**
     * Counts the number of grapheme clusters in the text using ICU's BreakIterator.
     * This method accurately handles complex Unicode sequences, including:
     * - Multi-part emojis composed of multiple code points
     * - Combined characters using variation selectors or zero-width joiners (e.g., ⛹️‍♂️, 👍🏽)
     *
     * Used for Bluesky's grapheme-aware length counting.
     *
     * Example: For the input "👍", this method will return 1 as the count of graphemes,
     * even though the underlying Java string contains two UTF-16 code units.
     *
     * @param text The input string whose grapheme clusters are to be counted.
     * @return The number of visual characters (graphemes) in the string.
     */
    fun getGraphemeClusterCount(text: CharSequence): Int {
        // The character instance breaks on grapheme clusters. Each next() moves to the following
        // boundary, so empty text returns DONE at once and counts 0.
        val iterator = BreakIterator.getCharacterInstance().apply {
            // Works on a plain String snapshot; spans are dropped.
            setText(StringCharacterIterator(text.toString()))
        }
        var count = 0
        while (iterator.next() != BreakIterator.DONE) count++
        MLog.v("TextValidation", "Grapheme count for $count \n text: $text")
        return count
    }

    /**
     * Checks if the given text exceeds the character limit for a specified network.
     *
     * @param input The text to be validated.
     * @param network The network ID for character limit lookup.
     * @return A negative value if within the limit, or a positive value indicating the excess character count.
     */
    fun checkExcessCharacterLimit(input: String, network: Int, validationType: ValidationType): Int {
        // For example, 290 weighted characters on Twitter give 290 - 280 = 10. Zero means exactly
        // at the limit. Throws for networks without a comment limit.
        return getLengthBasedOnChannel(network, input,validationType) - getCommentCharLimit(network)
    }

    /**
     * Returns the maximum character limit for comments based on the given network.
     *
     * @param network The network ID.
     * @return The character limit as an integer.
     * @throws IllegalArgumentException if the network ID does not have a configured comment limit.
     */
    fun getCommentCharLimit(network: Int): Int {
        return when {
            network == NetworkObject.FACEBOOK_PAGE -> AppConstants.CommentChar.FB_PAGE_LIMIT
            network == NetworkObject.TWITTER_USER -> AppConstants.CommentChar.TWITTER_LIMIT
            network == NetworkObject.INSTAGRAM_USER -> AppConstants.CommentChar.INSTAGRAM_LIMIT
            network == NetworkObject.LINKEDIN_USER -> AppConstants.CommentChar.LINKEDIN_PROFILE_LIMIT
            network == NetworkObject.LINKEDIN_PAGE -> AppConstants.CommentChar.LINKEDIN_COMPANY_LIMIT
            network == NetworkObject.TIKTOK -> AppConstants.CommentChar.TIKTOK_LIMIT
            network == NetworkObject.MASTODON -> AppConstants.CommentChar.MASTODON_LIMIT
            network == NetworkObject.BLUESKY -> AppConstants.CommentChar.BLUESKY_LIMIT
            network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> 4096
            else -> throw IllegalArgumentException("Comment limit not configured for network - ${SocialNetworkUtil.getNetworkDisplayName(network)}")
        }
    }

    /**
     * Returns char count based on the given network.
     *
     * @param message The post message
     * @param network The network id
     * @return The characters count as an integer.
     */
    fun getCharCount(message: String, network: Int): Int {
        val characterCount = message.length
        // Byte count in the default charset (UTF-8 on Android): "é" is 1 char but 2 bytes, and "👍"
        // is 2 chars but 4 bytes.
        val messageByteSize = message.toByteArray().size
        return when {
            // Instagram and TikTok are measured in bytes; every other network uses UTF-16 length.
            network == NetworkObject.INSTAGRAM_USER -> {
                messageByteSize
            }
            network == NetworkObject.TIKTOK -> {
                messageByteSize
            }

            else -> {
                characterCount
            }
        }
    }

    /**
     * Shows the limit panel only when the count is over the limit for validationType. Comment
     * limits throw for unconfigured networks, while DM limits fall back to a default.
     */
    fun updateLimitExceededUI(
        context: Context,
        binding: NetworkTextValidationLayoutBinding,
        network: Int,
        input: String,
        validationType: ValidationType = ValidationType.COMMENT
    ) {
        val charsCount = getLengthBasedOnChannel(network, input, validationType)
        val excessCharCount =
            when (validationType) {
                ValidationType.DM -> charsCount - getDMCharLimit(network)
                else -> charsCount - getCommentCharLimit(network)
            }
        // Holds the limit for validationType, whether DM or comment.
        val charLimit = when (validationType) {
            ValidationType.DM -> getDMCharLimit(network)
            else -> getCommentCharLimit(network)
        }
        if (excessCharCount > 0) {
            binding.rlRemainingCharacter.visibility = View.VISIBLE
            binding.tvRemainingLable.text = context.getString(R.string.limit_reached, "$charLimit" + " " + "character")
            // For example, "(290/280)".
            val remainingText = "($charsCount/${charLimit})"
            binding.tvRemaining.text = remainingText
        } else {
            binding.rlRemainingCharacter.visibility = View.GONE
        }
    }

    /**
     * Never throws: networks not listed get 2000.
     */
    fun getDMCharLimit(network: Int): Int {
        return when {
            network == NetworkObject.FACEBOOK_PAGE -> AppConstants.DMChar.FB_LIMIT
            network == NetworkObject.TWITTER_USER -> AppConstants.DMChar.TW_LIMIT
            network == NetworkObject.INSTAGRAM_USER -> AppConstants.DMChar.IG_LIMIT
            network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> AppConstants.DMChar.GBM_LIMIT
            network == NetworkObject.LINKEDIN_PAGE -> AppConstants.DMChar.LN_LIMIT
            network == NetworkObject.BLUESKY -> AppConstants.DMChar.BS_LIMIT
            else -> 2000
        }
    }
}
