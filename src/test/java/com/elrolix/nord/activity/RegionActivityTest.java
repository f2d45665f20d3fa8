/*
 * Robolectric tests for the region picker, where signed-out and signed-in users open the list and
 * tap rows. The list shows a leading auto row before every group from ServerManager's response.
 * The test instance is subscribed to the default EventBus from setUp to tearDown and records each
 * ChangeRegionEvent, so a test can count region changes. The helpers sign in through
 * SubscriptionStore and AccountManager, build the activity and drain the main looper, then reach
 * rows through the RecyclerView's view holders.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.model.bean.ServerGroup;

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
import java.util.List;

import app.info.UserInfo;
import event.ChangeRegionEvent;
import storage.AppPreferences;
import storage.SubscriptionStore;
import usage.AdUsage;

@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    /**
     * onChangeRegion fills this list. JUnit makes a new instance per test, so each test starts
     * counting from zero.
     */
    private final List<ChangeRegionEvent> events = new ArrayList<>();

    @Subscribe
    public void onChangeRegion(ChangeRegionEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        AccountManager.getInstance().clearSubscription(); // nobody signed in, no purchase
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void signIn() {
        // The save must come before loadSavedSubscription; that pair is what the tests use to turn
        // a signed-out AccountManager into a signed-in one.
        SubscriptionStore.save(new UserInfo());
        AccountManager.getInstance().loadSavedSubscription();
    }

    private static RegionActivity open() {
        RegionActivity activity = Robolectric.buildActivity(RegionActivity.class).setup().get();
        // Drains posted work so the rows are laid out before a test looks up view holders; a row
        // not yet laid out has no holder, and row() would then fail.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(RegionActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_region);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int flagOf(View row) {
        // Compares flags by the resource id the drawable was created from, which Robolectric's
        // shadow records, rather than by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_iso)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedInUserPicksAutoOnceAndTheScreenCloses() {
        signIn();
        AdUsage.saveGroupId(RuntimeEnvironment.getApplication(), "us");
        RegionActivity activity = open();

        List<ServerGroup> groups = ServerManager.getServerResponse().serverGroups;
        // The adapter holds one more item than the groups because the auto row is put at its
        // front, while the shared ServerManager list keeps only real groups, as the loop below
        // checks.
        assertEquals(groups.size() + 1, activity.adapter.getItemCount());
        assertEquals("auto", activity.adapter.getItems().get(0).groupId);
        assertEquals(groups.get(0).groupId, activity.adapter.getItems().get(1).groupId);
        assertEquals(R.mipmap.auto, flagOf(row(activity, 0)));
        assertEquals(R.mipmap.us, flagOf(row(activity, 1))); // the asset's first country
        for (ServerGroup group : groups) {
            assertFalse("the shared server list stays without the auto group", "auto".equals(group.groupId));
        }

        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("auto", events.get(0).getGroup().groupId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListLoadsWhenOnlyTheBundledListsVersionIsStored() {
        // Dropping the cached response makes the next getServerResponse build the list afresh,
        // which gives the group count expected later.
        ServerManager.serverResponse = null;
        int groups = ServerManager.getServerResponse().serverGroups.size(); // stores a selection and its version
        // Blanks the stored server data but keeps its version, then drops the cache again so the
        // activity has to load from exactly that state.
        AppPreferences.setServerData("");
        ServerManager.serverResponse = null;
        RegionActivity activity = open();
        assertEquals(groups + 1, activity.adapter.getItemCount());
        // Leaves the static cache empty so the changed preferences don't shape another test's
        // list.
        ServerManager.serverResponse = null;
    }

    @Test
    public void aRowOpensSignInWithoutAccountAndVipForAnotherCountry() {
        RegionActivity activity = open();
        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());

        signIn();
        row(activity, 1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
