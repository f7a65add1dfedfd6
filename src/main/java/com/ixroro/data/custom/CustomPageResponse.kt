/*
 * Models a custom-page reply as an optional token expiry wrapping a page that toCore converts into
 * the model-layer CustomPage.
 */
package com.ixroro.data.custom

import com.ixroro.data.Codable
import java.io.Serializable

data class CustomPageResponse(var token_expiry: Long? = null,
                              val result: CustomPage) : Serializable {

    data class CustomPage(var status: String = "",
                          var caption: String = "",
                          var content: String = ""): Serializable, Codable<com.ixroro.model.CustomPage> {

        /**
         * Passes status, caption and content by position, so their order must match the model
         * constructor's parameters.
         */
        override fun toCore(): com.ixroro.model.CustomPage {
            return  com.ixroro.model.CustomPage(status, caption, content)
        }
    }
}
