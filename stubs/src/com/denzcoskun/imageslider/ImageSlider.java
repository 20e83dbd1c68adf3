// Stand-in for the image slider library (not served here): a swipeable pager of images with titles.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends ViewPager {
    private final List<SlideModel> slides = new ArrayList<>();

    /**
     * This stub is a bare pager of images with titles, with no indicator dots and no automatic
     * slide cycling; the library's ImageSlider draws indicator dots and can advance slides on a
     * timer.
     */
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SlideModel slide = slides.get(position);
                FrameLayout page = new FrameLayout(getContext());
                ImageView image = new ImageView(getContext());
                image.setScaleType(slide.scaleType.scaleType);
                image.setImageResource(slide.imagePath);
                page.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView title = new TextView(getContext());
                title.setText(slide.title);
                title.setTextColor(Color.WHITE);
                page.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        slides.addAll(imageList);
        getAdapter().notifyDataSetChanged();
    }
}
