// Stand-in for the maker's live-connection client, not the real library: the token a connection is opened with.
package com.zoho.wms.common.pex.credentials;

public class OauthToken {
    /** Asked for a new token when the old one expires; the stand-in never asks. */
    public interface Refresher {
        void refresh(Listener listener);
    }

    public interface Listener {
        void onToken(OauthToken token);
    }

    public final String token;
    public final long expiresIn;
    public String orgscope;
    public String userscope;
    public String oprscope;
    Refresher refresher;

    public OauthToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public static OauthToken getInstance(String token, Refresher refresher) {
        OauthToken oauthToken = new OauthToken(token, 0);
        oauthToken.refresher = refresher;
        return oauthToken;
    }

    @Override
    public String toString() {
        return "OauthToken{orgscope=" + orgscope + ", userscope=" + userscope + ", oprscope=" + oprscope + "}";
    }
}
