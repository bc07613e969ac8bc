// Stand-in for the maker's live-connection client, not the real library: connection events for one user.
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

public abstract class ConnectionHandler {
    public String getDomain() {
        return null;
    }

    public String getSubDomain() {
        return null;
    }

    public void onBeforeconnect() {
    }

    public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable<?, ?> addinfo) {
    }

    public void onOpen() {
    }

    public void onNetworkUp() {
    }

    public void onDisconnect(boolean isforcedisconnect) {
    }

    public void onLog(String msg) {
    }

    public void onReconnect() {
    }
}
