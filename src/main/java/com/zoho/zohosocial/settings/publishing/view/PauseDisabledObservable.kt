/*
 * Acts as a Boolean property delegate for the pause form. After each assignment, it wraps the new
 * value in a PauseDisabledUpdate and hands it to RunOnUiThread for the activity.
 */
package com.zoho.zohosocial.settings.publishing.view

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.FragmentPausePostsBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PauseDisabledObservable(initialValue: Boolean, private val activity: PublishingSettingsActivity, private val binding: FragmentPausePostsBinding) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // ObservableProperty calls afterChange on every assignment, even when the value is
        // unchanged, so the update runs again each time.
        RunOnUiThread(activity).safely(PauseDisabledUpdate(newValue, binding, activity))
    }
}
