// Stand-in for android-pdf-viewer ScrollHandle: a marker placed on the PDFView that shows the current page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);
}
