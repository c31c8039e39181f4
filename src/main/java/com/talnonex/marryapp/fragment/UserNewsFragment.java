/*
 * A fragment that only inflates the static user news layout without attaching it, and that holds
 * no data, state or listeners.
 */
package com.talnonex.marryapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnonex.marryapp.R;

public class UserNewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_news, container, false);
    }
}
