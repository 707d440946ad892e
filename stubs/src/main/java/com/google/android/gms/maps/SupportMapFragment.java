// Stand-in for Google Maps' SupportMapFragment (play-services-maps): shows a plain box instead of a map.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns a flat coloured view with no map drawn, whereas the library's fragment renders a
        // map.
        View box = new View(inflater.getContext());
        box.setBackgroundColor(Color.rgb(170, 211, 223));
        return box;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(getActivity());
        }
        callback.onMapReady(map);
    }
}
