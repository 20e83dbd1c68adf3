/*
 * Base fragment that fetches its host activity in onCreate, as both a plain Context and a
 * ParentASActivity, so subclasses can use its helpers. The cast throws ClassCastException if the
 * host is any other activity. It also provides a toast helper and a static parser that pulls image
 * URLs from a JSON category list.
 */
package com.example.mycvmakerapp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentFragment extends Fragment {
    public View returnView;
    public ParentASActivity parentASActivity;
    public DataASSavingPrefs dataASSavingPrefs;
    Toast toast;
    public Context contextAS;

    /**
     * Replaces any toast still showing from this fragment; it needs contextAS, which is set only
     * in onCreate.
     */
    public void showASToast(String message, int duration, int gravity) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(contextAS, message, duration);
        this.toast.setGravity(gravity, 0, 0);
        this.toast.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextAS=getActivity();
        parentASActivity= (ParentASActivity) getActivity();
        dataASSavingPrefs = new DataASSavingPrefs();
    }

    public static ArrayList<String> getPopularUrls(String jsonString) {
        ArrayList<String> popularUrls = new ArrayList<String>();
        try {
            // Malformed JSON, or an entry missing "name" or "images", stops parsing and returns
            // whatever was collected so far, possibly an empty list.
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Only the first entry named exactly "Popular" is used; later ones are ignored
                // because of the break.
                if (jsonObject.getString("name").equals("Popular")) {
                    JSONArray imagesArray = jsonObject.getJSONArray("images");
                    for (int j = 0; j < imagesArray.length(); j++) {
                        popularUrls.add(imagesArray.getString(j));
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return popularUrls;
    }


}
