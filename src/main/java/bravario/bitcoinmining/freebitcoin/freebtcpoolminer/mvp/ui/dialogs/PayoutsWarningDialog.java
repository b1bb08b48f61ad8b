/*
 * Shows a payout warning that cannot be cancelled, with a retry button that passes a PoolMember
 * back to the host. newInstance stores the PoolMember as a Parcelable in the arguments, and
 * setArguments unpacks it into the payment field. onAttach takes the host as
 * PayoutsWarningListener only when it implements that interface. A click calls onRetryPayment with
 * the stored payment and leaves closing the dialog to the listener.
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
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PayoutsWarningDialog extends BaseDialogFragment {


    @BindView(R.id.btnErrorDialogTryAgain)
    Button btnRetry;

    private PoolMember payment;
    private PayoutsWarningListener listener;


    public PayoutsWarningDialog() {
    }

    public static PayoutsWarningDialog newInstance(PoolMember payment) {
        PayoutsWarningDialog f = new PayoutsWarningDialog();
        Bundle args = new Bundle();
        // PoolMember must be Parcelable to go into the Bundle, and this key must match the one
        // read in setArguments.
        args.putParcelable("payment", payment);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Runs inside newInstance before the fragment is returned, so payment is set before any
        // view is created.
        this.payment = bundle.getParcelable("payment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayoutsWarningListener) {
            this.listener = (PayoutsWarningListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_payout_warning, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored.
        setCancelable(false);
        ButterKnife.bind(this, v);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes back the PoolMember that newInstance received, so the host gets the same
                // payment data it supplied.
                listener.onRetryPayment(payment);
            }
        });
        return v;
    }


    public interface PayoutsWarningListener {
        public void onRetryPayment(PoolMember payment);
    }

}
