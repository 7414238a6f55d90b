package com.syvavia.ekosdk;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;

public interface RoleEkoObject {

    String getReferenceRoleId();

    @NonNull
    String getUserId();

    AmityRoles getRoles();
}
