package com.syvavia.ekosdk;

public interface CategoryEkoObject {

    String getId();

    EkoCategoryIds getCategoryIds();
}
