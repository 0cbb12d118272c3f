/*
 * Lays out danmaku items on a canvas by keeping, per display type, a list of items already placed
 * and picking a vertical offset for each new one. dispatchItem routes an item by its m() code to
 * one of four DanmakuCache instances. Each cache's drawItem scans its list for the first row the
 * item can share, lets the optional ItemFilter drop the item, then positions it with y() and
 * records it. ScrollCache and BottomCache fill top-down and differ only in needsBreak, the test
 * that wipes the list and restarts at the top. FixedCache fills bottom-up in its own list.
 */
package app.danmaku;

import p40.d_2;
import p40.l_2;
import p40.n_2;
import q40.e_2;

/**
 * 弹幕缓存管理器, 维护4个 {@link DanmakuCache}, 按弹幕类型分别在各自的链表上排布弹幕
 */
public class CacheManager {
    public DanmakuCache topCache = null;
    public DanmakuCache bottomCache = null;
    public DanmakuCache scrollCache = null;
    public DanmakuCache fixedCache = null;


    public CacheManager(boolean flipped) {
        initCaches(flipped);
    }

    /**
     * 初始化缓存, flipped 为 true 时 topCache 与 bottomCache 使用 {@link FixedCache}, 否则使用 {@link ScrollCache}
     */
    public void initCaches(boolean flipped) {
        // Top and bottom caches are replaced on every call, while the scroll and fixed caches are
        // created only once and then kept, so calling initCaches again keeps their lists.
        this.topCache = flipped ? new FixedCache() : new ScrollCache();
        this.bottomCache = flipped ? new FixedCache() : new ScrollCache();
        if (scrollCache == null) {
            // The scroll slot holds a BottomCache, which lays out top-down like ScrollCache but
            // restarts only when an item would run past the canvas bottom.
            scrollCache = new BottomCache();
        }
        if (fixedCache == null) {
            fixedCache = new FixedCache();
        }
    }

    public void clearAll() {
        if (topCache != null) {
            topCache.clear();
        }
        if (bottomCache != null) {
            bottomCache.clear();
        }
        if (scrollCache != null) {
            scrollCache.clear();
        }
        if (fixedCache != null) {
            fixedCache.clear();
        }
    }

    /**
     * 按弹幕类型分发到对应的缓存
     */
    public void dispatchItem(d_2 item, n_2 c, ItemFilter filter) {
            // Codes 1, 4, 5 and 6 go to a cache, code 7 is positioned at (0, 0) with no collision
            // check, and any other code is left unplaced.
            switch (item.m()) {
                case 1: {
                    topCache.drawItem(item, c, filter);
                    break;
                }
                case 4: {
                    fixedCache.drawItem(item, c, filter);
                    break;
                }
                case 5: {
                    scrollCache.drawItem(item, c, filter);
                    break;
                }
                case 6: {
                    bottomCache.drawItem(item, c, filter);
                    break;
                }
                case 7: {
                    item.y(c, 0.0f, 0.0f);
                    break;
                }
            }
    }

    /**
     * 清空弹幕缓存
     */
    public void release() {
        clearAll();
    }

    /**
     * 自上而下排布弹幕的缓存
     */
    public static class ScrollCache implements DanmakuCache {
        /**
         * 弹幕缓存链表
         */
        public e_2 items;
        /**
         * 清空标识, 清空后中断当前遍历
         */
        public boolean cleared;

        public ScrollCache() {
            items = new e_2(1);
            cleared = false;
        }

