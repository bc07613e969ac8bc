/*
 * Receives status, approval, rejection and next-post actions from the approval bottom sheets.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

interface ApprovalStatusChangeListener {
    fun onStatusChange(statusType: Int)
    fun onApproveStatusChange(statusType: Int, subType: String)
    fun onReject(statusType: Int, comment: String = "")
    fun goToNextPost()
}
