/*
 * Hosts both tabs' fragments in the same container, fl_main, at once and switches between them
 * with show and hide, so each keeps its view and state while hidden. showTab also recolours the
 * two tab labels to mark the active one.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.myapp.fragment.LinxiaFragment;
import com.zaldevia.zendaoren.myapp.fragment.SuanminFragment;

/**
 * Two tabs, news (LinxiaFragment) and fortune (SuanminFragment), switched by the bar at the bottom, which shows one
 * and hides the other.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_tab_linxia, tv_tab_suanmin;
    LinxiaFragment linxiaFragment;
    SuanminFragment suanminFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_tab_linxia = findViewById(R.id.tv_tab_linxia);
        tv_tab_suanmin = findViewById(R.id.tv_tab_suanmin);
        tv_tab_linxia.setOnClickListener(this);
        tv_tab_suanmin.setOnClickListener(this);
        linxiaFragment = new LinxiaFragment();
        suanminFragment = new SuanminFragment();
        // commitNow adds both fragments synchronously, so they are attached before showTab's
        // show/hide transaction runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, linxiaFragment)
                .add(R.id.fl_main, suanminFragment)
                .commitNow();
        showTab(true);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab labels have this listener. A tap on tv_tab_linxia selects the news tab;
        // any other view, which here is tv_tab_suanmin, selects the fortune tab.
        showTab(v.getId() == R.id.tv_tab_linxia);
    }

    private void showTab(boolean linxia) {
        if (linxia) {
            getSupportFragmentManager().beginTransaction().show(linxiaFragment).hide(suanminFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(suanminFragment).hide(linxiaFragment).commit();
        }
        // The active label is drawn in #ec6838 and the other in #999999.
        tv_tab_linxia.setTextColor(Color.parseColor(linxia ? "#ec6838" : "#999999"));
        tv_tab_suanmin.setTextColor(Color.parseColor(linxia ? "#999999" : "#ec6838"));
    }
}
