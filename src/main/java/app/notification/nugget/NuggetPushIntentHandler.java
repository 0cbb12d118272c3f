/*
 * Turns a tapped nugget push into in-app navigation. handleIntent reads the
 * NuggetNotificationMessage from the intent, swaps the generic message extra for its navigation
 * payload plus push source markers, and records click analytics with the message tags. Also-ask
 * messages not from today stop at a toast. Otherwise the app is cold-started through its launcher
 * intent carrying all extras, or, when already running, routed through NuggetRouter and
 * ActivityLauncher. Both of these paths request a red-dot refresh.
 */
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
  public void handleIntent(Context context, Intent intent)
  {
    Object message = (NuggetNotificationMessage)intent.getParcelableExtra(NuggetNotificationMessage.class.getSimpleName());
    // Intents with no message or no navigation are ignored: nothing is tracked and no red dot is
    // requested.
    if ((message != null) && (((NuggetNotificationMessage)message).navigation != null))
    {
      intent.removeExtra(NotificationMessage.class.getSimpleName());
      intent.putExtra(NuggetNavigationMessage.class.getSimpleName(), ((NuggetNotificationMessage)message).navigation);
      intent.putExtra("source", "push");
      intent.putExtra("ytxSource", "push");
      // The tags are copied into a JSONArray so they can be sent as one analytics parameter; with
      // no tags the array stays empty.
      JSONArray tagArray = new JSONArray();
      Object tags = ((NuggetNotificationMessage)message).tags;
      if ((tags != null) && (((List)tags).size() > 0))
      {
        tags = ((List)tags).iterator();
        while (((Iterator)tags).hasNext()) {
          tagArray.put((String)((Iterator)tags).next());
        }
      }
      // The click event sends the message's summary as code and its imageUrl as type.
      new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_push_message").withParam("code", ((NuggetNotificationMessage)message).summary).withParam("title", ((NuggetNotificationMessage)message).title).withParam("type", ((NuggetNotificationMessage)message).imageUrl).withParam("tag", tagArray).track();
      tags = ((NuggetNotificationMessage)message).tags;
      // A second event is recorded only when the tags include at least one of the five listed
      // values.
      if ((tags != null) && (((List)tags).size() > 0) && ((((List)tags).contains("caibao")) || (((List)tags).contains("noon_review")) || (((List)tags).contains("night_commentary")) || (((List)tags).contains("optional_weekly_report")) || (((List)tags).contains("ggydlist")))) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_smart_kanpan_result").withParam("source", "push").withParam("tag", tagArray).track();
      }
      boolean bool = DateFormatter.isToday(((NuggetNotificationMessage)message).timestamp);
      // An also-ask message whose timestamp is not today shows a hint toast and returns before
      // navigating, but the red dot is still requested.
      if ((AlsoAskFlagsKt.isTabAlsoAsk(((NuggetNotificationMessage)message).tags)) && (!bool))
      {
        ToastUtil.showToast(context.getString(R.string.comments_ask_guo_hint));
        RedDotManager.requestRedDot(true);
        return;
      }
      // Cold start through the launcher when the app is not running, otherwise navigate directly
      if ((!TaskChecker.isAppRunning(context)) && (!TaskChecker.isActivityInStack(context, MainActivity.class.getName())))
      {
        context.startActivity(createLaunchIntent(context, intent));
      }
      else
      {
        // The navigation is built from this intent after its extras were rewritten above.
        ActivityLauncher.start(context, NuggetRouter.getInstance().buildNavigation(context, intent));
      }
      RedDotManager.requestRedDot(true);
    }
  }
  
  public final Intent createLaunchIntent(Context context, Intent intent)
  {
    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // NEW_TASK together with RESET_TASK_IF_NEEDED starts the app's launcher entry the way a
    // launcher tap would.
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    launchIntent.putExtra("is_notification_navigation", true);
    // Every extra of the incoming intent, including the navigation and source markers, is copied
    // so it reaches the launched activity alongside the is_notification_navigation flag.
    launchIntent.putExtras(intent.getExtras());
    return launchIntent;
  }
}
