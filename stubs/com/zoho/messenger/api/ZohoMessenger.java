// Stand-in for the maker's live-connection client, not the real library: keeps each user's
// message handler and hands it the messages a test gives to deliverCustomMessage.
package com.zoho.messenger.api;

import android.os.Handler;
import android.os.Looper;

import com.zoho.messenger.api.handler.MessageHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZohoMessenger {
    private static final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    private ZohoMessenger() {
    }

    public static void setMessageHandler(String userId, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(userId);
        } else {
            handlers.put(userId, handler);
        }
    }

    public static void disconnect(String userId) {
        handlers.remove(userId);
    }

    /** For tests and the start: posts msg to every registered handler's onCustomMessage on the main looper; returns how many. */
    public static int deliverCustomMessage(Object msg) {
        ArrayList<MessageHandler> targets = new ArrayList<>(handlers.values());
        for (MessageHandler handler : targets) {
            new Handler(Looper.getMainLooper()).post(() -> handler.onCustomMessage(msg));
        }
        return targets.size();
    }
}
