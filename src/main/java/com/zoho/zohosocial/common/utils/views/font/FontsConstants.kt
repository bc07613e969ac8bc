/*
 * Holds font file names as string constants, one per typeface. The four Inter UI entries end in
 * .otf and all the others end in .ttf.
 */
package com.zoho.zohosocial.common.utils.views.font

/**
 * Each entry is a plain val rather than a const val, so it cannot be used where Kotlin needs a
 * compile-time constant, such as in an annotation argument.
 */
object FontsConstants {

    val REGULAR = "inter_ui_regular.otf"
    /**
     * SEMIBOLD maps to the medium file, not to a semibold one.
     */
    val SEMIBOLD = "inter_ui_medium.otf"
    /**
     * BOLD maps to the semibold file, so the two heavier keys each resolve to one weight lighter
     * than their names.
     */
    val BOLD = "inter_ui_semibold.otf"
    /**
     * Italic is offered only at the medium weight.
     */
    val ITALIC_SEMIBOLD = "inter_ui_medium_italic.otf"
    /**
     * From here on the display typefaces are listed alphabetically by key. Most of their files
     * carry a "regular" suffix, but some, such as amaranth.ttf and arvo.ttf, have none, so the
     * file name cannot be built from the key.
     */
    val ABEL = "abelregular.ttf"
    val ABRIL_FATFACE = "abrilfatfaceregular.ttf"
    val ALEGREYA = "alegreyaregular.ttf"
    val ALLERTA_STENCIL = "allertastencilregular.ttf"
    val AMARANTH = "amaranth.ttf"
    val ANONYMOUS_PRO = "anonymouspro.ttf"
    val ANTIC_DIDONE = "anticdidoneregular.ttf"
    val ANTON = "antonregular.ttf"
    val ARBUTUS_SLAB = "arbutusslabregular.ttf"
    val ARCHITECTS_DAUGHTER = "architectsdaughter.ttf"
    val ARCHIVO_BLACK = "archivoblackregular.ttf"
    val ARCHIVO_NARROW = "archivonarrowregular.ttf"
    val ARVO = "arvo.ttf"
    val ASUL = "asulregular.ttf"
    val BAD_SCRIPT = "badscriptregular.ttf"
    val BANGERS = "bangersregular.ttf"
    val BENTHAM = "benthamregular.ttf"
    val BILBO = "bilboregular.ttf"
    val BILBO_SWASH_CAPS = "bilboswashcapsregular.ttf"
    val BOOGALOO = "boogalooregular.ttf"
    val BUBBLER_ONE = "bubblerone.ttf"
    val BUTTERFLY_KIDS = "butterflykids.ttf"
    val CHELSEA_MARKET = "chelseamarketregular.ttf"
    val CODY_STAR = "codystar.ttf"
    val COMFORTAA = "comfortaaregular.ttf"
    val COOKIE = "cookieregular.ttf"
    val CORBEN = "corbenregular.ttf"
    val COURIER_PRIME = "courierprime.ttf"
    val COUSTARD = "coustard.ttf"
    val CRAFTY_GIRLS = "craftygirls.ttf"
    val DIPLOMATA = "diplomataregular.ttf"
    val EAGLE_LAKE = "eaglelakeregular.ttf"
    val FASCINATE_INLINE = "fascinateinlineregular.ttf"
    val FEDERO = "federoregular.ttf"
    val FINGER_PAINT = "fingerpaintregular.ttf"
    val FLAMENCO = "flamencoregular.ttf"
    val GLASS_ANTIQUA = "glassantiquaregular.ttf"
    val GRIFFY = "griffyregular.ttf"
    val HENNY_PENNY = "hennypennyregular.ttf"
    val HOME_MADE_APPLE = "homemadeapple.ttf"
    val ICEBERG = "icebergregular.ttf"
    val KARLA = "karlaregular.ttf"
    val KAUSHAN_SCRIPT = "kaushanscriptregular.ttf"
    val MEDDON = "meddon.ttf"
    val NUNITO = "nunitoregular.ttf"
    val OVERLOCK = "overlockregular.ttf"
    val OXYGEN = "oxygen.ttf"
    val POMPIERE = "pompiereregular.ttf"
    val YELLOW_TAIL = "yellowtailregular.ttf"

}
