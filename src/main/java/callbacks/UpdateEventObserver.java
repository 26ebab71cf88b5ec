package callbacks;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * Observer of the home's update event. The home sets a fresh, empty event holder for each view and
 * nothing in the app posts to it, so it has no step to take.
 */
public final class UpdateEventObserver implements Observer<Object> {
    /**
     * The fragment is held but never read, and every event, null included, is ignored.
     */
    public final FragmentMain fragment;

    public UpdateEventObserver(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object event) {
    }
}
