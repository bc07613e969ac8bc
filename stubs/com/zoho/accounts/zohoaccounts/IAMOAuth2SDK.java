// Stand-in for the maker's sign-in SDK, not the real library: one local account kept in
// SharedPreferences. The account chooser and sign-up finish as signed in, logout clears the
// account, and transformURL points the app's base URLs at the server named by the system property
// "socialapp.server" (e.g. http://127.0.0.1:8080). Callbacks arrive on the main looper.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class IAMOAuth2SDK {
    public static final String SERVER_PROPERTY = "socialapp.server";
    /** The local account that every sign-in gives. */
    public static final String ZUID = "10000001";
    public static final String EMAIL = "user@socialapp.example";
    public static final String DISPLAY_NAME = "Local User";
    static final long EXPIRES_IN = 3600_000L;

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    private static IAMOAuth2SDK instance;

    private final Context context;
    private IAMErrorCodes tokenError;

    private IAMOAuth2SDK(Context context) {
        this.context = context;
    }

    /** One instance per application context; a null context reuses the last one. */
    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        Context app = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || (app != null && instance.context != app)) {
            instance = new IAMOAuth2SDK(app);
        }
        return instance;
    }

    public void init(String scopes, String appName, boolean unused) {
        IAMConfig.Builder.getBuilder().setInitScopes(scopes);
    }

    /** For tests: makes every later token request, sign-in and sign-up fail with this code (null clears it). */
    public void setTokenError(IAMErrorCodes errorCode) {
        tokenError = errorCode;
    }

    public boolean isUserSignedIn() {
        return prefs() != null && prefs().getString("token", null) != null;
    }

    public UserData getCurrentUser() {
        if (!isUserSignedIn()) {
            return null;
        }
        SharedPreferences p = prefs();
        return new UserData(p.getString("zuid", ZUID), p.getString("email", EMAIL),
                p.getString("display_name", DISPLAY_NAME), p.getString("scopes", ""));
    }

    public void getToken(IAMTokenCallback callback) {
        deliver(callback, false);
    }

    public IAMToken getToken(UserData user) {
        IAMErrorCodes error = currentError();
        return error == null ? currentToken() : new IAMToken(null, 0, error);
    }

    public void getTokenForWMS(IAMTokenCallback callback) {
        deliver(callback, false);
    }

    public void presentAccountChooser(Activity activity, IAMTokenCallback callback, HashMap<String, String> params) {
        signIn();
        deliver(callback, true);
    }

    public void presentSignUpScreen(Activity activity, IAMTokenCallback callback) {
        signIn();
        deliver(callback, true);
    }

    /** Grants the scopes last set on IAMConfig.Builder to the signed-in account. */
    public void enhanceToken(String pushToken, UserData user, EnhanceTokenCallback callback) {
        IAMErrorCodes error = currentError();
        if (error == null) {
            prefs().edit().putString("scopes", IAMConfig.Builder.getBuilder().initScopes.toLowerCase(Locale.ROOT)).commit();
        }
        post(() -> {
            if (error == null) {
                callback.onTokenFetchComplete(currentToken());
            } else {
                callback.onTokenFetchFailed(new IAMToken(null, 0, error));
            }
        });
    }

    public void logoutAndRemoveCurrentUser(OnLogoutListener listener) {
        clear();
        post(listener::onLogoutSuccess);
    }

    public void checkAndLogout(UserData user, CheckAndLogoutCallBack callBack) {
        clear();
        post(callBack::logoutUser);
    }

    /** Keeps path and query, and swaps scheme, host and port for the server property's; unchanged when it is unset. */
    public String transformURL(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            if (uri.getRawAuthority() == null) {
                return url;
            }
            String rest = url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
            return server.replaceAll("/+$", "") + rest;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    /** The host and port of the server property, or the example domain when it is unset. */
    static String serverHost() {
        String server = System.getProperty(SERVER_PROPERTY);
        try {
            if (server != null && URI.create(server).getRawAuthority() != null) {
                return URI.create(server).getRawAuthority();
            }
        } catch (IllegalArgumentException ignored) {
        }
        return "socialapp.example";
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("local_sign_in_account", Context.MODE_PRIVATE);
    }

    private void signIn() {
        if (tokenError == null && !isUserSignedIn()) {
            prefs().edit()
                    .putString("zuid", ZUID)
                    .putString("email", EMAIL)
                    .putString("display_name", DISPLAY_NAME)
                    .putString("scopes", IAMConfig.Builder.getBuilder().initScopes.toLowerCase(Locale.ROOT))
                    .putString("token", "local." + UUID.randomUUID())
                    .commit();
        }
    }

    private void clear() {
        if (prefs() != null) {
            prefs().edit().clear().commit();
        }
    }

    private IAMErrorCodes currentError() {
        if (tokenError != null) {
            return tokenError;
        }
        return isUserSignedIn() ? null : IAMErrorCodes.no_user;
    }

    private IAMToken currentToken() {
        return new IAMToken(prefs().getString("token", null), EXPIRES_IN, IAMErrorCodes.OK);
    }

    private void deliver(IAMTokenCallback callback, boolean initiated) {
        IAMErrorCodes error = currentError();
        IAMToken token = error == null ? currentToken() : null;
        post(() -> {
            if (initiated) {
                callback.onTokenFetchInitiated();
            }
            if (error == null) {
                callback.onTokenFetchComplete(token);
            } else {
                callback.onTokenFetchFailed(error);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
