// Stand-in for the Huawei HMS client (com.huawei.hms.api.HuaweiApiClient): never connects, calls no listener.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiClient {
	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Api<?> api) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public HuaweiApiClient build() {
			return new HuaweiApiClient();
		}
	}

	/**
	 * Does nothing here, so neither callback ever fires; the HMS client connects and reports
	 * through them.
	 */
	public void connect() {
	}

	public void disconnect() {
	}

	public boolean isConnected() {
		return false;
	}

	public boolean isConnecting() {
		return false;
	}
}
