/*
 * Collects an email, a password and a confirmation in a dialog that cannot be cancelled, and
 * passes them to the host. onAttach stores the host as SignupListener when it implements that
 * interface. onCreateView binds the two buttons with ButterKnife but finds the three text fields
 * directly. It captures them as final locals so the click handler can read them.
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

import butterknife.BindView;
import butterknife.ButterKnife;

public class SignupDialog extends BaseDialogFragment{


    private SignupListener listener;
    @BindView(R.id.btnSignupDialogSignup)
    Button btnSignup;
    @BindView(R.id.btnSignupDialogCancel)
    Button btnCancel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignupListener) {
            listener = (SignupListener) context;
        }
    }

    public static SignupDialog newInstance() {
        return new SignupDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_signup, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        ButterKnife.bind(this, v);
        // The text fields are looked up here instead of through @BindView, so the binding class
        // does not touch them.
        final EditText password= v.findViewById(R.id.etPasswordSignup);
        final EditText confirmPassword= v.findViewById(R.id.etConfirmPasswordSignup);
        final EditText email= v.findViewById(R.id.etEmailSignup);
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so each press sends what is currently typed.
                // This method does not check the inputs or compare the two passwords; onSignup
                // receives the raw strings.
                listener.onSignup(email.getText().toString(),password.getText().toString(),confirmPassword.getText().toString());

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSignupCancel();

            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host when the fragment detaches; the next onAttach sets it again.
        listener = null;
    }

    /**
     * onSignup receives the arguments in the order email, password, confirmation.
     */
    public interface SignupListener {
        public void onSignup(String email, String password, String confirmPassword);
        public void onSignupCancel();
    }
}
