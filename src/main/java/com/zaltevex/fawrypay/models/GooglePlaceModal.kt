/*
 * Gson model for the Call that getGooglePlaces returns. The serialized names match the reply's
 * JSON keys exactly, so a key the reply lacks leaves predictions or the texts null instead of
 * failing the parse.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

/**
 * A place-autocomplete reply: each prediction's structured_formatting holds its two lines.
 */
class GooglePlaceModal {
    @SerializedName("predictions") var predictions: ArrayList<PredictionsBean>? = null

    class PredictionsBean {
        @SerializedName("structured_formatting") var structured_formatting: StructuredFormattingBean? = null
    }

    class StructuredFormattingBean {
        @SerializedName("main_text") var main_text: String? = null
        @SerializedName("secondary_text") var secondary_text: String? = null
    }
}
