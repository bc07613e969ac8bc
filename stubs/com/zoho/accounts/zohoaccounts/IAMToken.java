// Stand-in for the maker's sign-in SDK, not the real library: an access token and its status.
package com.zoho.accounts.zohoaccounts;

public class IAMToken {
    private final String token;
    private final long expiresIn;
    private final IAMErrorCodes status;

    IAMToken(String token, long expiresIn, IAMErrorCodes status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    /** The token text, or null when the fetch failed. */
    public String getToken() {
        return token;
    }

    /** Milliseconds the token stays valid. */
    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "IAMToken{status=" + status + ", expiresIn=" + expiresIn + "}";
    }
}
