package com.syvavia.ekosdk;

public final class EkoObjects {

    public static boolean isProxy(EkoObject ekoObject) {
        return ekoObject == null;
    }
}
