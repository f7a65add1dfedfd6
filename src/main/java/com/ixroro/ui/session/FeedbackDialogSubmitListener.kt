package com.ixroro.ui.session

import android.content.DialogInterface
import android.widget.EditText

import com.ixroro.R
import com.ixroro.model.Survey

/**
 * Sends feedback only when a rating has been chosen.
 */
internal class FeedbackDialogSubmitListener(private val factory: FeedbackDialogFactory) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // With no rating, only a message is shown and nothing is sent.
        if (factory.activity.selectedRating == Survey.RatingType.NONE) {
            factory.activity.showMessage("Please select a valid rating to submit feedback")
        } else {
            // Reads the typed message before sending, so the text in the dialog is what gets
            // submitted.
            val message = factory.activity.dialogView.findViewById<EditText>(R.id.feedback_message).text.toString()

            factory.activity.apply {
                // lastSurvey must be set when submitting, or this throws; it keeps what was sent, so
                // a later cancel puts back the submitted rating and message.
                lastSurvey = lastSurvey!!.let { it.copy(rating = it.rating.copy(selectedRating), feedback = it.feedback?.copy(message)) }

                // Sends the rating's key together with the typed message.
                presenter.rateSession(sessionResult, selectedRating.key, message)
                setSurveyIcons(selectedRating)
            }
            di.dismiss()
        }
    }
}
