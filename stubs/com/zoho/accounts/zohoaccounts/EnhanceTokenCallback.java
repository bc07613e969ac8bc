// Stand-in for the maker's sign-in SDK, not the real library: the result of widening a token's scopes.
package com.zoho.accounts.zohoaccounts;

public abstract class EnhanceTokenCallback {
    public abstract void onTokenFetchInitiated();

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMToken iamToken);
}
