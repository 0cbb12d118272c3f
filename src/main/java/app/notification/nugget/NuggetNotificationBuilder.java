package app.notification.nugget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nortevio.silver.R;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;

import app.notification.base.BaseNotificationBuilder;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications for nugget messages. canHandle accepts only messages whose navigation page
 * reports itself supported.
 */
public class NuggetNotificationBuilder
  extends BaseNotificationBuilder<NuggetNotificationMessage>
{
  public NuggetNotificationBuilder(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public NotificationCompat.Builder createBuilder(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    NotificationCompat.Builder localBuilder = super.createBuilder(paramNuggetNotificationMessage);
    // Called only on API level 16 or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      localBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
    }
    localBuilder.setSmallIcon(R.mipmap.ic_notification);
    String str = this.context.getString(R.string.common_app_name);
    // Fall back to the app name when the title is blank
    localBuilder.setContentTitle(!TextUtils.isEmpty(paramNuggetNotificationMessage.title) && !TextUtils.isEmpty(paramNuggetNotificationMessage.title.trim()) ? paramNuggetNotificationMessage.title : str).setContentText(paramNuggetNotificationMessage.content).setChannelId(paramNuggetNotificationMessage.channelId).setContentIntent(createContentIntent(paramNuggetNotificationMessage)).setWhen(System.currentTimeMillis()).setDefaults(paramNuggetNotificationMessage.getDefaults()).setOnlyAlertOnce(true).setAutoCancel(paramNuggetNotificationMessage.isAutoCancel());
    // The same builder is returned after this call, so callers get every setting applied above.
    localBuilder.setFullScreenIntent(null, true);
    return localBuilder;
  }
  
  @Override
  public boolean canHandle(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    // Needs non-null navigation and page, or this throws.
    return paramNuggetNotificationMessage.navigation.page.isSupported();
  }
}
