/*
 * Splash screen that resets stored app state, fetches the event list through the presenter and
 * then routes to event login, event import, search or home. The presenter's Observable is observed
 * on the main thread. Its success and error consumers toggle the progress overlay, and errors are
 * shown as a toast and logged.
 */
package com.ixroro.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.data.PrefManager
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashContract.View {

  /**
   * Built on first access in onCreate, so App.component() must already be ready; SplashModule
   * receives this activity so it can supply the contract View.
   */
  private val component: SplashComponent by lazy {
    DaggerSplashComponent.builder()
        .splashModule(SplashModule(this))
        .appComponent(App.component())
        .build()
  }

  @Inject lateinit var prefManager: PrefManager
  @Inject lateinit var presenter: SplashPresenter

  override val analyticsScreen: Screens = Screens.Splash

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before prefManager or presenter are touched, because reading a lateinit field
    // before injection throws UninitializedPropertyAccessException.
    component.inject(this)
    setContentView(R.layout.activity_splash)

    // The translucent flag is cleared and the bar-background flag added so that the black
    // statusBarColor below takes effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, R.color.black)

    // Runs on every launch, before any routing decision.
    prefManager.resetApp()

    // The flavor decides how the event is found; this build is "single"
    when (BuildConfig.FLAVOR) {
      "multi" -> {
        showLoading()
        val appList = prefManager.appList
        // When both a cached list and a config are present, home opens directly and no fetch is
        // made.
        if (appList != null && prefManager.config != null) {
          launchHome()
          return
        }
        presenter.fetchAppList("YOUR_SCHED_APP_ID")
          .doOnSubscribe { showLoading() }
          .doOnTerminate { }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              Consumer {
                prefManager.appList = it
                launchSearch()
                hideLoading()
              },
              Consumer {
                hideLoading()
                showError("Unable to open events due to ${it.localizedMessage}.")
                SchedLogger.e(it)
              })
      }
      "single" -> {
        showLoading()
        presenter.fetchAppList("YOUR_SCHED_APP_ID")
            .doOnSubscribe { showLoading() }
            .doOnTerminate { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                  // Prefers the first current event and falls back to the first past one; with
                  // current empty and past [A, B], A is chosen.
                  val event = if (it.current.isNotEmpty()) it.current.first() else it.past.first()
                  // A passwall or a login requirement sends the chosen item to EventLoginActivity,
                  // and the fetched list is not saved on that path.
                  if (event.privacy.requiresPasswall || event.privacy.requiresLogin) {
                    val loginIntent = Intent(this, EventLoginActivity::class.java)
                    loginIntent.putExtra(EventLoginActivity.APP_LIST_EXTRA, event)
                    launchActivity(EventLoginActivity::class.java, null, loginIntent)
                  } else {
                    // The list is stored before the import starts.
                    prefManager.appList = it

                    presenter.initialEventImport(event.baseUrl)
                  }
                  // Runs after either branch, so the overlay is hidden whether login opened or the
                  // import started.
                  hideLoading()
                },
                Consumer {
                  hideLoading()
                  showError("Unable to open event due to ${it.localizedMessage}.")
                  SchedLogger.e(it)
                })
      }
      else -> {
        if (prefManager.config != null) {
          launchHome()
        } else {
          bindViews()
        }
      }
    }
  }

  override fun showError(message: String?) {
    // Null messages are ignored and show no toast.
    message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
  }

  override fun launchMyAccount() {
    TODO("not implemented")
  }

  override fun launchHome() {
    launchActivity(HomeActivity::class.java)
  }

  override fun launchSearch() {
    launchActivity(EventSearchActivity::class.java)
  }

  override fun showLoading() {
    // The visibility change is posted to the main dispatcher, so this can be called from any
    // thread.
    GlobalScope.launch(Dispatchers.Main) {
      findViewById<FrameLayout>(R.id.progress_container).visible()
    }
  }

  override fun hideLoading() {
    GlobalScope.launch(Dispatchers.Main) {
      findViewById<FrameLayout>(R.id.progress_container).gone()
    }
  }

  private fun bindViews() {
    // debounce lets only the last tap through after 300 ms of quiet, and it emits off the main
    // thread, hence the observeOn before starting the activity.
    findViewById<View>(R.id.searchbar)!!
        .clicks()
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          launchActivity(EventSearchActivity::class.java)
        })
  }

  private fun launchActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    // CLEAR_TOP together with finish() removes the splash from the back stack, so Back does not
    // return here.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
    finish()
  }
}
