/*
 * Turns a JSON error object's code and subcode into user-facing message text, error-type tags and
 * illustration models. init stores the code and subcode in the singleton's fields and returns the
 * object, so calls chain as init(json).getMessage(). Every later getter reads those shared fields,
 * so results reflect the most recent init. A subcode other than -1 sends lookups through the
 * code-and-subcode table; otherwise getErrorType decides from the code alone. Nested constant
 * objects supply the tags that the when blocks compare and the text they return.
 */
package com.zoho.zohosocial.common.utils.network

import android.content.Context
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import org.json.JSONObject

object ErrorUtil {

    /**
     * Both codes stay null until init runs; the getters read a null code as 0, and a null subcode
     * takes the subcode path.
     */
    private var errorCode : Int? = null
    private var subErrorCode : Int? = null
    private var message : String? = null

    fun init(error : JSONObject) : ErrorUtil {
        // optInt falls back to -1 when a key is missing or not numeric, so -1 marks an absent
        // subcode for the branches below.
        errorCode = error.optInt("code", -1)
        subErrorCode =error.optInt("error_subcode", -1)
        message = error.optString("message","")
        // Returning the singleton lets callers chain init(json).getMessage() in one expression.
        return this
    }

    fun getMessage(prefixMessage : String = "", suffixMessage : String = ""): String {

        // Any subcode other than -1, including null, is looked up by code and subcode together.
        // For example, code 190 with subcode 460 gives the token expiry text, while 190 with 463
        // matches no pair and gives DATA_IS_NULL_MSG. Before init both fields are null, so this
        // path also returns DATA_IS_NULL_MSG.
        var errorMessage = if (subErrorCode==null ||subErrorCode!! != -1) {
            getNetworkSpecificErrorMessage(errorCode ?: 0, subErrorCode ?: 0)
        }
        else {
            // With subcode -1 the code alone decides: 429 gives the rate-limit text, and 403 falls
            // to DATA_IS_NULL_MSG because getMessage(Int) has no FORBIDDEN_ERROR branch.
            getMessage(errorCode ?: 0)
        }
        // Prefix and suffix are each joined with one space and skipped when empty; for example,
        // prefix "Sync failed." gives "Sync failed. Uh oh! ...".
        errorMessage = if(prefixMessage.isNotEmpty()){
            "$prefixMessage $errorMessage"
        }else{
            errorMessage
        }
        return if(suffixMessage.isNotEmpty()){
            "$errorMessage $suffixMessage"
        }else{
            errorMessage
        }
    }

    /**
     * Uses only the code and ignores the subcode; before init the null code becomes 0, which gives
     * DEFAULT_ERROR.
     */
    fun getErrorType(): String {
        return getErrorType(errorCode ?: 0)
    }



    /**
     * A non-empty errorType from the caller is used as given; otherwise the type is derived from
     * the stored codes. networkType only fills the display name in the reconnect text.
     */
    fun getIllustrator(ctx: Context,errorType : String = "",networkType : Int = 0): IllustrationModel {
        val illustration = Illustrations(ctx)

        // With subcode -1 the type comes from the code alone. Any other subcode uses the subcode
        // table, whose tags, such as TOKEN_EXPIRY_ERROR, have no branch in the when below, so they
        // end up as GENERAL_ERROR.
        var errorType = if (errorType.isEmpty()&& subErrorCode == -1) {
            getErrorType(errorCode ?: 0)
        }
        else if(errorType.isEmpty()){
            if (subErrorCode==null||subErrorCode != -1) {
                getNetworkSpecificErrorType(errorCode ?: 0, subErrorCode ?: 0)
            }
            else {
                errorType
            }
        }else{
            errorType
        }

        // Six tags have their own branches, and DEFAULT_ERROR already maps to GENERAL_ERROR. Every
        // other tag, such as BAD_REQUEST_ERROR or CONTENT_NOT_AVAILABLE_PINTEREST, also gets
        // GENERAL_ERROR from a new Illustrations.
        return when(errorType){
            ErrorType.NO_FACEBOOK_MESSAGE_PERMISSION ->{
                // The permission case and the disconnect case both use the CHANNEL_RECONNECT model
                // and differ only in the content set here.
                val model = illustration.CHANNEL_RECONNECT
                model.content = "You don't have message permission in Facebook. Please update your permissions and get back in to manage messages."
                model
            }
            ErrorType.CHANNEL_DISCONNECTED ->{
                val model = illustration.CHANNEL_RECONNECT
                // The string resource is formatted with the network's display name, passing
                // "channel" as the second argument to getNetworkDisplayName.
                model.content = ctx.resources.getString(R.string.illus_channel_reconnect_content, SocialNetworkUtil.getNetworkDisplayName(networkType, "channel"))
                model
            }
            ErrorType.THROTTLE_LIMIT_REACHED ->{
                illustration.THROTTLE_LIMIT
            }
            ErrorType.NO_ACCESS_FOR_STATS_PINTEREST ->{
                val model =illustration.NO_ACCESS_FOR_STATS
                model.content = "Stats API is currently not available for saved pins."
                model
            }
            ErrorType.NO_INTERNET_ERROR ->{
                illustration.NO_INTERNET
            }
            ErrorType.DEFAULT_ERROR ->{
                illustration.GENERAL_ERROR
            }
            else ->{
                Illustrations(ctx).GENERAL_ERROR
            }
        }
    }

