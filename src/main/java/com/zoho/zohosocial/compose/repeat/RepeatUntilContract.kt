/*
 * Declares the setup steps a repeat-until screen must provide for its weekly and monthly controls.
 */
package com.zoho.zohosocial.compose.repeat

interface RepeatUntilContract {

    fun initFonts()
    fun initWeeklyMonthlyButtons()
    fun setMode()
    fun initWeeklyDaySelection()

}
