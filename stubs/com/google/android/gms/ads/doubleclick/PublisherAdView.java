/*
 * Stand-in for the ad SDK's banner view, which no package registry here serves. It is an empty
 * view: it loads and shows no ads and uses no network.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

public class PublisherAdView extends View {

	public PublisherAdView(Context context) {
		super(context);
	}
}
