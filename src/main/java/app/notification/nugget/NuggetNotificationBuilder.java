/*
 * Builds the system notification for a nugget push message on top of the base builder's result. It
 * accepts a message only when the page its navigation targets reports itself supported.
 */
package app.notification.nugget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nortevio.silver.R;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;

import app.notification.base.BaseNotificationBuilder;

import androidx.core.app.NotificationCompat;

public class NuggetNotificationBuilder
  extends BaseNotificationBuilder<NuggetNotificationMessage>
{
  public NuggetNotificationBuilder(Context context)
  {
    super(context);
  }
  
  @Override
  public NotificationCompat.Builder createBuilder(NuggetNotificationMessage message)
  {
    NotificationCompat.Builder builder = super.createBuilder(message);
    // High priority is set only on JELLY_BEAN and later; older releases skip the call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    }
    builder.setSmallIcon(R.mipmap.ic_notification);
    String str = this.context.getString(R.string.common_app_name);
    // Fall back to the app name when the title is blank
    builder.setContentTitle(!TextUtils.isEmpty(message.title) && !TextUtils.isEmpty(message.title.trim()) ? message.title : str).setContentText(message.content).setChannelId(message.channelId).setContentIntent(createContentIntent(message)).setWhen(System.currentTimeMillis()).setDefaults(message.getDefaults()).setOnlyAlertOnce(true).setAutoCancel(message.isAutoCancel());
    builder.setFullScreenIntent(null, true);
    return builder;
  }
  
  @Override
  public boolean canHandle(NuggetNotificationMessage message)
  {
    // navigation and its page are dereferenced without checks, so both must be non-null here.
    return message.navigation.page.isSupported();
  }
}
