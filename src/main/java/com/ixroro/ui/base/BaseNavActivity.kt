/*
 * Hosts bottom-navigation screens inside one shared shell layout. onCreate inflates the base
 * layout and sets up the toolbar, and subclass calls to setContentView are sent into the
 * content_view container so the shell stays in place. Each subclass names its tab through navItem,
 * which onStart marks as selected. A tab tap resolves to a NavItems entry and launches its screen.
 * If that tab requires login and the user is not authenticated, the tap goes to
 * AuthenticationActivity first, with the real destination attached as an extra.
 */
package com.ixroro.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixroro.R
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.navigation.NavItems

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseNavActivity : BaseActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    val navigation: BottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.navigation) }
    val contentView: ViewGroup by lazy { findViewById<ViewGroup>(R.id.content_view) }
    val toolbar: Toolbar by lazy { findViewById<Toolbar>(com.ixroro.tomtomfestival2019.single.R.id.toolbar) }
    val progressContainer: FrameLayout by lazy { findViewById<FrameLayout>(com.ixroro.tomtomfestival2019.single.R.id.progress_container) }

    /**
     * The tab this screen belongs to; onStart selects its id in the navigation bar.
     */
    abstract val navItem: NavItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This calls super because this class's own setContentView override would try to add the
        // base layout into content_view, which does not exist until this layout is inflated.
        super.setContentView(R.layout.activity_base)
        setUpActivity()
    }

    override fun onStart() {
        super.onStart()
        with(navigation) {
            // The listeners are detached while selectedItemId is set, so the programmatic
            // selection does not fire onNavigationItemSelected and relaunch the current screen.
            // They are reattached right after.
            setOnNavigationItemSelectedListener(null)
            setOnNavigationItemReselectedListener(null)
            selectedItemId = navItem.id
            setOnNavigationItemSelectedListener(this@BaseNavActivity)
            setOnNavigationItemReselectedListener(this@BaseNavActivity)
        }
    }

    /**
     * The layout is inflated without being attached, then added by addView with its default
     * MATCH_PARENT params, so the layout root's own width and height are replaced.
     */
    override fun setContentView(layoutResID: Int) = addView(
        contentView, (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutResID, contentView, false)
    )

    override fun setContentView(view: View) = addView(contentView, view)

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) = addView(contentView, view, params)

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navItem = when (item.itemId) {
            NavItems.HOME.id -> NavItems.HOME
            NavItems.SCHEDULE.id -> NavItems.SCHEDULE
            NavItems.DIRECTORY.id -> NavItems.DIRECTORY
            NavItems.MY_ACCOUNT.id -> NavItems.MY_ACCOUNT
            else -> null
        }
        // Returning false for unknown ids or items without a screen tells BottomNavigationView not
        // to show that item as selected.
        navItem ?: return false
        val classToLaunch = navItem.classToLaunch ?: return false
        when (navItem.requiresAuth && !authManager.isAuthenticated()) {
            true -> super.launchActivity(
                AuthenticationActivity::class.java, null,
                Intent(this, AuthenticationActivity::class.java).apply {
                    // The intended screen is passed to the auth screen as a nested Intent under
                    // this extra key.
                    putExtra("extra:destination", Intent(this@BaseNavActivity, classToLaunch))
                }, arrayListOf()
            )
            else -> super.launchActivity(classToLaunch, null, Intent(this, classToLaunch), arrayListOf())
        }
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val navItem = when (item.itemId) {
            NavItems.HOME.id -> NavItems.HOME
            NavItems.SCHEDULE.id -> NavItems.SCHEDULE
            NavItems.DIRECTORY.id -> NavItems.DIRECTORY
            NavItems.MY_ACCOUNT.id -> NavItems.MY_ACCOUNT
            else -> null
        }
        navItem ?: return
        val classToLaunch = navItem.classToLaunch ?: return
        when (navItem.requiresAuth && !authManager.isAuthenticated()) {
            true -> with(Intent(this, AuthenticationActivity::class.java)) {
                putExtra("extra:destination", Intent(this@BaseNavActivity, classToLaunch))
                // Clearing the task and starting a new one leaves the launched activity alone on
                // the back stack.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
            else ->
                // Relaunch only when the reselected item isn't the screen already shown
                if (classToLaunch != analyticsScreen.cls) {
                    startActivity(Intent(this, classToLaunch).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK })
                }
        }
    }

    private fun setUpActivity() {
        with(toolbar) {
            setTitle(R.string.app_name)
            setTitleTextColor(ContextCompat.getColor(this@BaseNavActivity, R.color.black))
        }
        setSupportActionBar(toolbar)
    }

    private fun addView(rootView: ViewGroup, viewToInsert: View, params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) =
        rootView.addView(viewToInsert, params)

    /**
     * Unless addBasePairs is false, the navigation bar and toolbar are appended to pairs with
     * their transition names before delegating, so the caller's list is modified. Tab taps in
     * onNavigationItemSelected call super.launchActivity directly and skip these pairs.
     */
    fun launchActivity(cls: Class<*>, bundle: Bundle? = null, intent: Intent = Intent(this, cls), pairs: ArrayList<Pair<View, String>> = arrayListOf(), addBasePairs: Boolean = true) {
        when (addBasePairs) {
            true -> {
                pairs.add(Pair(navigation, getString(R.string.transition_nav)))
                pairs.add(Pair(toolbar, getString(R.string.transition_toolbar)))
            }
            false -> Unit
        }
        super.launchActivity(cls, bundle, intent, pairs)
    }

    /**
     * The call is posted to the main thread so any thread can toggle the overlay, and let { }
     * drops the Job so the function returns Unit.
     */
    open fun showLoading() = GlobalScope.launch(Dispatchers.Main) { progressContainer.visible() }.let { }

    open fun hideLoading() = GlobalScope.launch(Dispatchers.Main) { progressContainer.gone() }.let { }
}
