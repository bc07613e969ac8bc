// Stand-in for the maker's live-connection client, not the real library: the services it can reach.
package com.zoho.wms.common;

public enum WmsService {
    REACH
}
