package app.notification.nugget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nortevio.silver.R;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;

import app.notification.base.BaseNotificationBuilder;

import t.f_2;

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
  public f_2.d_2 createBuilder(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    f_2.d_2 localBuilder = super.createBuilder(paramNuggetNotificationMessage);
    // Called only on API level 16 or later.
    if (Build.VERSION.SDK_INT >= 16) {
      localBuilder.B(1);
    }
    localBuilder.E(R.mipmap.ic_notification);
    String str = this.context.getString(R.string.common_app_name);
    // Fall back to the app name when the title is blank
    localBuilder.r(!TextUtils.isEmpty(paramNuggetNotificationMessage.title) && !TextUtils.isEmpty(paramNuggetNotificationMessage.title.trim()) ? paramNuggetNotificationMessage.title : str).q(paramNuggetNotificationMessage.content).I(paramNuggetNotificationMessage.channelId).p(createContentIntent(paramNuggetNotificationMessage)).L(System.currentTimeMillis()).u(paramNuggetNotificationMessage.getDefaults()).A(true).j(paramNuggetNotificationMessage.isAutoCancel());
    // The same builder is returned after this call, so callers get every setting applied above.
    localBuilder.x(null, true);
    return localBuilder;
  }
  
  @Override
  public boolean canHandle(NuggetNotificationMessage paramNuggetNotificationMessage)
  {
    // Needs non-null navigation and page, or this throws.
    return paramNuggetNotificationMessage.navigation.page.isSupported();
  }
}
