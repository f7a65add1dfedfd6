/*
 * Builds the feedback dialog around the activity's shared dialogView; both listeners keep this
 * factory to reach the activity's state.
 */
package com.ixroro.ui.session

import androidx.appcompat.app.AlertDialog

internal class FeedbackDialogFactory(val activity: SessionActivity) : () -> AlertDialog {

    override fun invoke(): AlertDialog = AlertDialog.Builder(activity)
            .setView(activity.dialogView)
            .setCancelable(true)
            .setOnCancelListener(FeedbackDialogCancelListener(this))
            .setNegativeButton("Cancel", FeedbackDialogNegativeListener)
            .setPositiveButton("Submit", FeedbackDialogSubmitListener(this))
            .create()
}
