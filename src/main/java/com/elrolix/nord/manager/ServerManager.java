/*
 * Keeps a static cache of server groups, loaded from encrypted data in preferences or, when none
 * is stored, from a bundled asset that is decrypted and reduced. Decryption and encryption use a
 * key cut from CryptoUtil.readKey and Base64 text. A fresh reply goes through updateServers: when
 * its version is new, each group is cut to one randomly picked server, and that list is encrypted,
 * stored and then cached. refreshInBackground runs the update on TaskRunner and then queues a ping
 * of every server on CoreExecutor, saving a score per host in ProfileLatencyStore. getServerGroup
 * reads the cached field without loading it, so getServerResponse or updateServers must have
 * filled it first.
 */
package com.elrolix.nord.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.CoreExecutor;
import com.google.gson.Gson;
import com.elrolix.nord.NordApp;
import com.elrolix.nord.model.bean.DataResponse;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.model.bean.ServerResponse;

import crypto.CryptoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ping.PingResult;
import storage.AppPreferences;
import util.AssetReader;
import util.InstallInfoUtil;
import util.PingTester;
import util.ProfileLatencyStore;
import util.TaskRunner;

public class ServerManager {

    public static String TAG = "i";

    /**
     * Shared cache, filled lazily by getServerResponse and replaced by updateServers; the group
     * builders below read it directly.
     */
    public static ServerResponse serverResponse;


