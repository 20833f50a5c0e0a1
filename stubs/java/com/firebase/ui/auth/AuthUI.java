// Stand-in for FirebaseUI's AuthUI: the sign-in intent builder makes the Intent of SignInActivity,
// signOut() signs out.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    public static AuthUI getInstance() {
        return new AuthUI();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Clears the user at once and gives an already finished task, while FirebaseUI signs out
     * asynchronously and also signs out of Google sign-in.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().currentUser = null;
        return Tasks.forResult(null);
    }

    // A sign-in provider.
    public static class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }

        public static class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }
    }

    public static class SignInIntentBuilder {
        final ArrayList<String> providers = new ArrayList<>();
        AuthMethodPickerLayout layout;
        int theme;

        // Smart Lock: the stand-in keeps no saved credentials to offer.
        public void setIsSmartLockEnabled(boolean enabled) {
        }

        public void setAuthMethodPickerLayout(AuthMethodPickerLayout layout) {
            this.layout = layout;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }

        public void setAvailableProviders(List<IdpConfig> idpConfigs) {
            for (IdpConfig config : idpConfigs) {
                providers.add(config.getProviderId());
            }
        }

        /**
         * Needs setAuthMethodPickerLayout first, or layout is null and this throws; FirebaseUI
         * falls back to its own picker.
         */
        public Intent build() {
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class)
                    .putExtra("layout", layout.mainLayout).putExtra("google", layout.googleButton)
                    .putExtra("email", layout.emailButton).putExtra("theme", theme)
                    .putStringArrayListExtra("providers", providers);
        }
    }
}
