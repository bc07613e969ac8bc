package com.zoho.zohosocial.common.utils.network.api

import okhttp3.OkHttpClient

class ApiCalls {

	// The getter keeps another JVM name so that getMyClient() can stand beside it for the files
	// that call it in that form.
	@get:JvmName("myClientValue")
	val myClient: OkHttpClient

	init {
		// The client is taken from NetworkClientFactory once, when the object is built.
		myClient = NetworkClientFactory.clientInstance
	}

	fun getMyClient(): OkHttpClient = myClient
}
