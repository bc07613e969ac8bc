// Stand-in for the maker's sign-in SDK, not the real library: the scopes a sign-in or token widening asks for.
package com.zoho.accounts.zohoaccounts;

public class IAMConfig {
    private IAMConfig() {
    }

    public static class Builder {
        private static final Builder BUILDER = new Builder();
        String initScopes = "";

        private Builder() {
        }

        public static Builder getBuilder() {
            return BUILDER;
        }

        public Builder setInitScopes(String scopes) {
            initScopes = scopes == null ? "" : scopes;
            return this;
        }
    }
}
