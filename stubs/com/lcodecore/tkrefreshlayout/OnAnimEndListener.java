// Stand-in for TwinklingRefreshLayout's animation end callback
// (com.lcodecore.tkrefreshlayout.OnAnimEndListener): a header calls it when its finish animation ends.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {

    void onAnimEnd();
}
