// Stand-in for Google Play services client: it never connects and calls no callback.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        public Builder(Context context) {}

        public Builder addConnectionCallbacks(ConnectionCallbacks c) { return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { return this; }

        public Builder addApi(Api api) { return this; }

        public Builder addScope(Scope scope) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(); }
    }

    /**
     * Does nothing here, while in Play services connect() ends by calling onConnected or
     * onConnectionFailed.
     */
    public void connect() {}

    public void disconnect() {}

    public boolean isConnected() { return false; }

    public boolean isConnecting() { return false; }
}
