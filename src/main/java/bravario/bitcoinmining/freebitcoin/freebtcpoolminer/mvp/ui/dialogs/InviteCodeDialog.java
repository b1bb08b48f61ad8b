/*
 * Asks the user for an invite code in a non-cancellable dialog and passes the outcome to the
 * hosting context. onAttach requires the host to implement InviteCodeDialogListener and keeps it.
 * onCreateView inflates the layout and caches the input field and both buttons. onViewCreated then
 * wires the buttons, so it relies on those cached fields already being set. Skip and validate each
 * call straight into the listener, and the dialog never dismisses itself, so closing it is left to
 * the listener.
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
import android.widget.EditText;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

public class InviteCodeDialog extends BaseDialogFragment {
    private InviteCodeDialogListener listener;
    private EditText inviteCodeInput;
    private Button skipButton;
    private Button validateButton;


    public InviteCodeDialog(){
        super();
    }

    public static InviteCodeDialog newInstance() {
        return new InviteCodeDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time with a
        // RuntimeException, rather than later on the first button tap.
        if(context instanceof  InviteCodeDialogListener){
            listener = (InviteCodeDialogListener) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_invite_code, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        inviteCodeInput = v.findViewById(R.id.etInviteCode);
        skipButton = v.findViewById(R.id.btnCodeDialogSkip);
        validateButton = v.findViewById(R.id.btnCodeDialogValidate);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v,savedInstanceState);
        setCancelable(false);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkip();
            }
        });

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text exactly as typed, possibly empty; no trimming or checking
                // happens before the listener gets it.
                listener.onValidateCode(inviteCodeInput.getText().toString());
            }
        });



    }

    /**
     * Callbacks the hosting context must implement to receive the user's choice from this dialog.
     */
    public interface InviteCodeDialogListener{
        void onValidateCode(String inviteCode);
        void onSkip();
    }
}
