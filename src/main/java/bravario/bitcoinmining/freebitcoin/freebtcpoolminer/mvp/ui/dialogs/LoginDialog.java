/*
 * Collects a username and password in a non-cancellable dialog and reports them, or a cancel, to
 * the hosting context. The host is captured in onAttach and cleared in onDetach. onCreateView
 * caches both text fields, and onViewCreated reads them on each login tap, so the values sent are
 * whatever is typed at that moment. The dialog neither checks the input nor dismisses itself; both
 * are left to the listener.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

public class LoginDialog extends BaseDialogFragment {
    private LoginDialogListener listener;
    private EditText usernameInput;
    private EditText passwordInput;

    public LoginDialog(){
        super();
    }

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_login, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        usernameInput = v.findViewById(R.id.etDialogLoginUsername);
        passwordInput = v.findViewById(R.id.etDialogLoginPassword);



        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to implement LoginDialogListener; otherwise attaching throws a
        // RuntimeException before any view is built.
        if(context instanceof LoginDialogListener){
            listener = (LoginDialogListener) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCancelable(false);

        view.findViewById(R.id.btnDialoLoginLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings go to the listener as typed, empty ones included, and the password
                // is not cleared afterwards.
                listener.onLogin(usernameInput.getText().toString(),passwordInput.getText().toString());
            }
        });  view.findViewById(R.id.btnDialogLoginCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });


        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the fragment no longer holds it once detached.
        listener = null;
    }
    public interface LoginDialogListener{
        void onLogin(String username, String password);
        void onCancel();
    }
}
