// Stand-in for Banner 1.4's click listener (com.youth.banner.listener.OnBannerListener): told the
// position, in the image list, of the page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
