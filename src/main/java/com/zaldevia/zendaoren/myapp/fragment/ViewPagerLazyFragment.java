package com.zaldevia.zendaoren.myapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Calls onFirstUserVisible() once, the first time the fragment's view exists while the user can see it: in a
 * ViewPager when its page becomes the current one, at once for a fragment shown outside a pager.
 */
public class ViewPagerLazyFragment extends Fragment {
    private boolean viewCreated;
    private boolean firstVisibleDone;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (viewCreated && getUserVisibleHint() && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }
}
