/*
 * Lets the user choose a time zone: an empty search box shows only the device's current zone, and
 * typed text clears the list, shows shimmer placeholders and, once typing pauses, asks the
 * presenter to fetch matching zones. The presenter answers through the contract methods below,
 * which wrap their view work in RunOnUiThread(this).safely because the fetch starts on a Timer
 * thread. Tapping a row passes its model to the presenter to save, and onTimeZoneSaved then sets a
 * result and goes back.
 */
package com.zoho.zohosocial.settings.timezone.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.databinding.ActivityTimezoneBinding
import com.zoho.zohosocial.settings.timezone.model.TimeZoneModel
import com.zoho.zohosocial.settings.timezone.presenter.TimeZonePresenterImpl

import java.util.TimeZone
import java.util.TimerTask

class TimeZoneActivity : AppCompatActivity(), TimeZoneContract {

    private lateinit var mBinding: ActivityTimezoneBinding
    lateinit var presenter: TimeZonePresenterImpl
    /**
     * Modal spinner that neither a back press nor an outside touch cancels, so only
     * hideProgressDialog closes it.
     */
    lateinit var dialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityTimezoneBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage("Please wait...")
        dialog.isIndeterminate = true
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        presenter = TimeZonePresenterImpl(this)

        mBinding.backFrame.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        mBinding.clearText.setOnClickListener {
            mBinding.searchEditText.setText("")
        }

        mBinding.timezonesRecyclerView.layoutManager = WrapLinearLayoutManager(this)
        mBinding.timezonesRecyclerView.itemAnimator = null
        // Starts with an empty adapter; showDeviceTimeZone replaces it straight away, so the list
        // is never blank on open.
        mBinding.timezonesRecyclerView.adapter = TimeZoneAdapter(arrayListOf(), this::showTimezoneSaveDialog)

        showDeviceTimeZone()

        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            // Debounces searches so time zones are fetched only after typing pauses
            private var timer = java.util.Timer()
            // Wait in milliseconds after the last keystroke before searching.
            private val DELAY: Long = 1500
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchKey: String = s.toString()
                val searchKeyLength = searchKey.length
                // Clearing the text restores the device-zone row and cancels any pending search,
                // so a late fetch cannot overwrite that row.
                if (searchKeyLength == 0) {
                    mBinding.clearText.visibility = View.GONE
                    showDeviceTimeZone()
                    timer.cancel()
                } else {
                    mBinding.clearText.visibility = View.VISIBLE
                    mBinding.shimmers.visibility = View.VISIBLE
                    // Empties the list at once; showShimmers comes after because
                    // updateRecyclerView hides the shimmers.
                    updateRecyclerView(arrayListOf())
                    showShimmers()
                    timer.cancel()
                    timer.purge()
                    // A cancelled java.util.Timer cannot schedule again, so each keystroke makes a
                    // new one and restarts the wait. For example, typing three letters 0.5 s apart
                    // fetches once, 1.5 s after the last letter.
                    timer = java.util.Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                // Runs on the Timer's background thread, so exceptions are caught
                                // here rather than left to end that thread.
                                presenter.fetchTimeZones(s.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }, DELAY)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // onTextChanged only fires on later edits, so the clear button's first state is set here
        // from the current text.
        mBinding.clearText.visibility = if (mBinding.searchEditText.text.toString().length == 0) View.GONE else View.VISIBLE
        mBinding.emptyLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.toolbarTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mBinding.searchEditText.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
    }

    private fun showDeviceTimeZone(){
        RunOnUiThread(this).safely {
            val timezones = arrayListOf<TimeZoneModel>()
            TimeZone.getDefault().apply {
                // rawOffset is the zone's standard offset in milliseconds and leaves out daylight
                // saving. The flag marks this row as the device's own zone.
                timezones.add(TimeZoneModel(displayName, rawOffset, isDeviceTimeZone = true))
            }
            updateRecyclerView(timezones)
        }
    }

    override fun updateRecyclerView(timezones: ArrayList<TimeZoneModel>) {
        RunOnUiThread(this).safely {
            hideShimmers()
            // An empty result shows the empty label in place of the list.
            mBinding.emptyLabel.visibility = if (timezones.isEmpty()) View.VISIBLE else View.GONE
            // Each update builds a new adapter around the given list instead of changing the old
            // one.
            mBinding.timezonesRecyclerView.adapter = TimeZoneAdapter(timezones, this::showTimezoneSaveDialog)
            mBinding.timezonesRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun showTimezoneSaveDialog(timeZone: TimeZoneModel) {
        RunOnUiThread(this).safely {
           // The tapped row goes straight to the presenter, with no confirmation step here.
           presenter.saveTimeZone(timeZone)
        }
    }

    override fun showShimmers() {
        RunOnUiThread(this).safely { mBinding.shimmers.visibility = View.VISIBLE }
    }

    override fun hideShimmers() {
        RunOnUiThread(this).safely { mBinding.shimmers.visibility = View.GONE }
    }

    override fun showProgressDialog() {
        RunOnUiThread(this).safely { dialog.show() }
    }

    override fun hideProgressDialog() {
        RunOnUiThread(this).safely { dialog.dismiss() }
    }

    override fun onTimeZoneSaved() {
        RunOnUiThread(this).safely {
            // The caller learns of the save from the result code alone, because the Intent carries
            // no extras.
            setResult(IntentConstants.timeZone, Intent())
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Hands the presenter a Context without exposing the activity type.
     */
    override fun getMyContext(): Context {
        return this
    }
}
