// Stand-in for the maker's live-connection client, not the real library: connection options (none are used).
package com.zoho.messenger.api.config;

public class WmsConfig {
}
