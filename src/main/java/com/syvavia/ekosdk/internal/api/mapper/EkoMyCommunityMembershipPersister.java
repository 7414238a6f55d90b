/*
 * Makes sure the signed-in user has a membership row in each community of a fetched batch. It does
 * not run in a transaction, and it never changes existing rows. It only inserts a blank membership
 * with empty roles and permissions where none exists yet.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityMembershipDao;
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity;

import java.util.List;

class EkoMyCommunityMembershipPersister {

    /**
     * Each community costs one lookup, plus one insert when the row is missing. With an empty list
     * nothing is read or written.
     */
    static void persist(List<EkoCommunityDto> communityDtoList) {
        EkoCommunityMembershipDao membershipDao = UserDatabase.get().communityMembershipDao();

        // create a default membership for the current user in every community that has none
        for (EkoCommunityDto communityDto : communityDtoList) {
            // The lookup is keyed by community id and the current user's id, so other users'
            // memberships are never checked or created here.
            boolean hasMembershipInfo = membershipDao.getByCommunityIdAndUserIdNow(
                    communityDto.getCommunityId(),
                    AmityCoreClient.INSTANCE.getUserId()
            ) != null;

            // An existing membership is left untouched, so roles and permissions already stored
            // are not reset.
            if (!hasMembershipInfo) {
                CommunityMembershipEntity defaultMembership = new CommunityMembershipEntity();
                defaultMembership.setCommunityId(communityDto.getCommunityId());
                defaultMembership.setUserId(AmityCoreClient.INSTANCE.getUserId());
                // Empty roles and permissions stand in until real membership data replaces them.
                defaultMembership.setRoles(new AmityRoles());
                defaultMembership.setPermissions(new AmityPermissions());
                membershipDao.insert(defaultMembership);
            }
        }
    }
}
