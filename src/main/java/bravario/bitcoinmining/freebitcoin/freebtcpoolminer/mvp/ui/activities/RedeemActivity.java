/*
 * Lets the user send their satoshi balance to a wallet address and shows the result. onCreate
 * binds the views, attaches a CoinSpendPresenter with this activity as its DialogView and asks it
 * to load the balance, which comes back through showText. The redeem button checks only the
 * address length and passes the text to presenter.spendCoins. The outcome arrives as
 * showRedeemSuccess, which clears the field and shows a congratulations dialog, or as
 * showNotEnoughCoins, which shows an oops dialog. The back key, the back arrow and the
 * more-satoshi button all return to MainActivity and finish this screen.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.CoinSpendPresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.HelpDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.DialogView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RedeemActivity extends BaseActivity implements DialogView, CongratulationsDialog.CongratulationsListener, OopsDialog.OopsListener {

    @BindView(R.id.etEnterWalletAddress)
    EditText etWallet;

    @BindView(R.id.btnRedeemRedeemAct)
    Button btnRedeem;

    @BindView(R.id.btnMoreSatoshiRedeemAct)
    Button btnMoreSatoshi;

    @BindView(R.id.ivHelpBack)
    ImageView ivHelp;

    @BindView(R.id.ivRepresentActivityBack)
    ImageView ivBack;

    @BindView(R.id.tvSatoshiRedeemAct)
    TextView tvSatoshi;

    /**
     * One presenter per activity instance. setView is called on it before loadCoins in onCreate,
     * and the same presenter handles the redeem button.
     */
    private CoinSpendPresenter presenter = new CoinSpendPresenter();
    private HelpDialog helpDialog = new HelpDialog();

    /**
     * Final and built once, so every successful redeem shows the same dialog fragment, and
     * onCoolClicked dismisses that instance.
     */
    private final CongratulationsDialog congratulationsDialog = CongratulationsDialog.newInstance(
            "You will receive your satoshi within 7 business days");
    /**
     * Also built once, so each shortfall shows this same instance again under the tag not_enough.
     */
    private final OopsDialog oopsDialog = OopsDialog.newInstance("Not enough satoshi!","ok");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeeem);
        ButterKnife.bind(this);
        presenter.setView(this);
        presenter.loadCoins();

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked, from 4 to 62 characters inclusive, the length of the
                // longest native segwit addresses. For example, "abc" is rejected and any
                // 62-character text is accepted, spaces included, since nothing is trimmed.
                if(etWallet.getText().toString().length()>=4 && etWallet.getText().toString().length() <= 62) {
                    presenter.spendCoins(etWallet.getText().toString());
                } else{
                    // A rejected address never reaches the presenter.
                    Toast.makeText(RedeemActivity.this, "Invalid wallet address", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RedeemActivity.this, MainActivity.class));
                finish();
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the dialog is released in onStop, so it may need to be created again
                if (helpDialog == null) {
                    helpDialog = new HelpDialog();
                }
                helpDialog.show(getSupportFragmentManager(), "help_dialog");
            }
        });

        btnMoreSatoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears back to MainActivity with the extra open_offers set to true, then
                // finishes, the same pattern the pool screen uses with open_ach.
                startActivity(new Intent(RedeemActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("open_offers", true));
                finish();
            }
        });
    }

    @Override
    public void onCoolClicked() {
        congratulationsDialog.dismiss();
    }

    @Override
    public void showNotEnoughCoins() {
        oopsDialog.show(getSupportFragmentManager(), "not_enough");
    }

    @Override
    public void showRedeemSuccess() {
        // The address field is emptied before the dialog appears. Its length is then 0, so a
        // second tap on redeem fails the 4-character check until a new address is typed.
        etWallet.setText("");
        congratulationsDialog.show(getSupportFragmentManager(), "congr_redeem");
    }

    @Override
    public void showText(String text) {
        // The balance text from the presenter is shown as given, with no formatting here.
        tvSatoshi.setText(text);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the help dialog is released here; the congratulations and oops dialogs are final
        // and last as long as the activity.
        helpDialog = null;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(RedeemActivity.this, MainActivity.class));
        finish();
    }
}
