// Stand-in for the ad SDK's interstitial: it serves no real ads; each ad is a solid teal placeholder panel.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.adsmogo.util.L;

import static com.adsmogo.adview.AdsMogoLayout.AD_TYPE;

public class AdsMogoInterstitial {

	private final String mogoId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdsMogoInterstitialListener listener;
	private boolean started;

	private final Runnable load = new Runnable() {
		@Override
		public void run() {
			if (L.debug)
				Log.d("AdsMogoSDK", "interstitial request " + mogoId);
			listener.onInterstitialStartReady(AD_TYPE);
			if (TextUtils.isEmpty(mogoId)) {
				handler.postDelayed(this, listener.onInterstitialFailed() * 1000L);
			} else {
				listener.onInterstitialReadyed(AD_TYPE);
				started = true;
			}
		}
	};

	public AdsMogoInterstitial(Activity activity, String mogoId) {
		this.mogoId = mogoId;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener l) {
		listener = l;
		handler.post(load);
	}

	public boolean getInterstitialAdStart() {
		return started;
	}

	public void showInterstitialAD() {
		View over = listener.onInterstitialGetView();
		View panel = new View(over.getContext());
		panel.setBackgroundColor(Color.rgb(0, 150, 136));
		panel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onInterstitialClickAd(AD_TYPE);
				listener.onInterstitialRealClickAd(AD_TYPE);
			}
		});
		final PopupWindow popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popup.showAtLocation(over, Gravity.CENTER, 0, 0);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				popup.dismiss();
				listener.onInterstitialCloseAd(true);
			}
		}, listener.onInterstitialSucceed(AD_TYPE) * 1000L);
	}
}
