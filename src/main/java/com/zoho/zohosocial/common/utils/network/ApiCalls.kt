package com.zoho.zohosocial.common.utils.network

/**
 * The same ApiCalls as in network.api, for the files that import it from this package.
 */
typealias ApiCalls = com.zoho.zohosocial.common.utils.network.api.ApiCalls
