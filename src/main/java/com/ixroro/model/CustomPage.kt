/*
 * A Java-serializable record holding a page's status, caption and content text.
 */
package com.ixroro.model

import java.io.Serializable

data class CustomPage(
        val status: String,
        val caption: String,
        val content: String
) : Serializable
