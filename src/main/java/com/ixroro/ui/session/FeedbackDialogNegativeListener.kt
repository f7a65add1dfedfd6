/*
 * Cancels rather than dismisses, so the cancel listener restores the saved survey.
 */
package com.ixroro.ui.session

import android.content.DialogInterface

internal object FeedbackDialogNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }
}
