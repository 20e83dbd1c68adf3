/*
 * Builds the remove-ads dialog from purchase_as_dialog and wires four controls: one checkbox that
 * writes a start-up preference, and three buttons that each end in dismiss, the purchase button
 * only after handing control to the host activity.
 */
package com.example.mycvmakerapp.AdsHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.mycvmakerapp.AdsPlugin.AppASConfig;
import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;
import com.example.mycvmakerapp.MainActivity;
import com.example.mycvmakerapp.R;

/**
 * The remove-ads offer. Purchase hands over to MainActivity's billing flow; the don't-show box
 * stops the offer from opening at start; skip and close dismiss it.
 */
public class PurchaseASDialog extends DialogFragment {

    public static PurchaseASDialog newInstance() {
        return new PurchaseASDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchase_as_dialog, container, false);
        CheckBox cbDontShow = view.findViewById(R.id.cbDontShow);

        // The stored value is the inverse of the box: checking it stores false, and unchecking
        // stores true again. requireContext is read when the box changes, while the fragment is
        // attached.
        cbDontShow.setOnCheckedChangeListener((buttonView, isChecked) ->
                new DataASSavingPrefs().setBooleanPrefValueAS(requireContext(), AppASConfig.AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX, !isChecked));

        // The host is cast to MainActivity, so showing this dialog over any other activity makes
        // this click throw ClassCastException.
        view.findViewById(R.id.purchaseButton).setOnClickListener(v -> {
            ((MainActivity) requireActivity()).showPurchaseASDialog();
            dismiss();
        });
        view.findViewById(R.id.btnSkip).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        return view;
    }
}
