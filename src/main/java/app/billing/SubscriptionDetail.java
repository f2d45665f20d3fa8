/*
 * Holds one subscription offer of a product: the product id, the offer token, the billing period
 * of the offer's first pricing phase, and the offer itself. onSkuDetailsResult creates one per
 * offer, and launchPurchaseFlow matches on product id and billing period to pick which offer token
 * goes into the purchase flow.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

public class SubscriptionDetail {
    public String productId;
    public String offerIdToken;
    public String billingPeriod;
    public ProductDetails.SubscriptionOfferDetails offerDetails;

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setOfferDetails(ProductDetails.SubscriptionOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public ProductDetails.SubscriptionOfferDetails getOfferDetails() {
        return offerDetails;
    }

    public String getOfferIdToken() {
        return offerIdToken;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SubscriptionDetail{" +
                "productId='" + productId + '\'' +
                ", offerIdToken='" + offerIdToken + '\'' +
                ", billingPeriod='" + billingPeriod + '\'' +
                ", offerDetails=" + offerDetails.toString() +
                '}';
    }
}
