// Stand-in for the Crashlytics crash-report kit: the service can't be had here; it only lets
// Fabric.with(...) run.
package com.crashlytics.android;

public class Crashlytics {
}
