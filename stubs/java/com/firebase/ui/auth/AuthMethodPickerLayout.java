// Stand-in for FirebaseUI's AuthMethodPickerLayout: the app's sign-in layout and its button ids.
package com.firebase.ui.auth;

public class AuthMethodPickerLayout {
    int mainLayout, emailButton, googleButton;

    public static class Builder {
        final AuthMethodPickerLayout layout = new AuthMethodPickerLayout();

        public Builder(int mainLayout) {
            layout.mainLayout = mainLayout;
        }

        /**
         * These setters return nothing here, unlike FirebaseUI, whose Builder setters return the
         * Builder for chaining.
         */
        public void setGoogleButtonId(int googleButton) {
            layout.googleButton = googleButton;
        }

        public void setEmailButtonId(int emailButton) {
            layout.emailButton = emailButton;
        }

        public AuthMethodPickerLayout build() {
            return layout;
        }
    }
}
