/*
 * Persists one post as a Room row in the "post" table and carries related objects that Room does
 * not store, which callers attach through setters after loading. Reads of those objects convert
 * the attached internal entities to public SDK types on every access, or give null when nothing is
 * attached. List and reaction getters return empty values instead of null. Equality, hashing and
 * the debug string cover only the stored columns, while postTarget uses targetType to choose
 * between a community target and a user target.
 */
package com.syvavia.ekosdk.internal

import android.text.TextUtils

import androidx.room.Entity
import androidx.room.Ignore

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.FlaggedEkoObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.syvavia.ekosdk.internal.entity.CommentEntity
import com.syvavia.ekosdk.internal.entity.CommunityEntity
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity
import com.syvavia.ekosdk.internal.mapper.EkoCommunityMapper
import com.syvavia.ekosdk.internal.mapper.EkoCommunityMembershipMapper
import com.syvavia.ekosdk.internal.mapper.EkoUserMapper
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject

import org.bson.types.ObjectId
import org.joda.time.DateTime

@Entity(tableName = "post", primaryKeys = ["postId"])
class PostEntity: EkoObject(), FlaggedEkoObject {
    /**
     * The identity used by EkoObject is the Room primary key, postId.
     */
    override fun getId(): String = postId

    /**
     * Each new instance gets a fresh 24-character hex ObjectId, so it has a unique key until the
     * value is overwritten.
     */
    var postId: String = ObjectId.get().toHexString()
    var parentPostId: String? = null
    var postedUserId: String? = null
    var sharedUserId: String? = null
    var metadata: JsonObject? = null
    var sharedCount: Int = 0
    /**
     * Kept private so reads go through getReactions, which replaces null with an empty map.
     */
    private var reactions: AmityReactionMap? = null
    var reactionCount: Int = 0
    var commentCount: Int = 0
    var flagCount: Int = 0
    var editedAt: DateTime? = null
    var isDeleted: Boolean = false
    var targetType: String? = null
    var targetId: String? = null
    var postDataType: String? = null
    var data: JsonObject? = null
    var childPostIds = listOf<String>()
    /**
     * Stored as the API key string and turned back into an enum by getCommunityFeedType.
     */
    var feedType: String = AmityFeedType.PUBLISHED.apiKey

    @Ignore
    var file: EkoFileEntity? = null

    @Ignore
    var myReactions = listOf<String>()

    @Ignore
    private var targetUserEntity: UserEntity? = null

    @Ignore
    private var targetCommunityEntity: CommunityEntity? = null

    @Ignore
    private var postedUserEntity: UserEntity? = null

    @Ignore
    private var sharedUserEntity: UserEntity? = null

    @Ignore
    private var postedMemberEntity: CommunityMembershipEntity? = null

    @Ignore
    private var latestCommentList: List<CommentEntity>? = null

    @Ignore
    private var childPostList: List<PostEntity>? = null

    /**
     * Builds a new mapper and a new AmityUser on every read, so repeated reads do not return the
     * same object.
     */
    val postedUser: AmityUser?
        get() = postedUserEntity?.let { EkoUserMapper().map(it) }

    fun setPostedUser(postedUser: UserEntity?) {
        postedUserEntity = postedUser
    }

    /**
     * Used only by postTarget, as the member side of a community target.
     */
    private val postedMember: AmityCommunityMember?
        get() = postedMemberEntity?.let { EkoCommunityMembershipMapper().map(it) }

    fun setPostedMember(postedMember: CommunityMembershipEntity?) {
        postedMemberEntity = postedMember
    }

    private val targetCommunity: AmityCommunity?
        get() = targetCommunityEntity?.let { EkoCommunityMapper().map(it) }

    fun setTargetCommunity(communityEntity: CommunityEntity?) {
        targetCommunityEntity = communityEntity
    }

    val sharedUser: AmityUser?
        get() = sharedUserEntity?.let { EkoUserMapper().map(it) }

