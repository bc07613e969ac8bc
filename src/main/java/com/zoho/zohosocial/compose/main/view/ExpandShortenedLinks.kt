package com.zoho.zohosocial.compose.main.view

/**
 * This Method is used to expand ShortenedLinks
 */
fun ComposeActivity.expandShortenedLinks() = expandLinks()
