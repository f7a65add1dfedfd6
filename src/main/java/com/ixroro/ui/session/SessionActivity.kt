/*
 * Shows the details of one session passed in through an intent extra: title, venue, date and time,
 * seat status, description, files, attendees, type and role lists, plus share and add/remove
 * actions. onCreate reads the SessionResult, injects the presenter through a Dagger component,
 * then runs loadEvent, which ends in bindViews and initList, through launchAsync. The presenter
 * answers through the SessionContract.View methods (updateSession, setUpRoles, showWithFeedback,
 * showError and so on), most of which move to the main dispatcher before touching views.
 * sessionResult is the shared state: bindViews reads it, updateSession replaces it, and
 * handleActionButton picks add or remove from its status.
 */
package com.ixroro.ui.session

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.extensions.fromHtml
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.launchIfActivityValid
import com.ixroro.extensions.visible
import com.ixroro.model.Config
import com.ixroro.model.EventStrings
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.Survey
import com.ixroro.model.Type
import com.ixroro.model.UserType
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.user.detail.UserDetailActivity
import com.ixroro.ui.user.list.AttendeeItem
import com.ixroro.ui.user.list.UserItem
import com.ixroro.ui.user.list.UserListActivity
import com.ixroro.ui.widget.CircleOutlineProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_session_details.*
import kotlinx.android.synthetic.main.dialog_session_feedback.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import unnamed.launchAsync

/**
 * Silences lint's CheckResult check for the clicks().subscribe calls below, whose returned
 * Disposable is not kept.
 */
