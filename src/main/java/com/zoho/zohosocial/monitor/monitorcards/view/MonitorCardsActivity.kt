/*
 * Shows the saved monitor columns as a two-column grid of cards that can be dragged into a new
 * order. The list is read from MonitorDbManipulation at start and again whenever displayColumns
 * runs. Drag moves swap entries in the adapter's list, copy that order into columnList and set
 * cardsRearranged, while setCardDeletedStatus records deletions. On back, either flag makes
 * columnList be written to the database and a monitorCards result be set. Data returned from the
 * add screen is passed on to this screen's caller, and this screen then closes.
 */
package com.zoho.zohosocial.monitor.monitorcards.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.ActivityMonitorCardsBinding
import com.zoho.zohosocial.monitor.monitoradd.MonitorAddActivity
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorcards.presenter.MonitorCardsPresenterImpl
import java.util.Collections

class MonitorCardsActivity:AppCompatActivity(),MonitorCardsContract {
    lateinit var presenter:MonitorCardsPresenterImpl
    private lateinit var mBinding: ActivityMonitorCardsBinding
    var columnList = arrayListOf<MonitorCardsModel>()
    var cardsRearranged = false
    var isCardDeleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        mBinding = ActivityMonitorCardsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        presenter= MonitorCardsPresenterImpl(this)
        // onBackPressed, not the dispatcher: it hands the changed cards back to the caller
        mBinding.backFrame.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        mBinding.addFrame.setOnClickListener(View.OnClickListener {
            // A reorder is saved first: the add screen appends its new column to the saved list.
            if(cardsRearranged) MonitorDbManipulation(this).insertMonitorColumn(columnList)
            val intent=Intent(this,MonitorAddActivity::class.java)
            startActivityForResult(intent, IntentConstants.monitorCards);
        })
        // Swipe directions go to the constructor, but getMovementFlags below returns only drag
        // flags, so a swipe never starts and onSwiped can stay empty.
        val simpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // All four directions are allowed because in a grid a card can move sideways as
                // well as up or down.
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                return ItemTouchHelper.SimpleCallback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
            }
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return try {
                    var from = viewHolder.absoluteAdapterPosition
                    val to = target.absoluteAdapterPosition
                    // Adjacent swaps shift the cards in between by one place. Dragging from 1 to 3
                    // swaps (1,2) and then (2,3). Dragging from 3 to 1 swaps (3,2) and then (2,1).
                    // Equal positions fall to the else branch, which swaps nothing but still marks
                    // the cards as rearranged.
                    if (from < to) {
                        cardsRearranged=true
                        while (from < to) {
                            (Collections.swap((recyclerView.adapter as MonitorCardsAdapterNew).columnList, from, ++from))
                        }
                    } else {
                        cardsRearranged=true
                        for (i in from downTo to + 1) {
                            (Collections.swap((recyclerView.adapter as MonitorCardsAdapterNew).columnList, i, i - 1))
                        }
                    }
                    (recyclerView.adapter as MonitorCardsAdapterNew).notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                    // columnList is refilled with the adapter's current order, so the saves on
                    // back and before opening the add screen write what the user sees.
                    columnList.clear()
                    columnList.addAll((recyclerView.adapter as MonitorCardsAdapterNew).columnList)
                    true
                } catch (e: Exception) {
                    // Any exception, such as a failed adapter cast, is logged, and returning false
                    // tells ItemTouchHelper the move did not happen.
                    MLog.e("CARD SWAP",e.toString())
                    false
                }
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        // The list is loaded before the adapter is built so the grid has content as soon as it is
        // attached.
        columnList = MonitorDbManipulation(this).getMonitorColumnList()
        var adapter=MonitorCardsAdapterNew(columnList)
        ItemTouchHelper(simpleCallback).attachToRecyclerView(mBinding.monitorCardsRecyclerView)
        mBinding.monitorCardsRecyclerView.layoutManager=WrapGridLayoutManager(this,2)
        mBinding.monitorCardsRecyclerView.adapter = adapter
        presenter.loadColumns()
        setFonts()
    }
    private fun setFonts() {
        mBinding.toolbarTitle.setTypeface(FontsHelper[this, FontsConstants.BOLD])
    }

    /**
     * Hands deletion to the presenter; columnList is not changed here.
     */
    fun deleteMonitorColumn(column: MonitorCardsModel) {
        presenter.deleteColumn(column)
    }

    override fun getMyContext(): Context {
        return this
    }

    /**
     * Reloads from the database on the UI thread. An empty list closes the screen through
     * onBackPressed, which still saves and sets a result if a card was deleted or moved.
     */
    override fun displayColumns() {
        RunOnUiThread(this).safely {
            columnList = MonitorDbManipulation(this).getMonitorColumnList()
            if(columnList.isNotEmpty()) (mBinding.monitorCardsRecyclerView.adapter as MonitorCardsAdapterNew).updateItems(
                columnList
            )
            else onBackPressed()
        }
    }

    override fun setCardDeletedStatus(status: Boolean) {
       isCardDeleted=status
    }

    /**
     * Changes are written once, on leaving, rather than after every drag.
     */
    override fun onBackPressed() {
        if(cardsRearranged || isCardDeleted) {
            MonitorDbManipulation(this).insertMonitorColumn(columnList)
            setResult(IntentConstants.monitorCards, Intent())
        }
        // The dispatcher does the actual close after the result has been set.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Sets the exit animation to match the enter animation chosen in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only for the add request and only when they carry data, so the
        // caller receives the add screen's result and this screen closes.
        if(data != null && requestCode== IntentConstants.monitorCards) {
            setResult(IntentConstants.monitorCards,data)
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
