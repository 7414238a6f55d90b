/*
 * A list of privilege strings that only this module can create.
 */
package com.elvivik.socialcloud.sdk.chat.channel

class AmityChannelMembershipPrivileges internal constructor() : ArrayList<String>()
