/*
 * Shows one file as a Groupie list row and opens the file when the row is tapped. Binding sets the
 * row's name text and subscribes to clicks on its container; each click builds a view intent for
 * the file's path and either starts a matching app or logs and reports an error through the
 * session view.
 */
package com.ixroro.ui.session

import android.content.Intent
import android.net.Uri
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.model.File
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class FileItem(private val view: SessionContract.View, private val result: File) : Item() {

    override fun getLayout() = R.layout.item_file

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView

        val container: ConstraintLayout = itemView.findViewById(R.id.file_container)
        // Debounce emits a click only after 300 ms with no further taps, so a burst of taps opens
        // the file once; debounce delivers on a background scheduler, so observeOn switches back
        // to the main thread.
        container.clicks()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val context = itemView.context
                    val uri = Uri.parse(result.path)

                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // Open only if some app can handle the file, otherwise report it
                    intent.resolveActivity(context.packageManager)?.run { context.startActivity(intent) }
                            ?: let {
                        // Reached only when no installed activity resolves the intent.
                        SchedLogger.e("Unable to open file located at ${result.path}")
                        view.showError("Unable to open file ${result.name}")
                    }
                }

        val fileName: TextView = itemView.findViewById(R.id.file_name)
        fileName.text = result.name
    }
}
