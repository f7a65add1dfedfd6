/*
 * Lets the user narrow the session list by date, venue, session type and custom field, and stores
 * the result as a SessionFilter in PrefManager. onCreate injects dependencies and fills config and
 * the distinct session dates inside asyncAwait, and only then calls setUpViews, which needs both.
 * setUpViews fills two spinners and two toggle lists, preselecting whatever the saved filter
 * holds. Apply builds a fresh SessionFilter from the widgets through getSessionFilter, reset
 * clears the stored filter, and every button closes the screen.
 */
package com.ixroro.ui.filter

import android.os.Bundle
import android.transition.Slide
import android.view.View
import android.view.Window
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.data.PrefManager
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.model.Config
import com.ixroro.model.SessionFilter
import com.ixroro.ui.adapter.SelectedStringAdapter
import com.ixroro.ui.base.BaseActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_filter.*
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import unnamed.asyncAwait
import unnamed.launchAsync

class FilterActivity : BaseActivity(), FilterContract.View {

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Both adapters are built in setUpViews from label lists that carry an "All" entry at position
     * 0.
     */
    private var dateAdapter: SelectedStringAdapter? = null
    private var venueAdapter: SelectedStringAdapter? = null

    private val typeGroupAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }
    /**
     * getSessionFilter reads isToggleOn from these same instances that typeGroupAdapter displays.
     */
    private val typeToggleItems = mutableListOf<FilterToggleItem>()

    private val customGroupAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }
    private val customToggleItems = mutableListOf<FilterToggleItem>()

    private val dateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd")
    var config: Config? = null
    /**
     * Distinct session sort dates in ascending order; a spinner position p above zero maps to
     * index p - 1 here.
     */
    val dateSet = sortedSetOf<LocalDate>()

    /**
     * Built on first access from the app-wide component; inject must run before prefManager is
     * read.
     */
    private val component: FilterComponent by lazy {
        DaggerFilterComponent.builder()
            .appComponent(App.component())
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content transitions must be requested before setContentView, so this block has to come
        // first.
        window.let {
            it.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            it.enterTransition = Slide()
        }
        setContentView(R.layout.activity_filter)

        component.inject(this)
        // setUpViews runs only after the asyncAwait block finishes, because it dereferences config
        // with !! and reads dateSet.
        launchAsync {
            asyncAwait {
                config = prefManager.config
                dateSet.addAll(prefManager.sessions.values.map { it.sortDate }.toSortedSet())
            }
            setUpViews()
        }
    }

    fun setUpViews() {
        val filter = prefManager.sessionFilter

        // Date
        dateSet.map { date ->
            if (date != LocalDate.MAX && date != LocalDate.MIN) {
                // LocalDate.MIN and MAX mark sessions without a real date and are shown as TBA;
                // other dates render as year-month-day.
                dateTimeFormatter.format(date)
            } else {
                "TBA"
            }
        }.toMutableList().apply {
            // Prepending All Dates shifts every date down one place, so spinner position = set
            // index + 1.
            add(0, "All Dates")
            dateAdapter = SelectedStringAdapter(this@FilterActivity, R.layout.item_string_spinner, this)
        }
        spinner_date.adapter = dateAdapter
        spinner_date.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                dateAdapter!!.setSelected(dateAdapter!!.getListDisplayString(i))
            }
        }
        filter?.date?.let {
            // A saved date missing from dateSet gives indexOf -1, so the selection falls back to
            // position 0, All Dates.
            spinner_date.setSelection(dateSet.indexOf(it) + 1)
        }

        // Venue
        val venueNames = config!!.venues.map { it.name }.toMutableList().apply {
            add(0, "All Venues")
            venueAdapter = SelectedStringAdapter(this@FilterActivity, R.layout.item_string_spinner, this)
        }
        spinner_venue.adapter = venueAdapter
        spinner_venue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                venueAdapter!!.setSelected(venueAdapter!!.getListDisplayString(i))
            }
        }
        filter?.venue?.let {
            // venueNames already holds All Venues at index 0, so indexOf gives the spinner
            // position directly, with no +1.
            spinner_venue.setSelection(venueNames.indexOf(it))
        }

        // Types
        if (config!!.types.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            group_type.visible()
            recycler_view_type_filter.apply {
                this.layoutManager = layoutManager
                adapter = typeGroupAdapter
            }

            // Untyped comes first and has no color; like every type it stays on unless the saved
            // typeMap holds false for it.
            typeToggleItems.add(
                0,
                FilterToggleItem(SessionFilter.NO_TYPE, filter?.typeMap?.get(SessionFilter.NO_TYPE) ?: true, null)
            )
            typeToggleItems.addAll(
                config!!.types.map { type ->
                    FilterToggleItem(type.name, filter?.typeMap?.get(type.name) ?: true, type.color)
                }
            )
            typeGroupAdapter.addAll(typeToggleItems)
        } else {
            group_type.gone()
        }

        // Custom
        if (config!!.customFields.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            group_custom.visible()

            recycler_view_custom_filter.apply {
                this.layoutManager = layoutManager
                adapter = customGroupAdapter
            }

            // Each custom field becomes one toggle, on unless the saved customFilterMap says
            // otherwise.
            customToggleItems.addAll(
                config!!.customFields.map { field ->
                    FilterToggleItem(field, filter?.customFilterMap?.get(field) ?: true, null)
                }
            )
            customGroupAdapter.addAll(customToggleItems)
        } else {
            group_custom.gone()
        }

        // Buttons
        button_cancel.clicks().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
            finish()
        }

        // debounce waits until taps stop for one second, so a burst of taps clears the filter
        // once; it emits on a background scheduler, so both buttons move back to the main thread.
        button_reset.clicks().debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            prefManager.sessionFilter = null
            finish()
        }

        // Same one-second quiet period, then the filter built from the current widgets replaces
        // the stored one.
        button_apply.clicks().debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            prefManager.sessionFilter = getSessionFilter()
            finish()
        }
    }

    private fun getSessionFilter(): SessionFilter {
        // Position 0 is All Dates and yields null; for example, position 3 picks index 2 of the
        // sorted dates.
        val date = if (spinner_date.selectedItemPosition - 1 >= 0) dateSet.toList()[spinner_date.selectedItemPosition - 1] else null
        // The spinner list was built from config.venues in order with All Venues prepended, so
        // position 2 gives venues[1] and position 0 gives null.
        val venue = if (spinner_venue.selectedItemPosition - 1 >= 0) config!!.venues.toList()[spinner_venue.selectedItemPosition - 1].name else null

        // If two toggles share a name, associate keeps the later item's value.
        val typeMap = typeToggleItems.associate { Pair(it.name, it.isToggleOn) }
        val customMap = customToggleItems.associate { Pair(it.name, it.isToggleOn) }

        return SessionFilter(date, venue, typeMap, customMap)
    }

    override val analyticsScreen: Screens
        get() = Screens.Filter

    override fun launchHome() {
        TODO("not implemented")
    }

    override fun launchSearch() {
        TODO("not implemented")
    }

    override fun launchMyAccount() {
        TODO("not implemented")
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showError(message: String?) {
        TODO("not implemented")
    }
}