    fun setSharedUser(sharedUser: UserEntity?) {
        sharedUserEntity = sharedUser
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so only a non-empty sharedUserId marks
     * the post as shared.
     */
    fun isSharedPost() = !TextUtils.isEmpty(sharedUserId)

    fun getReactions(): AmityReactionMap {
        return reactions ?: AmityReactionMap()
    }

    fun setReactions(reactions: AmityReactionMap?) {
        this.reactions = reactions
    }

    /**
     * Always false, whatever the value of flagCount.
     */
    override fun isFlaggedByMe(): Boolean {
        return false
    }

    // Adds the post id and the attached file to the post data before returning it
    fun getRawData(): JsonObject? {
        // Changes the stored data object in place, so later reads of data also contain these keys,
        // and repeated calls overwrite the same two keys. When data is null, nothing is added and
        // null is returned, even if a file is attached.
        data?.let { obj ->
            obj.addProperty("postId", postId)
            file?.let { file -> obj.add("file", EkoGson.get().toJsonTree(file)) }
        }
        return data
    }

    /**
     * Returns an empty list when setChildren was never called, which is the case for every freshly
     * loaded row.
     */
    fun getChildren() = childPostList ?: emptyList()

    fun setChildren(value: List<PostEntity>) {
        childPostList = value
    }

    fun getLatestComments() = latestCommentList ?: emptyList()

    fun setLatestComments(value: List<CommentEntity>) {
        latestCommentList = value
    }

    /**
     * Only stored columns are compared, so two posts that differ only in file, myReactions or
     * attached users, members, comments or children are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other === this)
            return true

        if (other !is PostEntity)
            return false

        val that = other as PostEntity?

        return Objects.equal(postId, that!!.postId) &&
            Objects.equal(parentPostId, that.parentPostId) &&
            Objects.equal(postedUserId, that.postedUserId) &&
            Objects.equal(sharedUserId, that.sharedUserId) &&
            Objects.equal(metadata, that.metadata) &&
            Objects.equal(sharedCount, that.sharedCount) &&
            Objects.equal(reactions, that.reactions) &&
            Objects.equal(reactionCount, that.reactionCount) &&
            Objects.equal(commentCount, that.commentCount) &&
            Objects.equal(flagCount, that.flagCount) &&
            Objects.equal(editedAt, that.editedAt) &&
            Objects.equal(isDeleted, that.isDeleted) &&
            Objects.equal(targetType, that.targetType) &&
            Objects.equal(targetId, that.targetId) &&
            Objects.equal(data, that.data) &&
            Objects.equal(childPostIds, that.childPostIds) &&
            Objects.equal(feedType, that.feedType)
    }

    /**
     * Hashes the same fields that equals compares, so equal posts always have equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(
            postId, parentPostId, postedUserId, sharedUserId, metadata, sharedCount, reactions, reactionCount,
            commentCount, flagCount, editedAt, isDeleted, targetType, targetId, data, childPostIds, feedType)
    }

    /**
     * The fields are appended only when a helper is given, and the helper is then passed to the
     * base class to build the string.
     */
    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper?): String {
        toStringHelper?.let { helper ->
            helper.add("postId", postId)
            helper.add("parentPostId", parentPostId)
            helper.add("postedUserId", postedUserId)
            helper.add("sharedUserId", sharedUserId)
            helper.add("metadata", metadata)
            helper.add("sharedCount", sharedCount)
            helper.add("reactions", reactions)
            helper.add("reactionCount", reactionCount)
            helper.add("commentCount", commentCount)
            helper.add("metadata", metadata)
            helper.add("flagCount", flagCount)
            helper.add("editedAt", editedAt)
            helper.add("isDeleted", isDeleted)
            helper.add("targetType", targetType)
            helper.add("targetId", targetId)
            helper.add("data", data)
            helper.add("childPostIds", childPostIds)
            helper.add("feedType", feedType)
        }
        return super.internalToString(toStringHelper)
    }

    fun setTargetUser(user: UserEntity) {
        targetUserEntity = user
    }

    private val targetUser: AmityUser?
        get() = targetUserEntity?.let {
            EkoUserMapper().map(it)
        }

    /**
     * The when needs no else branch because it lists both TargetType values. A community target
     * carries whatever community and member were attached, and either can be null if no setter was
     * called. A user target works the same way with the attached user.
     */
    val postTarget: AmityPost.Target
        get() = when(AmityPost.TargetType.enumOf(targetType)) {
            AmityPost.TargetType.COMMUNITY -> AmityPost.Target.COMMUNITY(targetCommunity, postedMember)
            AmityPost.TargetType.USER -> AmityPost.Target.USER(targetUser)
        }
    /**
     * Turns the stored key back into an enum, so a new post gives PUBLISHED.
     */
    fun getCommunityFeedType(): AmityFeedType {
        return AmityFeedType.enumOf(feedType)
    }
}
