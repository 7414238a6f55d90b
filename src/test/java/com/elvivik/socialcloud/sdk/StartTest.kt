/*
 * Drives the SDK client against the StandIn server through start-up, login, logout, user update,
 * global ban and repeated setup, most tests with a user id of their own. StandIn.login supplies
 * the session, and StandIn.server gives the server-side view that many assertions check against
 * the client's local state. waitUntil polls for results that arrive later, such as a socket
 * closing or a ban event reaching the client.
 */
package com.elvivik.socialcloud.sdk

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.syvavia.ekosdk.internal.init.EkoSdkInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs K1–K7: the SDK's start, login, the account and its ban events. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun `K1 the init provider initialises the SDK`() {
        StandIn.startApp()
        assertTrue(EkoSdkInitProvider.isInitialized())
        AmityCoreClient.setup(StandIn.API_KEY, StandIn.httpUrl, StandIn.socketUrl).await()
    }

    @Test
    fun `K2 K3 K5 login gives the current user and connects the socket`() {
        StandIn.login("k3-user", "Kay Three")
        assertEquals("k3-user", AmityCoreClient.getUserId())
        // awaitFirst waits for the first emission of the current-user stream, which must already
        // hold the display name given at login.
        val user = AmityCoreClient.currentUser.awaitFirst()
        assertEquals("Kay Three", user.displayName)
        assertEquals("5.6.0", AmityCoreClient.amityCoreSdkVersion)
        // The server is asked directly, so this checks the live socket connection and not only the
        // client's local login state.
        assertTrue(StandIn.server.isConnected("k3-user"))
    }

    @Test
    fun `K4 unregisterDevice logs out`() {
        StandIn.login("k4-user")
        AmityCoreClient.unregisterDevice().await()
        assertEquals("", AmityCoreClient.getUserId())
        // The disconnect is polled because the socket closes some time after the logout call
        // returns.
        waitUntil { !StandIn.server.isConnected("k4-user") }
    }

    @Test
    fun `K6 updateUser changes the stored user and the server's`() {
        StandIn.login("k6-user", "Before")
        // Both fields go in one update. The server's copy is checked first, then the current-user
        // stream is awaited until it shows the new name, because it may still emit the old one
        // first.
        AmityCoreClient.updateUser().displayName("After").description("about me").build().update().await()
        assertEquals("After", StandIn.server.user("k6-user").get("displayName").asString)
        val user = AmityCoreClient.currentUser.awaitFirst { it.displayName == "After" }
        assertEquals("about me", user.description)
    }

    @Test
    fun `K7 a global ban reaches the ban events and ends the session`() {
        StandIn.login("k7-user")
        // The observer is attached before the ban is issued, so the event the ban produces can be
        // counted.
        val events = AmityCoreClient.getGlobalBanEvents().test()
        StandIn.server.globalBan("k7-user")
        waitUntil { events.valueCount() > 0 }
        waitUntil { !StandIn.server.isConnected("k7-user") }
    }

    @Test
    fun `registration with an unknown api key is refused`() {
        AmityCoreClient.setup("another-key", StandIn.httpUrl, StandIn.socketUrl).await()
        val error = AmityCoreClient.registerDevice("refused-user").build().submit().awaitError()
        assertEquals(AmityError.UNAUTHORIZED_ERROR, AmityError.from(error))
    }

    @Test
    fun `setup with changed values logs the old user out`() {
        StandIn.login("changed-user")
        // Only the host spelling changes, so the server stays the same while the setup values
        // differ, and that difference alone must log the user out.
        val sameServerOtherUrl = StandIn.httpUrl.replace("127.0.0.1", "localhost")
        AmityCoreClient.setup(StandIn.API_KEY, sameServerOtherUrl, StandIn.socketUrl).await()
        assertEquals("", AmityCoreClient.getUserId())
    }

    @Test
    fun `a revoked token is refused by the socket until the user logs in again`() {
        StandIn.login("revoked-user")
        StandIn.server.revoke("revoked-user")
        // A fixed pause gives the socket time to reject the revoked token and drop. The second
        // login then starts a new session that connects again.
        Thread.sleep(1500)
        assertTrue(!StandIn.server.isConnected("revoked-user"))
        StandIn.login("revoked-user")
        assertTrue(StandIn.server.isConnected("revoked-user"))
    }
}
