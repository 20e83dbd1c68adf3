/*
 * Shows the purchase dialog over a given activity by adding a PurchaseASDialog fragment through
 * that activity's support fragment manager; the constructor only stores a context for an instance.
 */
package com.example.mycvmakerapp.AdsHelper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MyASUtility {

    Context context;

    public MyASUtility(Context _context)
    {
        context = _context;
    }

    public static void showPurchaseASDialog(Activity activity){
        // Returns without doing anything when there is no activity or it is already destroyed.
        if(null == activity || activity.isDestroyed()){
            return;
        }

        PurchaseASDialog dialog = PurchaseASDialog.newInstance();
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "dialog");
        // Allowing state loss lets the add go through even after the activity saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }
}
