/*
 * Handles the result of a sign-up request. On success, it points the network host at the stored
 * base URL, records the email and token as authenticated, and asks the presenter for the user's
 * info. On failure, it chooses an error to show on the view, logs the throwable and resets
 * authentication.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.data.auth.SignInResponse
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.RetrofitException
import com.ixroro.ui.auth.AuthenticationContract
import io.reactivex.observers.DisposableSingleObserver
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class SignUpSingle constructor(
    private val prefManager: PrefManager,
    private val authManager: AuthManager,
    private val hostSelectionInterceptor: HostSelectionInterceptor,
    private val email: String,
    val view: AuthenticationContract.View,
    val presenter: AuthenticationContract.Presenter
) : DisposableSingleObserver<SignInResponse>() {

    override fun onSuccess(response: SignInResponse) {
        // The host is set before authenticated and getUserInfo run, so any request they start sees
        // the stored base URL.
        hostSelectionInterceptor.setHost(prefManager.baseUrl)
        authManager.authenticated(email, response.result.token)
        presenter.getUserInfo(email, response.result.token)
    }

    override fun onError(e: Throwable) {
        if (e is RetrofitException) {
            // A RetrofitException whose message contains 409 shows the account-exists screen
            // instead of an error text.
            if (e.localizedMessage!!.contains("409")) {
                view.showAccountExists()
            } else {
                view.showError(e.errorResponse?.message?.replace("\n", " "))
            }
        } else if (e is HttpException) {
            view.showError(getErrorMessage(e.response()!!.errorBody()))
        } else if (e is SocketTimeoutException) {
            view.showError("Network timed out. Please try again.")
        } else {
            view.showError(e.localizedMessage)
        }
        SchedLogger.e(e)
        // resetAuth runs after every error branch, including the account-exists case.
        authManager.resetAuth()
    }

    private fun getErrorMessage(responseBody: ResponseBody?): String {
        return try {
            val jsonObject = JSONObject(responseBody?.string())
            jsonObject.getString("message")
        } catch (e: Exception) {
            e.message.toString()
        }
    }
}
