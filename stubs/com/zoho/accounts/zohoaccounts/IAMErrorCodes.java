// Stand-in for the maker's sign-in SDK, not the real library: the error codes the app compares.
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    OK,
    general_error,
    no_user,
    user_cancelled,
    invalid_mobile_code,
    inactive_refreshtoken,
    invalid_client,
    refresh_token_limit_reached,
    UNAUTHORISED_USER,
    SSL_ERROR,
    NETWORK_ERROR;

    /** The text the app shows or logs for this code: its name. */
    public String getDescription() {
        return name();
    }
}