    /**
     * String tags compared by the when blocks in getIllustrator and getMessage(Int); callers may
     * also pass one directly to getIllustrator.
     */
    object ErrorType{
        const val TWEET_DELETED = "TWEET_DELETED"
        const val BAD_REQUEST_ERROR = "BAD_REQUEST_ERROR"
        const val UNAUTHORIZED_ERROR = "UNAUTHORIZED_ERROR"
        const val FORBIDDEN_ERROR = "FORBIDDEN_ERROR"
        const val NOT_FOUND_ERROR = "NOT_FOUND_ERROR"
        const val INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
        const val DEFAULT_ERROR = "DEFAULT_ERROR"
        const val POST_NOT_PUBLISHED_ERROR  = "POST_NOT_PUBLISHED_ERROR"
        const val NO_INTERNET_ERROR = "NO_INTERNET_ERROR"
        const val THROTTLE_LIMIT_REACHED = "THROTTLE_LIMIT_REACHED"
        const val PARAM_MISSING = "PARAM_MISSING"
        const val INVALID_TOKEN = "INVALID_TOKEN"
        const val CHANNEL_DISCONNECTED  = "CHANNEL_DISCONNECTED"
        const val NO_FACEBOOK_MESSAGE_PERMISSION = "NO_FACEBOOK_MESSAGE_PERMISSION"
        const val NO_IG_MESSAGE_PERMISSION = "NO_IG_MESSAGE_PERMISSION"
        const val NO_ACCESS_FOR_STATS_PINTEREST = "NO_ACCESS_FOR_STATS_PINTEREST"
        const val CONTENT_NOT_AVAILABLE_PINTEREST = "CONTENT_NOT_AVAILABLE_PINTEREST"

    }

    /**
     * Tags returned only for exact code-and-subcode pairs; the FB tag values lack the FB_ prefix
     * their names carry.
     */
    object NetworkSpecificErrorType{

        const val FB_TOKEN_EXPIRY_ERROR = "TOKEN_EXPIRY_ERROR"
        const val IG_MESSAGE_ACCESS_DENIED = "IG_MESSAGE_ACCESS_DENIED"
        const val FB_API_PERMISSION_DENIED  = "API_PERMISSION_DENIED"
        const val IG_API_PERMISSION_DENIED  = "IG_API_PERMISSION_DENIED"

    }

    /**
     * Text chosen by getMessage(Int); DATA_IS_NULL_MSG is also the fallback for unmatched types in
     * both message lookups.
     */
    object ErrorMessage{
        const val TWEET_DELETED_MSG = "Tweet has been deleted"
        const val BAD_REQUEST_ERROR_MSG = "Oops! Your request could not be completed."
        const val UNAUTHORIZED_ERROR_MSG = "Uh oh! We couldn't process your request. Please try again later."
        const val INTERNAL_SERVER_ERROR_MSG = "Uh oh! Something went wrong."
        const val DEFAULT_ERROR_MSG = "Uh oh! Your request could not be completed."
        const val POST_NOT_PUBLISHED_ERROR_MSG =
            "Uh oh! We were unable to publish that post. Please try after some time."
        const val NO_INTERNET_ERROR_MSG = "No Internet Available"
        const val THROTTLE_LIMIT_REACHED_MSG =
            "It looks like we've exceeded the rate limit. Please try after some time."
        const val CHANNEL_DISCONNECTED_MSG =
            "Please reconnect your channel, and check back in"
        const val NO_FACEBOOK_MESSAGE_PERMISSION_MSG =
            "You don't have message permission in Facebook. Please update your permissions and get back in to manage messages."
        const val DATA_IS_NULL_MSG = "Oops! Something went wrong."
        const val NO_ACCESS_FOR_STATS_PINTEREST = "Stats API is currently not available for saved pins."
        const val CONTENT_NOT_AVAILABLE_PINTEREST = "Stats will be available 48 hours after the post is published."
        const val INVALID_TOKEN_ERROR_MSG = "Your current session has expired. Please log out and log in again."


    }

