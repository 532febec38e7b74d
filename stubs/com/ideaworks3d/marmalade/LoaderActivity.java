// Stand-in for Marmalade's loader activity (the engine is not rebuilt): it only makes the frame
// that extensions add their views to, and keeps the running activity where they look for it.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class LoaderActivity extends Activity
{
	public static LoaderActivity m_Activity;
	public FrameLayout m_FrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Activity = this;
		m_FrameLayout = new FrameLayout(this);
		setContentView(m_FrameLayout);
	}
}
