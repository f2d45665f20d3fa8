/*
 * Keeps one app-open ad on a shared instance, with a static loading flag. load() walks the id list
 * through loadFrom, one asynchronous request at a time. The first success, or running out of ids,
 * ends in onReady, which clears the flag and runs the tasks runWhenReady queued.
 */
package ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elrolix.nord.NordApp;

import java.util.ArrayList;
import java.util.List;

/**
 * App-open ad loader. load() fetches one app-open ad, trying the unit ids in order, and keeps it
 * for sdk.SplashAdShower to show on the splash screen. loading is true while that ad is loading or on
 * screen; runWhenReady holds a task back until then.
 */
public class AdLoader {

    public static boolean loading = false;

    public static AdLoader instance;

    /**
     * Null until a remote config sets them; AdManager's app-open ids are used until then.
     */
    public List<String> unitIds;

    public AppOpenAd appOpenAd;

    public List<Runnable> readyTasks = new ArrayList<>();

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void updateUnitIds(List<String> ids) {
        unitIds = ids;
    }

    /**
     * Does nothing while an ad is loading or kept, and for ad-free users or while ads are limited.
     */
    public void load() {
        // A kept ad blocks a new load until appOpenAd is set back to null.
        if (loading || appOpenAd != null || NordApp.getInstance().isAdFree() || AdManager.getInstance().isAdLimited()) {
            return;
        }
        loading = true;
        loadFrom(unitIds != null ? unitIds : AdManager.getInstance().getAppOpenUnitIds(), 0);
    }

    private void loadFrom(List<String> ids, int index) {
        // An empty list or the last failure ends here with appOpenAd still null, and the waiting
        // tasks run anyway.
        if (index >= ids.size()) {
            onReady();
            return;
        }
        AppOpenAd.load(NordApp.getAppContext(), ids.get(index), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                onReady();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // With ids [a, b], a failing tries b; b failing reaches index 2 and ends the load.
                loadFrom(ids, index + 1);
            }
        });
    }

    public void runWhenReady(Runnable task) {
        if (loading) {
            readyTasks.add(task);
        } else {
            task.run();
        }
    }

    /**
     * Ends the loading (or showing) and runs the tasks that waited for it.
     */
    public void onReady() {
        loading = false;
        // Copying and clearing first means a task queued while these run waits for the next
        // onReady instead of changing the list mid-loop.
        List<Runnable> tasks = new ArrayList<>(readyTasks);
        readyTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