    /**
     * Text chosen by getNetworkSpecificErrorMessage; the token expiry text matches
     * CHANNEL_DISCONNECTED_MSG word for word.
     */
    object NetworkSpecificErrorMessage{
        const val TOKEN_EXPIRY_ERROR_MSG = "Please reconnect your channel, and check back in"
        const val IG_MESSAGE_ACCESS_DENIED_MSG = "Your message was not sent! Make sure to enable messaging access on your Instagram Business account and try again"
        const val API_PERMISSION_DENIED_MSG = "Sending replies to conversations older than 7 days is restricted by Facebook's API"
        const val IG_API_PERMISSION_DENIED_MSG = "Sending replies to conversations older than 7 days is restricted by Instagram API"
    }

    /**
     * Text returned only by getIGDMStatusError.
     */
    object IGDMStatusErrorMessage{
        const val DM_CREATOR_ACCOUNT_ERROR_MSG = "It Looks like your Instagram account is a Creator Account. Switch it to the Business Account and click on the Refresh button to see your messages."
        const val DM_NO_CONVERSATION_ERROR_MSG = "Looks like you haven't sent or received any messages on this Instagram Business account"
        const val DM_ACCESS_DENIED_ERROR_MSG = "Looks like the message access is not updated. Please make sure you have enabled the toggle and click Refresh"

    }


    /**
     * Branches are tested in order and the first match wins. 29 and 21 are checked before the
     * 1..89 range, so they are not reported as a disconnected channel. Any other code from 1 to
     * 89, or 190, maps to CHANNEL_DISCONNECTED. Unmatched codes, including 0 and -1, give
     * DEFAULT_ERROR.
     */
    private fun getErrorType(code: Int):String{
        return  if(code == 29){
            ErrorType.NO_ACCESS_FOR_STATS_PINTEREST
        }
        else if(code == 204){
            ErrorType.CONTENT_NOT_AVAILABLE_PINTEREST
        }
        else if(code == 21){
            ErrorType.POST_NOT_PUBLISHED_ERROR
        }
        else if(code in 1..89 || code == 190){
            ErrorType.CHANNEL_DISCONNECTED
        }
        else if(code == 400){
            ErrorType.BAD_REQUEST_ERROR
        }
        else if(code == 401){
            ErrorType.UNAUTHORIZED_ERROR
        }
        else if(code == 403){
            ErrorType.FORBIDDEN_ERROR
        }
        else if(code == 404){
            ErrorType.NOT_FOUND_ERROR
        }
        else if(code == 500){
            ErrorType.INTERNAL_SERVER_ERROR
        }
        else if(code == 429){
            ErrorType.THROTTLE_LIMIT_REACHED
        }
        else if(code == 144){
            ErrorType.TWEET_DELETED
        }
        else if(code == 279){
            ErrorType.NO_FACEBOOK_MESSAGE_PERMISSION
        }
        else if(code == 200){
            ErrorType.NO_IG_MESSAGE_PERMISSION
        }
        else{
            ErrorType.DEFAULT_ERROR
        }
    }


    /**
     * Both values must match a listed pair, such as 200 with 2534041; any other pair, such as 10
     * with 1, gives DEFAULT_ERROR.
     */
    private fun getNetworkSpecificErrorType(code: Int, subCode : Int):String{
        return  if(code == 190 && subCode == 460){
           NetworkSpecificErrorType.FB_TOKEN_EXPIRY_ERROR
        }
        else if(code == 200 && subCode == 2534041){
            NetworkSpecificErrorType.IG_MESSAGE_ACCESS_DENIED
        }
        else if(code == 10 && subCode == 2018278){
            NetworkSpecificErrorType.FB_API_PERMISSION_DENIED
        }
        else if(code == 10 && subCode == 2534022){
            NetworkSpecificErrorType.IG_API_PERMISSION_DENIED
        }
        else{
            ErrorType.DEFAULT_ERROR
        }
    }



