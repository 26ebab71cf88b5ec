/*
 * Tracks one pending stop callback per caller key. Two locks are used: the registry lock and each
 * fragment's pending list. subscribe and unsubscribe take them in that order, and onStop releases
 * pending before calling back into the registry, so neither lock is held while the other is
 * awaited in reverse order.
 */
package app.storage;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registry of callbacks keyed by caller-chosen objects. Each callback is queued on its activity's
 * StopCallbackFragment and runs once when that fragment's onStop() fires.
 */
public final class SubscriptionRegistry {

    /**
     * A single process-wide registry; onStop calls back into it through this field.
     */
    public static final SubscriptionRegistry instance = new SubscriptionRegistry();
    /**
     * Maps each key to its latest Subscription, which unsubscribe uses to find the activity whose
     * fragment queues it.
     */
    public final HashMap<Object, Subscription> subscriptions = new HashMap<>();
    public final Object lock = new Object();

    public final void subscribe(Activity activity, Object key, Runnable runnable) {
        synchronized (lock) {
            Subscription subscription = new Subscription(activity, runnable, key);
            StopCallbackFragment fragment = StopCallbackFragment.getOrCreate(activity);
            synchronized (fragment.pending) {
                fragment.pending.add(subscription);
            }
            // put replaces any earlier Subscription for the same key; the earlier one stays queued
            // on its fragment and still runs at onStop.
            subscriptions.put(key, subscription);
        }
    }

    public final void unsubscribe(Object key) {
        synchronized (lock) {
            Subscription subscription = subscriptions.get(key);
            if (subscription != null) {
                StopCallbackFragment fragment = StopCallbackFragment.getOrCreate(subscription.activity);
                synchronized (fragment.pending) {
                    // remove relies on Subscription.equals: the queued entry must have an equal
                    // key and the very same runnable and activity.
                    fragment.pending.remove(subscription);
                }
            }
        }
    }

    public static final class StopCallbackFragment extends LifecycleCallback {
        public final ArrayList<Subscription> pending = new ArrayList<>();

        @Override
        public final void onStop() {
            ArrayList<Subscription> copy;
            synchronized (pending) {
                // The queue is copied and cleared under its lock and the runnables run outside it,
                // so a runnable that subscribes again adds to the cleared list, not the one being
                // iterated.
                copy = new ArrayList<>(pending);
                pending.clear();
            }
            for (Subscription subscription : copy) {
                if (subscription != null) {
                    Log.d("StorageOnStopCallback", "removing subscription from activity.");
                    subscription.runnable.run();
                    instance.unsubscribe(subscription.key);
                }
            }
        }

        public StopCallbackFragment(LifecycleFragment fragment) {
            super(fragment);
            // Registering under "StorageOnStopCallback" lets getOrCreate find this same instance
            // later, so each activity keeps one queue.
            fragment.addCallback("StorageOnStopCallback", this);
        }

        public static StopCallbackFragment getOrCreate(Activity activity) {
            LifecycleFragment fragment = LifecycleCallback.getFragment(new LifecycleActivity(activity));
            StopCallbackFragment guiltyparty = fragment.getCallbackOrNull("StorageOnStopCallback", StopCallbackFragment.class);
            return (guiltyparty != null) ? guiltyparty : new StopCallbackFragment(fragment);
        }

    }

    public static final class Subscription {
        public final Activity activity;
        public final Runnable runnable;
        public final Object key;

        public Subscription(Activity activity, Runnable runnable, Object key) {
            this.activity = activity;
            this.runnable = runnable;
            this.key = key;
        }

        @Override
        public final boolean equals(Object v) {
            if (v instanceof Subscription) {
                Subscription equal = (Subscription) v;
                // equal.key.equals requires a non-null key; runnable and activity are compared by
                // identity.
                return equal.key.equals(key) && equal.runnable == runnable && equal.activity == activity;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the key alone, which stays consistent with equals because equal subscriptions
            // have equal keys.
            return key.hashCode();
        }

    }

}
