/*
 * Serializable response carrying a token expiry and a list of schedule items, each converting
 * itself to the core MySchedItem model.
 */
package com.ixroro.data.schedule

import com.ixroro.data.Codable
import java.io.Serializable

data class MySchedResponse(
  var token_expiry: Long? = null,
  val result: Collection<MySchedItem> = listOf()
) : Serializable {
  data class MySchedItem(
    var id: String = "",
    var username: String = "",
    var privacy_mode: Boolean = false,
    var session: String = "",
    var status: String = "",
    var title: String = "",
    var plusones: Int = 0
  ) : Serializable, Codable<com.ixroro.model.MySchedItem> {
    override fun toCore(): com.ixroro.model.MySchedItem {
      // Only session is parsed, into a SessionStatus; status passes through as a raw string.
      return com.ixroro.model.MySchedItem(
        id, username, privacy_mode,
        com.ixroro.model.MySchedItem.SessionStatus.fromString(session),
        status, title, plusones
      )
    }

  }
}
