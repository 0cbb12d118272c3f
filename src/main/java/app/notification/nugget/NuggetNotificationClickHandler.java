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
  
  public NuggetNotificationClickHandler(Context paramContext)
  {
    this.context = paramContext;
  }
  
  @Override
  public boolean canHandle(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    // Returns false for every message.
    return false;
  }
  
  @Override
  public void onClick(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    Intent localIntent = new Intent(this.context, NotificationDialogActivity.class);
    // Uses the class's simple name as the key, the same key NuggetPushIntentHandler reads the
    // message from.
    localIntent.putExtra(NuggetNotificationMessage.class.getSimpleName(), paramNuggetNotificationMessage);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }
}
