/*
 * Saves the user's personal schedule as a map keyed by item id. On failure, it turns the error
 * into a message shown on the session view.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.data.schedule.MySchedResponse
import com.ixroro.network.RetrofitException
import com.ixroro.ui.session.SessionContract
import io.reactivex.observers.DisposableSingleObserver
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class MySchedSingle constructor(
    private val prefManager: PrefManager,
    val view: SessionContract.View
) : DisposableSingleObserver<MySchedResponse>() {

    override fun onSuccess(items: MySchedResponse) {
        SchedLogger.d("got mySchedResponse Response + ${items.result.size}")
        // associate keeps the last item for a repeated id, and an empty result stores an empty
        // map.
        prefManager.mySessions = items.result.associate { it.id to it.toCore() }
    }

    /**
     * Branches are checked in order: a RetrofitException's parsed message with newlines flattened
     * to spaces, an HttpException's JSON body, fixed timeout text, and otherwise the throwable's
     * localized message.
     */
    override fun onError(e: Throwable) {
        if (e is RetrofitException) {
            view.showError(e.errorResponse?.message?.replace("\n", " "))
        } else if (e is HttpException) {
            view.showError(getErrorMessage(e.response()!!.errorBody()))
        } else if (e is SocketTimeoutException) {
            view.showError("Network timed out. Please try again.")
        } else {
            view.showError(e.localizedMessage)
        }
        SchedLogger.e(e)
    }

    private fun getErrorMessage(responseBody: ResponseBody?): String {
        return try {
            // A body that cannot be read or parsed, or that has no message key, throws here, and
            // that exception's own message is returned instead.
            val jsonObject = JSONObject(responseBody?.string())
            jsonObject.getString("message")
        } catch (e: Exception) {
            e.message.toString()
        }
    }
}
