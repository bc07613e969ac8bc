/*
 * Gives the column positions of the posts table, matching the order in which createTable declares
 * them.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

object SNDbColumnInfo {
    val postType = 0
    val id = 1
    val postData = 2
}
