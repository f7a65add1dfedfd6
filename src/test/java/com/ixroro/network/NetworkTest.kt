/*
 * Runs the app component's Retrofit API against the stub EventService. It covers answers from the
 * main site and from per-event hosts, error bodies that arrive as RetrofitException, and the query
 * parameters the interceptors add. It also runs HeaderRequestInterceptor on its own against a
 * MockWebServer. The service starts before each test and closes after it. The host interceptor is
 * switched between event URLs inside a test, so the order of calls within a test decides which
 * event answers.
 */
package com.ixroro.network

import com.ixroro.App
import com.ixroro.auth.AuthManager
import com.ixroro.stub.EventService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * lateinit because the value is set in setUp before every test.
     */
    private lateinit var service: EventService
    /**
     * These are getters, so each use goes to the component.
     */
    private val api get() = App.component().schedApi()
    private val hosts get() = App.component().hostSelectionInterceptor()

    @Before
    fun setUp() {
        // Started after the Application: sets "ixroro.site", which the interceptor reads per request
        service = EventService.start()
    }

    @After
    fun tearDown() = service.close()

    @Test
    fun mainSiteCallsReachTheStandInAndTheHostMovesRelativeCalls() {
        // blockingFirst waits for the Observable's first item. toCore splits the list into current
        // and past events.
        val apps = api.getAppList(EventService.APP_ID).blockingFirst().toCore()
        assertEquals("Harbour Tech Summit", apps.current.first().title)
        assertEquals(listOf("Riverside Tech Summit 2024"), apps.past.map { it.title })

        // Both setHost and assigning host redirect relative calls such as getEventConfig to an
        // event's URL, as the two titles show.
        hosts.setHost(apps.current.first().baseUrl)
        assertEquals("Harbour Tech Summit", api.getEventConfig().blockingGet().result.title)
        hosts.host = service.eventUrl("riverside-2024")
        assertEquals("Riverside Tech Summit 2024", api.getEventConfig().blockingGet().result.title)
    }

    @Test
    fun errorAnswersReachTheCallerAsRetrofitException() {
        // A wrong password returns a 401 whose body is parsed into errorResponse, and the status
        // code appears in the message.
        val signIn = assertThrows(RetrofitException::class.java) { api.signIn("ada", "wrong").blockingGet() }
        assertEquals("Invalid username or password.", signIn.errorResponse?.message)
        assertTrue(signIn.message!!.contains("401"))

        hosts.setHost(service.eventUrl("harbour-tech"))
        val signUp = assertThrows(RetrofitException::class.java) {
            api.signUp("Ada", "ada@example.org", "secret").blockingGet()
        }
        // Only the status code is checked here, through the localized message.
        assertTrue(signUp.localizedMessage!!.contains("409"))
        // Observable calls too
        hosts.setHost(service.eventUrl("harbour-design"))
        // No passwall token has been stored yet, so the gated event rejects the call.
        val gated = assertThrows(RetrofitException::class.java) { api.getPeople(role = "speaker").blockingFirst() }
        assertEquals("This event is protected by a password.", gated.errorResponse?.message)
    }

    @Test
    fun requestsCarryClientInfoAndTheTokensOfAuthTokenInterceptor() {
        // The user token comes from signing in on the main site, before the host moves to the
        // gated event.
        val token = api.signIn("ada", "lovelace-1815").blockingGet().result.token
        hosts.setHost(service.eventUrl("harbour-design"))
        val prefs = App.component().prefs()
        prefs.passwallToken = api.validatePasswall("seashell").blockingGet().result.token!!
        // Once stored, the user token is sent with the later people export.
        AuthManager(prefs).authenticated("ada@example.org", token)

        api.getEventConfig().blockingGet()
        api.getPeople(role = "speaker").blockingFirst()

        // last gives the most recent sync request, the one made just above.
        val sync = service.received("site/sync").last()
        assertEquals(SchedApi.CLIENT, sync.queryParameter("client"))
        assertEquals(SchedApi.CLIENT_VERSION, sync.queryParameter("client_version"))
        assertEquals(prefs.passwallToken, sync.queryParameter("passwall"))
        // The config sync carries the passwall token but no user token, while the people export
        // carries both.
        assertNull(sync.queryParameter("user_token"))
        val people = service.received("role/export").last()
        assertEquals(token, people.queryParameter("user_token"))
        assertEquals(prefs.passwallToken, people.queryParameter("passwall"))
        // The token request is checked as well, for the client parameter.
        assertEquals(SchedApi.CLIENT, service.received("auth/token/get").last().queryParameter("client"))
    }

    @Test
    fun headerPairsAreAddedAndNoneForNull() {
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse()) }
            // The first call uses a repeated header name, and the second passes null pairs.
            listOf(listOf("X-Event" to "harbour", "X-Event" to "tech"), null).forEach { pairs ->
                OkHttpClient.Builder().addInterceptor(HeaderRequestInterceptor(pairs)).build()
                    .newCall(Request.Builder().url(server.url("/")).build()).execute().close()
            }
            // Both X-Event values arrive in order, so each pair is added rather than replacing the
            // one before.
            assertEquals(listOf("harbour", "tech"), server.takeRequest().headers.values("X-Event"))
            // With null pairs no header is added.
            assertNull(server.takeRequest().getHeader("X-Event"))
        }
    }
}
