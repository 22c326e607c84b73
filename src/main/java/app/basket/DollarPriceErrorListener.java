package app.basket;

import e.a.c.t;

/**
 * Request errors reach this handler and are ignored, so the rate stays unchanged.
 */
public class DollarPriceErrorListener implements e.a.c.p.a {
    public DollarPriceErrorListener(DollarPriceFetcher dollarPriceFetcher) {
    }


    @Override
    public void a(t error) {

    }
}
