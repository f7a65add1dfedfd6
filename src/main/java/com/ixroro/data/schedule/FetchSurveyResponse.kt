/*
 * Holds a fetched survey response and turns its result into a Survey model by picking items from
 * one flat list: the intro by key, rating and feedback by name.
 */
package com.ixroro.data.schedule

import com.ixroro.data.Codable
import com.ixroro.model.Survey

data class FetchSurveyResponse(
    val result: Result? = null,
    val token_expiry: Long? = null
) {
    data class Result(
        val survey: Collection<SurveyItem> = emptyList(),
        val renderstate: String? = null
    ) : Codable<Survey> {
        override fun toCore(): Survey {
            val state = Survey.RenderState.fromString(renderstate)
            // The "intro" item must be present; rating and feedback are optional.
            val header = Survey.Header(survey.first { it.key == "intro" }.value ?: "What did you think?")
            val ratingItem = survey.firstOrNull { it.name == "rating" }
            val feedbackItem = survey.firstOrNull { it.name == "feedback" }
            // With no rating item, the type is parsed from null and the rating counts as required;
            // a present item uses its own flag, which defaults to false.
            val rating = Survey.Rating(
                Survey.RatingType.fromString(ratingItem?.value),
                ratingItem?.required ?: true
            )
            // Feedback is null without an item; a present item needs both value and placeholder,
            // or !! throws.
            val feedback = feedbackItem?.let {
                Survey.Feedback(it.value!!, it.placeholder!!, it.required)
            }
            return Survey(state, header, rating, feedback)
        }
    }

    data class SurveyItem(
        val name: String? = null,
        val placeholder: String? = null,
        val type: String? = null,
        val value: String? = null,
        val required: Boolean = false,
        val key: String? = null
    )
}
