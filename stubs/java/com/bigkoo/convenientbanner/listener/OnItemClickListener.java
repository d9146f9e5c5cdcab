// Stand-in for ConvenientBanner 2.0.5 OnItemClickListener: a tap on the page at a position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
