/*
 * Fragment holding a send button that passes the entered promotion code to its host activity. The
 * host must implement OnSendCodeButtonClickListener, which onAttach checks by casting. The click
 * handler reads the code field from the activity's view hierarchy and calls the listener, and
 * onDetach drops the reference. newInstance is the factory that packs the KI number into the
 * fragment arguments.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class SendCodeFragment extends Fragment {
    private static final String ARG_KINUMBER = "KiNumber";

    private TextView promotionCodeEditText;

    private OnSendCodeButtonClickListener mListener;
    private Button sendCodeButton;

    public static SendCodeFragment newInstance(String kiNumber) {
        SendCodeFragment fragment = new SendCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KINUMBER, kiNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public SendCodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_send_code, container, false);
        sendCodeButton = (Button) view.findViewById(R.id.sendPromotionCodeButton);

        // If the layout has no such button, no background or listener is set.
        if (sendCodeButton != null) {
            sendCodeButton.setBackgroundResource(R.drawable.send_button_background);
            sendCodeButton.setOnClickListener(onSendCodeButtonClick);
        }

        return view;
    }

    View.OnClickListener onSendCodeButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String codeString = "";
            // The field is looked up in the activity's views on each click rather than in this
            // fragment's own view. If it is not found, an empty string is sent.
            promotionCodeEditText = (TextView) getActivity().findViewById(R.id.promotionCodeEditText);
            if(promotionCodeEditText != null)
                codeString = promotionCodeEditText.getText().toString();
            mListener.onSendCodeButtonClick(codeString);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // This fails early with a clearer message if the host activity does not implement the
            // callback.
            mListener = (OnSendCodeButtonClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSendCodeButtonClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnSendCodeButtonClickListener {
        public void onSendCodeButtonClick(String sendCodeString);
    }
}
