package com.syvavia.ekosdk;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;

public interface PermissionEkoObject {

    String getReferencePermissionId();

    @NonNull
    String getUserId();

    AmityPermissions getPermissions();
}
