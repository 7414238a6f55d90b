package example

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.StandIn
import com.elvivik.socialcloud.sdk.await
import com.elvivik.socialcloud.sdk.awaitFirst
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example, with Robolectric as the Android host: starts the server stand-in and the
 * SDK, logs a user in, prints the user, renames it, prints it again and logs out.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {

    @Test
    fun run() {
        StandIn.startApp()
        AmityCoreClient.setup(StandIn.API_KEY, StandIn.httpUrl, StandIn.socketUrl).await()
        AmityCoreClient.registerDevice("ada").displayName("Ada").build().submit().await()
        println("current user: " + AmityCoreClient.currentUser.awaitFirst().displayName)
        AmityCoreClient.updateUser().displayName("Ada Lovelace").build().update().await()
        println("renamed to: " + AmityCoreClient.currentUser.awaitFirst { it.displayName == "Ada Lovelace" }.displayName)
        AmityCoreClient.unregisterDevice().await()
        println("logged out, user id now: '" + AmityCoreClient.getUserId() + "'")
    }
}
