// Stand-in for android-pdf-viewer OnPageChangeListener: the page now shown, of the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
