/*
 * Robolectric tests that launch the app through its launcher intent, then drive s3eInMobi as the
 * engine would, checking where its ad views sit in the activity's frame and which native callbacks
 * fire. The shadow swaps each native callback for a method that appends a string to the shared
 * calls list. The stub ad view answers its own request once attached, so Init calls alone already
 * log completed or failed.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.androidsdk.IMAdRequest;
import com.selnenia.doodlesaver.Main;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts the app as the launcher does and plays the Marmalade host: it calls s3eInMobi and takes
 * its native callbacks through the shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "s3eInMobi", shadows = MainTest.NativeSide.class)
public class MainTest
{
	/**
	 * Static because the shadow's static methods have no test instance; start clears it so entries
	 * never carry over between tests.
	 */
	static final List<String> calls = new ArrayList<>();
	/**
	 * The int the failed callbacks receive; NO_FILL is the stub enum's only constant, so this is 0
	 * and the entry reads "failed 0".
	 */
	static final int NO_FILL = IMAdRequest.ErrorCode.NO_FILL.ordinal();

	/**
	 * Matched by class name; it takes effect because the config also instruments the s3eInMobi
	 * package.
	 */
	@Implements(className = "s3eInMobi")
	public static class NativeSide
	{
		@Implementation protected static void native_onAdRequestCompletedCallback() { calls.add("completed"); }
		@Implementation protected static void native_onAdRequestFailedCallback(int errorCode) { calls.add("failed " + errorCode); }
		@Implementation protected static void native_onShowAdScreenCallback() { calls.add("shown"); }
		@Implementation protected static void native_onAdRequestCompletedLargeCallback() { calls.add("large completed"); }
		@Implementation protected static void native_onAdRequestFailedLargeCallback(int errorCode) { calls.add("large failed " + errorCode); }
		@Implementation protected static void native_onShowAdScreenLargeCallback() { calls.add("large shown"); }
	}

	Intent launch;
	Main main;
	s3eInMobi ads = new s3eInMobi();

	@Before
	public void start()
	{
		calls.clear();
		launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selnenia.doodlesaver");
		// setup runs onCreate, so m_Activity and the frame exist, and gives a window, so added ad
		// views attach and request at once.
		main = Robolectric.buildActivity(Main.class, launch).setup().get();
	}

	View onlyAd()
	{
		// Fails if the extension added no view or more than one.
		assertEquals(1, main.m_FrameLayout.getChildCount());
		return main.m_FrameLayout.getChildAt(0);
	}

	void assertPlaced(View ad, int width, int height, int gravity)
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
		assertEquals(gravity, params.gravity);
	}

	@Test
	public void launcherStartsMainWithItsFrame()
	{
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		assertSame(main, LoaderActivity.m_Activity);
		assertSame(main.m_FrameLayout, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void hideShowAndCloseNeedTheirAd()
	{
		// With no ad created yet each call returns 1, while the same calls return 0 once an ad
		// exists.
		assertEquals(1, ads.s3eInMobi_HideAd());
		assertEquals(1, ads.s3eInMobi_ShowAd());
		assertEquals(1, ads.s3eInMobi_CloseLargeAd());
	}

	@Test
	public void bannerLoadsShowsItsScreenHidesAndShows()
	{
		assertEquals(0, ads.s3eInMobi_InitAd("app", true));
		View banner = onlyAd();
		assertPlaced(banner, 320, 50, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The stub opens and dismisses its ad screen on click, so shown follows completed.
		banner.performClick();
		assertEquals(List.of("completed", "shown"), calls);
		assertEquals(0, ads.s3eInMobi_HideAd());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(0, ads.s3eInMobi_ShowAd());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void largeAdLoadsShowsItsScreenAndCloses()
	{
		assertEquals(0, ads.s3eInMobi_InitLargeAd("app", true));
		View large = onlyAd();
		assertPlaced(large, 300, 250, Gravity.CENTER);
		large.performClick();
		assertEquals(List.of("large completed", "large shown"), calls);
		// Running pending layout clears the layout-requested flag, so the later assertTrue shows
		// that closing requested a new layout.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.m_FrameLayout.isLayoutRequested());
		assertEquals(0, ads.s3eInMobi_CloseLargeAd());
		assertEquals(0, main.m_FrameLayout.getChildCount());
		assertTrue(main.m_FrameLayout.isLayoutRequested());
	}

	@Test
	public void failedRequestsSendTheErrorCode()
	{
		// Test mode off makes the stub report NO_FILL as soon as each view attaches.
		ads.s3eInMobi_InitAd("app", false);
		ads.s3eInMobi_InitLargeAd("app", false);
		assertEquals(List.of("failed " + NO_FILL, "large failed " + NO_FILL), calls);
	}
}
