/*
 * Posts the app's local notifications (a VPN status notice, a disconnect notice, a five-minute
 * warning, a high-speed prompt and a secure-connection prompt), each opening MainActivity when
 * tapped. Every show method follows the same sequence: get the NotificationManager, build a
 * high-priority NotificationCompat, wrap a MainActivity intent in a PendingIntent, register the
 * channel on Android O and up, then post under a fixed id. The ids and request codes are shared
 * constants, so a repeat call replaces the earlier notification, and the five-minute warning and
 * the disconnect notice share one slot. Three methods take the application context from NordApp
 * instead of a parameter and call AdUsage first.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.analytics.AnalyticsTracker;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.activity.MainActivity;

import app.util.BitmapUtils;

import usage.AdUsage;

/**
 * Stateless holder of channel constants and static show methods; nothing is cached between calls,
 * so each call rebuilds and re-registers its channel.
 */
public class NotificationHelper {
    public static final String logTag = "NotifyManager";

    // Vpn status Notify
    /// Vpn channel
    public static final String vpnChannelId = "NorthVPN Channel id";
    /**
     * The id and the visible name are passed together to NotificationChannel; builders and later
     * createNotificationChannel calls match on the id alone.
     */
    public static final String vpnChannelName = "Vpn Channel";

    // Disconnect Notify
    /// Disconnect channel or Five minute
    public static final String disconnectChannelId = "Disconnect Channel Id";
    public static final String disconnectChannelName = "VPN Disconnect Channel";
    /**
     * Posting under an id already on screen replaces that notification, so each kind here (9000 to
     * 9002, and 789 for VPN status) holds one slot.
     */
    public static final int disconnectNotificationId = 9000;


    // Secure Notify
    /// Secure channel
    public static final String secureChannelId = "Secure Channel Id";
    public static final String secureChannelName = "Secure Channel";
    public static final int secureNotificationId = 9001;


    // Speed Notify
    /// Speed channel
    public static final String speedChannelId = "Hige Speed Channel Id";
    public static final String speedChannelName = "Hige Speed Channel";
    public static final int speedNotificationId = 9002;

    /**
     * Also set as the description of the disconnect-channel warning, speed and secure channels.
     * Re-creating an existing channel updates its description, so the disconnect channel shows
     * whichever of its two descriptions was registered last.
     */
    public static final String vpnChannelDescription = "this is Vpn channel!";
    public static final int vpnNotificationId = 789;

    public static final int reservedNotificationId = 799;

