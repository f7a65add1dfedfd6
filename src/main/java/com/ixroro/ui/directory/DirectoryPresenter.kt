/*
 * Builds the ordered list of user types the directory shows and pushes it to the view, and also
 * exposes the sponsor banner URL. Both read the event config and the users map from PrefManager.
 */
package com.ixroro.ui.directory

import com.ixroro.data.PrefManager
import com.ixroro.model.Config
import com.ixroro.model.UserType
import javax.inject.Inject

class DirectoryPresenter @Inject constructor(
    val view: DirectoryContract.View,
    val prefManager: PrefManager
) : DirectoryContract.Presenter {

    companion object {
        private val customOrder = listOf(
            UserType.Speaker.role,
            UserType.Artist.role,
            UserType.Sponsor.role,
            UserType.Exhibitor.role,
            UserType.Attendee.role
        )
    }

    /**
     * Throws if no config has been stored, so both public methods need one to be set first.
     */
    private val eventConfig: Config
        get() = prefManager.config!!

    override fun getSponsorBannerUrl(): String? {
        return eventConfig.sponsorBanner
    }

    override fun getValidUserTypes() {
        val eventConfig = this.eventConfig
        val userTypeFilter = prefManager.users.keys
        // Union keeps insertion order: the fixed roles come first, then any other role keys from
        // the users map, each only once.
        val sortedRoles = (customOrder.union(userTypeFilter)).toMutableSet()
        sortedRoles.remove(UserType.Moderator.role)

        // Example: with only Attendee and one other role R holding users and no hide flags, the
        // result is Attendee, then R.
        removeRoleIfNecessary(sortedRoles, false, UserType.Speaker.role)
        removeRoleIfNecessary(sortedRoles, eventConfig.hideArtistDirectory, UserType.Artist.role)
        removeRoleIfNecessary(sortedRoles, false, UserType.Sponsor.role)
        removeRoleIfNecessary(sortedRoles, eventConfig.hideExhibitorDirectory, UserType.Exhibitor.role)
        removeRoleIfNecessary(sortedRoles, eventConfig.hideVolunteerDirectory, UserType.Volunteer.role)
        removeRoleIfNecessary(sortedRoles, eventConfig.hideAttendeeDirectory, UserType.Attendee.role)

        // Each remaining role becomes a row in the set's order, and every row shares this view and
        // the event strings.
        val sortedItems = sortedRoles.asSequence()
            .map { UserType.fromRole(it) }
            .map { DirectoryItem(it, view, eventConfig.strings) }
            .toList()

        view.updateAdapter(sortedItems)
    }

    // Drops the role when its directory is hidden or it has no users.
    private fun removeRoleIfNecessary(sortedRoles: MutableSet<String>, removeDirectory: Boolean, role: String) {
        val users = prefManager.users
        if (removeDirectory || !(users.containsKey(role) && users[role] != null && users[role]!!.isNotEmpty())) {
            sortedRoles.remove(role)
        }
    }
}
