/*
 * Shows a logout confirmation that cannot be cancelled and reports the user's choice to the
 * hosting context. onAttach stores the host as the LogoutListener before any view exists.
 * onCreateView then inflates the layout, binds the two buttons through ButterKnife and connects
 * each click to one listener callback. Neither click handler dismisses the dialog, so closing it
 * is left to the listener.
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

public class LogoutDialog extends BaseDialogFragment {


    private LogoutListener listener;

    @BindView(R.id.btnLogoutDialogYes)
    Button btnYes;
    @BindView(R.id.btnLogoutDialogNo)
    Button btnNo;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LogoutListener) {
            listener = (LogoutListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static LogoutDialog newInstance() {
        return new LogoutDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_logout, container, false);
        // Makes the window background transparent, so only the inflated layout's own shape and
        // colours show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored, so only the two buttons can end
        // the exchange.
        setCancelable(false);
        // The binding must come before the click listeners are set, because btnYes and btnNo stay
        // null until this call.
        ButterKnife.bind(this,v);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogoutCancelled();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogoutConfirmed();
            }
        });

        return v;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The host activity implements this interface; onAttach refuses any context that does not.
     */
    public interface LogoutListener {
        public void onLogoutConfirmed();

        public void onLogoutCancelled();
    }
}
