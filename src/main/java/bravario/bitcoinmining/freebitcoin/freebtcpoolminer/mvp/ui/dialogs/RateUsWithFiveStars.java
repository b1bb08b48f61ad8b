/*
 * Shows a rating prompt that cannot be cancelled, with "rate now" and "no thanks" buttons reported
 * to the host. onAttach insists that the host implement RateUsWithFiveStarsListener and throws
 * otherwise. onCreateView binds the buttons first, then makes the window transparent and connects
 * the clicks. onDetach does not clear the listener, so the reference stays until the next onAttach
 * replaces it.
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

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RateUsWithFiveStars extends BaseDialogFragment {


    private RateUsWithFiveStarsListener listener;

    @BindView(R.id.btnRateUsDialogPictureRatenow)
    Button btnRateNow;

    @BindView(R.id.btnRateUsPictureDialogNo)
    Button btnRateNo;

    public static RateUsWithFiveStars newInstance() {
        return new RateUsWithFiveStars();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RateUsWithFiveStarsListener) {
            listener = (RateUsWithFiveStarsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rate_us_picture, container, false);
        // Binding comes before the click listeners because btnRateNow and btnRateNo are null until
        // this call; the window setup that follows does not depend on it.
        ButterKnife.bind(this, v);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored.
        setCancelable(false);
        btnRateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRateNoThanks();
            }
        });
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRateNow();
            }
        });
        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface RateUsWithFiveStarsListener {
        public void onRateNow();

        public void onRateNoThanks();
    }
}
