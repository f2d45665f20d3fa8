/*
 * Tests the per-app choice screen against two launchable packages registered with the shadow
 * package manager. The screen loads its app list in the background, so open polls the main looper
 * until both rows arrive. row lays the RecyclerView out at a fixed size so that view holders
 * exist. The tests switch between all-apps and chosen-apps mode, toggle rows and select-all, and
 * read back what AdUsage stored. This test class is also an EventBus subscriber, so it catches the
 * AppsChangedEvent posted when the screen is left.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import event.AppsChangedEvent;
import usage.AdUsage;

@RunWith(RobolectricTestRunner.class)
public class AppUsingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every AppsChangedEvent delivered while registered; the first test expects exactly
     * one.
     */
    private final List<AppsChangedEvent> events = new ArrayList<>();

    @Subscribe
    public void onAppsChanged(AppsChangedEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Two launchable apps, added in reverse name order.
        installApp("org.example.zeta", "Zeta");
        // Zeta is installed first. Alpha at row 0 and Zeta at row 1 therefore show that the list
        // is ordered by name rather than by install order.
        installApp("org.example.alpha", "Alpha");
        // Registered here and unregistered in tearDown, so events posted in one test never reach
        // another test's instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void installApp(String pkg, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = pkg;
        applicationInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = applicationInfo;
        // Installing the package gives its label. The launcher ResolveInfo below is what lets a
        // query for launchable apps find it.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = pkg;
        resolveInfo.activityInfo.name = pkg + ".Main";
        resolveInfo.activityInfo.applicationInfo = applicationInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Tied to the MAIN/LAUNCHER intent, so a query for launcher activities returns this
        // package's Main activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
    }

    /** Opens the screen and waits (bounded) for the background app list to arrive. */
    private static AppUsingActivity open() throws InterruptedException {
        AppUsingActivity activity = Robolectric.buildActivity(AppUsingActivity.class).setup().get();
        // Up to 100 rounds of 100 ms, about 10 s, until both rows exist. The real sleep lets the
        // background loader finish, and idle delivers its result to the adapter.
        for (int i = 0; i < 100 && activity.adapter.getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The spinner must be gone by now; if the list never arrived within the bound, this fails.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        return activity;
    }

    private static View row(AppUsingActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // A RecyclerView that was never measured and laid out has no children, and
        // findViewHolderForAdapterPosition would return null. 1080x1920 leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(AppUsingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so the asserts see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingAnAppOffSavesItAsLeftOutAndLeavingPostsTheChange() throws Exception {
        AppUsingActivity activity = open();
        click(activity, R.id.ll_disable); // chosen-apps mode: the list shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_apps).getVisibility());

        View zeta = row(activity, 1);
        assertEquals("Zeta", ((TextView) zeta.findViewById(R.id.tv_app_name)).getText().toString());
        // In chosen-apps mode a row's switch starts on. Turning it off marks that app as left out.
        assertTrue(zeta.findViewById(R.id.ib_switch).isSelected());
        zeta.findViewById(R.id.ib_switch).performClick();
        assertFalse(zeta.findViewById(R.id.ib_switch).isSelected());

        // Leaving with Back saves the choice and posts the event; the asserts below check both and
        // that the screen finishes.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertFalse(AdUsage.isSelectAll(app));
        // AdUsage stores the packages that are switched off, not the ones left on.
        assertEquals(Collections.singletonList("org.example.zeta"), AdUsage.getSelectedPackages(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoModesAndSelectAll() throws Exception {
        AppUsingActivity activity = open();
        // All-apps mode by default: the list is hidden and select-all does nothing.
        assertTrue(activity.findViewById(R.id.tv_enable).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_apps).getVisibility());
        // In all-apps mode select-all is ignored, so no package is stored as left out.
        click(activity, R.id.cb_select_all);
        assertEquals(Collections.emptyList(), AdUsage.getSelectedPackages(app));

        click(activity, R.id.ll_disable);
        assertTrue(activity.findViewById(R.id.tv_disable).isSelected());
        assertFalse(AdUsage.isSelectAll(app));

        click(activity, R.id.cb_select_all); // all apps on
        click(activity, R.id.cb_select_all); // all apps off
        // After on and then off, every row is off, so both packages are stored as left out, in
        // name order.
        assertFalse(row(activity, 0).findViewById(R.id.ib_switch).isSelected());
        assertFalse(row(activity, 1).findViewById(R.id.ib_switch).isSelected());
        assertEquals(Arrays.asList("org.example.alpha", "org.example.zeta"), AdUsage.getSelectedPackages(app));
        click(activity, R.id.cb_select_all); // all apps on again: nothing left out
        assertTrue(row(activity, 0).findViewById(R.id.ib_switch).isSelected());
        assertEquals(Collections.emptyList(), AdUsage.getSelectedPackages(app));

        // Going back to all-apps mode sets select-all again in storage and hides the list.
        click(activity, R.id.ll_enable);
        assertTrue(activity.findViewById(R.id.tv_enable).isSelected());
        assertTrue(AdUsage.isSelectAll(app));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_apps).getVisibility());
    }
}
