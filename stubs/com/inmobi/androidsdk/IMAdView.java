// Stand-in for InMobi's ad view (the ad service is not rebuilt): no ad server is reachable, so once
// attached it answers its own request, a test ad (a grey box) in test mode and no fill otherwise.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class IMAdView extends View
{
	private IMAdRequest mRequest;
	private IMAdListener mListener;

	public IMAdView(Activity activity, int adUnit, String appId)
	{
		super(activity);
		setOnClickListener(new OnClickListener() { public void onClick(View v) {
			// There is no ad screen to show, so it closes as soon as it opens.
			mListener.onShowAdScreen(IMAdView.this);
			mListener.onDismissAdScreen(IMAdView.this);
		}});
	}

	public void setIMAdRequest(IMAdRequest request) { mRequest = request; }
	public void setIMAdListener(IMAdListener listener) { mListener = listener; }

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (mRequest.testMode) {
			setBackgroundColor(Color.GRAY);
			mListener.onAdRequestCompleted(this);
		} else {
			mListener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NO_FILL);
		}
	}
}
