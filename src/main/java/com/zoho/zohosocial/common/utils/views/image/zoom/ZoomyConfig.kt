/*
 * Holds two mutable flags, both enabled by default.
 */
package com.zoho.zohosocial.common.utils.views.image.zoom

class ZoomyConfig {
    var isImmersiveModeEnabled: Boolean = true
    var isZoomAnimationEnabled: Boolean = true
}
