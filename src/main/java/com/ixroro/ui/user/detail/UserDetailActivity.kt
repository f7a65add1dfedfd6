/*
 * Displays one person passed in the launching intent: avatar or initials, name, booth, position
 * and company, an HTML about text, and a list of their sessions. onCreate builds the Dagger
 * component and injects the presenter and Picasso. It then checks the extra and fills the views.
 * Finally it asks the presenter for sessions, and the presenter answers synchronously through
 * updateTab, which rebuilds the list. Tapping a session opens SessionActivity.
 */
package com.ixroro.ui.user.detail

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.extensions.fromHtml
import com.ixroro.extensions.initials
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.UserType
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.schedule.ScheduleModel
import com.ixroro.ui.schedule.SchedulePagerAdapter
import com.ixroro.ui.session.SessionActivity
import com.ixroro.ui.widget.CircleOutlineProvider
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_user_detail.*
import javax.inject.Inject

/**
 * Shows details for a user.
 */
class UserDetailActivity : BaseNavActivity(), UserDetailContract.View {
    @Inject lateinit var presenter: UserDetailPresenter
    @Inject lateinit var picasso: Picasso
    /**
     * One adapter for the whole screen; updateTab clears and refills it, so it only ever holds the
     * latest model's sections.
     */
    private val sessionAdapter by lazy { GroupAdapter<ViewHolder>() }

    /**
     * Read lazily on first access; onCreate reaches setUpViews only after confirming the extra
     * exists, so the cast sees a value.
     */
    private val user by lazy {
        intent.getSerializableExtra(EXTRA_USER) as Person
    }

    /**
     * Built on first use, wiring this activity in as the contract View through UserDetailModule
     * and app-wide bindings through App.component().
     */
    private val component by lazy {
        DaggerUserDetailComponent.builder()
            .userDetailModule(UserDetailModule(this))
            .appComponent(App.component())
            .build()
    }

    override val navItem: NavItems = NavItems.DIRECTORY
    override val analyticsScreen: Screens = Screens.UserDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_detail)

        // Must run before setUpViews, which uses both picasso and presenter.
        component.inject(this)

        // Without the extra there is nothing to show, so finish and return before user is ever
        // read.
        if (!intent.hasExtra(EXTRA_USER)) {
            SchedLogger.d("No extras, finishing activity.")
            finish()
            return
        }

        setUpViews()

        // Scroll up after the view is set up
        scroll_view.postDelayed({
            scroll_view.scrollTo(0, 0)
        }, 100)
    }

    /**
     * The tab argument is ignored, and a null model leaves the current list untouched. Each model
     * section becomes a Groupie Section headed by its header item, added in model order.
     */
    override fun updateTab(scheduleTab: SchedulePagerAdapter.ScheduleTab, model: ScheduleModel?) {
        model?.let {
            sessionAdapter.clear()
            model.sections.forEach {
                val section = Section(it.scheduleHeaderItem)
                section.addAll(it.scheduleItems)
                sessionAdapter.add(section)
            }
        }
    }

    /**
     * SessionActivity is expected to read the result back under this same key.
     */
    override fun handleSessionClick(result: SessionResult) {
        val intent = Intent(this, SessionActivity::class.java)
        intent.putExtra("extra:session:result", result)
        startActivity(intent)
    }

    private fun setUpViews() {
        toolbar.gone()
        initList()

        // Set up the initial view parameters
        avatar.outlineProvider = CircleOutlineProvider()
        // Together with CircleOutlineProvider this crops both a loaded image and the gray fallback
        // background to a circle.
        avatar.clipToOutline = true

        // With a usable URL, Picasso fills the avatar and initials are hidden. Otherwise the
        // initials from the name are shown, any old drawable is cleared and the background turns
        // light gray.
        if (user.avatarUrl.isNotNullOrBlank()) {
            picasso
                .load(user.avatarUrl)
                .into(avatar)
            initials.gone()
        } else {
            initials.visible()
            initials.text = user.name.initials
            avatar.setImageDrawable(null)
            avatar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
        }

        // Falls back to username when name is null or blank.
        name.text = if (user.name.isNotNullOrBlank()) user.name else user.username

        // Only exhibitors with a booth get this line, e.g. booth "12" shows "Booth: 12".
        if (user.role == UserType.Exhibitor.role && user.booth.isNotNullOrBlank()) {
            booth.text = String.format("Booth: %s", user.booth)
            booth.visible()
        } else {
            booth.gone()
        }

        // Both set gives "Chair, Board"; with only one set, that one is shown, company checked
        // first; with neither, the line is hidden.
        if (user.position.isNotNullOrBlank() && user.company.isNotNullOrBlank()) {
            details.text = String.format("%s, %s", user.position, user.company)
        } else if (user.position.isNotNullOrBlank() || user.company.isNotNullOrBlank()) {
            details.text = if (user.company.isNotBlank()) user.company else user.position
        } else {
            details.gone()
        }

        option_arrow.gone()

        // about holds HTML, and LinkMovementMethod makes the links inside it tappable.
        if (user.about.isNotNullOrBlank()) {
            message.text = user.about.fromHtml()
            message.movementMethod = LinkMovementMethod.getInstance()
            message.visible()
        } else {
            message.gone()
        }

        // Results arrive back through updateTab before this call returns.
        presenter.getSessionsForUser(user, user.userType)
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = sessionAdapter
        recycler_view.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
        // The list then scrolls with the outer scroll_view instead of on its own.
        recycler_view.isNestedScrollingEnabled = false
    }

    companion object {
        /**
         * Intent key under which the Person must be supplied.
         */
        const val EXTRA_USER = "extra:user"
    }
}
