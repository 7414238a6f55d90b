/*
 * Gson-bound view of one user's membership in one channel, as the server sends it. The fields have
 * no setters and are filled only through deserialization.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.google.gson.annotations.SerializedName;

public class EkoChannelMembershipDto extends EkoObjectDto {

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("userId")
    private String userId;

    /**
     * Primitive, so a payload without this key leaves it at 0; ChannelDidMarkSeenListener copies
     * this value and lastMentionedSegment into the local membership row.
     */
    @SerializedName("readToSegment")
    private int readToSegment;

    @SerializedName("membership")
    private String membership;

    /**
     * Both flags stay false when the key is absent.
     */
    @SerializedName("isMuted")
    private boolean isMuted;

    @SerializedName("isBanned")
    private boolean isBanned;

    @SerializedName("roles")
    private AmityRoles roles;

    @SerializedName("permissions")
    private AmityPermissions permissions;
    
    @SerializedName("lastMentionedSegment")
    private int lastMentionedSegment;

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public int getReadToSegment() {
        return readToSegment;
    }

    public String getMembership() {
        return membership;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public AmityRoles getRoles() {
        return roles;
    }

    public AmityPermissions getPermissions() {
        return permissions;
    }

    public int getLastMentionedSegment() {
        return lastMentionedSegment;
    }
}
