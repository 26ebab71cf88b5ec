/*
 * Callback that takes a Boolean but ignores its value, then copies the FCM notification flag from
 * the splash view model's ad settings into preferences under "is_notification_enable".
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import utils.AppPreferences;

public final class NotificationPrefLambda extends Lambda implements Function1
{
    public final SplashFragment fragment;
    
    public NotificationPrefLambda(final SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        ((Boolean) o).booleanValue();
        AppPreferences.getInstance(this.fragment.getContext()).putBoolean("is_notification_enable", this.fragment.getViewModel().adConfig.getAdSettings().getFCM_Notification_Enable());
        return Unit.INSTANCE;
    }
}
