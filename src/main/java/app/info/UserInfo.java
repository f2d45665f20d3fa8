/*
 * Models a user record mapped by Gson: username, token, id and a nested order object describing
 * subscription state. Fields start null until they are filled from JSON or through the setters,
 * and toString includes the nested OrderData through its own toString.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("username")
    public String userName;
    @SerializedName("token")
    public String token;
    @SerializedName("id")
    public String id;
    /**
     * Filled from a nested JSON object under "order"; it stays null when that key is absent, so
     * callers of getOrderData must allow for null.
     */
    @SerializedName("order")
    public OrderData order;

    public String getId() {
        return id;
    }

    public OrderData getOrderData() {
        return order;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderData(OrderData order) {
        this.order = order;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", id='" + id + '\'' +
                ", orderData=" + order +
                '}';
    }

    /**
     * Subscription state inside a user record: whether it has expired and its billing cycle.
     */
    public static class OrderData {
        /**
         * The key is capitalized "Expired"; if it is missing, the primitive keeps its default of
         * false.
         */
        @SerializedName("Expired")
        public boolean expired;
        @SerializedName("cycle")
        public String cycle;

        public String getCycle() {
            return cycle;
        }

        public boolean isExpired() {
            return expired;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        @Override
        public String toString() {
            return "OrderData{" +
                    "expired=" + expired +
                    ", cycle='" + cycle + '\'' +
                    '}';
        }
    }
}
