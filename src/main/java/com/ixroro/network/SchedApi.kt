package com.ixroro.network

import com.ixroro.data.auth.ForgotPasswordResponse
import com.ixroro.data.auth.PasswallResponse
import com.ixroro.data.auth.SignInResponse
import com.ixroro.data.auth.SignOutResponse
import com.ixroro.data.auth.SignUpResponse
import com.ixroro.data.config.EventConfigResponse
import com.ixroro.data.custom.CustomPageResponse
import com.ixroro.data.map.GeoMapResponse
import com.ixroro.data.schedule.FetchSurveyResponse
import com.ixroro.data.schedule.MySchedResponse
import com.ixroro.data.schedule.SaveSurveyResponse
import com.ixroro.data.schedule.ScheduleResponse
import com.ixroro.data.schedule.SingleMySchedResponse
import com.ixroro.data.search.EventSearchResponse
import com.ixroro.data.user.RoleResponse
import com.ixroro.data.user.SingleRoleResponse
import com.ixroro.data.whitelabel.AppListResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SchedApi {

	/**
	 * Looks the user up by token: with the defaults the query is by=user_token&term=<token>,
	 * asking for the FIELDS columns as JSON.
	 */
	@GET("api/$PATH_VERSION/user/get")
	fun getUser(
		@Query(PARAM_FORMAT) format: String = "json",
		@Query(PARAM_FIELDS) fields: String = FIELDS,
		@Query("by") by: String = "user_token",
		@Query("term") token: String
	): Single<SingleRoleResponse>

	@GET("api/$PATH_VERSION/user/mod")
	fun updateUser(
		@Query(PARAM_FORMAT) format: String = "json",
		@Query("session") session: String? = null,
		@Query("email") email: String? = null,
		@Query("username") username: String? = null,
		@Query("full_name") fullName: String? = null,
		@Query("phone") phone: String? = null,
		@Query("password") password: String? = null,
		@Query("send_email") sendEmail: String? = null,
		@Query("privacy") privacy: String? = null,
		@Query("privacy_mode") privacyMode: String? = null,
		@Query("about") about: String? = null,
		@Query("role") role: String? = null,
		@Query("events") events: String? = null,
		@Query("company") company: String? = null,
		@Query("position") position: String? = null,
		@Query("location") location: String? = null,
		@Query("optins") optins: String? = null,
		@Query("url") url: String? = null
	): Single<SingleRoleResponse>

	/**
	 * Both arguments default to null, so a caller sets whichever of username or email it has, and
	 * only that one is sent.
	 */
	@GET("api/$PATH_VERSION/user/forgot")
	fun forgotPassword(
		@Query("username") username: String? = null,
		@Query("email") email: String? = null
	): Single<ForgotPasswordResponse>

	/**
	 * sendEmail is an Int here, sent as send_email=1 by default, whereas updateUser takes it as a
	 * nullable String.
	 */
	@GET("api/$PATH_VERSION/user/add")
	fun signUp(
		@Query("full_name") fullName: String? = null,
		@Query("email") email: String? = null,
		@Query("password") password: String? = null,
		@Query("send_email") sendEmail: Int = 1
	): Single<SignUpResponse>

	@GET("api/$PATH_VERSION/assets/mapdata")
	fun getMap(
		@Query(PARAM_FORMAT) format: String = "json",
		@Query("context") context: String? = null
	): Single<GeoMapResponse>

	/**
	 * The default fields value is an empty string rather than null, so the request still carries
	 * fields= with no value.
	 */
	@GET("api/$PATH_VERSION/role/export")
	fun getPeople(
		@Query(PARAM_FORMAT) format: String = "json",
		@Query("role") role: String,
		@Query(PARAM_FIELDS) fields: String = ""
	): Observable<RoleResponse>

	/**
	 * The parameter is named sessions but takes one id string, sent as by=id&sessions=<id>;
	 * deleteSession below mirrors it on going/del.
	 */
	@GET("api/$PATH_VERSION/going/add")
	fun addSession(
		@Query("by") by: String = "id",
		@Query("sessions") sessionId: String
	): Single<SingleMySchedResponse>

	@GET("api/$PATH_VERSION/going/del")
	fun deleteSession(
		@Query("by") by: String = "id",
		@Query("sessions") sessionId: String
	): Single<SingleMySchedResponse>

	@GET("api/$PATH_VERSION/assets/custom_page")
	fun getCustomPage(@Query("modified") time: Long = 0): Single<CustomPageResponse>

	@GET("https://ixroro.com/api/site/apps")
	fun getAppList(@Query(PARAM_APP_ID) appId: String): Observable<AppListResponse>

	@GET("api/$PATH_VERSION/auth/passwall/get")
	fun validatePasswall(@Query("password") password: String): Single<PasswallResponse>

	@GET("api/$PATH_VERSION/site/sync")
	fun getEventConfig(@Query("modified") time: Long = 0): Single<EventConfigResponse>

	@GET("https://ixroro.com/api/site/search")
	fun getEventSearch(@Query("query") query: String): Observable<EventSearchResponse>

	@GET("https://ixroro.com/api/auth/token/get")
	fun signIn(@Query("username") email: String, @Query("password") password: String)
			: Single<SignInResponse>

	@GET("https://ixroro.com/api/auth/token/revoke")
	fun signOut(@Query("token") token: String): Single<SignOutResponse>

	@GET("https://ixroro.com/api/auth/token/extend")
	fun extendToken(@Query("token") token: String): Single<SignInResponse>

	@GET("api/$PATH_VERSION/survey/save")
	fun sendSurveyResponse(
		@Query("sessionid") sessionId: String,
		@Query("rating") rating: String?,
		@Query("feedback") feedback: String?
	): Single<SaveSurveyResponse>

	/**
	 * The path and GET_SESSIONS_URL are joined at compile time, so the request carries that fixed
	 * query string and Retrofit appends ignore_in_session=Y after it.
	 */
	@GET("api/$PATH_VERSION/going/schedule" + GET_SESSIONS_URL)
	fun getMySessions(@Query("ignore_in_session") ignore: String = "Y")
			: Single<MySchedResponse>

	@GET("api/$PATH_VERSION/session/export" + GET_SESSIONS_URL)
	fun getSessions(): Single<ScheduleResponse>

	@GET("api/$PATH_VERSION/survey/render")
	fun fetchSurvey(@Query("sessionid") sessionId: String): Single<FetchSurveyResponse>

	companion object {
		// Unlike the private names below, these four constants and PATH_VERSION can be read from
		// outside the interface.
		const val CLIENT = "attendee-android"
		const val CLIENT_VERSION = "1.4.1"
		const val PARAM_CLIENT = "client"
		const val PARAM_CLIENT_VERSION = "client_version"
		const val PATH_VERSION = "v2.0"
		private const val PARAM_FIELDS = "fields"
		private const val PARAM_APP_ID = "app_id"
		private const val PARAM_FORMAT = "format"
		private const val PARAM_CUSTOM_DATA = "custom_data"
		private const val PARAM_LIMIT = "limit"
		private const val PARAM_STATUS = "status"
		// Comma-separated list of user columns requested by getUser by default.
		const val FIELDS =
			"optins,username,name,email,about,url,avatar,privacy_mode,fb_uid,twitter_uid,li_uid," +
					"fsq_uid,eventbrite_id,company,position,location,joined,intercom,shortlink"
		// A query string rather than a path: it asks for custom data, a fixed set of session
		// columns, JSON, status=active and up to 20000 rows in one response.
		const val GET_SESSIONS_URL =
			"?$PARAM_CUSTOM_DATA=Y&fields=id,event_type_sort,event_type,event_subtype,name," +
					"venue,address,description,speakers,artists,sponsors,volunteers,exhibitors," +
					"seats,moderators,rsvp_url,company,audience,subject,geo_area,tags,start,end," +
					"start_date_group,time_compiled,files,media_url,lat,lon,shortlink&" +
					"$PARAM_FORMAT=json&$PARAM_LIMIT=20000&$PARAM_STATUS=active"
	}
}
