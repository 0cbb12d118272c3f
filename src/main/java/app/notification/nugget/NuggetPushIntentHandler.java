package app.notification.nugget;

import android.content.Context;
import android.content.Intent;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.Iterator;
import java.util.List;

import app.notification.base.PushIntentHandler;
import launcher.ActivityLauncher;
import app.navigation.NuggetRouter;
import app.reddot.RedDotManager;
import appstate.TaskChecker;
import app.util.DateFormatter;
import app.util.ToastUtil;
import app.util.alsoask.AlsoAskFlagsKt;

import org.json.JSONArray;

public class NuggetPushIntentHandler
  implements PushIntentHandler
{
  @Override
  public void handleIntent(Context paramContext, Intent paramIntent)
  {
    // Nothing happens unless the intent carries a message with a navigation.
    Object localObject = (NuggetNotificationMessage)paramIntent.getParcelableExtra(NuggetNotificationMessage.class.getSimpleName());
    if ((localObject != null) && (((NuggetNotificationMessage)localObject).navigation != null))
    {
      // Replaces the base message extra with the navigation and tags the source as push under both
      // keys.
      paramIntent.removeExtra(NotificationMessage.class.getSimpleName());
      paramIntent.putExtra(NuggetNavigationMessage.class.getSimpleName(), ((NuggetNotificationMessage)localObject).navigation);
      paramIntent.putExtra("source", "push");
      paramIntent.putExtra("ytxSource", "push");
      // Stays empty when tags are null or empty. Each tag is cast to String.
      JSONArray localJSONArray = new JSONArray();
      Object localObject2 = ((NuggetNotificationMessage)localObject).tags;
      if ((localObject2 != null) && (((List)localObject2).size() > 0))
      {
        localObject2 = ((List)localObject2).iterator();
        while (((Iterator)localObject2).hasNext()) {
          localJSONArray.put((String)((Iterator)localObject2).next());
        }
      }
      new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_push_message").withParam("code", ((NuggetNotificationMessage)localObject).summary).withParam("title", ((NuggetNotificationMessage)localObject).title).withParam("type", ((NuggetNotificationMessage)localObject).imageUrl).withParam("tag", localJSONArray).track();
      localObject2 = ((NuggetNotificationMessage)localObject).tags;
      // Sends a second event only for these report tags, reusing the same tag array.
      if ((localObject2 != null) && (((List)localObject2).size() > 0) && ((((List)localObject2).contains("caibao")) || (((List)localObject2).contains("noon_review")) || (((List)localObject2).contains("night_commentary")) || (((List)localObject2).contains("optional_weekly_report")) || (((List)localObject2).contains("ggydlist")))) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_smart_kanpan_result").withParam("source", "push").withParam("tag", localJSONArray).track();
      }
      boolean bool = DateFormatter.isToday(((NuggetNotificationMessage)localObject).timestamp);
      // An also-ask tab message that is not from today only shows a hint and requests the red dot.
      // It never navigates.
      if ((AlsoAskFlagsKt.isTabAlsoAsk(((NuggetNotificationMessage)localObject).tags)) && (!bool))
      {
        ToastUtil.showToast(paramContext.getString(R.string.comments_ask_guo_hint));
        RedDotManager.requestRedDot(true);
        return;
      }
      // Cold start through the launcher when the app is not running, otherwise navigate directly
      if ((!TaskChecker.isAppRunning(paramContext)) && (!TaskChecker.isActivityInStack(paramContext, MainActivity.class.getName())))
      {
        // Runs only when both checks fail: the app is not running and MainActivity is not in the
        // stack.
        paramContext.startActivity(createLaunchIntent(paramContext, paramIntent));
      }
      else
      {
        ActivityLauncher.start(paramContext, NuggetRouter.getInstance().buildNavigation(paramContext, paramIntent));
      }
      // Reached on both navigation paths, so the red dot is requested for every handled message.
      RedDotManager.requestRedDot(true);
    }
  }
  
  public final Intent createLaunchIntent(Context paramContext, Intent paramIntent)
  {
    // Assumes the package has a launch activity. Otherwise getLaunchIntentForPackage returns null.
    Intent localIntent = paramContext.getPackageManager().getLaunchIntentForPackage(paramContext.getPackageName());
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    // Marks the launch as coming from a notification. All original extras, including the
    // navigation, are copied over.
    localIntent.putExtra("is_notification_navigation", true);
    localIntent.putExtras(paramIntent.getExtras());
    return localIntent;
  }
}
