/*
 * Shows a titleless dialog with one line of progress text. The message can be set before the view
 * exists: it is kept in loadingInfo and applied in onCreateView, or written straight to the
 * TextView once that has been inflated.
 */
package com.g8z.rm1.dvp7.phototovedio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.g8z.rm1.dvp7.R;

public class LoadingDialog extends DialogFragment {

    private static final String TAG = "LoadingDialog";
    private String loadingInfo;

    private TextView mTvLoading;

    /**
     * Returns this, so the call can be chained with show(manager).
     */
    public LoadingDialog setLoadingInfo(String info){
        loadingInfo = info;
        if(mTvLoading != null)
            mTvLoading.setText(info);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is attached, so this comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_loading,container);
        mTvLoading = view.findViewById(R.id.tv_loading);
        if(loadingInfo != null){
            mTvLoading.setText(loadingInfo);
        }
        return view;
    }

    public void show(FragmentManager manager){
        // TAG is the fragment tag, so the dialog can be found in the manager under that name.
        super.show(manager,TAG);
    }
}
