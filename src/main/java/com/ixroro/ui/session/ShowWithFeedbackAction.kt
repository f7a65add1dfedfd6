/*
 * Hides the auth and unauthed containers, fades in the feedback-capable container, and fills the
 * dialog's title and feedback field from the Survey. It then subscribes the three rating faces and
 * the feedback row to consumer classes. Each consumer receives this action, which is why activity
 * is internal. The survey icons are set last, from the survey's stored rating.
 */
package com.ixroro.ui.session

import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.R
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.model.Survey
import com.ixroro.ui.animation.fadeIn
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Switches the session screen to the survey layout with its feedback field
 * and wires the rating and feedback clicks.
 */
internal class ShowWithFeedbackAction constructor(
    internal val activity: SessionActivity,
    private val survey: Survey
) {
    fun run() {
        activity.findViewById<ConstraintLayout>(R.id.auth_container).gone()
        activity.findViewById<ConstraintLayout>(R.id.auth_container_with_feedback)
            .fadeIn(1000, null)
        activity.findViewById<ConstraintLayout>(R.id.unauthed_container).gone()

        // The title and feedback field are looked up in activity.dialogView, not in the activity's
        // own layout.
        activity.dialogView.findViewById<TextView>(R.id.feedback_title).text =
            survey.header.label
        // With no feedback configuration, the field is hidden; otherwise its hint and prefilled
        // text both come from the survey.
        if (survey.feedback != null) {
            activity.dialogView.findViewById<EditText>(R.id.feedback_message).visible()
            activity.dialogView.findViewById<EditText>(R.id.feedback_message).hint =
                survey.feedback.placeholder
            activity.dialogView.findViewById<EditText>(R.id.feedback_message).setText(
                survey.feedback.message
            )
        } else {
            activity.dialogView.findViewById<EditText>(R.id.feedback_message).gone()
        }

        // Debounce lets a tap through only after 500 ms without another tap, so a quick double tap
        // gives one selection, 500 ms late. ObserveOn is needed because debounce emits on RxJava's
        // computation scheduler.
        activity.dialogView.findViewById<ImageView>(R.id.survey_neutral).clicks()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(SurveyNeutralSelectedConsumer(this))
        activity.dialogView.findViewById<ImageView>(R.id.survey_no).clicks()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(SurveyNoSelectedConsumer(this))
        activity.dialogView.findViewById<ImageView>(R.id.survey_yes).clicks()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(SurveyYesSelectedConsumer(this))
        // The feedback row has no debounce, so every tap opens the feedback dialog.
        activity.findViewById<LinearLayout>(R.id.feedback_container).clicks()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(FeedbackDialogShowConsumer(this))
        // The icons show the existing rating as soon as the layout appears, before any tap.
        activity.setSurveyIcons(survey.rating.value)
    }
}