    /**
     * Adds only the notify_key extra and no flags; showVpnNotification uses it for its tap target.
     */
    public static Intent buildMainIntent(final Context context, final int notifyKey) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notify_key", notifyKey);
        return intent;
    }

    /**
     * Takes the caller's context, unlike the other disconnect-channel method, and checks the
     * manager for null before creating the channel and posting.
     */
    public static void showDisconnectNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, disconnectChannelId);
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(false)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.notification_stop_title))
                .setContentText(context.getString(R.string.notification_stop_content))
                .setAutoCancel(true);

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // The large icon is optional: when the launcher drawable cannot be turned into a bitmap,
        // the notification keeps only the small icon.
        Bitmap largeIcon = BitmapUtils.toBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher, null));
        if (largeIcon != null) notificationBuilder.setLargeIcon(largeIcon);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Key 3 is fixed here, while showVpnNotification passes whatever key its caller gives.
        intent.putExtra("notify_key", 3);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 and up require an explicit mutability flag. Extras play no part in matching
            // PendingIntents, so showVpnNotification uses its own request code for MainActivity.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setContentIntent(pendingIntent);
        // The same PendingIntent serves as the full-screen intent, so with high priority the
        // system may open MainActivity directly instead of only showing a banner.
        notificationBuilder.setFullScreenIntent(pendingIntent, true);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(disconnectChannelId, disconnectChannelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(disconnectChannelName);
                notificationManager.createNotificationChannel(channel);
            }
            // Uses the same id as showFiveMinuteWarning, so a disconnect notice replaces a pending
            // five-minute warning and the reverse.
            notificationManager.notify(disconnectNotificationId, notificationBuilder.build());
        }
    }

    public static void showFiveMinuteWarning() {
        // Called before anything is built, so the AdUsage flag is set even if posting later fails.
        AdUsage.setNotificationActive(true);
        // The application context from NordApp lets this run from code that holds no Context of
        // its own.
        Context context = NordApp.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), disconnectChannelId);
            NotificationChannel channel = new NotificationChannel(disconnectChannelId, disconnectChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(vpnChannelDescription);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(disconnectChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), disconnectChannelId);
        }

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Intent intent = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
        // new one; this intent carries no notify_key extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 9000 keeps this PendingIntent apart from the disconnect one, which uses
            // code 0 for the same MainActivity target. Since extras do not count in matching,
            // sharing a code would let one intent's extras stand in for the other's.
            pendingIntent = PendingIntent.getActivity(context, disconnectNotificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, disconnectNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_five_min_left_title))
                .setContentText(context.getString(R.string.notification_five_min_left_content))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        notificationBuilder.setFullScreenIntent(pendingIntent, true);

        Bitmap largeIcon = BitmapUtils.toBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher, null));
        if (largeIcon != null) notificationBuilder.setLargeIcon(largeIcon);

        // This is disconnectNotificationId, so this warning and the disconnect notification
        // replace each other.
        notificationManager.notify(disconnectNotificationId, notificationBuilder.build());
    }


    /**
     * Same flow as the five-minute warning, but on its own channel and id, so it never replaces
     * the disconnect slot.
     */
    public static void showHighSpeedNotification() {
        AdUsage.setNotificationActive(true);
        Context context = NordApp.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), speedChannelId);
            NotificationChannel channel = new NotificationChannel(speedChannelId, speedChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(vpnChannelDescription);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(speedChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), speedChannelId);
        }

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The from extra tells the two prompts apart: speed sends "speed" and secure sends "wifi".
        intent.putExtra("from", "speed");

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request codes 9002 here and 9001 in showSecureNotification keep the two
            // PendingIntents distinct. With one code, tapping the speed prompt after the secure
            // one was posted could deliver from = "wifi" on older Android, where
            // FLAG_UPDATE_CURRENT rewrites the extras.
            pendingIntent = PendingIntent.getActivity(context, speedNotificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, speedNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_high_speed_title))
                .setContentText(context.getString(R.string.notification_high_speed_content))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        notificationBuilder.setFullScreenIntent(pendingIntent, true);

        Bitmap largeIcon = BitmapUtils.toBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher, null));
        if (largeIcon != null) notificationBuilder.setLargeIcon(largeIcon);

        notificationManager.notify(speedNotificationId, notificationBuilder.build());
        // Logged only after notify returns, so an exception while building or posting skips the
        // event.
        AnalyticsTracker.getInstance(NordApp.getContext()).logStringEvent("Noti_send", "speed");

    }

    /**
     * The title and content arrive as string resource ids and are resolved against the given
     * context, so callers can reuse one slot for every VPN state.
     */
    public static void showVpnNotification(final Context context, final int titleResId, final int contentResId, final int notifyKey) {
        // Any exception while building or posting ends the method without a return value or
        // rethrow, so the caller cannot tell whether the notification appeared.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = new NotificationCompat.Builder(context, vpnChannelId);
            } else {
                // Below O there are no channels, so the builder is made without a channel id.
                notificationBuilder = new NotificationCompat.Builder(context);
            }
            notificationBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setContentTitle(context.getString(titleResId))
                    .setContentText(context.getString(contentResId))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            Intent intent = buildMainIntent(context, notifyKey);
            PendingIntent pending;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 789 keeps this PendingIntent apart from the disconnect one, which
                // uses code 0 for the same activity.
                pending = PendingIntent.getActivity(context, vpnNotificationId, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                // This cancels any earlier VPN status PendingIntent before making a new one.
                pending = PendingIntent.getActivity(context, vpnNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            notificationBuilder.setContentIntent(pending);

            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(vpnChannelId, vpnChannelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription(vpnChannelDescription);
                    notificationManager.createNotificationChannel(channel);
                }
                // Every call posts under id 789, so successive state changes update one
                // notification in place rather than stacking several.
                notificationManager.notify(vpnNotificationId, notificationBuilder.build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors showHighSpeedNotification with the secure channel, id 9001 and the "wifi" source.
     */
    public static void showSecureNotification() {
        AdUsage.setNotificationActive(true);
        Context context = NordApp.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), secureChannelId);
            NotificationChannel channel = new NotificationChannel(secureChannelId, secureChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(vpnChannelDescription);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(secureChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), secureChannelId);
        }

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set as the from extra and also sent as the analytics value, so both read "wifi".
        intent.putExtra("from", "wifi");

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, secureNotificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, secureNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_secure_title))
                .setContentText(context.getString(R.string.notification_secure_content))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        notificationBuilder.setFullScreenIntent(pendingIntent, true);

        Bitmap largeIcon = BitmapUtils.toBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher, null));
        if (largeIcon != null) notificationBuilder.setLargeIcon(largeIcon);

        // Posted without a null check on the manager, unlike showDisconnectNotification and
        // showVpnNotification.
        notificationManager.notify(secureNotificationId, notificationBuilder.build());
        AnalyticsTracker.getInstance(NordApp.getContext()).logStringEvent("Noti_send", "wifi");
    }
}
