// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxAd (no ad ever exists here).
package com.applovin.mediation;

public interface MaxAd {
}
