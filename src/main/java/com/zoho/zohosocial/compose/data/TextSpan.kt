/*
 * Holds the start and end positions of a span of text.
 */
package com.zoho.zohosocial.compose.data

data class TextSpan(var startPos: Int = 0,
	var endPos: Int = 0)
