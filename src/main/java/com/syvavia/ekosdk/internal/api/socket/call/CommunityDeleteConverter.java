/*
 * On a successful deletion reply, removes the community named at construction from the local
 * community table, then returns the deletion DTO either way.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoDeletionDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

public class CommunityDeleteConverter implements ResponseConverter<EkoDeletionDto> {

    /**
     * Id of the community the delete request targeted, set once by the constructor.
     */
    String communityId;

    public CommunityDeleteConverter(@NonNull String communityId) {
        this.communityId = communityId;
    }

    @NonNull
    @Override
    public EkoDeletionDto convert(@NonNull SocketResponse response) {
        EkoDeletionDto response_ = response.getData(EkoDeletionDto.class);

        if  (response_.isSuccess()) {
            // An empty id skips the delete, so no row lookup runs with a blank key; the reply is
            // still returned.
            if (!communityId.isEmpty()) {
                UserDatabase.get().communityDao().deleteByCommunityId(communityId);
            }
        }
        return response_;
    }
}
