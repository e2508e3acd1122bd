// Stand-in for the ad SDK's interstitial listener.
package com.adsmogo.interstitial;

import android.view.View;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoInterstitialListener {
	int onInterstitialSucceed(String adType);
	void onInterstitialStartReady(String adType);
	void onInterstitialRealClickAd(String adType);
	void onInterstitialReadyed(String adType);
	View onInterstitialGetView();
	int onInterstitialFailed();
	void onInterstitialCloseAd(boolean autoClose);
	boolean onInterstitialClickCloseButtonAd();
	void onInterstitialClickAd(String adType);
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platformEnum);
}
