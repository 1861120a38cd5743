// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxError (passed to failed-load callbacks).
package com.applovin.mediation;

public interface MaxError {
    /** The one error the stand-ins report: no ad, since nothing is ever loaded. */
    MaxError NO_FILL = new MaxError() {
    };
}
