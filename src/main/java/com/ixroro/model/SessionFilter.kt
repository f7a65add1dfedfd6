/*
 * Carries serializable session filter criteria; every field is nullable and both maps key Strings
 * to Boolean flags.
 */
package com.ixroro.model

import java.io.Serializable
import org.threeten.bp.LocalDate

data class SessionFilter(val date: LocalDate?, val venue: String?, val typeMap: Map<String, Boolean>?, val customFilterMap: Map<String, Boolean>?) : Serializable {
    companion object {
        const val NO_TYPE = "Untyped"
    }
}
