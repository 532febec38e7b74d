// Stand-in for InMobi's ad request (the ad service is not rebuilt): it keeps only the test mode,
// which decides the answer; with no ad server, targeting has nothing to act on.
package com.inmobi.androidsdk;

public class IMAdRequest
{
	public enum GenderType { NONE }
	public enum EducationType { Edu_None }
	public enum ErrorCode { NO_FILL }

	boolean testMode;

	public void setGender(GenderType gender) { }
	public void setEducation(EducationType education) { }
	public void setTestMode(boolean testMode) { this.testMode = testMode; }
}
