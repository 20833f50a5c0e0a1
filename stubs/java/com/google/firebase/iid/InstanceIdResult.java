// Stand-in for InstanceIdResult: the app's listener reads nothing of it.
package com.google.firebase.iid;

public class InstanceIdResult {
}
