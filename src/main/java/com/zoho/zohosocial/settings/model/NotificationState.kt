/*
 * Gives the three states a notification setting can hold, with DISABLED beside ON and OFF.
 */
package com.zoho.zohosocial.settings.model

enum class NotificationState{
        ON, OFF, DISABLED;
    }
