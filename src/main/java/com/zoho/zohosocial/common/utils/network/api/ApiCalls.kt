package com.zoho.zohosocial.common.utils.network.api

import okhttp3.OkHttpClient

class ApiCalls {

	val myClient: OkHttpClient

	init {
		// The client is taken from NetworkClientFactory once, when the object is built.
		myClient = NetworkClientFactory.getClientInstance()
	}
}
