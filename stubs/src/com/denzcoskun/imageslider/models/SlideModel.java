// Stand-in for the image slider library (not served here): a swipeable pager of images with titles.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    public final int imagePath;
    public final String title;
    public final ScaleTypes scaleType;

    public SlideModel(int imagePath, String title, ScaleTypes scaleType) {
        this.imagePath = imagePath;
        this.title = title;
        this.scaleType = scaleType;
    }
}
