/*
 * Opens the consent dialog through ConsentDialogLauncher and attaches a ConsentResultListener, so
 * the dialog's result flows on to ConsentSaveAction.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import functions.Function1;
import gdpr.ConsentDialogLauncher;
import lambdas.LambdaBase;
import units.Unit;

public final class FragmentConsentAction extends LambdaBase implements Function1 {

    public final androidx.fragment.app.t_2 fragmentManager;

    public final FragmentMain fragment;

    public FragmentConsentAction(androidx.fragment.app.t_2 fragmentManager, FragmentMain mainFragment) {
        super(1);
        this.fragmentManager = fragmentManager;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument given to invoke is ignored. Only the manager and fragment captured at
        // construction are used.
        androidx.fragment.app.t_2 fragmentManager = this.fragmentManager;
        FragmentMain mainFragment = this.fragment;
        ConsentDialogLauncher.show(fragmentManager, new ConsentResultListener(mainFragment));
        return Unit.INSTANCE;
    }
}
