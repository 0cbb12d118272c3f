package app.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltetec.newstar.base.routerService.AppFreeLoginRouterService;
import com.soltetec.newstar.base.routerService.AppRouterService;

/**
 * Static accessors that resolve app services through ARouter by path. Each path must equal the
 * path the implementation is registered under.
 */
public abstract class  AppServiceRouter {
     /**
     * 获取service实例
     *
     * @return AppService
     */
    public static AppRouterService getAppService() {
        // The cast throws if the path resolves to a different type.
        return (AppRouterService) ARouter.getInstance()
                .build("/appModule/service/appService")
                .navigation();
    }

    /**
     * 获取service实例
     *
     * @return AppFreeLoginService
     */
    public static AppFreeLoginRouterService getAppFreeLoginService() {
        return (AppFreeLoginRouterService) ARouter.getInstance()
                .build("/appModule/service/appFreeLoginService")
                .navigation();
    }

    /** Same service as {@link #getAppService()}; the name the Kotlin subclasses call. */
    public static AppRouterService getAppRouterService() {
        return getAppService();
    }

    /** Same service as {@link #getAppFreeLoginService()}; the name the Kotlin subclasses call. */
    public static AppFreeLoginRouterService getAppFreeLoginRouterService() {
        return getAppFreeLoginService();
    }

}
