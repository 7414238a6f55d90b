/*
 * Runs the community repository against the server in StandIn.server: it creates, queries, pages,
 * moderates and deletes communities, and reads categories, notification settings and post counts.
 * Each test logs users in with StandIn.login and acts through repo. It then reads the live
 * Flowables through latest or items, which subscribe, test the newest emission against a predicate
 * and dispose. Community, user and category names end in run, so queries by keyword or prefix only
 * see what the current test made. names and members compare whole ordered lists, so a wrong order
 * or an extra item keeps the wait going instead of passing.
 */
package com.elvivik.socialcloud.sdk

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.AmityRolesFilter
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategorySortOption
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipQuery
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipSortOption
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityQueryWithKeywordBuilder
import com.elvivik.socialcloud.sdk.social.community.AmityCommunitySortOption
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityWithDisplayNameCreateByAdmin
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.google.gson.JsonObject
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference
import standin.Communities
import standin.Users

/** Jobs S19–S25: communities, categories, members, roles, bans, notification settings and post count. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /**
     * Evaluated per instance, and JUnit 4 builds a new instance for every test method, so each
     * test gets its own base-36 suffix and does not share names with other tests.
     */
    private val run = System.nanoTime().toString(36)
    /**
     * A getter, so every use calls newCommunityRepository afresh, after whatever login came before
     * it, instead of keeping one made at construction.
     */
    private val repo get() = AmitySocialClient.newCommunityRepository()
    /**
     * S22 and S23 expect a community's creator to hold this role from creation alone, and a user
     * given it to be able to ban.
     */
    private val moderator = "community-moderator"

    /** Adds [others] to the stand-in, then logs [me] in. */
    private fun users(me: String, vararg others: String) {
        // The others are created before me logs in, so that me can name them as members when
        // creating a community.
        others.forEach { Users.create(StandIn.server, it, it) }
        StandIn.login(me)
    }

    /**
     * isPublic(true) is set before build runs, so a builder can still turn it off, as the
     * private-community test does; the value returned is the created community after await.
     */
    private fun create(name: String, build: AmityCommunityWithDisplayNameCreateByAdmin.Builder.() -> Unit = {}) =
        repo.createCommunity(name).isPublic(true).apply(build).build().create().await()

    private fun post(communityId: String) =
        AmitySocialClient.newPostRepository().createPost().targetCommunity(communityId).text("hello").build().post().await()

    /**
     * With the default predicate the first non-null community emitted is returned; a predicate
     * makes the call wait until a later emission shows a change, such as a new name or isDeleted.
     */
    private fun get(id: String, predicate: (AmityCommunity) -> Boolean = { true }) =
        repo.getCommunity(id).latest(predicate)

    /** Waits until the latest value matches; only the latest is read, as values come from other threads. */
    private fun <T : Any> Flowable<T>.latest(predicate: (T) -> Boolean = { true }): T {
        val latest = AtomicReference<T>()
        // Errors are stored rather than thrown in the subscriber and rethrown inside the waiting
        // block, so a failing stream ends the wait with its own error.
        val error = AtomicReference<Throwable>()
        // Each emission overwrites the previous one, so the predicate only ever sees the newest
        // value; values that came and went between two checks are never tested.
        val subscription = subscribe(latest::set, error::set)
        try {
            var found: T? = null
            waitUntil {
                error.get()?.let { throw it }
                // A value that fails the predicate becomes null and keeps the wait going, so an
                // unmatched value is never returned.
                found = latest.get()?.takeIf(predicate)
                found != null
            }
            return found!!
        } finally {
            // In finally, so the subscription ends on a match, on a rethrown error and on anything
            // waitUntil throws.
            subscription.dispose()
        }
    }

    /** The first list that matches, read as a list view would: scrolled to its end. */
    private fun <T : Any> Flowable<PagedList<T>>.items(predicate: (List<T>) -> Boolean): List<T> =
        latest { list -> list.lastIndex.takeIf { it >= 0 }?.let(list::loadAround); predicate(list.toList()) }.toList()

    /**
     * The keyword is lower case while every name starts with Q$run, so the search is expected to
     * ignore case; build runs after categoryId, so a test can replace it, as S20 does with its
     * category.
     */
    private fun names(build: AmityCommunityQueryWithKeywordBuilder.Builder.() -> Unit, expected: List<String>) =
        repo.getCommunities().withKeyword("q$run").categoryId("").apply(build).build().query()
            .items { list -> list.map { it.displayName } == expected }

    /**
     * Compares member user ids in list order; with no sort given, S22 expects creation order,
     * owner first.
     */
    private fun members(id: String, expected: List<String>, build: AmityCommunityMembershipQuery.Builder.() -> Unit = {}) =
        repo.membership(id).getMembers().apply(build).build().query().items { list -> list.map { it.userId } == expected }

    /**
     * The creator is the logged-in owner, the only member, and joined; needApprovalOnPostCreation
     * mirrors isPostReviewEnabled(true). The update sets only the name and review flag, so the
     * description kept from creation shows unset fields stay as they were.
     */
    @Test
    fun `S19 create, get, update and delete a community`() {
        users("s19-owner-$run")
        // The category is made directly on the server, and its id is read from the JSON returned.
        val category = Communities.addCategory(StandIn.server, "Cat $run").get("categoryId").asString
        val created = create("Club $run") {
            description("about")
            categoryIds(listOf(category))
            metadata(JsonObject().apply { addProperty("level", 1) })
            isPostReviewEnabled(true)
        }
        assertEquals("s19-owner-$run", created.creator?.userId)
        assertEquals(listOf("Cat $run"), created.categories.map { it.name })
        assertEquals(1, created.metadata?.get("level")?.asInt)
        assertTrue(created.isJoined && created.needApprovalOnPostCreation && created.isPublic)
        assertEquals(1, created.membersCount)
        val updated = repo.updateCommunity(created.communityId).displayName("Renamed $run").isPostReviewEnabled(false)
            .build().update().await()
        assertEquals("about", updated.description)
        assertFalse(updated.needApprovalOnPostCreation)
        get(created.communityId) { it.displayName == "Renamed $run" }
        // After deletion getCommunity still emits the community, and the wait below ends once it
        // is marked deleted.
        repo.deleteCommunity(created.communityId).await()
        get(created.communityId) { it.isDeleted }
    }

    /**
     * The count moves 1, 2, 1: the owner alone, then with the joined user, then after leaving;
     * user is logged in without being created first.
     */
    @Test
    fun `S19 a user joins and leaves a public community`() {
        val owner = "s19j-owner-$run"
        val user = "s19j-user-$run"
        users(owner)
        val id = create("Open $run").communityId
        StandIn.login(user)
        get(id) { !it.isJoined && it.membersCount == 1 }
        repo.joinCommunity(id).await()
        get(id) { it.isJoined && it.membersCount == 2 }
        repo.leaveCommunity(id).await()
        get(id) { !it.isJoined && it.membersCount == 1 }
    }

    @Test
    fun `a private community can't be joined`() {
        users("priv-owner-$run")
        // The builder overrides the default isPublic(true).
        val id = create("Closed $run") { isPublic(false) }.communityId
        StandIn.login("priv-user-$run")
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(repo.joinCommunity(id).awaitError()))
    }

    /**
     * Communities are created in the order b, a, c, so every sort gives a different list: by name
     * a, b, c; LAST_CREATED c, a, b; FIRST_CREATED b, a, c.
     */
    @Test
    fun `S20 query communities by keyword, category, filter and sort, with or without deleted ones`() {
        val user = "s20-user-$run"
        users("s20-owner-$run", user)
        val category = Communities.addCategory(StandIn.server, "Query $run").get("categoryId").asString
        val (b, a, c) = listOf("Q$run b", "Q$run a", "Q$run c")
        val bId = create(b).communityId
        create(a) { categoryIds(listOf(category)) }
        val cId = create(c).communityId
        names({}, listOf(a, b, c))
        names({ sortBy(AmityCommunitySortOption.LAST_CREATED) }, listOf(c, a, b))
        names({ sortBy(AmityCommunitySortOption.FIRST_CREATED) }, listOf(b, a, c))
        // Replaces the categoryId set in names, so only a, which was created with this category,
        // is left.
        names({ categoryId(category) }, listOf(a))
        repo.deleteCommunity(cId).await()
        names({ includeDeleted(false) }, listOf(a, b))
        // The later includeDeleted(true) wins over false, so the deleted c is listed again.
        names({ includeDeleted(false).includeDeleted(true) }, listOf(a, b, c))
        StandIn.login(user)
        // As a non-owner member of b only, the user sees b as MEMBER; NOT_MEMBER leaves a and c,
        // and c is dropped as deleted.
        repo.joinCommunity(bId).await()
        names({ filter(AmityCommunityFilter.MEMBER) }, listOf(b))
        names({ filter(AmityCommunityFilter.NOT_MEMBER).includeDeleted(false) }, listOf(a))
    }

    /**
     * Sixteen other users join the first community with its owner, making 17 members, and 16 more
     * communities make 17 communities; both lists match only once items has loaded past the first
     * 15.
     */
    @Test
    fun `community and member lists page past the first 15`() {
        val others = (10..25).map { "page-$it-$run" }
        users("page-owner-$run", *others.toTypedArray())
        val id = create("P$run 10") { userIds(others) }.communityId
        (11..26).forEach { create("P$run $it") }
        // The first of the others, a member of P$run 10 but not its owner, reads both lists.
        StandIn.login(others[0])
        repo.getCommunities().withKeyword("p$run").categoryId("").build().query().items { it.size == 17 }
        repo.membership(id).getMembers().build().query().items { it.size == 17 }
    }

    /**
     * Big has two members and no posts; Busy has one member and two posts. Recommended is expected
     * to put Big first, trending to put Busy first; the filter ignores any other communities on
     * the server.
     */
    @Test
    fun `S20 recommended and trending communities`() {
        val member = "s20r-member-$run"
        val viewer = "s20r-viewer-$run"
        users("s20r-owner-$run", member, viewer)
        val big = create("Big $run") { userIds(listOf(member)) }
        val busy = create("Busy $run")
        repeat(2) { post(busy.communityId) }
        StandIn.login(viewer)
        val mine = listOf(big.displayName, busy.displayName)
        repo.getRecommendedCommunities().items { list -> list.map { it.displayName }.filter { it in mine } == mine }
        repo.getTrendingCommunities().items { list -> list.map { it.displayName }.filter { it in mine } == mine.reversed() }
    }

    /**
     * Category b is created before a, so by NAME the list is a, b and by FIRST_CREATED it is b, a.
     */
    @Test
    fun `S21 categories sorted by name and by creation`() {
        users("s21-user-$run")
        Communities.addCategory(StandIn.server, "Kind $run b")
        Communities.addCategory(StandIn.server, "Kind $run a")
        fun query(sort: AmityCommunityCategorySortOption, expected: List<String>) =
            repo.getCategories().sortBy(sort).build().query()
                .items { list -> list.map { it.name }.filter { it.startsWith("Kind $run") } == expected }
        query(AmityCommunityCategorySortOption.NAME, listOf("Kind $run a", "Kind $run b"))
        query(AmityCommunityCategorySortOption.FIRST_CREATED, listOf("Kind $run b", "Kind $run a"))
    }

    /**
     * a joins at creation and b is added later, so creation order is owner, a, b and LAST_CREATED
     * reverses it; after a is removed, two members are left.
     */
    @Test
    fun `S22 members listed, added and removed`() {
        val (owner, a, b) = listOf("s22-owner-$run", "s22-a-$run", "s22-b-$run")
        users(owner, a, b)
        val id = create("Members $run") { userIds(listOf(a)) }.communityId
        repo.membership(id).addMembers(listOf(b)).await()
        members(id, listOf(owner, a, b))
        members(id, listOf(b, a, owner)) { sortBy(AmityCommunityMembershipSortOption.LAST_CREATED) }
        // Only the owner holds the moderator role, since no role was given to a or b.
        members(id, listOf(owner)) { roles(listOf(moderator)) }
        repo.membership(id).removeMembers(listOf(a)).await()
        members(id, listOf(owner, b))
        get(id) { it.membersCount == 2 }
    }

    /**
     * The list already holds the owner before the rename, so the second query waits for an update
     * to the same member's user.
     */
    @Test
    fun `S22 the member list shows a member's name after the member updates it`() {
        val owner = "s22-renamed-$run"
        users(owner)
        val id = create("Renamed $run").communityId
        members(id, listOf(owner))
        AmityCoreClient.updateUser().displayName("Renamed").build().update().await()
        repo.membership(id).getMembers().build().query().items { list -> list.singleOrNull()?.user?.displayName == "Renamed" }
    }

    /**
     * Once a holds the moderator role, a bans b; b is then only under BANNED, not MEMBER, until
     * unbanned. Only the owner takes the role back.
     */
    @Test
    fun `S23 roles given and taken, users banned and unbanned by a new moderator`() {
        val (owner, a, b) = listOf("s23-owner-$run", "s23-a-$run", "s23-b-$run")
        users(owner, a, b)
        val id = create("Moderated $run") { userIds(listOf(a, b)) }.communityId
        repo.moderation(id).addRole(moderator, listOf(a)).await()
        members(id, listOf(owner, a)) { roles(listOf(moderator)) }
        StandIn.login(a)
        repo.moderation(id).banUsers(listOf(b)).await()
        members(id, listOf(b)) { filter(AmityCommunityMembershipFilter.BANNED) }
        members(id, listOf(owner, a)) { filter(AmityCommunityMembershipFilter.MEMBER) }
        repo.moderation(id).unbanUsers(listOf(b)).await()
        members(id, listOf(owner, a, b)) { filter(AmityCommunityMembershipFilter.MEMBER) }
        StandIn.login(owner)
        repo.moderation(id).removeRole(moderator, listOf(a)).await()
        members(id, listOf(owner)) { roles(listOf(moderator)) }
    }

    @Test
    fun `a member without a moderator role may not ban, and a banned user may not join`() {
        val (owner, a, b) = listOf("ban-owner-$run", "ban-a-$run", "ban-b-$run")
        users(owner, a, b)
        val id = create("Strict $run") { userIds(listOf(a)) }.communityId
        // b is banned by the owner before ever joining, so the join fails with USER_IS_BANNED.
        repo.moderation(id).banUsers(listOf(b)).await()
        StandIn.login(b)
        assertEquals(AmityError.USER_IS_BANNED, AmityError.from(repo.joinCommunity(id).awaitError()))
        StandIn.login(a)
        // a is a member without the moderator role, so banning the owner is refused.
        assertEquals(AmityError.PERMISSION_DENIED, AmityError.from(repo.moderation(id).banUsers(listOf(owner)).awaitError()))
    }

    /**
     * POST_CREATED is enabled only for the moderator role and COMMENT_CREATED is disabled; both
     * are expected back as sent, then disable turns the whole setting off.
     */
    @Test
    fun `S24 notification settings with event modifiers are read back`() {
        users("s24-owner-$run")
        val id = create("Notified $run").communityId
        val notification = repo.notification(id)
        notification.enable(listOf(
            AmityCommunityNotificationEvent.POST_CREATED.enable(AmityRolesFilter.ONLY(AmityRoles(listOf(moderator)))),
            AmityCommunityNotificationEvent.COMMENT_CREATED.disable()
        )).await()
        val settings = notification.getSettings().await()
        assertTrue(settings.isEnabled())
        val events = settings.notificationEvents
        val post = events.filterIsInstance<AmityCommunityNotificationEvent.POST_CREATED>().single()
        assertTrue(post.isEnabled)
        assertEquals(listOf(moderator), (post.rolesFilter as AmityRolesFilter.ONLY).roles.toList())
        assertFalse(events.filterIsInstance<AmityCommunityNotificationEvent.COMMENT_CREATED>().single().isEnabled)
        notification.disable().await()
        assertFalse(notification.getSettings().await().isEnabled())
    }

    /**
     * Review is on: the owner's post is published, while the plain member's post waits for review.
     * postsCount and the PUBLISHED count are both 1, and REVIEWING holds the member's post.
     */
    @Test
    fun `S25 a community's post counts follow posting, with review for plain members`() {
        val member = "s25-member-$run"
        users("s25-owner-$run", member)
        val id = create("Posted $run") { userIds(listOf(member)); isPostReviewEnabled(true) }.communityId
        post(id)
        StandIn.login(member)
        post(id)
        val community = get(id) { it.postsCount == 1 }
        community.getPostCount(AmityFeedType.PUBLISHED).latest { it == 1 }
        community.getPostCount(AmityFeedType.REVIEWING).latest { it == 1 }
    }
}
