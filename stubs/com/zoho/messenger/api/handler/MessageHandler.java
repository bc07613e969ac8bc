// Stand-in for the maker's live-connection client, not the real library: messages for one user.
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

public class MessageHandler {
    public void onCustomMessage(Object msg) {
    }

    public void onZohoMessage(WmsService prd, Object msg, String url, String urlstring, String category, String sender,
                              Object attachments, String params, String id, String dname, String orgs, String groups) {
    }

    public void onMessage(Integer mtype, Object msg) {
    }

    public void onACSMessage(String type, Object data) {
    }
}
