package com.syvavia.ekosdk.internal.api.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a server object into its stored form. A missing list maps to an empty one.
 */
public interface EkoObjectMapper<DTO, EKO> {

    EKO map(DTO dto);

    default List<EKO> map(List<DTO> dtoList) {
        List<EKO> result = new ArrayList<>();
        if (dtoList != null) {
            for (DTO dto : dtoList) {
                result.add(map(dto));
            }
        }
        return result;
    }

    /**
     * Merges a changed server object into the row on disk; by default the server object replaces it.
     */
    default EKO update(EKO objectOnDisk, EKO objectToSave) {
        return objectToSave;
    }
}
