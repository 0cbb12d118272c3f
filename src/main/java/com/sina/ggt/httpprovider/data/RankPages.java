package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a page out of a ranking list.
 */
final class RankPages {

    private RankPages() {
    }

    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (page <= 0) {
            return new ArrayList<>(all);
        }
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), page * pageSize);
        return new ArrayList<>(all.subList(from, to));
    }
}
