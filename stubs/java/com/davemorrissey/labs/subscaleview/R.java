// Stand-in for the R class an Android build generates for the subsampling-scale-image-view AAR (its
// classes.jar ships without one). The app's layouts set none of the view's own attributes, so none
// are declared in the app's resources and these ids match nothing: the view keeps its defaults.
package com.davemorrissey.labs.subscaleview;

public final class R {
    public static final class styleable {
        public static int[] SubsamplingScaleImageView = new int[6];
        public static int SubsamplingScaleImageView_assetName = 0;
        public static int SubsamplingScaleImageView_panEnabled = 1;
        public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
        public static int SubsamplingScaleImageView_src = 3;
        public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
        public static int SubsamplingScaleImageView_zoomEnabled = 5;
    }
}
