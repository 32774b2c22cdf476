/*
 * Robolectric's shadow application only queues the services and activities the app starts or
 * stops. AndroidHost drains those queues and drives ServiceControllers and an ActivityController
 * through their lifecycles. It keeps one controller per service name, in creation order, plus a
 * single current activity. settle repeats looper runs and queue drains until a pass finds nothing,
 * because each component started can start or stop others. As NativeCore.Host it also supplies
 * objects to inject: the current activity or the application.
 */
package ru.quaralix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import ru.fenvavo.fiscalcore.stub.SetDbProviderStandIn;
import ru.fenvavo.mpos.service.model.SetDbContract;
import ru.quaralix.nativecore.NativeCore;

/**
 * Plays Android's part around the app in Robolectric: what the app starts is created and started
 * (services, its own activities), what it stops is destroyed, and posted work runs.
 */
public class AndroidHost implements NativeCore.Host {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device's side: the app's log goes where the logcat stand-in reads it, and external
     * storage has the folders the Qt core lays out (quaralix/logs for GhLogger; with the setting
     * "nonfiscal" true, quaralix/cashboxdata/nonfisc of a non-fiscal cashbox).
     */
    public AndroidHost() {
        // When LOGCAT_FILE is set, Log output is appended there with autoflush so the dump can
        // read it; when it is unset, ShadowLog's stream is left as it is. A failure to open the
        // file is printed and construction carries on.
        String logcat = System.getenv("LOGCAT_FILE");
        if (logcat != null) {
            try {
                ShadowLog.stream = new PrintStream(new FileOutputStream(logcat, true), true);
            } catch (IOException e) {
                System.out.println("no log file: " + e);
            }
        }
        new File(Environment.getExternalStorageDirectory(), "quaralix/logs").mkdirs();
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        if (Boolean.getBoolean("nonfiscal")) {
            new File(Environment.getExternalStorageDirectory(), "quaralix/cashboxdata/nonfisc").mkdirs();
        }
        // the Qt fiscal core's settings provider (firm, departments, sets), from -Dfiscalcore.sets
        Robolectric.setupContentProvider(SetDbProviderStandIn.class, SetDbContract.AUTHORITY);
    }
    /**
     * Keys are service class names, or the action for intents without a component; the
     * LinkedHashMap keeps creation order, which the tests compare.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Only the most recently opened activity's controller is kept.
     */
    private ActivityController<? extends Activity> activity;
    /**
     * Incremented before each startCommand, so start ids run 1, 2, 3 across all services.
     */
    private int startId;

    public Application app() {
        return app;
    }

    public Map<String, ServiceController<? extends Service>> services() {
        return services;
    }

    public Activity activity() {
        // Null until an activity of this app has been opened.
        return activity == null ? null : activity.get();
    }

    /** Runs the main looper and hands on what the app started or stopped until nothing is left. */
    public void settle() {
        ShadowApplication shadow = shadowOf(app);
        boolean busy = true;
        // Each pass runs the looper, destroys services stopped through stopService, then those
        // stopped by themselves, then starts queued services, then opens queued activities. Any of
        // these may queue more work, so passes repeat until one finds nothing.
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            Intent intent;
            while ((intent = shadow.getNextStoppedService()) != null) {
                busy = true;
                destroyService(className(intent));
            }
            // Iterates over a copy, because destroyService removes entries from the map.
            for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
                if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                    busy = true;
                    destroyService(entry.getKey());
                }
            }
            while ((intent = shadow.getNextStartedService()) != null) {
                busy = true;
                startService(intent);
            }
            while ((intent = shadow.getNextStartedActivity()) != null) {
                busy = true;
                startActivity(intent);
            }
        }
    }

    @Override
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            settle();
            if (millis > 0) {
                try {
                    Thread.sleep(Math.min(20, Math.max(1, end - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns early, without the final settle.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } while (System.currentTimeMillis() < end);
        settle();
    }

    /** A Context parameter gets the open activity, as the Qt core passes its activity; else the app. */
    @Override
    public Object inject(Class<?> type) {
        // isInstance(null) is false, so with no activity the request falls through to the app. A
        // type that Application is assignable to, such as Context, gets the app; any other type
        // gets null.
        if (type.isInstance(activity())) return activity();
        return type.isAssignableFrom(Application.class) ? app : null;
    }

    private void destroyService(String name) {
        // Removing the entry first makes a second stop of the same name a no-op.
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) {
            // The list is refreshed before destroy, so the service being destroyed is no longer
            // reported as running while its onDestroy runs.
            listRunningServices();
            service.destroy();
            System.out.println("service stopped: " + name);
        }
    }

    /** ActivityManager.getRunningServices lists the services that are running. */
    private void listRunningServices() {
        // Every tracked service is reported as started, with a component in this app's package.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = className(intent);
        ServiceController<? extends Service> service = services.get(name);
        try {
            // Only the first start creates the service; later starts reuse it and just deliver
            // another start command.
            if (service == null) {
                // The class is loaded by its component name; a missing class is printed and that
                // intent is dropped.
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
                listRunningServices();
                System.out.println("service created: " + name);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            System.out.println("service started: " + name);
        } catch (ClassNotFoundException e) {
            System.out.println("service not found: " + intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        // Only explicitly addressed activities of this app are opened; implicit intents and other
        // packages' activities are logged and dropped.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("activity of another app: " + intent);
            return;
        }
        String name = component.getClassName();
        // Starting the class that is already open delivers the intent through newIntent instead of
        // building a second instance.
        if (activity != null && activity.get().getClass().getName().equals(name)) {
            activity.newIntent(intent);
            System.out.println("activity brought to front: " + name);
            return;
        }
        try {
            // setup takes the new activity through create, start, and resume, and makes it
            // visible.
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
            System.out.println("activity opened: " + name);
        } catch (ClassNotFoundException e) {
            System.out.println("activity not found: " + intent);
        }
    }

    private String className(Intent intent) {
        // An intent without a component is keyed by its action, or by "null" when it has no action
        // either.
        return intent.getComponent() == null ? String.valueOf(intent.getAction()) : intent.getComponent().getClassName();
    }

    public Context context() {
        return app;
    }
}
