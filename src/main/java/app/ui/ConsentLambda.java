/*
 * Records user consent in app preferences when invoked with an activity, writing the fixed value
 * true under the key "consentuser".
 */
package app.ui;

import android.app.Activity;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.AppPreferences;

public final class ConsentLambda extends Lambda implements Function1
{
    public final FragmentMain fragment;
    public final boolean consent;
    
    public ConsentLambda(final FragmentMain fragment) {
        super(1);
        this.fragment = fragment;
        this.consent = true;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // The argument is only checked as a non-null Activity; the preference write uses the
        // fragment's context instead.
        Intrinsics.checkNotNullParameter((Activity)o, "it");
        AppPreferences.getInstance(this.fragment.getContext()).putBoolean("consentuser", this.consent);
        return Unit.INSTANCE;
    }
}
