// Stand-in for the Audience Network SDK's Ad: what every ad is, as the app's listeners see it.
package com.facebook.ads;

public interface Ad {
}