@SuppressLint("CheckResult")
class SessionActivity :
    BaseActivity(),
    SessionContract.View {
    /**
     * Holds the latest survey handed over by showWithFeedback, then the rating and message last
     * submitted.
     */
    internal var lastSurvey: Survey? = null
    /**
     * Starts at NONE, the state in which setSurveyIcons shows no face as selected.
     */
    internal var selectedRating = Survey.RatingType.NONE

    /**
     * Filled by component.inject in onCreate; any access before that throws because the property
     * is lateinit.
     */
    @Inject
    lateinit var presenter: SessionPresenter

    override fun launchHome() {
        TODO("not implemented")
    }

    override fun launchSearch() {
        TODO("not implemented")
    }

    override fun launchMyAccount() {
        // Do nothing
    }

    override val analyticsScreen: Screens = Screens.SessionDetails

    /**
     * Built on first access in onCreate; SessionModule receives this activity and the graph hangs
     * off the app-wide component from App.component().
     */
    private val component by lazy {
        DaggerSessionComponent.builder().sessionModule(SessionModule(this)).appComponent(App.component()).build()
    }

    /**
     * Set from the intent extra in onCreate and replaced by updateSession; if the extra is missing
     * it is never set and the activity finishes instead.
     */
    internal lateinit var sessionResult: SessionResult
    /**
     * One Groupie adapter per list, each created on first use; setUpRoles picks the role adapters
     * by UserType.
     */
    private val attendeesAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val speakerAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val moderatorAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val artistAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val sponsorAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val exhibitorAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val fileAdapter by lazy { GroupAdapter<ViewHolder>() }
    private val filterAdapter by lazy { GroupAdapter<ViewHolder>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra logs and finishes before setContentView, so none of the view lookups
        // below run.
        if (!intent.hasExtra(EXTRA_SESSION_RESULT)) {
            SchedLogger.e("Tried to launch Session Details view without session info")
            finish()
        } else {
            setContentView(R.layout.activity_session_details)
            component.inject(this)
            // hasExtra above guarantees the extras bundle exists, so the non-null assertion holds
            // here.
            sessionResult = intent.extras!!.getSerializable(EXTRA_SESSION_RESULT) as SessionResult

            // loadEvent reads the config, event strings and attendees, then runs bindViews and
            // initList.
            launchAsync {
                loadEvent(this@SessionActivity)
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity; it is never
        // injected when a missing extra finished the screen in onCreate.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading() {
        // Posted to the main dispatcher so the view change happens on the UI thread whichever
        // thread calls it.
        GlobalScope.launch(Dispatchers.Main) {
            progress_container.visible()
        }
    }

    override fun hideLoading() {
        GlobalScope.launch(Dispatchers.Main) {
            progress_container.gone()
        }
    }

    /**
     * A null message only hides the spinner; a non-null one is also shown in the shared alert
     * dialog.
     */
    override fun showError(message: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            hideLoading()
            message?.let { showMessage(it) }
        }
    }

    override fun launchAuth() {
        // Builds an intent that reopens this screen with the current sessionResult and hands it to
        // the BaseActivity overload of launchAuth.
        val intent = Intent(this, SessionActivity::class.java)
        intent.putExtra(SessionActivity.EXTRA_SESSION_RESULT, sessionResult)
        launchAuth(intent)
    }

    override fun setUpRoles(persons: Collection<Person>, userType: UserType) {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        var header: CharSequence? = null
        // An empty collection adds nothing and leaves role_container as it is.
        if (persons.isNotEmpty()) {

            role_container.visible()
            // Each non-empty call inflates a fresh section and appends it to role_container, so
            // every role type gets its own header and list.
            val inflatedView = layoutInflater.inflate(R.layout.item_single_session_role, base_container, false)
            role_container.addView(inflatedView)

            val roleTitle = inflatedView.findViewById<TextView>(R.id.header_role)
            val roleRecyclerView = inflatedView.findViewById<RecyclerView>(R.id.recycler_view_role)
            roleRecyclerView.layoutManager = layoutManager

            // UserType cases outside these five leave the recycler without an adapter and the
            // header null.
            when (userType) {
                is UserType.Speaker -> {
                    roleRecyclerView.adapter = speakerAdapter
                    speakerAdapter.addAll(persons.map { UserItem(it, this) })
                    header = eventStrings?.mapString(userType.mapKey)
                }
                is UserType.Artist -> {
                    roleRecyclerView.adapter = artistAdapter
                    artistAdapter.addAll(persons.map { UserItem(it, this) })
                    header = eventStrings?.mapString(userType.mapKey)
                }
                is UserType.Sponsor -> {
                    roleRecyclerView.adapter = sponsorAdapter
                    sponsorAdapter.addAll(persons.map { UserItem(it, this) })
                    header = eventStrings?.mapString(userType.mapKey)
                }
                is UserType.Exhibitor -> {
                    roleRecyclerView.adapter = exhibitorAdapter
                    exhibitorAdapter.addAll(persons.map { UserItem(it, this) })
                    header = eventStrings?.mapString(userType.mapKey)
                }
                is UserType.Moderator -> {
                    roleRecyclerView.adapter = moderatorAdapter
                    moderatorAdapter.addAll(persons.map { UserItem(it, this) })
                    header = eventStrings?.mapString(userType.mapKey)
                }
                else -> {}
            }
            // The header is null, so the title is empty, when eventStrings is null or has no entry
            // for the key.
            roleTitle.text = header
        }
    }

    override fun openUser(user: Person, userContainer: View) {
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent(applicationContext, UserDetailActivity::class.java)
            intent.putExtra("extra:user", user)
            // The shared element is matched in UserDetailActivity by the transition_user_container
            // name.
            val pair = Pair.create(userContainer, getString(R.string.transition_user_container))
            launchActivity(UserDetailActivity::class.java, intent = intent, pairs = arrayListOf(pair))
        }
    }

    override fun openAttendees() {
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent(applicationContext, UserListActivity::class.java)
            intent.putExtra("extra:user:type", UserType.Attendee)
            launchActivity(UserListActivity::class.java, intent = intent)
        }
    }

    override fun showWithFeedback(survey: Survey) {
        lastSurvey = survey
        GlobalScope.launch(Dispatchers.Main) {
            ShowWithFeedbackAction(this@SessionActivity, survey).run()
        }
    }

    override fun showDefault() {
        GlobalScope.launch(Dispatchers.Main) {
            auth_container_with_feedback.gone()
            unauthed_container.gone()
            auth_container.visible()
        }
    }

    override fun showMessage(message: String) {
        launchIfActivityValid(Dispatchers.Main) {
            alertDialog.setMessage(message.fromHtml())
            alertDialog.show()
        }
    }

    override fun updateFilterAdapter(items: List<TypeItem>) {
        // Entries with a blank value or title are dropped; addAll appends, so repeated calls add
        // to what is already listed.
        val filteredList = items.filter { it.value.isNotNullOrBlank() && it.title.isNotNullOrBlank() }
        GlobalScope.launch(Dispatchers.Main) {
            filterAdapter.addAll(filteredList)
        }
    }

    override fun updateSession(result: SessionResult?) {
        // The shared sessionResult is replaced before the coroutine runs, so a tap handled by
        // handleActionButton already sees the new status.
        sessionResult = result!!

        GlobalScope.launch(Dispatchers.Main) {
            hideLoading()
            updateCapacityLabel(sessionResult.seatStatus)
            // Only NotAttending shows the Add label; every other status shows the remove label on
            // both buttons.
            when (sessionResult.status) {
                is SessionResult.Status.NotAttending -> {
                    reserve_action.setText(R.string.button_add)
                    login_authed.setText(R.string.button_add)
                }
                else -> {
                    reserve_action.setText(R.string.button_remove_from_sched)
                    login_authed.setText(R.string.button_remove_from_sched)
                }
            }
        }
    }

    internal fun initList() {
        // Files are a vertical list and filters a two-column grid.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view_files.layoutManager = layoutManager
        recycler_view_files.adapter = fileAdapter

        val gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        recycler_view_filters.layoutManager = gridLayoutManager
        recycler_view_filters.adapter = filterAdapter
    }

    internal fun bindViews() {
        var mainBackgroundColor = Color.TRANSPARENT
        // A colour string that fails to parse is logged and the app bar stays transparent; for
        // example "#3366FF" parses to an opaque blue.
        try {
            mainBackgroundColor = Color.parseColor(sessionResult.colorString)
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to parse ${sessionResult.colorString} into color")
        }

        base_app_bar.setBackgroundColor(mainBackgroundColor)
        session_title.text = sessionResult.name
        session_location.text = sessionResult.venue

        // Only the first entry of eventType is shown as the type header.
        if (sessionResult.eventType.isNotEmpty()) {
            header_session_type.visible()
            header_session_type.text = sessionResult.eventType.first()
        } else {
            header_session_type.gone()
        }

        session_location.text = sessionResult.venue

        val date = sessionResult.sortDate
        val times = sessionResult.timeCompiled

        setDateAndTime(date, times, session_date, session_time)

        updateCapacityLabel(sessionResult.seatStatus)

        // Alpha 85 out of 255 gives the share strip the session colour at roughly one third
        // opacity.
        share_container.setBackgroundColor(ColorUtils.setAlphaComponent(mainBackgroundColor, 85))
        share_container.clicks().subscribe {
            // Opens the system chooser with a plain-text message built from the session name,
            // event title, short link and hashtag.
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
            }

            val body = "I'm excited to attend \"${sessionResult.name}\" at ${eventConfig?.title}. ${sessionResult.shortLink}. ${eventConfig?.twitterHashTag}"
            val subject = "Check this out!"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(sharingIntent, "Share Event"))
        }

        // Signed-in users get the reserve controls and a fresh fetch of the session; the labels
        // start from the passed-in status until updateSession refreshes them.
        if (authManager.isAuthenticated()) {
            presenter.fetchSession(sessionResult)
            showDefault()

            if (SessionResult.Status.isAttending(sessionResult.status)) {
                reserve_action.setText(R.string.button_remove_from_sched)
                login_authed.setText(R.string.button_remove_from_sched)
            } else {
                reserve_action.setText(R.string.button_add)
                login_authed.setText(R.string.button_add)
            }

            // Both buttons run the same path: show the spinner, then add or remove depending on
            // the current status.
            reserve_action.clicks().subscribe {
                showLoading()
                handleActionButton()
            }

            login_authed.clicks().subscribe {
                showLoading()
                handleActionButton()
            }
        } else {
            // Signed-out users see only the sign-up and login controls, both of which reopen this
            // screen after authentication.
            unauthed_container.visible()
            auth_container.gone()
            auth_container_with_feedback.gone()

            sign_up.clicks().subscribe {
                launchAuth()
            }

            login.clicks().subscribe {
                launchAuth()
            }
        }

        // The evaluation-form button is reused for RSVP, labelled and titled by the "rsvp" event
        // string.
        if (sessionResult.rsvpUrl.isNotNullOrBlank()) {
            button_eval_form.visible()
            button_eval_form.text = eventStrings?.mapString("rsvp")
            button_eval_form.clicks().subscribe {
                openWebView(sessionResult.rsvpUrl, eventStrings?.mapString("rsvp"))
            }
        } else {
            button_eval_form.gone()
        }

        // Descriptions are rendered from HTML, and LinkMovementMethod makes the links in them
        // tappable.
        if (sessionResult.description.isNullOrBlank()) {
            group_description.gone()
        } else {
            session_description.text = sessionResult.description.fromHtml()
            session_description.movementMethod = LinkMovementMethod.getInstance()
        }

        // The presenter is asked for the roles; the role sections are added through setUpRoles.
        presenter.getSessionRoles(sessionResult)

        // Files need privacy settings; some events show them to signed-in users only
        val privacy = eventConfig?.privacy
        // && binds tighter than ||, so files hide when there is no privacy config, or when files
        // need sign-in and the user is signed out; with showFilesWhenAuthenticated false they show
        // to everyone.
        if (privacy == null || privacy.showFilesWhenAuthenticated && !authManager.isAuthenticated()) {
            hideFiles()
        } else {
            val files = sessionResult.files
            fileAdapter.addAll(files.map { FileItem(this, it) })
            // The items are added before the check; an empty list adds nothing and the files group
            // is hidden.
            if (sessionResult.files.isEmpty()) {
                hideFiles()
            } else {
                showFiles()
            }
        }

        // The inline strip is horizontal and capped at 50 attendees; tapping attendee_list opens
        // the full list in UserListActivity.
        if (eventConfig?.privacy?.showAttendees == true && !attendees.isNullOrEmpty()) {
            attendees?.let { attendees ->
                group_attendees.visible()
                val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                recycler_view_attendees.layoutManager = layoutManager
                recycler_view_attendees.adapter = attendeesAdapter
                attendeesAdapter.addAll(attendees.take(50).map { AttendeeItem(it, this) })
                session_attendee.text = getString(R.string.header_attendees)
                attendee_list.clicks().subscribe { openAttendees() }
            }
        } else {
            group_attendees.gone()
        }
    }

    /**
     * The seat status name is the key into eventStrings; Unknown, or a missing or blank string,
     * hides the label.
     */
    private fun updateCapacityLabel(seatStatus: SessionResult.SeatStatus) {
        if (seatStatus != SessionResult.SeatStatus.Unknown) {
            val statusText = eventStrings?.mapString(seatStatus.name)

            if (statusText.isNotNullOrBlank()) {
                capacity_status.text = statusText
                capacity_status.visible()
            } else {
                capacity_status.gone()
            }
        } else {
            capacity_status.gone()
        }
    }

    private fun handleActionButton() {
        // The choice uses whatever status sessionResult holds at tap time, including one just set
        // by updateSession.
        if (SessionResult.Status.isAttending(sessionResult.status)) {
            presenter.removeFromSched(sessionResult)
        } else {
            presenter.addToSched(sessionResult)
        }
    }

    /**
     * Uses the first type with a non-blank name that appears in the session's eventType; with no
     * match the types group is hidden.
     */
    internal fun updateTypeList(types: Collection<Type>) {
        val type = types.firstOrNull { it.name.isNotNullOrBlank() && sessionResult.eventType.contains(it.name) }

        type?.let {
            // Same parse as bindViews: a bad colour string leaves the dot transparent.
            var mainBackgroundColor = Color.TRANSPARENT
            try {
                mainBackgroundColor = Color.parseColor(sessionResult.colorString)
            } catch (e: Exception) {
                SchedLogger.e(e, "Unable to parse ${sessionResult.colorString} into color")
            }
            session_type_color.setBackgroundColor(mainBackgroundColor)
            // The outline provider plus clipToOutline clip the colour swatch to a circle.
            session_type_color.outlineProvider = CircleOutlineProvider()
            session_type_color.clipToOutline = true
            session_type.text = type.name
            group_types.visible()
        } ?: group_types.gone()
    }

    private fun showFiles() {
        group_files.visible()
    }

    private fun hideFiles() {
        group_files.gone()
    }

    // timeCompiled is '|'-separated; its last two parts are start and end time
    private fun setDateAndTime(sortDate: LocalDate, timeCompiled: String?, sessionDate: TextView, sessionTime: TextView) {
        // Null or blank input leaves both labels untouched; "x|9:00 AM|10:30 AM" splits into three
        // parts and shows "9:00 AM-10:30 AM".
        if (timeCompiled != null && timeCompiled.isNotNullOrBlank()) {
            val timeArray = timeCompiled.split('|')
            sessionDate.text = dateTimeFormatter.format(sortDate)
            sessionTime.text = String.format("%s-%s", timeArray[timeArray.size - 2], timeArray[timeArray.size - 1])
        }
    }

    /**
     * Full weekday name, full month name, unpadded day of month and four-digit year.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("EEEE MMMM d, yyyy")

    /**
     * One dialog is built on first use and reused by showMessage, so each message replaces the
     * previous text.
     */
    private val alertDialog by lazy {
        AlertDialog.Builder(this).setCancelable(true).setNeutralButton("Ok", AlertDialogDismissListener).create()
    }

    private fun openWebView(urlString: String?, title: String?) {
        // The URL and title travel as extras under "extra:url" and "extra:title".
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra:url", urlString)
        intent.putExtra("extra:title", title)
        launchActivity(WebViewActivity::class.java, intent = intent)
    }

    /**
     * Keeps the inline rating row and the feedback dialog's row in step; at most one of the three
     * icons shows its selected drawable, and NONE selects none.
     */
    internal fun setSurveyIcons(type: Survey.RatingType) {
        GlobalScope.launch(Dispatchers.Main) {
            when (type) {
                Survey.RatingType.NONE -> {
                    survey_no.setImageResource(R.drawable.ic_survey_no)
                    survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    survey_yes.setImageResource(R.drawable.ic_survey_yes)

                    dialogView.survey_no.setImageResource(R.drawable.ic_survey_no)
                    dialogView.survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    dialogView.survey_yes.setImageResource(R.drawable.ic_survey_yes)
                }
                Survey.RatingType.NO -> {
                    survey_no.setImageResource(R.drawable.ic_survey_no_selected)
                    survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    survey_yes.setImageResource(R.drawable.ic_survey_yes)

                    dialogView.survey_no.setImageResource(R.drawable.ic_survey_no_selected)
                    dialogView.survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    dialogView.survey_yes.setImageResource(R.drawable.ic_survey_yes)
                }
                Survey.RatingType.NEUTRAL -> {
                    survey_no.setImageResource(R.drawable.ic_survey_no)
                    survey_neutral.setImageResource(R.drawable.ic_survey_neutral_selected)
                    survey_yes.setImageResource(R.drawable.ic_survey_yes)

                    dialogView.survey_no.setImageResource(R.drawable.ic_survey_no)
                    dialogView.survey_neutral.setImageResource(R.drawable.ic_survey_neutral_selected)
                    dialogView.survey_yes.setImageResource(R.drawable.ic_survey_yes)
                }
                Survey.RatingType.YES -> {
                    survey_no.setImageResource(R.drawable.ic_survey_no)
                    survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    survey_yes.setImageResource(R.drawable.ic_survey_yes_selected)

                    dialogView.survey_no.setImageResource(R.drawable.ic_survey_no)
                    dialogView.survey_neutral.setImageResource(R.drawable.ic_survey_neutral)
                    dialogView.survey_yes.setImageResource(R.drawable.ic_survey_yes_selected)
                }
            }
        }
    }

    /**
     * Inflated with no parent the first time it is read, which setSurveyIcons does even if the
     * dialog is never shown.
     */
    internal val dialogView by lazy {
        layoutInflater.inflate(R.layout.dialog_session_feedback, null)
    }

    /**
     * Wraps the same dialogView, so icon changes made by setSurveyIcons show in this dialog.
     */
    internal val feedbackDialog by lazy(FeedbackDialogFactory(this))

    /**
     * These are nullable and every read uses a safe call, so with eventStrings null the role
     * headers, RSVP label and capacity label come out empty or hidden.
     */
    internal var attendees: Collection<Person>? = null
    internal var eventConfig: Config? = null
    internal var eventStrings: EventStrings? = null

    /**
     * The same key is read in onCreate and written by launchAuth when this screen is reopened
     * after sign-in.
     */
    companion object {
        // Extras
        const val EXTRA_SESSION_RESULT: String = "extra:session:result"
    }
}
