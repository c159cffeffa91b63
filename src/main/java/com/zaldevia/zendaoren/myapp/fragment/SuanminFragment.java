/*
 * Menu screen of ten tappable rows, each opening its own activity. initView registers the fragment
 * itself as the click listener on every row, and onClick maps the clicked view's id to the
 * activity to start. The host is cast to MainActivity and used as the Context for each Intent, so
 * this fragment has to be hosted by MainActivity. initData is called after initView but has an
 * empty body.
 */
package com.zaldevia.zendaoren.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.myapp.activity.BaziActivity;
import com.zaldevia.zendaoren.myapp.activity.CarActivity;
import com.zaldevia.zendaoren.myapp.activity.ChenguActivity;
import com.zaldevia.zendaoren.myapp.activity.DayLuckActivity;
import com.zaldevia.zendaoren.myapp.activity.MainActivity;
import com.zaldevia.zendaoren.myapp.activity.NameQiActivity;
import com.zaldevia.zendaoren.myapp.activity.NameTestActivity;
import com.zaldevia.zendaoren.myapp.activity.PhoneActivity;
import com.zaldevia.zendaoren.myapp.activity.XinzuoActivity;
import com.zaldevia.zendaoren.myapp.activity.ZhanbuActivity;
import com.zaldevia.zendaoren.myapp.activity.ZiweiActivity;

public class SuanminFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set once in onCreateView and used only as the Context for the launch intents.
     */
    MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suanmin_fragment, container, false);
        // Throws ClassCastException if the hosting activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        initView(view);
        initData();
        return view;
    }

    /**
     * Each of rl1 to rl10 must exist in suanmin_fragment, because a missing id gives null from
     * findViewById and the setOnClickListener call below would throw.
     */
    private void initView(View view) {
        RelativeLayout rl1 = view.findViewById(R.id.rl1);
        RelativeLayout rl2 = view.findViewById(R.id.rl2);
        RelativeLayout rl3 = view.findViewById(R.id.rl3);
        RelativeLayout rl4 = view.findViewById(R.id.rl4);
        RelativeLayout rl5 = view.findViewById(R.id.rl5);
        RelativeLayout rl6 = view.findViewById(R.id.rl6);
        RelativeLayout rl7 = view.findViewById(R.id.rl7);
        RelativeLayout rl8 = view.findViewById(R.id.rl8);
        RelativeLayout rl9 = view.findViewById(R.id.rl9);
        RelativeLayout rl10 = view.findViewById(R.id.rl10);
        // Every row shares this one listener, so the row-to-screen mapping lives only in the
        // switch in onClick.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        rl8.setOnClickListener(this);
        rl9.setOnClickListener(this);
        rl10.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * To add a row, give it an id in the layout, register it in initView, and add a case here;
     * both steps are needed for a tap to do anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                startActivity(new Intent(activity, NameTestActivity.class));
                break;
            case R.id.rl2:
                startActivity(new Intent(activity, BaziActivity.class));
                break;
            case R.id.rl3:
                startActivity(new Intent(activity, PhoneActivity.class));
                break;
            case R.id.rl4:
                startActivity(new Intent(activity, CarActivity.class));
                break;
            case R.id.rl5:
                startActivity(new Intent(activity, ZiweiActivity.class));
                break;
            case R.id.rl6:
                startActivity(new Intent(activity, ZhanbuActivity.class));
                break;
            case R.id.rl7:
                startActivity(new Intent(activity, DayLuckActivity.class));
                break;
            case R.id.rl8:
                startActivity(new Intent(activity, NameQiActivity.class));
                break;
            case R.id.rl9:
                startActivity(new Intent(activity, ChenguActivity.class));
                break;
            case R.id.rl10:
                startActivity(new Intent(activity, XinzuoActivity.class));
                break;
            // Ids not listed above are ignored, so a row registered in initView without a case
            // does nothing when tapped.
            default:
                break;
        }
    }
}
