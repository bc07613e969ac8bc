/*
 * Integer codes for a regular post, a story and reels.
 */
package com.zoho.zohosocial.compose.data

object NetworkPostType {
        const val POST = 0
        const val STORY = 1;
        const val REELS = 3;
    }
