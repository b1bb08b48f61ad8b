/*
 * Displays a reward text in a non-cancelable dialog with one button whose press goes to the host's
 * CongratulationsListener. newInstance stores the text under the reward_amount key, and the
 * overridden setArguments copies it into rewardAmount. onCreateView writes that value into
 * tvCongrats exactly as given, with no formatting. onAttach throws if the host context does not
 * implement the listener.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CongratulationsDialog extends BaseDialogFragment {

    private CongratulationsListener listener;

    @BindView(R.id.btnCongratsDialogCool)
    Button btnCool;

    @BindView(R.id.tvCongrats)
    TextView tvCongrats;

    /**
     * Stays null if no arguments are ever set, and then tvCongrats is given null text.
     */
    private String rewardAmount;

    public CongratulationsDialog() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CongratulationsListener) {
            listener = (CongratulationsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static CongratulationsDialog newInstance(String rewardAmount) {
        CongratulationsDialog fragment = new CongratulationsDialog();
        Bundle args = new Bundle();
        args.putString("reward_amount", rewardAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // With null args, rewardAmount keeps whatever value it already had.
        if (args != null) {
            rewardAmount = args.getString("reward_amount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_congrats, container, false);

        // A transparent window background shows the layout's own shape instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(false);
        ButterKnife.bind(this, view);


        // rewardAmount is already filled because newInstance calls setArguments before the
        // fragment is shown.
        tvCongrats.setText(rewardAmount);

        btnCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener comes from onAttach, which runs before the view exists.
                listener.onCoolClicked();
            }
        });

        return view;
    }

    public interface CongratulationsListener {
        void onCoolClicked();
    }

}
