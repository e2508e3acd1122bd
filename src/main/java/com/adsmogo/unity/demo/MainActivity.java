/*
 * Lets Unity code drive ad display in a Unity player activity: it creates a banner and an
 * interstitial on demand and forwards a banner's arrival back to a Unity object. Shared state sits
 * in the adsmogoView and adsMogoInterstitial fields, each created at most once on the UI thread.
 * The visibility, thread-clearing and dialog methods do nothing until addBannerAd has created the
 * banner. showInterstitialAd does nothing until initInterstitialAd has run. Every method that
 * posts to the UI thread needs onCreate to have run first, because mContext is null until then.
 */
package com.adsmogo.unity.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.util.L;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Holds this activity once onCreate sets it; each cast to Activity below depends on that.
	 */
	private Context mContext = null;
	/**
	 * Placeholder view handed to the interstitial, created on the first onInterstitialGetView call
	 * and reused afterwards.
	 */
	private View mView;
	private AdsMogoLayout adsmogoView;
	private AdsMogoInterstitial adsMogoInterstitial;
	private String mTag = "AdsMogoU3dDemo";
	/**
	 * Name of the Unity object that receives the onAdsMogoReceiveAd message.
	 */
	private String mDefaultCamera = "ads";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = MainActivity.this;
		// Logging starts on; openAdsMogoLog and closeAdsMogoLog switch it later.
		L.debug = true;
	}

	/**
	 * Builds the banner once, and later calls leave it unchanged. isTop must not be null, since
	 * equals is called on it.
	 */
	public void addBannerAd(final String mogoId, final String isTop) {
		Log.d("eclipse", "enteraddbannerad");
		// Skips posting a runnable when a banner already exists.
		if (adsmogoView == null) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Checked again: the check above runs before this runnable sets the field.
					if (adsmogoView != null)
						return;
					adsmogoView = new AdsMogoLayout((Activity) mContext, mogoId);
					adsmogoView
							.setAdsMogoListener(new AdsMogoListener() {

								@Override
								public void onRequestAd(String adType) {
									Log.i(mTag, "onRequestAd ： " + adType);
								}

								@Override
								public void onReceiveAd(ViewGroup adsMogoLayout,
										String adType) {
									Log.i(mTag, "onReceiveAd ： " + adType);
									// Sends an empty string as the message argument; only the
									// method name tells Unity that an ad arrived.
									UnityPlayer
											.UnitySendMessage(
													mDefaultCamera,
													"onAdsMogoReceiveAd",
													"");
								}

								@Override
								public void onRealClickAd() {
									Log.i(mTag, "onRealClickAd");

								}

								@Override
								public void onFailedReceiveAd() {
									Log.i(mTag, "onFailedReceiveAd");
								}

								@Override
								public void onCloseMogoDialog() {
									Log.i(mTag, "onCloseMogoDialog");
								}

								@Override
								public boolean onCloseAd() {
									Log.i(mTag, "onCloseAd");
									return false;
								}

								@Override
								public void onClickAd(String adType) {
									Log.i(mTag, "onClickAd : " + adType);
								}

								@Override
								public Class getCustomEvemtPlatformAdapterClass(
										AdsMogoCustomEventPlatformEnum platformEnum) {
									Log.i(mTag,
											"getCustomEvemtPlatformAdapterClass");
									// Supplies no custom adapter class for any platform.
									return null;
								}
							});
					// The banner is wrapped in a full-size RelativeLayout so that alignment rules
					// can pin it horizontally centred at an edge.
					RelativeLayout mLayout = new RelativeLayout(mContext);
					RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					// Only the exact string "isTop" pins the banner to the top; any other value,
					// such as "top" or "", pins it to the bottom.
					if (isTop.equals("isTop")) {
						mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					} else {
						mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					}
					adsmogoView.setLayoutParams(mLayoutParams);
					mLayout.addView(adsmogoView);
					// Adds the wrapper over the existing Unity content instead of replacing it.
					addContentView(mLayout, new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				}
			});
		}
	}

	public void openAdsMogoLog() {
		L.debug = true;
	}

	public void closeAdsMogoLog() {
		L.debug = false;
	}

	/**
	 * Acts only on this activity's banner, whereas mogoClear calls a static method on
	 * AdsMogoLayout and needs no banner.
	 */
	public void mogoClearThread() {
		if (adsmogoView != null)
			adsmogoView.clearThread();
	}

	public void mogoClear() {
		AdsMogoLayout.clear();
	}

	/**
	 * The change is posted to the UI thread, and the null check runs there, after any pending
	 * addBannerAd runnable that was posted earlier.
	 */
	public void setMogoVisibility() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adsmogoView != null)
					adsmogoView.setVisibility(AdsMogoLayout.VISIBLE);
			}
		});
	}

	public void setMogoVisibilityGone() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adsmogoView != null)
					adsmogoView.setVisibility(AdsMogoLayout.GONE);
			}
		});
	}

	/**
	 * Sets a field directly on the banner, so a call made before the banner exists is lost and is
	 * not applied later.
	 */
	public void showMogoDownloadShowDialog() {
		if (adsmogoView != null)
			adsmogoView.downloadIsShowDialog = true;
	}

	public void closeMogoDownloadShowDialog() {
		if (adsmogoView != null)
			adsmogoView.downloadIsShowDialog = false;
	}

	/**
	 * Creates the interstitial once and registers its listener, using the same post-and-recheck
	 * pattern as addBannerAd.
	 */
	public void initInterstitialAd(final String mogoId) {
		Log.d("eclipse", "enterinitinterstitialad");
		if (adsMogoInterstitial == null) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adsMogoInterstitial != null)
						return;
					adsMogoInterstitial = new AdsMogoInterstitial(
							(Activity) mContext, mogoId);
					adsMogoInterstitial
							.setAdsMogoInterstitialListener(new AdsMogoInterstitialListener() {

								@Override
								public int onInterstitialSucceed(String adType) {
									Log.i(mTag, "onInterstitialSucceed ： "
											+ adType);
									return 15;
								}

								@Override
								public void onInterstitialStartReady(String adType) {
									Log.i(mTag, "onInterstitialStartReady ： "
											+ adType);
								}

								@Override
								public void onInterstitialRealClickAd(String adType) {
									Log.i(mTag,
											"onInterstitialRealClickAd ： "
													+ adType);
								}

								@Override
								public void onInterstitialReadyed(String adType) {
									Log.i(mTag, "onInterstitialReadyed ： "
											+ adType);
								}

								@Override
								public View onInterstitialGetView() {
									Log.i(mTag, "onInterstitialGetView");
									// Creating the view only once keeps repeated calls from
									// stacking extra views onto the content.
									if (mView == null) {
										mView = new View(mContext);
										addContentView(
												mView,
												new ViewGroup.LayoutParams(
														ViewGroup.LayoutParams.WRAP_CONTENT,
														ViewGroup.LayoutParams.WRAP_CONTENT));
									}
									return mView;
								}

								@Override
								public int onInterstitialFailed() {
									Log.i(mTag, "onInterstitialFailed");
									return 15;
								}

								@Override
								public void onInterstitialCloseAd(boolean autoClose) {
									Log.i(mTag,
											"onInterstitialCloseAd ： " + autoClose);
								}

								@Override
								public boolean onInterstitialClickCloseButtonAd() {
									Log.i(mTag,
											"onInterstitialClickCloseButtonAd");
									return false;
								}

								@Override
								public void onInterstitialClickAd(String adType) {
									Log.i(mTag, "onInterstitialClickAd ： "
											+ adType);
								}

								@Override
								public Class getCustomEvemtPlatformAdapterClass(
										AdsMogoCustomEventPlatformEnum platformEnum) {
									Log.i(mTag,
											"getCustomEvemtPlatformAdapterClass ： "
													+ platformEnum);
									return null;
								}
							});
				}
			});
		}
	}

	/**
	 * Shows the interstitial only when it exists and getInterstitialAdStart reports true;
	 * otherwise the call does nothing.
	 */
	public void showInterstitialAd() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adsMogoInterstitial != null
						&& adsMogoInterstitial.getInterstitialAdStart()) {
					adsMogoInterstitial.showInterstitialAD();
				}
			}
		});
	}

	/**
	 * Writes the Unity-supplied text to the Android log under mTag, with a "showLog -->" prefix.
	 */
	public void showAndroidLog(String str) {
		Log.i(mTag, "showLog -->" + str);
	}
}
