// Stand-in for the maker's live-connection client, not the real library: connect opens a local
// channel that reaches no server (the handler hears onBeforeconnect, onConnect and onOpen on the
// main looper); messages come only through ZohoMessenger.deliverCustomMessage.
package com.zoho.messenger.api;

import android.os.Handler;
import android.os.Looper;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZohoService {
    private static final Map<String, ConnectionHandler> handlers = new ConcurrentHashMap<>();
    private static final Set<String> connected = ConcurrentHashMap.newKeySet();

    private ZohoService() {
    }

    public static void setConnectionHandler(String userId, ConnectionHandler handler) {
        handlers.put(userId, handler);
    }

    public static void connect(String userId, String key, OauthToken token, WmsService service, WmsConfig config,
                               Hashtable<String, String> params) {
        connected.add(userId);
        ConnectionHandler handler = handlers.get(userId);
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                handler.onBeforeconnect();
                handler.onConnect(userId, null, null, null, null, new Hashtable<>());
                handler.onOpen();
            });
        }
    }

    public static boolean isConnected(String userId) {
        return connected.contains(userId);
    }

    public static void disconnect(String userId) {
        ConnectionHandler handler = handlers.get(userId);
        if (connected.remove(userId) && handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.onDisconnect(true));
        }
    }
}
