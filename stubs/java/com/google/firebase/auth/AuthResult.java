// Stand-in for AuthResult: what a finished sign-in gives; the app reads nothing of it.
package com.google.firebase.auth;

public class AuthResult {
}
