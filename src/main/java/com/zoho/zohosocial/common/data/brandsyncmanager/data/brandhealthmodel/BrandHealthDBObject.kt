/*
 * Maps one row of the BRAND_HEALTH table: one profile's follower, reach, post and engagement
 * figures for a brand, each kept as text beside its difference, along with the profile's network,
 * name, picture link and id.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BRAND_HEALTH")
data class BrandHealthDBObject (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "BRAND_ID") val brandId: String,
    @ColumnInfo(name = "FOLLOWERS_COUNT") val followersCount: String,
    @ColumnInfo(name = "FOLLOWERS_COUNT_DIFFERENCE") val followersCountDifference: String,
    @ColumnInfo(name = "NEW_FOLLOWERS") val newFollowersCount: String,
    @ColumnInfo(name = "NEW_FOLLOWERS_DIFFERENCE") val newFollowersCountDifference: String,
    @ColumnInfo(name = "REACH_COUNT") val reachCount: String,
    @ColumnInfo(name = "REACH_COUNT_DIFFERENCE") val reachCountDifference: String,
    @ColumnInfo(name = "POST_COUNT") val postCount: String,
    @ColumnInfo(name = "POST_COUNT_DIFFERENCE") val postCountDifference: String,
    @ColumnInfo(name = "ENGAGEMENT_COUNT") val engagementCount: String,
    @ColumnInfo(name = "ENGAGEMENT_COUNT_DIFFERENCE") val engagementCountDifference: String,
    @ColumnInfo(name = "NETWORK") val network: Int,
    @ColumnInfo(name = "PROFILE_NAME") val profileName: String,
    @ColumnInfo(name = "PICTURE_URL") val pictureUrl: String,
    @ColumnInfo(name = "PROFILE_ID") val profileId: String
)
