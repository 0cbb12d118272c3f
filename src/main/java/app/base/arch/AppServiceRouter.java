/*
 * Looks up the app-level router service by its ARouter path and forwards login-expiry handling to
 * it.
 */
package app.base.arch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltetec.newstar.base.routerService.AppRouterService;

public class AppServiceRouter {
    public static AppRouterService getAppService() {
        // The navigation() result is cast directly.
        return (AppRouterService) ARouter.getInstance()
                .build("/appModule/service/appService")
                .navigation();
    }

    public static void logout() {
        getAppService().handleLoginExpired();
    }
}
