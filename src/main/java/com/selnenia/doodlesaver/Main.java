/*
 * Declares an activity that adds nothing to LoaderActivity, so all its behaviour is inherited.
 */
package com.selnenia.doodlesaver;

import com.ideaworks3d.marmalade.LoaderActivity;

public class Main extends LoaderActivity
{
}
