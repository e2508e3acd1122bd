// Stand-in for the ad SDK's banner listener.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onRequestAd(String adType);
	void onReceiveAd(ViewGroup adsMogoLayout, String adType);
	void onRealClickAd();
	void onFailedReceiveAd();
	void onCloseMogoDialog();
	boolean onCloseAd();
	void onClickAd(String adType);
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platformEnum);
}
