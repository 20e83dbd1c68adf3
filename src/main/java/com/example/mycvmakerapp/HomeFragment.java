/*
 * Builds the home screen: an image slider with three fixed slides, a two-column grid of ten
 * template samples, and a button that opens GalleryActivity once storage permission is granted.
 * The grid rows come from two matching arrays, imgPath and imgName, joined index by index into
 * TempModel objects for TempelatesAdapter.
 */
package com.example.mycvmakerapp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.example.mycvmakerapp.Adapters.TempelatesAdapter;
import com.example.mycvmakerapp.Models.TempModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    RecyclerView recyclerTemp;
    ExtendedFloatingActionButton gallery;

    /**
     * Returns a fragment with an empty arguments Bundle; param1 and param2 are not stored in it.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    ImageSlider imageSlider;
    ArrayList<TempModel> list = new ArrayList<>();
    ArrayList<SlideModel> imageList = new ArrayList<>();
    int imgPath[];
    String[] imgName;

    TempelatesAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        init(view);

        // The fragment keeps its fields when its view is rebuilt, so both lists are cleared before
        // they are filled; otherwise the items would appear twice.
        imageList.clear();
        imageList.add(new SlideModel(R.drawable.slide_1, "", ScaleTypes.FIT));
        imageList.add(new SlideModel(R.drawable.slide_2, "", ScaleTypes.FIT));
        imageList.add(new SlideModel(R.drawable.slide_3, "", ScaleTypes.FIT));

        imageSlider = view.findViewById(R.id.image_slider);
        imageSlider.setImageList(imageList);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery only when checkPermission returns true for both storage
                // permissions, with request code 111.
                if (ParentASActivity.checkPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        111, requireActivity())) {
                    Intent intent = new Intent(requireContext(), GalleryActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The order here fixes the grid order. "Sample 1" is paired with temp5, so card names do
        // not follow the drawable numbers.
        imgPath = new int[]{R.drawable.temp5,
                R.drawable.temp6,
                R.drawable.temp7,R.drawable.temp4,  R.drawable.temp1,
                R.drawable.temp2, R.drawable.temp3,
                R.drawable.temp8, R.drawable.ninthtem_bg, R.drawable.temp10};

        imgName = new String[]{"Sample 1",
                "Sample 2",
                "Sample 3","Sample 4", "Sample 5",
                "Sample 6", "Sample 7",
                "Sample 8", "Sample 9", "Sample 10"};

        list.clear();
        // The loop runs to imgPath.length, so imgName must be at least as long as imgPath; both
        // arrays hold ten entries.
        for (int i = 0; i < imgPath.length; i++) {
            String name = imgName[i];
            int img = imgPath[i];
            TempModel model = new TempModel(img, name);
            list.add(model);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerTemp.setLayoutManager(layoutManager);
        adapter = new TempelatesAdapter(list, requireActivity());
        recyclerTemp.setAdapter(adapter);
        return view;
    }

    private void init(View view) {
        recyclerTemp = view.findViewById(R.id.recyclerTemp);
        gallery = view.findViewById(R.id.gallery);
    }
}
