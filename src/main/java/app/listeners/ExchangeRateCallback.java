/*
 * Has a single method, so a lambda can implement it.
 */
package app.listeners;

/**
 * Told the dollar rate once DollarPriceFetcher has it.
 */
public interface ExchangeRateCallback {
    void onPriceUpdated(double rate);
}
