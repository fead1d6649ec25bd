// Stand-in for the ad SDK's splash settings: no splash is shown, so the settings are not kept.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		SKY
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resId) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
