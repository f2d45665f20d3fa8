/*
 * Runs on the caller's thread in one pass: it queries the launcher activities, skips this app and
 * repeats, builds a LocalAppInfo per package, then sorts by LocalAppInfo's own ordering.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elrolix.nord.model.bean.LocalAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import usage.AdUsage;

/**
 * Lists the installed apps that have a launcher entry, other than this app, sorted by name. An
 * app is on unless its package is in AdUsage's saved package list (the apps switched off).
 */
public class AppListLoader {

    private static final AppListLoader instance = new AppListLoader();

    public static AppListLoader getInstance() {
        return instance;
    }

    public List<LocalAppInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // On Android 11 and later, only packages this app may see under the package visibility
        // rules come back.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

        List<String> offPackages = AdUsage.getSelectedPackages(context);
        Set<String> seen = new HashSet<>();
        List<LocalAppInfo> apps = new ArrayList<>();
        for (ResolveInfo resolveInfo : activities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
            // seen.add returns false for a package already listed, so an app with several launcher
            // activities appears once.
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            LocalAppInfo app = new LocalAppInfo();
            app.setAppPkg(packageName);
            app.setName(String.valueOf(activityInfo.applicationInfo.loadLabel(pm)));
            app.setAppIcon(activityInfo.applicationInfo.loadIcon(pm));
            app.setUid(activityInfo.applicationInfo.uid);
            // For example, with AdUsage returning [x], package x is marked unselected and every
            // other package is marked selected.
            app.setSelect(!offPackages.contains(packageName));
            apps.add(app);
        }
        // Needs LocalAppInfo to be Comparable; the order is whatever its compareTo defines.
        Collections.sort(apps);
        return apps;
    }
}
