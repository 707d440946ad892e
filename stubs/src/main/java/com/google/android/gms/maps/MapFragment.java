// Stand-in for Google Maps' MapFragment (play-services-maps): shows a plain box instead of a map.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View box = new View(inflater.getContext());
        box.setBackgroundColor(Color.rgb(170, 211, 223));
        return box;
    }
}
