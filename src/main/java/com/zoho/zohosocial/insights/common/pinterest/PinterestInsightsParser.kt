/*
 * Turns a Pinterest insights JSON response into an InsightsCommon holding one section, and that
 * section has a single HEADER row of metric tiles. getInsights reads the "data" object and adds
 * tiles for saves, outbound clicks, pin clicks and impressions, each only when its key is present.
 * Every count is formatted by NumberFormatter with 2 as the second argument and paired with a
 * colour string. The section is attached only after all tiles are built, so any exception during
 * parsing is printed and an InsightsCommon with no sections is returned.
 */
package com.zoho.zohosocial.insights.common.pinterest

import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import org.json.JSONObject

object PinterestInsightsParser {

    fun getInsights(response: String): InsightsCommon {
        val insightsCommon = InsightsCommon()
        try {
            val jsonObject = JSONObject(response)
            // getJSONObject throws when "data" is absent or not an object. Control then goes to
            // the catch, and the caller gets an empty InsightsCommon.
            val dataJson = jsonObject.getJSONObject("data") ?: JSONObject()
            val insightsSection = InsightsSection()
            insightsSection.heading = ""
            insightsSection.order = 0
            val list = arrayListOf<InsightsHeader>()

            // Tiles appear in the order they are added here: Save, then the two click tiles, then
            // Impression.
            run {
                if (dataJson.has("engagements")) {
                    val engagements = dataJson.optJSONObject("engagements") ?: JSONObject()
                    if (engagements.has("saved")) {
                        // A missing or non-object "saved" falls back to 0 through the elvis, and a
                        // missing "total" also gives 0 from optLong. For example,
                        // {"saved":{"total":1500}} passes 1500 to the formatter.
                        val saved = engagements.optJSONObject("saved")?.optLong("total") ?: 0
                        list.add(
                            InsightsHeader(
                                "Save",
                                NumberFormatter.format(saved, 2),
                                null, "#049898"
                            )
                        )
                    }
                    if (engagements.has("clicks")) {
                        val clicks = engagements.optJSONObject("clicks") ?: JSONObject()
                        if (clicks.has("distribution")) {
                            val distribution = clicks.optJSONObject("distribution") ?: JSONObject()
                            // The presence check is on distribution.total, but the counts are read
                            // from a further nested "distribution" object. Both click tiles are
                            // therefore added whenever total exists, showing 0 if the inner object
                            // or its entries are absent.
                            if (distribution.has("total")) {
                                val total =
                                    distribution.optJSONObject("distribution") ?: JSONObject()
                                val outbound =
                                    total.optJSONObject("outbound_clicks")?.optLong("total") ?: 0
                                val pin = total.optJSONObject("pinterest_clicks")?.optLong("total")
                                    ?: 0
                                list.add(
                                    InsightsHeader(
                                        "Outbound clicK",
                                        NumberFormatter.format(outbound, 2),
                                        null, "#EF5364"
                                    )
                                )
                                list.add(
                                    InsightsHeader(
                                        "Pin click",
                                        NumberFormatter.format(pin, 2),
                                        null, "#AC8907"
                                    )
                                )
                            }
                        }
                    }
                }

                // Impressions are read outside the engagements check, so this tile can appear even
                // when "engagements" is missing. A non-object value yields an empty object and no
                // tile.
                val impressions = dataJson.optJSONObject("impressions") ?: JSONObject()
                if (impressions.has("total")) {
                    val impressionValue = impressions.optLong("total")
                    list.add(
                        InsightsHeader(
                            "Impression",
                            NumberFormatter.format(impressionValue, 2),
                            null, "#367FF8"
                        )
                    )
                }
            }
            // The whole tile list is wrapped in one HEADER row. An empty list still produces a
            // section containing one header row with no tiles.
            insightsSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.HEADER,
                    InsightsData(headerList = list)
                )
            )

            insightsCommon.sectionsList.add(insightsSection)
        } catch (E: Exception) {
            E.printStackTrace()
        }

        return insightsCommon
    }
}
