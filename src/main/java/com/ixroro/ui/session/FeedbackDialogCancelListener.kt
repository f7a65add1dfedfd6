/*
 * Restores the dialog to the last submitted survey when it is cancelled, so unsubmitted edits to
 * the message and rating are dropped.
 */
package com.ixroro.ui.session

import android.content.DialogInterface
import android.widget.EditText

import com.ixroro.R

internal class FeedbackDialogCancelListener(private val factory: FeedbackDialogFactory) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        factory.activity.apply {
            // With no lastSurvey nothing is restored and the dialog just closes.
            lastSurvey?.let {
                dialogView.findViewById<EditText>(R.id.feedback_message).setText(it.feedback?.message)
                setSurveyIcons(it.rating.value)
                selectedRating = it.rating.value
            }
        }
        di.dismiss()
    }
}