    /**
     * Base64-decodes encId and decrypts it with the 16-character key from getKey; a missing key,
     * or any exception while decoding or decrypting, gives null.
     */
    public static String decrypt(String encId) {
        Context context = NordApp.getContext();
        try {
            String key = getKey(context);

            if (TextUtils.isEmpty(key)){
                return null;
            }else {
                return CryptoUtil.decrypt(context, key, Base64.decode(encId, Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses response as a DataResponse JSON envelope and decrypts its data field the same way as
     * decrypt; a bad envelope, a missing key or a failed decryption all give null.
     */
    public static String decryptResponse(String response) {
        Context context = NordApp.getContext();
        Gson gson = new Gson();
        try {
            DataResponse dataResponse = gson.fromJson(response, DataResponse.class);

            String key = getKey(context);
            if (TextUtils.isEmpty(key)){
                return null;
            }else {
                return CryptoUtil.decrypt(context, key, Base64.decode(dataResponse.getData(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike decrypt, no exception is caught here and getKey's result is passed on as is; the
     * DEFAULT Base64 output is the form decrypt reads back.
     */
    public static String encrypt(String rawKeyData) {
        Context context = NordApp.getContext();
        return Base64.encodeToString(CryptoUtil.encrypt(context, getKey(context), rawKeyData), Base64.DEFAULT);
    }

    /**
     * Turns the raw key bytes into a String with the default charset and keeps the first 16
     * characters; no key data, or fewer than 16 characters, gives null. Example: 20 characters of
     * key data yield the first 16.
     */
    @Nullable
    public static String getKey(Context context) {
        String aesKey = null;
        byte[] keyData = CryptoUtil.readKey(context);
        if(keyData == null) return aesKey;

        String rawKeyData = new String(keyData);
        if (!TextUtils.isEmpty(rawKeyData) && rawKeyData.length()>=16) {
            aesKey = rawKeyData.substring(0, 16);
        }
        return aesKey;
    }

    /**
     * The first call loads and caches; later calls return the same object until updateServers
     * replaces it.
     */
    @NonNull
    public static ServerResponse getServerResponse() {
        if (serverResponse != null)
            return serverResponse;
        else {
            serverResponse = loadServerResponse();
            return serverResponse;
        }
    }


    /**
     * Stored data wins; otherwise the asset goes through selectRandomServers, which also stores
     * its result, so later starts take the first branch. A parse that throws leaves the empty
     * ServerResponse created here.
     */
    public static ServerResponse loadServerResponse() {
        ServerResponse sr = new ServerResponse();
        String json = AppPreferences.getServerData();
        if (!TextUtils.isEmpty(json) && json != null) {
            json = decrypt(json);
            try {
                sr = new Gson().fromJson(json, ServerResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            json = AssetReader.readAsset(NordApp.getContext(),"default_region.json");
            json = decryptResponse(json);
            ServerResponse serverResponseTemp = new Gson().fromJson(json, ServerResponse.class);
            // An unreadable asset keeps the empty response. A list of the version already stored
            // gives no selection, and is then used whole.
            if (serverResponseTemp != null) {
                sr = selectRandomServers(serverResponseTemp);
                if (sr == null) {
                    sr = serverResponseTemp;
                }
            }
        }


        return sr;
    }

    /**
     * Builds a group holding every server of every group, with the matching group's servers moved
     * to the front. Example: A[a1], B[b1,b2], C[c1] with id "B" gives [b1,b2,a1,c1]. With no match
     * the same list is labelled as the auto group.
     */
    public static ServerGroup getServerGroup(String serverGroupId) {
        ArrayList<Profile> profiles = new ArrayList<>();
        ServerGroup serverGroup = new ServerGroup();

        for (ServerGroup sg : serverResponse.serverGroups) {
            if (sg.groupId.equals(serverGroupId)) {
                serverGroup.groupId = sg.groupId;
                serverGroup.desc = sg.desc;
                serverGroup.isoCode = sg.isoCode;
                serverGroup.country = sg.country;
                serverGroup.select = sg.select;
                profiles.addAll(0, sg.servers);
            } else {
                profiles.addAll(sg.servers);
            }
        }

        if (TextUtils.isEmpty(serverGroup.groupId)) {
            serverGroup.groupId = "auto";
            serverGroup.isoCode = "AUTO";
            serverGroup.desc = "Smart Connect";
            serverGroup.country = "Smart Connect";
        }
        serverGroup.servers = profiles;

        return serverGroup;
    }

    public static ServerGroup getCurrentGroup(Context context) { return getSelectedServerGroup(context); }
    /**
     * Same ordering as getServerGroup for the stored selected id; an empty or "auto" id, or no
     * loaded groups, falls back to getAutoServerGroup.
     */
    public static ServerGroup getSelectedServerGroup(Context context) {
        String targetGroup = AppPreferences.getSelectedGroupId(context);
        ServerGroup serverGroup = null;

        if (!TextUtils.isEmpty(targetGroup) && !"auto".equals(targetGroup) && serverResponse != null && serverResponse.serverGroups != null) {
            ArrayList<Profile> profiles = new ArrayList<>();
            serverGroup = new ServerGroup();

            for (ServerGroup sg : serverResponse.serverGroups) {

                if (sg.groupId.equals(targetGroup)) {
                    serverGroup.groupId = sg.groupId;
                    serverGroup.desc = sg.desc;
                    serverGroup.isoCode = sg.isoCode;
                    serverGroup.country = sg.country;
                    serverGroup.select = sg.select;
                    profiles.addAll(0, sg.servers);
                } else {
                    profiles.addAll(sg.servers);
                }
            }

            // An id that matched no group leaves desc empty; it is relabelled auto and written
            // back, so later calls take the auto path at once. A matched group with an empty desc
            // is treated the same way.
            if (TextUtils.isEmpty(serverGroup.desc)) {
                serverGroup.groupId = "auto";
                serverGroup.isoCode = "AUTO";
                serverGroup.country = "Smart Connect";
                serverGroup.desc = "Smart Connect";
                AppPreferences.setSelectedGroupId(context, "auto");
            }
            serverGroup.servers = profiles;
        } else {
            serverGroup = getAutoServerGroup();
        }

        return serverGroup;
    }

    /**
     * Gives 0 for no result or a loss of 100 or -1; otherwise latency and jitter are scaled down
     * before subtracting. Example: loss 0, latency 120, jitter 30 gives 1000 - 0 - 2 - 1 = 997.
     */
    public static long getServerScore(PingResult pingResult) {
        if (pingResult == null || pingResult.getLoss() == 100 || pingResult.getLoss() == -1) return 0;
        return 1000 - pingResult.getLoss() - pingResult.getLatency() / 60 - pingResult.getJitter() / 30;
    }

    public static ServerGroup getDefaultGroup() { return getAutoServerGroup(); }
    /**
     * Loads the cache if needed, merges all groups' servers and shuffles them, so each call
     * returns a new order; with no groups, servers stays unset.
     */
    public static ServerGroup getAutoServerGroup() {

        if (serverResponse == null || serverResponse.serverGroups == null)
            getServerResponse();
        ArrayList<Profile> profiles = new ArrayList<>();
        ServerGroup serverGroup = new ServerGroup();
        serverGroup.groupId = "auto";
        serverGroup.isoCode = "AUTO";
        serverGroup.country = "Smart Connect";
        serverGroup.desc = "Smart Connect";

        if (serverResponse != null && serverResponse.serverGroups != null) {
            for (ServerGroup sg : serverResponse.serverGroups) {
                profiles.addAll(sg.servers);
            }

            Collections.shuffle(profiles);
            serverGroup.servers = profiles;
        }

        return serverGroup;
    }

    /**
     * The cache is replaced only when selectRandomServers returns a reduced list; an empty or
     * undecryptable reply, or one whose version matches the stored one, leaves the cache as
     * getServerResponse has it.
     */
    public static void updateServers(String resp) {
        resp = decryptResponse(resp);
        ServerResponse parsedResponse = null;

        if (!TextUtils.isEmpty(resp))
            parsedResponse = new Gson().fromJson(resp, ServerResponse.class);

        if (parsedResponse == null) {
            serverResponse = getServerResponse();
        } else {
            parsedResponse = selectRandomServers(parsedResponse);

            if (parsedResponse == null) {
                serverResponse = getServerResponse();
            } else {
                serverResponse = parsedResponse;
            }
        }
    }

    /**
     * updateServers runs through TaskRunner, and the done callback pings whatever cache that
     * update left.
     */
    public static void refreshInBackground(String resp) {
        TaskRunner.getInstance().when(() -> {
                    updateServers(resp);
                }
        ).done((o) -> {
            onRefreshDone(o);
        });
    }

    public static void onRefreshDone(Void ignored) {
        if (serverResponse != null) {
            pingServers(serverResponse);
        }
    }

    /**
     * A null ping result saves nothing, so that host keeps no score after the store was cleared.
     */
    public static void pingProfile(Profile profile) {
        PingResult pingResult = testProfile(profile);
        if (pingResult != null) {
            long score = getServerScore(pingResult);
            ProfileLatencyStore.save(pingResult.getHost(), score);
        }
    }

    public static void pingServers(ServerResponse serverResponse) {
        try {
            // No pinging while the service state reports Connected, or when
            // InstallInfoUtil.isVpnConnected() is true.
            if (Core.INSTANCE.getState() == BaseService.State.Connected) return;
            if (InstallInfoUtil.isVpnConnected()) return;

            List<Profile> sortedServers = new ArrayList<>();
            for (ServerGroup itemGroup : serverResponse.serverGroups) {
                sortedServers.addAll(itemGroup.servers);
            }

            // Old scores are dropped before this round, so the store holds only results from these
            // pings.
            ProfileLatencyStore.clear();

            // Sorting uses Profile's natural order, which fixes the order tasks are submitted;
            // when they finish depends on the executor.
            Collections.sort(sortedServers);

            for (Profile server : sortedServers) {
                CoreExecutor.get().execute(() -> {
                    pingProfile(server);
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the version differs from the stored one or is -1, and records the new version
     * before anything else. Each group's list is shuffled in place, so the input is changed, and
     * only its first server is kept; empty groups are dropped and select is not copied. Example:
     * A[a1,a2,a3], B[] gives A with one server and no B. The result is encrypted and stored; null
     * comes back when the version is unchanged or every group is empty.
     */
    public static ServerResponse selectRandomServers(ServerResponse serverResponse) {
        long appVersion = AppPreferences.getServerVersion();
        if (appVersion != serverResponse.version || serverResponse.version == -1) {
            ServerResponse generatedResponse = new ServerResponse();
            generatedResponse.version = serverResponse.version;

            List<ServerGroup> serverGroupList = new ArrayList<>();

            AppPreferences.setServerVersion(serverResponse.version);

            for (ServerGroup serverGroup : serverResponse.serverGroups) {
                Collections.shuffle(serverGroup.servers);
                if (serverGroup.servers.size() > 0) {
                    ServerGroup sg = new ServerGroup();
                    sg.groupId = serverGroup.groupId;
                    sg.desc = serverGroup.desc;
                    sg.country = serverGroup.country;
                    sg.isoCode = serverGroup.isoCode;

                    ArrayList<Profile> profiles = new ArrayList<>();
                    profiles.add(serverGroup.servers.get(0));
                    sg.servers = profiles;

                    serverGroupList.add(sg);
                }
            }

            if (serverGroupList.size() > 0) {

                generatedResponse.serverGroups = serverGroupList;

                // store it
                AppPreferences.setServerData(encrypt(new Gson().toJson(generatedResponse)));
                return generatedResponse;
            }
        }

        return null;
    }

    /**
     * A new PingTester per call; its result is returned unchanged and may be null, as pingProfile
     * allows.
     */
    public static PingResult testProfile(Profile profile) {
        PingTester pingTester = new PingTester();
        return pingTester.ping(profile.getHost(), 3);
    }
}
