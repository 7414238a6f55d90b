/*
 * Decodes the response to a post creation, maps it, and then returns the first post read back from
 * the local post table rather than the DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper
import com.syvavia.ekosdk.internal.data.UserDatabase

class PostCreationConverter : ResponseConverter<PostEntity> {
    override fun convert(response: SocketResponse): PostEntity {
        val dto = response.getData(EkoPostQueryDto::class.java)
        EkoPostAndUserMapper.MAPPER.map(dto)
        // first() throws NoSuchElementException if the response carries no posts.
        val createdPost = dto.posts.first()
        // blockingFirst blocks the calling thread until getPost emits its first value.
        return UserDatabase.get().postDao().getPost(createdPost.postId).blockingFirst()
    }

}
