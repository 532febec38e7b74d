/*
 * Connects native code to two InMobi ad views: a banner anchored at the bottom centre, and a
 * larger rectangle centred on screen. Each init method queues work on the UI thread that builds
 * its view and request and adds the view to the activity's frame layout. The method then returns 0
 * without waiting for that work to run. Show and hide toggle the banner's visibility, and close
 * removes the large view from the layout. Listener callbacks forward request completion, request
 * failure and ad-screen events to static native methods.
 */
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

class s3eInMobi
{
	/**
	 * Stays null until the Runnable queued by s3eInMobi_InitAd has run, so show and hide return 1
	 * before then.
	 */
	private IMAdView mIMAdView;
	/**
	 * Stays null until the Runnable queued by s3eInMobi_InitLargeAd has run.
	 */
	private IMAdView mIMLargeAdView;
	/**
	 * Shared by both init methods, so whichever runs last overwrites it; each view keeps the
	 * request it was given.
	 */
	private IMAdRequest mAdRequest; 

	/**
	 * The parameters are final so the anonymous Runnable can capture them. The 0 result only means
	 * the work was queued, not that the view exists.
	 */
	public int s3eInMobi_InitAd(final String appId, final boolean testMode)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() { public void run() {

			// ad unit 15: 320x50 banner
			mIMAdView = new IMAdView(LoaderActivity.m_Activity, 15, appId);

			mAdRequest = new IMAdRequest(); 
			mAdRequest.setGender(IMAdRequest.GenderType.NONE); 
			mAdRequest.setEducation(IMAdRequest.EducationType.Edu_None); 
			mAdRequest.setTestMode(testMode);
			mIMAdView.setIMAdRequest(mAdRequest);

			// mIMAdListener is set by a field initializer at construction, so it is already
			// non-null here.
			mIMAdView.setIMAdListener(mIMAdListener); 

			// FrameLayout.LayoutParams sizes are in pixels, so the banner is fixed at 320 by 50
			// pixels whatever the screen density.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(320, 50, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); 
			mIMAdView.setLayoutParams(params);
			LoaderActivity.m_Activity.m_FrameLayout.addView(mIMAdView);

		}});

		return 0;
	}

	/**
	 * Mirrors s3eInMobi_InitAd, but uses ad unit 10, the large listener and a centred 300 by 250
	 * layout.
	 */
	public int s3eInMobi_InitLargeAd(final String appId, final boolean testMode)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() { public void run() {

			// ad unit 10: 300x250 rectangle
			mIMLargeAdView = new IMAdView(LoaderActivity.m_Activity, 10, appId);

			mAdRequest = new IMAdRequest(); 
			mAdRequest.setGender(IMAdRequest.GenderType.NONE); 
			mAdRequest.setEducation(IMAdRequest.EducationType.Edu_None); 
			mAdRequest.setTestMode(testMode);
			mIMLargeAdView.setIMAdRequest(mAdRequest);

			mIMLargeAdView.setIMAdListener(mIMLargeAdListener); 

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 250, Gravity.CENTER); 
			mIMLargeAdView.setLayoutParams(params);
			LoaderActivity.m_Activity.m_FrameLayout.addView(mIMLargeAdView);

		}});

		return 0;
	}

	/**
	 * Sets the banner INVISIBLE rather than removing it, so s3eInMobi_ShowAd can bring it back.
	 */
	public int s3eInMobi_HideAd()
	{
		if (mIMAdView != null) {
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() { public void run() {
				mIMAdView.setVisibility(View.INVISIBLE);
			}});
			return 0;
		}
		return 1;
	}

	/**
	 * Removes the view from the layout but keeps the field set, so a later call still returns 0.
	 * Showing the large ad again needs another s3eInMobi_InitLargeAd.
	 */
	public int s3eInMobi_CloseLargeAd()
	{
		if (mIMLargeAdView != null) {
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() { public void run() {
				LoaderActivity.m_Activity.m_FrameLayout.removeView(mIMLargeAdView);
			}});
			return 0;
		}
		return 1;
	}

	public int s3eInMobi_ShowAd()
	{
		if (mIMAdView != null) {
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() { public void run() {
				mIMAdView.setVisibility(View.VISIBLE);
			}});
			return 0;
		}
		return 1;
	}

	// S3E callbacks
	public static native void native_onAdRequestCompletedCallback();
	/**
	 * Receives an ordinal of IMAdRequest.ErrorCode, so the native side depends on that enum's
	 * declaration order.
	 */
	public static native void native_onAdRequestFailedCallback(int errorCode);
	public static native void native_onShowAdScreenCallback();

	public static native void native_onAdRequestCompletedLargeCallback();
	public static native void native_onAdRequestFailedLargeCallback(int errorCode);
	public static native void native_onShowAdScreenLargeCallback();

	// listener for mIMAdView
	private IMAdListener mIMAdListener = new IMAdListener()
	{

		@Override
		public void onAdRequestCompleted(IMAdView adView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestCompleted, adView: "+adView);
			native_onAdRequestCompletedCallback(); 
		}

		@Override
		public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestFailed, adView: "+adView+" ,errorCode: "+errorCode);
			// Forwards ordinal() rather than the enum, because the native method takes an int.
			native_onAdRequestFailedCallback(errorCode.ordinal()); 
		}

		// Dismissal is only logged; it has no native callback.
		@Override
		public void onDismissAdScreen(IMAdView adView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onDismissAdScreen, adView: "+adView);
		}

		@Override
		public void onShowAdScreen(IMAdView adView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onShowAdScreen, adView: "+adView);
			native_onShowAdScreenCallback(); 
		}
	};

	// listener for mIMLargeAdView
	private IMAdListener mIMLargeAdListener = new IMAdListener()
	{

		@Override
		public void onAdRequestCompleted(IMAdView adLargeView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestCompleted, adLargeView: "+adLargeView);
			native_onAdRequestCompletedLargeCallback();
		}

		@Override
		public void onAdRequestFailed(IMAdView adLargeView, IMAdRequest.ErrorCode errorCode)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestFailed, adLargeView: "+adLargeView+" ,errorCode: "+errorCode);
			// Sends the same ordinal encoding as the banner listener, but to the large-ad native
			// callback.
			native_onAdRequestFailedLargeCallback(errorCode.ordinal());
		}

		@Override
		public void onDismissAdScreen(IMAdView adLargeView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onDismissAdScreen, adLargeView: "+adLargeView);
		}

		@Override
		public void onShowAdScreen(IMAdView adLargeView)
		{
			Log.d("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onShowAdScreen, adLargeView: "+adLargeView);
			native_onShowAdScreenLargeCallback();
		}
	};

}
