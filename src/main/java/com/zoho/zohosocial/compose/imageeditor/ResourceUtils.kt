/*
 * Builds the fixed choice lists for the image editor: fonts, palette colours and stickers, each
 * returned as a freshly allocated ArrayList on every call, so callers may change their copy
 * without affecting later calls. getFontList and getStickerList are pure literals that need
 * nothing from the environment, while getColorModel resolves every palette entry through the
 * Context passed to the constructor. No state is kept between calls apart from that Context, so
 * the three methods can be called in any order and as often as needed. Positions in each list
 * follow the literal order written here.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import androidx.core.content.ContextCompat
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants

/**
 * ctx is read only by getColorModel, where it resolves colour resources, so the other two methods
 * give the same output for any Context. The instance keeps this reference for as long as it lives,
 * so holding a ResourceUtils longer than the screen that supplied the Context also keeps that
 * Context reachable.
 */
class ResourceUtils(val ctx: Context) {

    /**
     * Pairs a display label with a FontsConstants value for each font offered in the editor's font
     * picker. The label is a plain literal, not read from string resources, so it is not localised
     * and need not match the constant's spelling exactly, as with "Craft Girls" against
     * CRAFTY_GIRLS or "Ice Berg" against ICEBERG.
     */
    fun getFontList(): ArrayList<Fonts> {
        // Entries are mostly alphabetical by label, but the returned order is exactly the order
        // written, so a new font must be inserted where it should appear. Moving an existing line
        // shifts the index of every font after it for any caller that stores or compares
        // positions.
        return arrayListOf(
            Fonts("Abel", FontsConstants.ABEL),
            Fonts("Abril Fatface", FontsConstants.ABRIL_FATFACE),
            Fonts("Alegreya", FontsConstants.ALEGREYA),
            Fonts("Allerta Stencil", FontsConstants.ALLERTA_STENCIL),
            Fonts("Amaranth", FontsConstants.AMARANTH),
            Fonts("Anonymous Pro", FontsConstants.ANONYMOUS_PRO),
            Fonts("Antic Didone", FontsConstants.ANTIC_DIDONE),
            Fonts("Anton", FontsConstants.ANTON),
            Fonts("Arbutus Slab", FontsConstants.ARBUTUS_SLAB),
            Fonts("Architects Daughter", FontsConstants.ARCHITECTS_DAUGHTER),
            Fonts("Archivo Black", FontsConstants.ARCHIVO_BLACK),
            Fonts("Archivo Narrow", FontsConstants.ARCHIVO_NARROW),
            Fonts("Asul", FontsConstants.ASUL),
            Fonts("Bad Script", FontsConstants.BAD_SCRIPT),
            Fonts("Bangers", FontsConstants.BANGERS),
            Fonts("Arvo", FontsConstants.ARVO),
            Fonts("Bentham", FontsConstants.BENTHAM),
            Fonts("Bilbo", FontsConstants.BILBO),
            Fonts("Bilbo Swash Caps", FontsConstants.BILBO_SWASH_CAPS),
            Fonts("Boogaloo", FontsConstants.BOOGALOO),
            Fonts("Bubbler One", FontsConstants.BUBBLER_ONE),
            Fonts("Butterfly Kids", FontsConstants.BUTTERFLY_KIDS),
            Fonts("Chelsea Market", FontsConstants.CHELSEA_MARKET),
            Fonts("Cody star", FontsConstants.CODY_STAR),
            Fonts("Comfortaa", FontsConstants.COMFORTAA),
            Fonts("Cookie", FontsConstants.COOKIE),
            Fonts("Corben", FontsConstants.CORBEN),
            Fonts("Coustard", FontsConstants.COUSTARD),
            Fonts("Craft Girls", FontsConstants.CRAFTY_GIRLS),
            Fonts("Diplomata", FontsConstants.DIPLOMATA),
            Fonts("Eagle Lake", FontsConstants.EAGLE_LAKE),
            Fonts("Fascinate Inline", FontsConstants.FASCINATE_INLINE),
            Fonts("Federo", FontsConstants.FEDERO),
            Fonts("Finger Paint", FontsConstants.FINGER_PAINT),
            Fonts("Flamenco", FontsConstants.FLAMENCO),
            Fonts("Glass Antiqua", FontsConstants.GLASS_ANTIQUA),
            Fonts("Griffy", FontsConstants.GRIFFY),
            Fonts("Henny Penny", FontsConstants.HENNY_PENNY),
            Fonts("Home Made Apple", FontsConstants.HOME_MADE_APPLE),
            Fonts("Ice Berg", FontsConstants.ICEBERG),
            Fonts("Karla", FontsConstants.KARLA),
            Fonts("Kaushan Script", FontsConstants.KAUSHAN_SCRIPT),
            Fonts("Meddon", FontsConstants.MEDDON),
            Fonts("Nunito", FontsConstants.NUNITO),
            Fonts("Overlock", FontsConstants.OVERLOCK),
            Fonts("Oxygen", FontsConstants.OXYGEN),
            Fonts("Pompiere", FontsConstants.POMPIERE),
            Fonts("Courier Prime", FontsConstants.COURIER_PRIME),
            Fonts("Yellow Tail", FontsConstants.YELLOW_TAIL)
        )
    }

