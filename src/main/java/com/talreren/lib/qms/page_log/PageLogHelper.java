/*
 * Registers activity lifecycle callbacks that send a "page" log event through DataSystem for each
 * activity create, start, resume, pause, stop and destroy, and, through one
 * FragmentLifecycleCallbacks per FragmentActivity, for the matching fragment events. Visible time
 * is summed between each resume and the following pause in per-instance maps. It is reported as
 * one "duration" event when the activity is destroyed or the fragment detached, and then the
 * entries are dropped. The inBackground flag is written on stop and read on start, and is shared
 * by all activities. Each call to registerPageLifecycle adds another independent callback set.
 */
package com.talreren.lib.qms.page_log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.zaloggo.utils.SystemUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class PageLogHelper {
    /**
     * Lives on the helper rather than in the anonymous callback, so a stop of one activity decides
     * whether the next start of any activity logs a foreground switch.
     */
    private boolean inBackground; // 应用是否在后台

    /**
     * 注册页面生命周期监听
     */
    public void registerPageLifecycle(Application application) {
        // The anonymous callback owns its maps, so timing state belongs to this registration only.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Keyed weakly by activity instance, so a released activity is not kept reachable by
            // these maps.
            private Map<Context, Long> durations = new WeakHashMap<>(); // 页面时长集合
            private Map<Context, Long> resumeTimes = new WeakHashMap<>(); // 页面resume时间集合
            // Maps an activity class name to the fragment callbacks registered on it, so
            // onActivityDestroyed can unregister the same object.
            private Map<String, FragmentLifecycleCallbacks> fragmentCallbacks = new WeakHashMap<>();

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // 打点
                durations.put(activity, 0L);
                // The 0 seeded above is what lets onActivityPaused accumulate: an activity created
                // before registration has no entry, so no time is summed or reported for it.
                String className = activity.getClass().getName();
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", className + ":onCreate()"));
                // 注册Fragment生命周期监听
                if (activity instanceof FragmentActivity) {
                    // The recursive flag true in the registration below also delivers events for
                    // child fragments nested inside this activity's fragments.
                    FragmentLifecycleCallbacks callbacks = new FragmentLifecycleCallbacks(className);
                    fragmentCallbacks.put(className, callbacks);
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 打点 记录前后台切换
                if (inBackground) {
                    // Logged only when the last stop found the app in the background, and before
                    // the regular onStart entry.
                    DataSystem.newNamedCodeBuilder("page")
                            .log(ZAQMSFormat.pageLog("app",
                                    "App is going to foreground. " + activity.getClass().getName()));
                }
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", activity.getClass().getName() + ":onStart()"));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Start of the current visible span; overwritten on every resume.
                resumeTimes.put(activity, System.currentTimeMillis());
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", activity.getClass().getName() + ":onResume()"));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", activity.getClass().getName() + ":onPause()"));
                // 累计时长
                if (resumeTimes.get(activity) != null && durations.get(activity) != null) {
                    // Adds the elapsed span: resumed at 1000 ms and paused at 4000 ms adds 3000,
                    // and a later resume at 10000 with a pause at 12000 brings the total to 5000.
                    durations.put(activity, durations.get(activity) + (System.currentTimeMillis() - resumeTimes.get(activity)));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", activity.getClass().getName() + ":onStop()"));
                // 前后台切换
                inBackground = SystemUtils.isAppInBackground(activity);
                // inBackground was just refreshed by SystemUtils for this stop; a true value logs
                // here and also arms the foreground event in onActivityStarted.
                if (inBackground) {
                    DataSystem.newNamedCodeBuilder("page")
                            .log(ZAQMSFormat.pageLog("app",
                                    "App is going to background. " + activity.getClass().getName()));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 组装打点数据
                String activityName = activity.getClass().getName();
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLog("activity", activityName + ":onDestroy()"));
                // A zero or missing total is not reported; the value is the summed milliseconds
                // from onActivityPaused.
                if (durations.get(activity) != null && durations.get(activity) > 0) {
                    DataSystem.newNamedCodeBuilder("page")
                            .log(ZAQMSFormat.pageLogWithDelay("duration", activityName, durations.get(activity)));
                }
                // 清除内存缓存
                resumeTimes.remove(activity);
                durations.remove(activity);
                // 清除Fragment监听
                if (activity instanceof FragmentActivity) {
                    // Looked up by class name, the same key used in onActivityCreated, then
                    // unregistered and removed so the fragment manager no longer calls into it.
                    FragmentLifecycleCallbacks callbacks = fragmentCallbacks.get(activityName);
                    if (callbacks != null) {
                        ((FragmentActivity) activity).getSupportFragmentManager()
                                .unregisterFragmentLifecycleCallbacks(callbacks);
                        fragmentCallbacks.remove(activityName);
                    }
                }
            }
        });
    }

    /**
     * Tags every fragment event with the owning activity's class name and times each fragment
     * separately in its own weak maps.
     */
    public static class FragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

        private String activityName;

        private Map<Fragment, Long> resumeTimes = new WeakHashMap<>();
        /**
         * Seeded with 0 on attach and removed on detach; pauses only add to fragments that have an
         * entry.
         */
        private Map<Fragment, Long> durations = new WeakHashMap<>();

        public FragmentLifecycleCallbacks(String activityName) {
            this.activityName = activityName;
        }

        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onCreate()"));
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStarted(fm, f);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onStart()"));
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);
            // Start of the fragment's current visible span.
            resumeTimes.put(f, System.currentTimeMillis());
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onResume()"));
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);
            // 累计时长
            Long duration = durations.get(f);
            Long resumeTime = resumeTimes.get(f);
            if (duration != null && resumeTime != null) {
                // Same accumulation as for activities: resumed at 2000 and paused at 2500 adds 500
                // ms.
                durations.put(f, duration + System.currentTimeMillis() - resumeTime);
            }
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onPause()"));
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStopped(fm, f);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onStop()"));
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDetached(fm, f);
            Long duration = durations.get(f);
            // Reported once at detach when any time accumulated, before the entries are removed
            // and the detach event is logged.
            if (duration != null && duration > 0) {
                DataSystem.newNamedCodeBuilder("page")
                        .log(ZAQMSFormat.pageLogWithDelay("duration", activityName + ", " + f.getClass().getName(), duration));
            }
            // 清除内存缓存
            resumeTimes.remove(f);
            durations.remove(f);
            // 打点
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onDetach()"));
        }

        @Override
        public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            // 打点
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onActivityCreate()"));
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onViewCreate()"));
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onViewDestroy()"));
        }

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            super.onFragmentAttached(fm, f, context);
            // The duration is seeded at 0 on every attach.
            durations.put(f, 0L);
            // 打点
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onAttach()"));
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDestroyed(fm, f);
            DataSystem.newNamedCodeBuilder("page")
                    .log(ZAQMSFormat.pageLog("fragment", activityName + ", " + f.getClass().getName() + ":onDestroy()"));
        }
    }
}