        @Override
        public void drawItem(d_2 item, n_2 c, ItemFilter filter) {
            // Items for which s() is true are neither positioned nor recorded.
            if (item.s()) {
                return;
            }
            final boolean fixed = item.v();
            // 为 true 时不重新插入链表
            boolean skipInsert = fixed;
            int position = 1;
            int willHitPosition = 0;
            boolean adjust = !fixed && !items.isEmpty();
            float topPos = 0.0f;
            d_2 current = null;
            boolean willHit = false;
            // With v() true this block is skipped, so topPos stays 0, the filter sees position 0
            // and skipInsert stays true, leaving the list untouched.
            if (!fixed) {
                cleared = false;
                d_2 headItem = null;
                d_2 minRightItem = null;
                d_2 lastAppeared = null;
                boolean overflow = false;
                int sc = 0;
                // Rows are tried in order, with sc counting those visited. The walk stops at the
                // item itself, at a row where the item would pass the canvas height, at the first
                // row for which v40.b_2.h returns false, or once cleared is set.
                l_2 it = items.iterator();
                while (true) {
                    if (cleared || !it.hasNext()) {
                        current = null;
                        break;
                    }
                    sc++;
                    current = it.next();
                    if (current == item) {
                        // 该弹幕已在链表中
                        lastAppeared = null;
                        adjust = false;
                        skipInsert = true;
                        break;
                    }
                    if (headItem == null) {
                        headItem = current;
                    }
                    // 放在该行会超出屏幕高度
                    if (item.p + current.l() > c.getHeight()) {
                        current = null;
                        overflow = true;
                        break;
                    }
                    // Tracks the row with the smallest i(); on ties the later row wins because of
                    // >=.
                    if (minRightItem == null || minRightItem.i() >= current.i()) {
                        minRightItem = current;
                    }
                    adjust = v40.b_2.h(c, current, item, item.f(), item.k().a);
                    if (!adjust) {
                        break;
                    }
                    // 与该行弹幕会碰撞, 继续检查下一行
                    lastAppeared = current;
                }

                boolean check;
                if (current == null) {
                    if (overflow && minRightItem != null) {
                        topPos = minRightItem.l();
                        check = false;
                        skipInsert = false;
                    } else if (lastAppeared == null) {
                        // With no row passed over, the item takes the head row's top and the head
                        // row becomes current, the row handed to c on insert; with an empty list
                        // the top is 0.
                        if (headItem != null) {
                            topPos = headItem.l();
                            current = headItem;
                            skipInsert = false;
                        } else {
                            topPos = 0.0f;
                        }
                        check = true;
                    } else {
                        // Every visited row collided, so the item goes at the last one's d() and
                        // is appended without taking over any row.
                        topPos = lastAppeared.d();
                        adjust = false;
                        check = true;
                    }
                } else {
                    // A free row or the item itself was found. The top is the last colliding row's
                    // d() if there is one, else the found row's own l(). A found free row is taken
                    // over on insert, while the item itself is not reinserted.
                    topPos = lastAppeared != null ? lastAppeared.d() : current.l();
                    if (current == item) {
                        current = null;
                    } else {
                        skipInsert = false;
                    }
                    check = true;
                }

                // Example: height 1000, topPos 980 and item.p 30 give 1010 > 1000, so willHit is
                // true, the top resets to 0 and the list is cleared before placing. The overflow
                // branch sets check false, so it never triggers this.
                willHit = check && needsBreak(overflow, item, c, topPos, headItem, lastAppeared);
                if (willHit) {
                    adjust = true;
                    topPos = 0.0f;
                } else if (current != null) {
                    // A row being taken over was the sc-th visited, so position counts the rows
                    // before it; otherwise all visited rows count. When willHit is true, position
                    // stays 1.
                    position = sc - 1;
                } else {
                    position = sc;
                }
                // A top of 0 always forces insertion, even for an item already found in the list.
                if (topPos == 0.0f) {
                    skipInsert = false;
                }
                willHitPosition = position;
            }
            // The filter sees the final top, position and adjust flag. A true result drops the
            // item without positioning it, changing the list or clearing.
            if (filter != null && filter.accept(item, topPos, willHitPosition, adjust)) {
                return;
            }
            if (willHit) {
                clear();
            }
            item.y(c, item.g(), topPos);
            if (!skipInsert) {
                items.c(current);
                items.d(item);
            }
        }

        /**
         * ScrollCache restarts when the top is negative, when the head row does not start at 0, or
         * when the item would extend below the canvas.
         */
        public boolean needsBreak(final boolean willHit, final d_2 item, final n_2 c, final float topPos, final d_2 first, final d_2 last) {
            return topPos < 0.0f || (first != null && first.l() > 0.0f) || topPos + item.p > c.getHeight();
        }

