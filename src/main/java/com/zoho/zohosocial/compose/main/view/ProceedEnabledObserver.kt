/*
 * Property delegate that restyles the compose Next button whenever the flag is assigned. Each
 * assignment, even one that repeats the current value, posts a UI-thread update. That update swaps
 * the backgrounds of the button and its circle icon between the disabled and the active drawables,
 * and sets the button's enabled state to match. Because of this, the property can be set from any
 * thread.
 */
package com.zoho.zohosocial.compose.main.view

import androidx.core.content.ContextCompat
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProceedEnabledObserver(
    initialValue: Boolean,
    private val activity: ComposeStoryActivity
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        RunOnUiThread(activity).safely(object : () -> Unit {
            override fun invoke() {
                // A false value selects the disabled drawables, and a true value restores the
                // active ones.
                if (!newValue) {
                    activity.binding.rlEditNext.background = ContextCompat.getDrawable(activity, R.drawable.disabled_compose_button)
                    activity.binding.ivRight.background = ContextCompat.getDrawable(activity, R.drawable.disabled_button_yellow_circle)
                } else {
                    activity.binding.rlEditNext.background = ContextCompat.getDrawable(activity, R.drawable.fab_one)
                    activity.binding.ivRight.background = ContextCompat.getDrawable(activity, R.drawable.draft_fab_circle)
                }
                // Enabling is set after the backgrounds change, so the look and the clickability
                // always change in the same posted block.
                activity.binding.rlEditNext.isEnabled = newValue
            }
        })
    }
}
