/*
 * Writes a batch of user DTOs to the local database in one transaction. User rows go through the
 * shared diff-and-store step, then each user's server flag is upserted while any local flag
 * already on disk is kept.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoUserDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao;
import com.syvavia.ekosdk.internal.data.model.EkoUserFlag;

import java.util.List;

class EkoUserListPersister extends EkoObjectPersister {

    static void persist(List<EkoUserDto> userDtoList) {

        UserDatabase userDatabase = UserDatabase.get();
        userDatabase.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // User rows are written before their flag rows, in the same transaction.
                persistChanges(userDtoList, EkoUserMapper.MAPPER, userDatabase.userDao());

                EkoUserFlagDao flagDao = userDatabase.userFlagDao();
                for (EkoUserDto userDto : userDtoList) {
                    EkoUserFlag userFlag = new EkoUserFlag();
                    userFlag.setUserId(userDto.getUserId());
                    userFlag.setFlag(userDto.getFlag());

                    // A flag row is read per user, so the batch costs one lookup per DTO on top of
                    // the bulk user write.
                    EkoUserFlag diskFlag = flagDao.getByIdNow(userDto.getUserId());

                    // An existing row keeps its local flag and gets the new server flag; a user
                    // with no row gets a fresh one with only the server flag set.
                    if (diskFlag != null) {
                        userFlag.setLocalFlag(diskFlag.getLocalFlag());
                        flagDao.update(userFlag);
                    } else {
                        flagDao.insert(userFlag);
                    }
                }

            }
        });

    }

}