        @Override
        public void clear() {
            // Both row walks stop once cleared is set, and drawItem resets it before each walk.
            cleared = true;
            items.clear();
        }
    }


    public static class BottomCache extends ScrollCache {

        @Override
        public boolean needsBreak(final boolean willHit, final d_2 item, final n_2 c, final float topPos, final d_2 first, final d_2 last) {
            // Only overflow past the canvas bottom restarts, so a head row away from the top is
            // accepted.
            return topPos + item.p > c.getHeight();
        }
    }


    public static class FixedCache extends BottomCache {
        /**
         * FixedCache keeps its rows here, and its clear() empties only this list.
         */
        public e_2 items2;

        public FixedCache() {
            items2 = new e_2(2);
        }

        @Override
        public boolean needsBreak(final boolean willHit, final d_2 item, final n_2 c, final float topPos, final d_2 another, final d_2 another2) {
            // Restarts when the top went above the canvas or when the first row in the list does
            // not end exactly at the canvas height.
            return topPos < 0.0f || (another != null && another.d() != c.getHeight());
        }

        @Override
        public void drawItem(final d_2 item, final n_2 c, final ItemFilter filter) {
            if (item.s()) {
                return;
            }
            final boolean fixed = item.v();
            // The default top is the canvas bottom minus the item height: height 1000 and p 40
            // give 960. With v() true the item's own l() is used unless it is negative.
            float firstItemTop = fixed ? item.l() : -1.0f;
            int willHitPosition = 1;
            boolean willHit = false;
            boolean adjust = !fixed && !items2.isEmpty();
            if (firstItemTop < 0.0f) {
                firstItemTop = c.getHeight() - item.p;
            }
            d_2 removeItem = null;
            if (!fixed) {
                cleared = false;
                int sc = 0;
                d_2 firstItem = null;
                l_2 it = items2.iterator();
                // Each colliding row moves the candidate top to just above it (its l() minus
                // item.p). For example, l() 960 and p 40 give 920.
                while (!cleared && it.hasNext()) {
                    sc++;
                    d_2 di = it.next();
                    if (di == item) {
                        adjust = false;
                        break;
                    }
                    if (firstItem == null) {
                        firstItem = di;
                        // 首条弹幕未贴底时由 needsBreak 判定为碰撞
                        if (firstItem.d() != c.getHeight()) {
                            break;
                        }
                    }
                    if (firstItemTop < 0.0f) {
                        break;
                    }
                    adjust = v40.b_2.h(c, di, item, item.f(), item.k().a);
                    if (!adjust) {
                        // The first row that does not collide is kept in removeItem, passed to c
                        // before insertion and left out of the position count.
                        removeItem = di;
                        break;
                    }
                    // 与该行弹幕会碰撞, 上移一行
                    firstItemTop = di.l() - item.p;
                }
                // Passing firstItem lets needsBreak catch a first row that is off the bottom; a
                // negative top also triggers it.
                willHit = needsBreak(false, item, c, firstItemTop, firstItem, null);
                if (willHit) {
                    firstItemTop = c.getHeight() - item.p;
                    adjust = true;
                } else {
                    // needsBreak returned false, so firstItemTop is not negative here and adjust
                    // always ends up false on this path.
                    if (firstItemTop >= 0.0f) {
                        adjust = false;
                    }
                    willHitPosition = removeItem != null ? sc - 1 : sc;
                }
            }
            else {
                // v() items report position 0 and are never recorded in items2.
                willHitPosition = 0;
            }

            if (filter != null && filter.accept(item, firstItemTop, willHitPosition, adjust)) {
                return;
            }
            if (willHit) {
                clear();
            }
            item.y(c, item.g(), firstItemTop);
            if (!fixed) {
                items2.c(removeItem);
                items2.d(item);
            }
        }

        @Override
        public void clear() {
            cleared = true;
            items2.clear();
        }
    }

    public interface DanmakuCache {
        void drawItem(final d_2 item, final n_2 canvas, final ItemFilter filter);

        void clear();
    }

    public interface ItemFilter {
        boolean accept(final d_2 item, final float top, final int willHitPosition, final boolean adjust);
    }
}
