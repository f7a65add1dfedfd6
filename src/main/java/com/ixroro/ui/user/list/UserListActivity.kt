/*
 * Lists the people of one user type, passed in the launching intent. onCreate builds the Dagger
 * component, titles the screen with the type's event string and asks the presenter for the people,
 * who come back through updateAdapter sorted by the type's comparator. Tapping a person opens
 * UserDetailActivity.
 */
package com.ixroro.ui.user.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.model.Person
import com.ixroro.model.UserType
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.user.detail.UserDetailActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_user_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class UserListActivity : BaseNavActivity(), UserListContract.View {

    @Inject lateinit var presenter: UserListPresenter

    override val navItem = NavItems.DIRECTORY
    override val analyticsScreen: Screens = Screens.UserList

    /**
     * Read once, on first use, with a plain cast: the intent must hold a UserType under
     * EXTRA_USER_TYPE, or this throws.
     */
    private val userType by lazy { intent.getSerializableExtra(EXTRA_USER_TYPE) as UserType }

    private val component: UserListComponent by lazy {
        DaggerUserListComponent.builder()
            .userListModule(UserListModule(this))
            .appComponent(App.component())
            .build()
    }

    private val groupAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_list)
        // Injected after setContentView but before the presenter is used for the title and the
        // fetch.
        component.inject(this)

        // The title is the event's own label for this type, looked up by its mapKey.
        toolbar.title = presenter.getEventStrings().mapString(userType.mapKey)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = groupAdapter
        recycler_view.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
        // Results come back later through updateAdapter.
        presenter.fetchRole(userType)
    }

    /**
     * A null result leaves the list as it is; otherwise the items are replaced, not appended,
     * after sorting by the type's comparator, and each row is given this view.
     */
    override fun updateAdapter(results: List<Person>?) {
        results?.let {
            groupAdapter.clear()
            groupAdapter.addAll(it.sortedWith(UserType.getComparator(userType)).map { person -> UserItem(person, this) })
        }
    }

    override fun openUser(user: Person, userContainer: View) {
        // Posted to the main thread, so callers need not be on it.
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent(applicationContext, UserDetailActivity::class.java)
            intent.putExtra(UserDetailActivity.EXTRA_USER, user)
            // Pairs the tapped row with the shared transition name, so the detail screen can
            // animate out of that row.
            val pair = Pair.create(userContainer, getString(R.string.transition_user_container))
            launchActivity(UserDetailActivity::class.java, intent = intent, pairs = arrayListOf(pair))
        }
    }

    companion object {
        const val EXTRA_USER_TYPE = "extra:user:type"
    }
}
