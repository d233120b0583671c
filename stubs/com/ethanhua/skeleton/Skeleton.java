// Stand-in for Skeleton of the com.ethanhua:skeleton library (not served on Maven Central):
// bind(view) starts a builder for a ViewSkeletonScreen.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
