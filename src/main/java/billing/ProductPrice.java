/*
 * A million micros make one unit: 4990000 micros is 4.99.
 */
package billing;

/**
 * A product's price as the store gives it: micros of currencyCode.
 */
public class ProductPrice {
    public long priceMicros;
    public String currencyCode;
}
