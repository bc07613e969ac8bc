// Stand-in for the maker's sign-in SDK, not the real library: the answer of checkAndLogout.
package com.zoho.accounts.zohoaccounts.utils;

import com.zoho.accounts.zohoaccounts.IAMToken;

public interface CheckAndLogoutCallBack {
    void retainUser(IAMToken iamToken);

    void logoutUser();
}
