// Stand-in for the ad SDK's custom platforms: there are none.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
