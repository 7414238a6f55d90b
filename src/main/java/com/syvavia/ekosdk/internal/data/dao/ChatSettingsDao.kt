/*
 * Room DAO that streams one chat_settings row and can clear the table.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Query

import com.syvavia.ekosdk.internal.ChatSettingsEntity

import io.reactivex.Flowable

@Dao
internal abstract class ChatSettingsDao: EkoObjectDao<ChatSettingsEntity>() {

    /**
     * Re-emits on each chat_settings change; emits nothing while no row has this settingId.
     */
    @Query("select * from chat_settings where settingId = :settingId")
    abstract fun getChatSettings(settingId: String) : Flowable<ChatSettingsEntity>

    @Query("DELETE from chat_settings")
    abstract override fun deleteAll()

}
