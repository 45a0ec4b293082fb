// Stand-in for Google Play services: an API token with no content.
package com.google.android.gms.common.api;

public final class Api {
}
