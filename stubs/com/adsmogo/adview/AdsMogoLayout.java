// Stand-in for the ad SDK's banner: it serves no real ads; each ad is a solid amber placeholder bar.
package com.adsmogo.adview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.util.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsMogoLayout extends FrameLayout {

	public static final String AD_TYPE = "placeholder";
	private static final List<AdsMogoLayout> banners = new CopyOnWriteArrayList<AdsMogoLayout>();

	public boolean downloadIsShowDialog;
	private final String mogoId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdsMogoListener listener;

	private final Runnable round = new Runnable() {
		@Override
		public void run() {
			if (L.debug)
				Log.d("AdsMogoSDK", "banner request " + mogoId);
			listener.onRequestAd(AD_TYPE);
			if (TextUtils.isEmpty(mogoId))
				listener.onFailedReceiveAd();
			else
				listener.onReceiveAd(AdsMogoLayout.this, AD_TYPE);
			handler.postDelayed(this, 30000);
		}
	};

	public AdsMogoLayout(Activity activity, String mogoId) {
		super(activity);
		this.mogoId = mogoId;
		float dp = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (320 * dp));
		setMinimumHeight((int) (50 * dp));
		setBackgroundColor(Color.rgb(255, 193, 7));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickAd(AD_TYPE);
				listener.onRealClickAd();
				if (downloadIsShowDialog)
					new AlertDialog.Builder(getContext())
							.setMessage("Download this ad's app?")
							.setPositiveButton(android.R.string.ok, null)
							.setNegativeButton(android.R.string.cancel, null)
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									listener.onCloseMogoDialog();
								}
							}).show();
			}
		});
	}

	public void setAdsMogoListener(AdsMogoListener l) {
		listener = l;
		banners.add(this);
		handler.post(round);
	}

	public void clearThread() {
		handler.removeCallbacks(round);
	}

	public static void clear() {
		for (AdsMogoLayout banner : banners)
			banner.clearThread();
		banners.clear();
	}
}
