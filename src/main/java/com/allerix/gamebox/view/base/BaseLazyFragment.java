package com.allerix.gamebox.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Calls onLazyLoad once, as soon as the view exists and the fragment is visible to the user: a
 * ViewPager page when it is selected, a fragment added on its own at once.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean viewCreated, loaded;

    public abstract void onLazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
