/*
 * A plain View that only keeps its Context in ctx.
 */
package com.zoho.zohosocial.main.messages.views

import android.content.Context
import android.view.View

class MessageTabView(ctx: Context): View(ctx) {
    var ctx: Context = ctx
}
