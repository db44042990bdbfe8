// Stand-in for Google AdMob's initialization status, which carries nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
