/*
 * Shows the directory screen, which is a vertical list of user-type rows plus an optional sponsor
 * banner. On creation it inflates the layout, builds its Dagger component to inject the presenter,
 * then sets up the list and asks the presenter for rows. The rows come back through updateAdapter.
 * Tapping a row calls openList, which starts the user list for that type.
 */
package com.ixroro.ui.directory

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.UserType
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.user.list.UserListActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_directory.*
import javax.inject.Inject

class DirectoryActivity : BaseNavActivity(), DirectoryContract.View {

    @Inject lateinit var presenter: DirectoryPresenter

    override val navItem = NavItems.DIRECTORY
    override val analyticsScreen: Screens = Screens.Directory

    /**
     * Built on first access with this activity as the module's view, so the presenter it injects
     * reports back to this screen.
     */
    private val component: DirectoryComponent by lazy {
        DaggerDirectoryComponent.builder()
            .directoryModule(DirectoryModule(this))
            .appComponent(App.component())
            .build()
    }

    private val groupAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        // Must come after setContentView and before setUpViews, because setUpViews reads the
        // synthetic views and calls the injected presenter.
        component.inject(activity = this)
        setUpViews()
    }

    override fun updateAdapter(results: List<DirectoryItem>?) {
        // A null list leaves the current rows untouched; otherwise the rows are replaced, not
        // appended.
        results?.let {
            groupAdapter.clear()
            groupAdapter.addAll(it)
        }
    }

    override fun openList(userType: UserType) {
        SchedLogger.d("opening userType ${userType.display}, map key ${userType.mapKey}")
        val intent = Intent(this, UserListActivity::class.java)
        intent.putExtra("extra:user:type", userType)
        launchActivity(UserListActivity::class.java, intent = intent)
    }

    private fun setUpViews() {
        toolbar.setTitle(R.string.title_directory)
        initList()
        // Runs after initList so the adapter is already attached when the presenter pushes rows.
        presenter.getValidUserTypes()

        val url = presenter.getSponsorBannerUrl()
        if (url.isNotNullOrBlank()) {
            App.component().picasso().load(url).into(banner)
            banner.visible()
        } else {
            banner.gone()
        }
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = groupAdapter
        recycler_view.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
    }
}
