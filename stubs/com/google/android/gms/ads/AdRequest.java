// Stand-in for the AdMob SDK: only the members this app calls. No ads are fetched or shown.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
