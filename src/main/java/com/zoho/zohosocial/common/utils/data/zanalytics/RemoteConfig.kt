/*
 * Wraps Apptics remote config lookups in a callback interface. A single feature key or a map of
 * keys is fetched asynchronously, and the outcome reaches a ConfigStatus listener as either values
 * or a failure message.
 */
package com.zoho.zohosocial.common.utils.data.zanalytics

import com.zoho.apptics.remoteconfig.AppticsRemoteConfig

object RemoteConfig {
    /**
     * Both success overloads have empty default bodies, so a listener overrides only the one
     * matching the read it makes; failure has no default and must be implemented.
     */
    interface ConfigStatus {
        fun remoteConfigOnSuccess(value: String){
        }
        fun remoteConfigOnSuccess(resultMap:HashMap<String,String>){
        }
        fun remoteConfigOnFailure(message: String)
    }
    /**
     * Only key is sent to the service, and it can differ from the entry name, as IG_STORY shows.
     */
    enum class RCConfigConstant(val key:String) {
        IG_STORY_HELP_DOC("IG_STORY_HELP_DOC"),
        IG_STORY("IG_STORY_FEATURE"),
        IG_VIDEO("IG_VIDEO_FEATURE"),
       IG_MANUAL_HELP_DOC("IG_MANUAL_HELP_DOC"),
        TIKTOK_MANUAL_HELP_DOC("TIKTOK_MANUAL_HELP_DOC"),
        IS_GBM_MESSAGE_ENABLED("IS_GBM_MESSAGE_ENABLED"),
        TWITTER_V1_FEATURES("TWITTER_V1_FEATURES")
    }
    fun readValue(featureName: RemoteConfig.RCConfigConstant, listener: ConfigStatus){
        AppticsRemoteConfig.fetchValue(featureName.key,{
            if (it!=null) listener.remoteConfigOnSuccess(it)
            else listener.remoteConfigOnFailure("Failed")
        })
    }
    fun readValues(remoteKeys:HashMap<String,String>, listener: ConfigStatus){
        AppticsRemoteConfig.fetchValues(remoteKeys,{
            // A null or empty result map counts as failure.
            if (!it.isNullOrEmpty()) listener.remoteConfigOnSuccess(it)
            else listener.remoteConfigOnFailure("Failed")
        })
    }
}