    /**
     * Runs the code through getErrorType first, so that function's ranges decide the text; for
     * example, code 5 becomes CHANNEL_DISCONNECTED and the reconnect text. Tags with no branch
     * here, such as NOT_FOUND_ERROR from 404, give DATA_IS_NULL_MSG rather than DEFAULT_ERROR_MSG.
     */
    private fun getMessage(code: Int) :String{
        return when(getErrorType(code)){
            ErrorType.TWEET_DELETED ->{
               ErrorMessage.TWEET_DELETED_MSG
            }
            ErrorType.NO_FACEBOOK_MESSAGE_PERMISSION ->{
                ErrorMessage.NO_FACEBOOK_MESSAGE_PERMISSION_MSG
            }
            ErrorType.INTERNAL_SERVER_ERROR ->{
                ErrorMessage.INTERNAL_SERVER_ERROR_MSG
            }
            ErrorType.BAD_REQUEST_ERROR ->{
                ErrorMessage.BAD_REQUEST_ERROR_MSG
            }
            ErrorType.CHANNEL_DISCONNECTED ->{
                ErrorMessage.CHANNEL_DISCONNECTED_MSG
            }
            ErrorType.UNAUTHORIZED_ERROR ->{
                ErrorMessage.UNAUTHORIZED_ERROR_MSG
            }
            ErrorType.POST_NOT_PUBLISHED_ERROR ->{
                ErrorMessage.POST_NOT_PUBLISHED_ERROR_MSG
            }
            ErrorType.THROTTLE_LIMIT_REACHED ->{
                ErrorMessage.THROTTLE_LIMIT_REACHED_MSG
            }
            ErrorType.NO_ACCESS_FOR_STATS_PINTEREST ->{
                ErrorMessage.NO_ACCESS_FOR_STATS_PINTEREST
            }
            ErrorType.CONTENT_NOT_AVAILABLE_PINTEREST ->{
                ErrorMessage.CONTENT_NOT_AVAILABLE_PINTEREST
            }
            ErrorType.DEFAULT_ERROR ->{
                ErrorMessage.DEFAULT_ERROR_MSG
            }
            else ->{
                ErrorMessage.DATA_IS_NULL_MSG
            }
        }
    }


    /**
     * DEFAULT_ERROR from an unmatched pair reaches the else branch, so the text is
     * DATA_IS_NULL_MSG, not DEFAULT_ERROR_MSG.
     */
    private fun getNetworkSpecificErrorMessage(code: Int, subCode : Int) :String{
        return when(getNetworkSpecificErrorType(code, subCode)){
            NetworkSpecificErrorType.FB_TOKEN_EXPIRY_ERROR ->{
                NetworkSpecificErrorMessage.TOKEN_EXPIRY_ERROR_MSG
            }
            NetworkSpecificErrorType.IG_MESSAGE_ACCESS_DENIED ->{
                NetworkSpecificErrorMessage.IG_MESSAGE_ACCESS_DENIED_MSG
            }
            NetworkSpecificErrorType.FB_API_PERMISSION_DENIED ->{
                NetworkSpecificErrorMessage.API_PERMISSION_DENIED_MSG
            }
            NetworkSpecificErrorType.IG_API_PERMISSION_DENIED ->{
                NetworkSpecificErrorMessage.IG_API_PERMISSION_DENIED_MSG
            }
            else ->{
                ErrorMessage.DATA_IS_NULL_MSG
            }
        }
    }


    /**
     * Code 10 is checked first, whatever the subcode. The access-denied text needs code 200 with
     * subcode 2534041, and everything else, including the state before init, gives the
     * no-conversation text.
     */
    fun getIGDMStatusError():String{
        return if(errorCode == 10){
            IGDMStatusErrorMessage.DM_CREATOR_ACCOUNT_ERROR_MSG
        }
        else if(errorCode == 200 && subErrorCode == 2534041){
            IGDMStatusErrorMessage.DM_ACCESS_DENIED_ERROR_MSG
        }
        else{
           IGDMStatusErrorMessage.DM_NO_CONVERSATION_ERROR_MSG
        }
    }
}
