// Stand-in for the maker's sign-in SDK, not the real library: the signed-in account.
package com.zoho.accounts.zohoaccounts;

public class UserData {
    private final String zuid;
    private final String email;
    private final String displayName;
    private final String currScopes;

    UserData(String zuid, String email, String displayName, String currScopes) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.currScopes = currScopes;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The granted scopes, comma separated and lowercased. */
    public String getCurrScopes() {
        return currScopes;
    }

    public DCLData getDclData() {
        return new DCLData(IAMOAuth2SDK.serverHost());
    }

    /** The account's data centre. */
    public static class DCLData {
        private final String baseDomain;

        DCLData(String baseDomain) {
            this.baseDomain = baseDomain;
        }

        public String getBaseDomain() {
            return baseDomain;
        }
    }
}
