/*
 * Shared diff-and-store step used by the list persisters. It maps DTOs to entities and loads the
 * matching rows by id. Each object is then sorted as new or changed, so one insert and one update
 * are issued at most, and unchanged rows are skipped.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.EkoObject;
import com.syvavia.ekosdk.internal.api.dto.EkoObjectDto;
import com.syvavia.ekosdk.internal.data.dao.EkoObjectDao;
import com.github.davidmoten.guavamini.Objects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;

import timber.log.Timber;

abstract class EkoObjectPersister {

    private static final String TAG = EkoObjectPersister.class.getName();

    /**
     * Example: network ids A, B, C, with disk holding A equal and B different. C is inserted, the
     * result of mapper.update for B is updated, and A is not written.
     */
    static <DTO extends EkoObjectDto, EKO extends EkoObject> void persistChanges(
            List<DTO> dtoList,
            EkoObjectMapper<DTO, EKO> mapper,
            EkoObjectDao<EKO> dao
    ) {
        List<EKO> fromNetwork = mapper.map(dtoList);
        // Guava's Lists.transform returns a lazy view, so ids are read from the mapped list when
        // the DAO iterates them.
        List<String> idsFromNetwork = Lists.transform(fromNetwork, EkoObject::getId);

        List<EKO> onDisk = dao.getByIdsNow(idsFromNetwork);
        // Maps.uniqueIndex throws IllegalArgumentException if the disk rows contain the same id
        // twice.
        ImmutableMap<String, EKO> map = Maps.uniqueIndex(onDisk, EkoObject::getId);

        List<EKO> freshObjects = Lists.newArrayList();
        List<EKO> changedObjects = Lists.newArrayList();

        // find which ones are fresh and what ones are updated
        for (EKO objectFromNetwork : fromNetwork) {
            String id = objectFromNetwork.getId();
            EKO objectOnDisk = map.get(id);

            if (!map.containsKey(id)) {
                Timber.tag(TAG).i("new object: id: %s objectFromNetwork: %s", id, objectFromNetwork);
                freshObjects.add(objectFromNetwork);
            } else if (!Objects.equal(objectFromNetwork, objectOnDisk)) {
                EKO changedObject = mapper.update(objectOnDisk, objectFromNetwork);
                Timber.tag(TAG).i("object changed: id: %s changedObject: %s", id, changedObject);
                changedObjects.add(changedObject);
            }
        }

        // Empty batches are skipped, so no DAO call is made when nothing is new or changed.
        if (!freshObjects.isEmpty()) {
            dao.insert(freshObjects);
        }

        if (!changedObjects.isEmpty()) {
            dao.update(changedObjects);
        }
    }
}