    /**
     * Returns the palette in a fixed order: an optional leading entry of type 1 with no colour,
     * then one type 2 entry per colour resource. With isBg false the list holds 26 entries (shade1
     * to shade25, then shade31), and index 0 is shade1. With isBg true it holds 27, index 0 is the
     * type 1 entry and shade1 moves to index 1, so any index a caller keeps is only meaningful
     * together with the isBg value used to build the list.
     */
    fun getColorModel(isBg: Boolean): ArrayList<ColorsViewModel> {
        // A new list is built on every call, so each call re-resolves all colours against ctx and
        // returns new ColorsViewModel and ColorModel objects rather than shared instances.
        val colorList = ArrayList<ColorsViewModel>()
        // Only the background variant gets the extra first entry. Its colour argument is null, so
        // code reading the colour of a type 1 entry must handle a missing ColorModel, while every
        // type 2 entry below carries a non-null ColorModel.
        if (isBg) {
            // Added before any palette colour so that it always sits at index 0 when present;
            // appending it later would change every palette index seen by background callers.
            colorList.add(
                ColorsViewModel(1, null)
            )
        }

        // ContextCompat.getColor turns the resource id into a packed ARGB int, using the Context's
        // theme on platforms that support themed colour resources. The number stored in ColorModel
        // therefore depends on ctx's configuration, such as night mode, at call time and does not
        // change if that configuration changes afterwards.
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade1)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade2)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade3)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade4)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade5)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade6)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade7)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade8)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade9)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade10)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade11)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade12)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade13)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade14)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade15)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade16)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade17)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade18)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade19)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade20)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade21)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade22)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade23)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade24)
                )
            )
        )
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade25)
                )
            )
        )
        // The palette jumps from shade25 straight to shade31, so only the resources named here
        // take part. Adding another shade means adding another block like this at the position
        // where it should appear in the picker.
        colorList.add(
            ColorsViewModel(
                2, ColorModel(
                    ContextCompat.getColor(ctx, R.color.color_palette_shade31)
                )
            )
        )

        // The list is returned as a mutable ArrayList, so a caller that adds or removes entries
        // changes only its own copy. The next call starts again from the resources.
        return colorList
    }

    /**
     * Describes the sticker catalogue as drawable resource ids, with an optional layout id for
     * some entries. Only the four clock-style stickers in the first group pass mappingLayoutId,
     * each pointing at its own time_format layout. Every other entry passes resId alone and leaves
     * the remaining StickerModel fields at whatever defaults that class declares.
     */
    fun getStickerList(): ArrayList<StickerModel> {
        // The blank lines split the literal into themed groups (general marketing, reaction words,
        // weekdays, food, arrows and festive items), but the result is one flat list with no group
        // markers, so the grouping exists only in the source order. The arrow drawables are not in
        // numeric order: 29 and 30 come before 21 to 28. Since resource ids are generated
        // constants, two entries may repeat the same drawable without any error, and nothing here
        // removes duplicates.
        return arrayListOf(
            StickerModel(resId = R.drawable.ic_add_blue),
            StickerModel(resId = R.drawable.ic_time_1, mappingLayoutId = R.layout.time_format_red_clock),
            StickerModel(resId = R.drawable.ic_time_2, mappingLayoutId = R.layout.time_format_box),
            StickerModel(resId = R.drawable.ic_time_3, mappingLayoutId = R.layout.time_format),
            StickerModel(
                resId = R.drawable.ic_time_stamp,
                mappingLayoutId = R.layout.time_format_blue_clock
            ),

            StickerModel(resId = R.drawable.ic_social_media),
            StickerModel(resId = R.drawable.ic_new_post),
            StickerModel(resId = R.drawable.ic_marketing),
            StickerModel(resId = R.drawable.ic_marketing_quote),
            StickerModel(resId = R.drawable.ic_eat_sleep_marketing_repeat_blue),
            StickerModel(resId = R.drawable.ic_eat_sleep_marketing_repeat_red),


            StickerModel(resId = R.drawable.ic_new),
            StickerModel(resId = R.drawable.ic_new_plain),
            StickerModel(resId = R.drawable.ic_offer),
            StickerModel(resId = R.drawable.ic_idea),
            StickerModel(resId = R.drawable.ic_creative),
            StickerModel(resId = R.drawable.ic_love),


            StickerModel(resId = R.drawable.ic_comment_01),
            StickerModel(resId = R.drawable.ic_like),
            StickerModel(resId = R.drawable.ic_photo),
            StickerModel(resId = R.drawable.ic_hello),
            StickerModel(resId = R.drawable.ic_thank_you),
            StickerModel(resId = R.drawable.ic_nice),
            StickerModel(resId = R.drawable.ic_great),
            StickerModel(resId = R.drawable.ic_wow),
            StickerModel(resId = R.drawable.ic_ok),
            StickerModel(resId = R.drawable.ic_tick),
            StickerModel(resId = R.drawable.ic_yeah),
            StickerModel(resId = R.drawable.ic_yes),
            StickerModel(resId = R.drawable.ic_no),
            StickerModel(resId = R.drawable.ic_omg),
            StickerModel(resId = R.drawable.ic_oops),
            StickerModel(resId = R.drawable.ic_sunday),
            StickerModel(resId = R.drawable.ic_monday),
            StickerModel(resId = R.drawable.ic_tuesday),
            StickerModel(resId = R.drawable.ic_wednesday),
            StickerModel(resId = R.drawable.ic_thursday),
            StickerModel(resId = R.drawable.ic_friday),
            StickerModel(resId = R.drawable.ic_saturday),
            StickerModel(resId = R.drawable.ic_holiday),
            StickerModel(resId = R.drawable.ic_travel),

            StickerModel(resId = R.drawable.ic_drooling),
            StickerModel(resId = R.drawable.ic_yummy),
            StickerModel(resId = R.drawable.ic_fresh),
            StickerModel(resId = R.drawable.ic_lemon),
            StickerModel(resId = R.drawable.ic_fruits),
            StickerModel(resId = R.drawable.ic_watermelon_1),
            StickerModel(resId = R.drawable.ic_watermelon),
            StickerModel(resId = R.drawable.ic_chicken_1),
            StickerModel(resId = R.drawable.ic_chicken),
            StickerModel(resId = R.drawable.ic_burger),
            StickerModel(resId = R.drawable.ic_pizza_07),
            StickerModel(resId = R.drawable.ic_popcorn),
            StickerModel(resId = R.drawable.ic_fri_day_24),
            StickerModel(resId = R.drawable.ic_fries),
            StickerModel(resId = R.drawable.ic_cola),
            StickerModel(resId = R.drawable.ic_drinks),
            StickerModel(resId = R.drawable.ic_juice),
            StickerModel(resId = R.drawable.ic_coffee),
            StickerModel(resId = R.drawable.ic_donut),
            StickerModel(resId = R.drawable.ic_cake),
            StickerModel(resId = R.drawable.ic_slice_cake),
            StickerModel(resId = R.drawable.ic_chocolate),
            StickerModel(resId = R.drawable.ic_candy),
            StickerModel(resId = R.drawable.ic_lolipoo_1),
            StickerModel(resId = R.drawable.ic_lolipop),
            StickerModel(resId = R.drawable.ic_ice_cream_cone),
            StickerModel(resId = R.drawable.ic_icecream),

            StickerModel(resId = R.drawable.ic_arrow_29),
            StickerModel(resId = R.drawable.ic_arrow_30),
            StickerModel(resId = R.drawable.ic_arrow_21),
            StickerModel(resId = R.drawable.ic_arrow_22),
            StickerModel(resId = R.drawable.ic_arrow_23),
            StickerModel(resId = R.drawable.ic_arrow_24),
            StickerModel(resId = R.drawable.ic_arrow_25),
            StickerModel(resId = R.drawable.ic_arrow_26),
            StickerModel(resId = R.drawable.ic_arrow_27),
            StickerModel(resId = R.drawable.ic_arrow_28),

            StickerModel(resId = R.drawable.ic_christmas_ball),
            StickerModel(resId = R.drawable.ic_christmas_bell_1),
            StickerModel(resId = R.drawable.ic_christmas_bell),
            StickerModel(resId = R.drawable.ic_christmas_candy),
            StickerModel(resId = R.drawable.ic_christmas_deer),
            StickerModel(resId = R.drawable.ic_christmas_flower),
            StickerModel(resId = R.drawable.ic_christmas_gift_1),
            StickerModel(resId = R.drawable.ic_christmas_gift),
            StickerModel(resId = R.drawable.ic_christmas_hat_1),
            StickerModel(resId = R.drawable.ic_christmas_hat),
            StickerModel(resId = R.drawable.ic_christmas_mail),
            StickerModel(resId = R.drawable.ic_christmas_santa_1),
            StickerModel(resId = R.drawable.ic_christmas_santa),
            StickerModel(resId = R.drawable.ic_christmas_snowman),
            StickerModel(resId = R.drawable.ic_christmas_socks),
            StickerModel(resId = R.drawable.ic_christmas_star),
            StickerModel(resId = R.drawable.ic_christmas_tree_1),
            StickerModel(resId = R.drawable.ic_christmas_tree),
            StickerModel(resId = R.drawable.ic_christmas_tree_gifts),
            StickerModel(resId = R.drawable.ic_merry_christmas_1),
            StickerModel(resId = R.drawable.ic_merry_christmas),
            StickerModel(resId = R.drawable.ic_santa_coming),
            StickerModel(resId = R.drawable.ic_santa),
        )
    }
}
