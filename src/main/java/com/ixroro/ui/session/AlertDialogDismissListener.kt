/*
 * Closes the dialog on any button without firing its cancel listener.
 */
package com.ixroro.ui.session

import android.content.DialogInterface

internal object AlertDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
