/*
 * Handles taps on nugget notifications by opening NotificationDialogActivity, with the tapped
 * message as a parcelable extra keyed by the message class's simple name.
 */
package app.notification.nugget;

import android.content.Context;
import android.content.Intent;

import com.soltetec.newstar.provider.notification.NotificationDialogActivity;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;

import app.notification.base.NotificationClickHandler;

public class NuggetNotificationClickHandler
  implements NotificationClickHandler<NuggetNotificationMessage>
{
  public Context context;
  
  public NuggetNotificationClickHandler(Context context)
  {
    this.context = context;
  }
  
  @Override
  public boolean canHandle(NuggetNotificationMessage message)
  {
    // Reports false for every message, so this handler claims none.
    return false;
  }
  
  @Override
  public void onClick(NuggetNotificationMessage message)
  {
    Intent intent = new Intent(this.context, NotificationDialogActivity.class);
    intent.putExtra(NuggetNotificationMessage.class.getSimpleName(), message);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
  }
}
