/*
 * Inflates a fixed layout and keeps no state or arguments; the status screen shows this fragment
 * in place of the code form after a win.
 */
package pl.net.alrovel.eatonplay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HasWonNotificationFragment extends Fragment {

    public HasWonNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_has_won_notification, container, false);
    }
}
