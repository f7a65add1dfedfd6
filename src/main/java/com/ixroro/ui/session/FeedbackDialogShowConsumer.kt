/*
 * Shows the activity's feedback dialog each time its source emits a value.
 */
package com.ixroro.ui.session

import io.reactivex.functions.Consumer

internal class FeedbackDialogShowConsumer(private val action: ShowWithFeedbackAction
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        action.activity.feedbackDialog.show()
    }

}
