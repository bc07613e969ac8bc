/*
 * An ImageView that acts as a checkbox: it keeps a checked flag, shows one of two drawables for it
 * and toggles on click. The constructors that take attributes run init, which reads
 * android:checked, sets the first image and installs the view as its own click listener. Both
 * clicking and setChecked notify the OnCheckedChangeListener.
 */
package com.zoho.zohosocial.common.utils.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.zoho.zohosocial.R

class CustomCheckBox : ImageView, View.OnClickListener {

    /**
     * Set only by init, so both stay 0 with the context-only constructor.
     */
    private var defImageRes = 0
    private var checkedImageRes = 0
    internal var checked = false

    var setOnCheckedChangeListener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener{
        fun onCheckedChanged(buttonView: View, isChecked: Boolean)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // -1 tells init to use the obtainStyledAttributes overload without a default style.
        init(attrs, -1)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
        val attributes: TypedArray

        if (defStyle != -1) {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox, defStyle, 0)
        }else{
            attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox)
        }

        defImageRes = R.drawable.ic_selection_uncheck_box_rectangle
        checkedImageRes = R.drawable.ic_selection_check_box_rectangle
        checked = attributes.getBoolean(R.styleable.CustomCheckBox_android_checked, false)

        // The TypedArray must not be read after it is recycled.
        attributes.recycle()

        setImageResource(if (checked) checkedImageRes else defImageRes)

        this.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        this.checked = !this.checked
        setImageResource(if (this.checked) checkedImageRes else defImageRes)

        setOnCheckedChangeListener?.onCheckedChanged(this, this.checked)

    }


    fun isChecked(): Boolean {
        return this.checked
    }

    // Property form of isChecked()/setChecked(), as most callers use it.
    var isChecked: Boolean
        /**
         * JvmName is needed because the default accessors would clash with isChecked() and
         * setChecked(Boolean) on the JVM.
         */
        @JvmName("isCheckedValue") get() = isChecked()
        @JvmName("setCheckedValue") set(value) = setChecked(value)

    /**
     * @param checked The new checked state of this button
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        setImageResource(if (this.checked) checkedImageRes else defImageRes)
        // Notifies even when the new value equals the old one.
        setOnCheckedChangeListener?.onCheckedChanged(this, this.checked)

    }


    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        // Same as assigning the setOnCheckedChangeListener property.
        this.setOnCheckedChangeListener = onCheckedChangeListener
    }
}
