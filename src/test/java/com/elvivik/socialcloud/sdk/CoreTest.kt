/*
 * Checks AmityCoreClient against the server in StandIn.server: permissions at global, channel and
 * community scope, the user's notification settings per module, push registration and the built
 * configuration. Permission checks come as streams; awaitFirst with a predicate waits for a true
 * value where a permission is expected, while assertFalse reads the first value where it is not.
 * Users are told apart by run, so each test acts on its own users, channels and communities.
 */
package com.elvivik.socialcloud.sdk

import com.elvivik.socialcloud.sdk.chat.AmityChatClient
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.AmityRolesFilter
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModule
import com.elvivik.socialcloud.sdk.push.EkoPushContractWrapper
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Push
import standin.Users

/** Jobs K8–K11: permissions, the user's push settings, push registration and the configuration. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * Evaluated per instance; JUnit 4 makes a new instance per test method, so every test gets its
     * own suffix.
     */
    private val run = System.nanoTime().toString(36)

    /**
     * Only starts a check; the caller picks the scope with atGlobal, atChannel or atCommunity
     * before check.
     */
    private fun has(permission: AmityPermission) = AmityCoreClient.hasPermission(permission)

    @Test
    fun `K8 a global moderator role gives permissions a member lacks`() {
        // The role is set on the server for this user id before the user logs in.
        Users.setRoles(StandIn.server, "k8-mod-$run", "moderator")
        StandIn.login("k8-mod-$run")
        // Waits for a true value; the same role is then expected to lack CLOSE_CHANNEL.
        has(AmityPermission.MUTE_CHANNEL).atGlobal().check().awaitFirst { it }
        assertFalse(has(AmityPermission.CLOSE_CHANNEL).atGlobal().check().awaitFirst())
        StandIn.login("k8-member-$run")
        // Waits for the member's first user value before the check below, so its false result is
        // read for the member and not for the moderator logged in before.
        AmityCoreClient.currentUser.awaitFirst()
        assertFalse(has(AmityPermission.MUTE_CHANNEL).atGlobal().check().awaitFirst())
    }

    @Test
    fun `K8 a channel's moderator has its permissions, a member who joined has not`() {
        StandIn.login("k8c-mod-$run")
        val channels = AmityChatClient.newChannelRepository()
        // The logged-in user creates the channel, and is expected to get EDIT_CHANNEL there but
        // not MUTE_CHANNEL.
        val id = channels.createChannel().communityType().withDisplayName("k8c").build().create().await().channelId
        has(AmityPermission.EDIT_CHANNEL).atChannel(id).check().awaitFirst { it }
        assertFalse(has(AmityPermission.MUTE_CHANNEL).atChannel(id).check().awaitFirst())
        StandIn.login("k8c-member-$run")
        channels.joinChannel(id).await()
        assertFalse(has(AmityPermission.EDIT_CHANNEL).atChannel(id).check().awaitFirst())
    }

    @Test
    fun `K8 a community's moderator has its permissions, a member who joined has not`() {
        StandIn.login("k8s-mod-$run")
        val communities = AmitySocialClient.newCommunityRepository()
        val id = communities.createCommunity("k8s $run").isPublic(true).build().create().await().communityId
        has(AmityPermission.EDIT_COMMUNITY).atCommunity(id).check().awaitFirst { it }
        StandIn.login("k8s-member-$run")
        // Joining makes the second user a member without the creator's EDIT_COMMUNITY.
        communities.joinCommunity(id).await()
        assertFalse(has(AmityPermission.EDIT_COMMUNITY).atCommunity(id).check().awaitFirst())
    }

    /**
     * CHAT is turned off and SOCIAL is on only for the moderator role; VIDEO_STREAMING is not
     * sent, yet it is expected back as enabled. Modules are keyed by their class's simple name.
     */
    @Test
    fun `K9 push settings are saved and read back per module`() {
        StandIn.login("k9-$run")
        val notification = AmityCoreClient.notification()
        notification.enable(listOf(AmityUserNotificationModule.CHAT.disable(),
            AmityUserNotificationModule.SOCIAL.enable(AmityRolesFilter.ONLY(AmityRoles(listOf("moderator")))))).await()
        val settings = notification.getSettings().await()
        assertTrue(settings.isEnabled())
        val modules = settings.getModules()!!.associateBy { it.javaClass.simpleName }
        assertEquals(mapOf("CHAT" to false, "SOCIAL" to true, "VIDEO_STREAMING" to true), modules.mapValues { it.value.isEnabled })
        assertEquals(listOf("moderator"), (modules.getValue("SOCIAL").rolesFilter as AmityRolesFilter.ONLY).roles.toList())
        // a new filter replaces the old one
        notification.enable(listOf(AmityUserNotificationModule.SOCIAL.enable(AmityRolesFilter.NOT(AmityRoles(listOf("bot")))))).await()
        val social = notification.getSettings().await().getModules()!!.single { it is AmityUserNotificationModule.SOCIAL }
        assertEquals(listOf("bot"), (social.rolesFilter as AmityRolesFilter.NOT).roles.toList())
        // Disabling the whole setting still leaves CHAT read back as disabled.
        notification.disable().await()
        val disabled = notification.getSettings().await()
        assertFalse(disabled.isEnabled())
        assertFalse(disabled.getModules()!!.single { it is AmityUserNotificationModule.CHAT }.isEnabled)
    }

    /**
     * The token is inserted on the io scheduler first. Then registration is removed once by user
     * id, and once with no id, after which no device of the user may be left. An unknown user id
     * is refused with ITEM_NOT_FOUND.
     */
    @Test
    fun `K10 the push token is registered and unregistered on the server`() {
        val me = "k10-$run"
        StandIn.login(me)
        EkoPushContractWrapper.get().insertFcmToken("fcm-$run").subscribeOn(Schedulers.io()).await()
        val devices = Push.of(StandIn.server).devices.values
        // A lambda, so every call of waitUntil reads devices again instead of one snapshot.
        val registered = { devices.any { it["userId"].asString == me && it["token"].asString == "fcm-$run" } }
        AmityCoreClient.registerDeviceForPushNotification().await()
        waitUntil { registered() }
        AmityCoreClient.unregisterDeviceForPushNotification(me).await()
        waitUntil { !registered() }
        AmityCoreClient.registerDeviceForPushNotification().await()
        waitUntil { registered() }
        AmityCoreClient.unregisterDeviceForPushNotification().await()
        waitUntil { devices.none { it["userId"].asString == me } }
        val unknown = AmityCoreClient.unregisterDeviceForPushNotification("k10-nobody-$run").awaitError()
        assertEquals(AmityError.ITEM_NOT_FOUND, AmityError.from(unknown))
    }

    @Test
    fun `K11 the client configuration is built`() {
        // The configuration is expected to provide a streamFunction.
        assertNotNull(AmityCoreClient.configuration.streamFunction)
    }
}
