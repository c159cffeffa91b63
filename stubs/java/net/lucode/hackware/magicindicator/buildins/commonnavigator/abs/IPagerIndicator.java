// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the
// members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Drawn over the navigator's titles; told the title of the selected page. */
public interface IPagerIndicator {

    void onPageSelected(View selectedTitle);
}
