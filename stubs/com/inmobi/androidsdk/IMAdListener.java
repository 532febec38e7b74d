// Stand-in for InMobi's ad listener (the ad service is not rebuilt): the events an ad view reports.
package com.inmobi.androidsdk;

public interface IMAdListener
{
	void onAdRequestCompleted(IMAdView adView);
	void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode);
	void onDismissAdScreen(IMAdView adView);
	void onShowAdScreen(IMAdView adView);
}
