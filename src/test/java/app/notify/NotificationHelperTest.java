/*
 * Posts each NotificationHelper notice and reads it back by id from Robolectric's shadow
 * NotificationManager. It checks the titles, the extras of the tap intent, and that the
 * five-minute warning reuses the disconnect id. The second test builds MainActivity, delivers the
 * speed notice's tap intent to it, and checks that the activity sees the extras and records the
 * click in FlagStore. closeHome tears that activity down afterwards.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.elrolix.nord.R;
import com.elrolix.nord.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import storage.FlagStore;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private ActivityController<MainActivity> home;

    @Before
    public void allowNotifications() {
        // POST_NOTIFICATIONS is a runtime permission from Android 13 on; without it, posting can
        // be blocked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void eachCallPostsItsNotification() {
        NotificationHelper.showVpnNotification(app, R.string.app_name, R.string.notification_stop_content, 0);
        NotificationHelper.showSecureNotification();
        NotificationHelper.showHighSpeedNotification();
        NotificationHelper.showDisconnectNotification(app);
        assertEquals(app.getString(R.string.app_name), title(NotificationHelper.vpnNotificationId));
        assertEquals(app.getString(R.string.notification_secure_title), title(NotificationHelper.secureNotificationId));
        assertEquals(app.getString(R.string.notification_high_speed_title), title(NotificationHelper.speedNotificationId));
        assertEquals(app.getString(R.string.notification_stop_title), title(NotificationHelper.disconnectNotificationId));
        Notification disconnect = shadowOf(manager).getNotification(NotificationHelper.disconnectNotificationId);
        // The posted notification holds only a PendingIntent, so the shadow is used to read the
        // Intent saved inside it.
        assertEquals(3, shadowOf(disconnect.contentIntent).getSavedIntent().getIntExtra("notify_key", -1));

        // The five-minute warning takes the disconnect notice's place.
        NotificationHelper.showFiveMinuteWarning();
        assertEquals(app.getString(R.string.notification_five_min_left_title), title(NotificationHelper.disconnectNotificationId));
        // Four rather than five, because the warning replaced the disconnect notice under the same
        // id.
        assertEquals(4, shadowOf(manager).size());
    }

    @Test
    public void tappingOneOpensTheHomeScreenWithItsExtras() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationHelper.showHighSpeedNotification();
        Notification posted = shadowOf(manager).getNotification(NotificationHelper.speedNotificationId);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // newIntent hands the tap intent to the already started activity, which then exposes it
        // through getIntent.
        home.newIntent(tap);
        assertEquals("speed", home.get().getIntent().getStringExtra("from"));
        assertTrue(FlagStore.isSet("is_click_notification"));
    }

    private String title(int id) {
        // Throws NullPointerException if no notification was posted under that id, which fails the
        // test.
        return shadowOf(manager).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }
}
