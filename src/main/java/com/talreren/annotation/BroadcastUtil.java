/*
 * Every send method comes down to sendBroadcasts, which uses the application's
 * LocalBroadcastManager, so only receivers inside this process see the broadcast. Registration
 * walks the target's class and its superclasses up to Object, maps each action string to the first
 * @Action method found for it, and registers one receiver per target. A broadcast is then
 * dispatched by its action to that method, with no argument or with the intent's extras.
 * REGISTERED holds a strong reference to each target until unregisterTarget removes it.
 */
package com.talreren.annotation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talreren.annotation.broadcast.Action;
import com.talreren.log.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * App-local broadcasts: sends go through LocalBroadcastManager with the bundle as the intent's
 * extras, and a page registered here gets the broadcasts named by its @Action methods.
 */
public final class BroadcastUtil {

    /**
     * An identity map, so two targets that are equal() still get separate receivers. All access to
     * it goes through synchronized methods.
     */
    private static final Map<Object, Registration> REGISTERED = new IdentityHashMap<>();

    private BroadcastUtil() {
    }

    public static void sendBroadcasts(Context context, Bundle bundle, String action) {
        Intent intent = new Intent(action);
        // With no bundle the intent has no extras, so a one-argument handler receives null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendBroadcastsWithoutExtras(Context context, String action) {
        sendBroadcasts(context, null, action);
    }

    public static void sendBroadcast(Context context, String action) {
        sendBroadcasts(context, null, action);
    }

    public static void send(Context context, String action) {
        sendBroadcasts(context, null, action);
    }

    public static void sendWithBundle(Context context, Bundle bundle, String action) {
        sendBroadcasts(context, bundle, action);
    }

    public static void registerActivity(Activity activity) {
        register(activity, activity);
    }

    public static void registerFragment(Fragment fragment) {
        // requireContext throws when the fragment is not attached, so a fragment can only register
        // while it is attached.
        register(fragment, fragment.requireContext());
    }

    /**
     * Unknown targets are a no-op. Unregistering uses the context saved at registration.
     */
    public static synchronized void unregisterTarget(Object target) {
        Registration registration = REGISTERED.remove(target);
        if (registration != null) {
            LocalBroadcastManager.getInstance(registration.context).unregisterReceiver(registration);
        }
    }

    /**
     * Binds each action named by the target's @Action methods to its method; a target with none
     * registers nothing. Registering again replaces the earlier receiver.
     */
    private static synchronized void register(Object target, Context context) {
        // This nested call takes the same class lock again, which Java allows because the lock is
        // reentrant.
        unregisterTarget(target);
        Registration registration = new Registration(target, context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        // Subclasses are scanned first, and containsKey keeps the first method found for an
        // action. So a subclass handler wins over a superclass handler for the same action.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Action action = method.getAnnotation(Action.class);
                if (action == null) {
                    continue;
                }
                // Lets private handler methods be invoked.
                method.setAccessible(true);
                for (String name : action.value()) {
                    if (!registration.methods.containsKey(name)) {
                        registration.methods.put(name, method);
                        filter.addAction(name);
                    }
                }
            }
        }
        // A target with no handlers is left unregistered, since any earlier receiver was already
        // removed above.
        if (registration.methods.isEmpty()) {
            return;
        }
        REGISTERED.put(target, registration);
        LocalBroadcastManager.getInstance(registration.context).registerReceiver(registration, filter);
    }

    private static final class Registration extends BroadcastReceiver {
        final Object target;
        final Context context;
        final Map<String, Method> methods = new HashMap<>();

        Registration(Object target, Context context) {
            this.target = target;
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Method method = methods.get(intent.getAction());
            if (method == null) {
                return;
            }
            try {
                // Only the parameter count is checked. A one-parameter method is given the extras
                // Bundle, or null.
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, intent.getExtras());
                }
            } catch (Exception e) {
                // Handler failures, including exceptions wrapped by invoke, are logged with the
                // action and do not reach the broadcast manager.
                LogUtils.error("BroadcastUtil", intent.getAction(), e);
            }
        }
    }
}
