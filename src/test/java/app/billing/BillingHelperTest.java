/*
 * Feeds BillingHelper purchase updates directly and records what its listener hears: a null
 * purchase counts as owned and an error counts as error. One test signs a purchase with a key pair
 * the helper does not have and expects it refused, both with no key and with an unrelated key. The
 * other sends already-owned, cancelled and disconnected answers and expects the user to stay
 * unpaid. The helper is a singleton, so tearDown resets its listener, purchases, key, pending type
 * and billing client.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a purchase update does to the owned lists, for answers that need no app key. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    /**
     * A subscription purchase in the JSON form Play Billing signs; the signature covers exactly
     * these bytes.
     */
    private static final String JSON = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.elrolix.nord\","
            + "\"productId\":\"nordsafe_yearly_vip\",\"purchaseTime\":1,\"purchaseState\":0,"
            + "\"purchaseToken\":\"token-1\",\"acknowledged\":true,\"autoRenewing\":true}";

    private final BillingHelper helper = BillingHelper.getInstance();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        helper.setListener(new BillingHelper.BillingListener() {
            @Override
            public void onPurchased(Purchase purchase) {
                heard.add(purchase == null ? "owned" : "purchased");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
    }

    @After
    public void tearDown() {
        helper.clearListener();
        helper.clearPurchases();
        helper.setPublicKey("");
        helper.setPendingSkuType("");
        // Ends any connection opened by a test before the client is dropped, so the next test
        // starts with none.
        if (helper.getBillingClient() != null) helper.getBillingClient().endConnection();
        helper.setBillingClient(null);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * SHA1withRSA over the UTF-8 bytes, Base64 without line breaks, matching the format Play
     * Billing uses for purchase signatures.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(keys.getPrivate());
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsRefused() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // 1024-bit keys keep generation quick; only the key mismatch matters here.
        gen.initialize(1024);
        KeyPair other = gen.generateKeyPair();
        Purchase forged = new Purchase(JSON, sign(other, JSON));

        // as the app runs: no key, so nothing verifies
        helper.setPendingSkuType(BillingClient.ProductType.SUBS);
        helper.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(forged));
        // a key that did not sign it
        helper.withPublicKey(Base64.encodeToString(gen.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        // Set again before the second update so it too is handled as a pending subscription
        // purchase.
        helper.setPendingSkuType(BillingClient.ProductType.SUBS);
        helper.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(forged));

        assertEquals(List.of("error", "error"), heard);
        assertFalse(helper.isVip());
        assertNull(helper.getPurchase());
    }

    @Test
    public void alreadyOwnedCancelledAndDisconnectedLeaveTheUserUnpaid() {
        // A real client with the helper as its purchases listener, for the already-owned path that
        // asks the store again.
        helper.setBillingClient(BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener(helper).enablePendingPurchases().build());

        helper.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null); // nothing pending
        helper.setPendingSkuType(BillingClient.ProductType.SUBS);
        helper.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null); // asks the store again
        assertEquals("", helper.getPendingSkuType());
        helper.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        helper.onPurchasesUpdated(result(BillingResponseCode.SERVICE_DISCONNECTED), null);

        // The two already-owned answers together produce one owned notice, and the cancel and the
        // disconnect each give an error.
        assertEquals(List.of("owned", "error", "error"), heard);
        assertFalse(helper.isVip());
        assertTrue(helper.getSubsOwned().isEmpty());
    }
}
