/*
 * Lets the user join one of two pools: tapping clBig asks PoolChangePresenter for pool 0, and
 * tapping clSmall asks for pool 1. The presenter answers through the MiningCallback methods.
 * Either answer shows a toast, reopens MainActivity with this activity's extras and finishes.
 * setView runs in onCreate after binding, before any tap can reach the presenter.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.PoolChangePresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.MiningCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChoosePoolActivity extends BaseActivity implements MiningCallback{

    private final PoolChangePresenter poolPresenter = new PoolChangePresenter();

    @BindView(R.id.clSmallPool)LinearLayout clSmall;
    @BindView(R.id.clBigPool)LinearLayout clBig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pool);

        ButterKnife.bind(this);
        poolPresenter.setView(this);

        clBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clBig sends 0 and clSmall sends 1, so swapping these numbers swaps which pool
                // the presenter joins.
                poolPresenter.changePool(0);
            }
        });

        clSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolPresenter.changePool(1);
            }
        });

    }

    @Override
    public void onPoolChangeFailed() {
        Toast.makeText(this, "An error occured, please try again", Toast.LENGTH_SHORT).show();

        // putExtras copies every extra of the incoming intent, so boolean flags that MainActivity
        // reads in onCreate, such as pool_revenue, pass through this screen if they were set.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    public void onPoolChanged() {
        Toast.makeText(this, "You've successfully joined this pool!", Toast.LENGTH_SHORT).show();

        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    /**
     * The body is empty and super is not called, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
