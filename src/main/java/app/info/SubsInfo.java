/*
 * Describes a subscription purchase as a Gson-mapped object: package name, product id, purchase
 * token, the owning username and a billing cycle, all kept as strings. It has only the implicit
 * no-argument constructor, so every field starts null until it is set or filled from JSON.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class SubsInfo {
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("productId")
    public String productId;
    @SerializedName("purchaseToken")
    public String purchaseToken;
    /**
     * The Java name is userName but the JSON key is lowercase "username", the same key LoginInfo
     * and UserInfo use.
     */
    @SerializedName("username")
    public String userName;
    @SerializedName("cycle")
    public String cycle;

    public String getCycle() {
        return cycle;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints the package name under the label pkgName rather than its field name.
        return "SubsInfo{" +
                "pkgName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", userName='" + userName + '\'' +
                ", cycle='" + cycle + '\'' +
                '}';
    }
}
