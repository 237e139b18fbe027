package com.dorlelor.adsdk.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static ArrayList ensureList(ArrayList list) {
        return list == null ? new ArrayList() : list;
    }
}
