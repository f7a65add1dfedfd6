/*
 * Marks the yes rating icon as selected, resets the no and neutral icons, and records the choice
 * for the submit listener.
 */
package com.ixroro.ui.session

import android.widget.ImageView

import com.ixroro.R
import com.ixroro.model.Survey

import io.reactivex.functions.Consumer

internal class SurveyYesSelectedConsumer(private val action: ShowWithFeedbackAction
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        action.activity.apply {
            dialogView.findViewById<ImageView>(R.id.survey_yes).setImageResource(R.drawable.ic_survey_yes_selected)
            dialogView.findViewById<ImageView>(R.id.survey_no).setImageResource(R.drawable.ic_survey_no)
            dialogView.findViewById<ImageView>(R.id.survey_neutral).setImageResource(R.drawable.ic_survey_neutral)
            // Submit only goes ahead when this is no longer NONE.
            selectedRating = Survey.RatingType.YES
        }
    }
}
