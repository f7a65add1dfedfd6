/*
 * Holds one user's schedule entry, with session state as a sealed type built from a raw string.
 */
package com.ixroro.model

import java.io.Serializable

data class MySchedItem(
    val id: String,
    val username: String,
    val private: Boolean,
    val session: SessionStatus,
    val status: String,
    val title: String,
    val plusOnes: Int
) : Serializable {

    sealed class SessionStatus : Serializable {
        object Unknown : SessionStatus()
        object Added: SessionStatus()
        object Removed: SessionStatus()

        companion object {
            /**
             * Matching is exact and case-sensitive, so null, "Added" or any other text yields
             * Unknown.
             */
            fun fromString(value: String?): SessionStatus {
                return when (value) {
                    "removed" -> Removed
                    "added" -> Added
                    else -> Unknown
                }
            }
        }
    }
}
