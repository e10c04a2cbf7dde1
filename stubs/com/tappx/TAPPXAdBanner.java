/*
 * Stand-in for the Tappx banner helper, which no package registry here serves. It places an empty
 * PublisherAdView at the top of the activity's content; no ads, no network.
 */
package com.tappx;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TAPPXAdBanner {

	public static PublisherAdView ConfigureAndShowAtTop(Activity activity, PublisherAdView adView, String key) {
		if (adView == null) {
			adView = new PublisherAdView(activity);
			activity.addContentView(adView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		return adView;
	}

	public static void Pause(PublisherAdView adView) {
	}

	public static void Resume(PublisherAdView adView) {
	}

	public static void Destroy(PublisherAdView adView) {
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}
}
