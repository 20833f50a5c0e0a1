// Stand-in for FirebaseRemoteConfigSettings and its builder: the only setting, the minimum fetch
// interval, means nothing here (each fetch reads the stand-in server anew), so none is kept.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public void setMinimumFetchIntervalInSeconds(long seconds) {
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
