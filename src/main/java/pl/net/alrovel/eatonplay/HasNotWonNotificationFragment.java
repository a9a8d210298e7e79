/*
 * Fragment that only inflates a fixed layout for the not-won notification. It keeps no state and
 * reads no arguments, so the platform can recreate it through the empty public constructor.
 */
package pl.net.alrovel.eatonplay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HasNotWonNotificationFragment extends Fragment {

    public HasNotWonNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_has_not_won_notification, container, false);
    }
}
