/*
 * Models a survey as a serializable value made of a render state, a header label, a rating and an
 * optional feedback part. The render state and the rating type each turn a one-letter string key
 * back into their own object through a companion fromString.
 */
package com.ixroro.model

data class Survey(
    val renderState: RenderState,
    val header: Survey.Header,
    val rating: Survey.Rating,
    val feedback: Survey.Feedback?
) : java.io.Serializable {

    sealed class RenderState(val key: String) : java.io.Serializable {
        companion object {
            /**
             * Maps a stored key to its state; null or any key not listed, such as "x", falls back
             * to Disabled, so the result is never null.
             */
            fun fromString(value: String?): RenderState {
                return when (value) {
                    "d" -> Disabled
                    "s" -> NotYetStarted
                    "t" -> Default
                    "a" -> Anonymous
                    "n" -> DoNotRender
                    else -> Disabled
                }
            }
        }

        object Disabled : RenderState("d")
        object NotYetStarted : RenderState("s")
        object Default : RenderState("t")
        object Anonymous : RenderState("a")
        object DoNotRender : RenderState("n")
    }

    enum class RatingType(val key: String) {
        NONE(""),
        NO("n"),
        NEUTRAL("m"),
        YES("y");

        companion object {
            /**
             * Null or an unknown key such as "q" gives NONE instead of failing.
             */
            fun fromString(rating: String?): RatingType {
                return when (rating) {
                    "n" -> NO
                    "m" -> NEUTRAL
                    "y" -> YES
                    else -> NONE
                }
            }
        }
    }

    data class Header(val label: String) : java.io.Serializable
    data class Rating(val value: RatingType, val required: Boolean) : java.io.Serializable
    data class Feedback(val message: String, val placeholder: String, val required: Boolean) : java.io.Serializable
}
