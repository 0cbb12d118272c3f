/*
 * Draws one frame of danmaku by walking the item list in order. Items that should not show are
 * skipped or removed, and the rest are measured and handed to CacheManager for placement. After
 * placement, items whose v() holds are checked against the canvas, counted into the stats object
 * and reported to the draw listener once per controller.j.d value. The walk stops at the first
 * item whose p() is true, and stats.e ends up holding the last item visited.
 */
package app.danmaku;

import p40.d_2;
import p40.f_2;
import p40.k_2;
import p40.l_2;
import p40.m_2;
import p40.n_2;
import p40.o_2;
import q40.c_2;

/**
 * 弹幕渲染器
 */
public class DanmakuRenderer extends t40.b_2 {
    public final c_2 controller;
    public final CacheManager cacheManager;

    public t40.a_2.a_3 drawListener;
    public f_2 listener;
    public k_2 dropListener;

    /**
     * 启用时使用的弹幕过滤器, 未启用时为 null
     */
    public CacheManager.ItemFilter overlapFilter;
    /**
     * 默认的弹幕过滤器
     */
    public final CacheManager.ItemFilter defaultFilter = new CacheManager.ItemFilter() {
        @Override
        public boolean accept(final d_2 item, final float top, final int position, final boolean overwriteInsert) {
            // Only items whose n is 0 are offered to controller.k.c. When it accepts, D(false) is
            // called and returning true makes the cache drop the item unplaced.
            if (item.n == 0 && controller.k.c(item, position, 0, listener, overwriteInsert, controller)) {
                item.D(false);
                return true;
            }
            return false;
        }
    };

    public DanmakuRenderer(c_2 controller) {
        this.controller = controller;
        // controller.c() selects the flipped layout, which gives the top and bottom slots
        // FixedCache instances.
        this.cacheManager = new CacheManager(controller.c());
    }

    @Override
    public void a(boolean paused) {
        // A true argument installs defaultFilter for later dispatches; false removes filtering, so
        // every dispatched item is placed.
        this.overlapFilter = paused ? defaultFilter : null;
    }

    @Override
    public void b(t40.a_2.a_3 listener) {
        this.drawListener = listener;
    }

    @Override
    public void c(k_2 source) {
        dropListener = source;
    }

    @Override
    public void clear() {
        e();
        controller.k.a();
    }

    @Override
    public void d(final n_2 canvas, final m_2 items, final long start, final t40.a_2.b_2 stats) {
        // listener is refreshed each frame because defaultFilter passes it to controller.k.c.
        listener = stats.b;
        d_2 item = null;
        l_2 iterator = items.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            if (item.w()) {
                canvas.j(item);
                continue;
            }
            // Removal goes through the iterator so the walk over items stays valid.
            if (!stats.a && item.r()) {
                iterator.remove();
                continue;
            }
            if (!item.n()) {
                controller.k.b(item, stats.c, stats.d, stats.b, false, controller);
            }
            // Items before start, and items with n of 0 for which o() holds, are left out of this
            // frame without stopping the walk.
            if (item.b() < start || item.n == 0 && item.o()) {
                continue;
            }
            if (!item.p()) {
                if (item.m() == 1) {
                    ++stats.c;
                }
                if (!item.q()) {
                    item.z(canvas, false);
                }
                if (!item.u()) {
                    item.A(canvas, false);
                }
                cacheManager.dispatchItem(item, canvas, overlapFilter);
                // The post-placement step runs only for v() items whose field d is set or whose
                // d() is not below the canvas height.
                if (item.v() && (item.d != null || !(item.d() > canvas.getHeight()))) {
                    final int action = item.a(canvas);
                    switch (action) {
                        case 1: {
                            ++stats.r;
                            break;
                        }
                        case 2: {
                            ++stats.s;
                            if (dropListener != null) {
                                dropListener.b(item);
                                break;
                            }
                            break;
                        }
                    }
                    stats.a(item.m(), 1);
                    stats.b(1);
                    stats.c(item);
                    final t40.a_2.a_3 l = drawListener;
                    // J stores the last controller.j.d value seen, so the listener fires at most
                    // once per value for an item.
                    if (l != null && item.J != this.controller.j.d) {
                        item.J = this.controller.j.d;
                        l.a(item);
                    }
                }
            } else {
                final o_2 ref = item.e();
                if (dropListener != null && (ref == null || ref.get() == null)) {
                    dropListener.b(item);
                    // This break ends the whole frame walk whether or not the drop listener was
                    // told.
                    break;
                }
                break;
            }
        }
        // Stays null when items is empty.
        stats.e = item;
    }

    @Override
    public void e() {
        cacheManager.clearAll();
    }

    @Override
    public void release() {
        cacheManager.release();
        controller.k.a();
    }
}
