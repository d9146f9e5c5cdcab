// Stand-in for android-pdf-viewer PDFView: renders the file's pages with PDFBox into Bitmaps, shows them one under another and reports the page count and the page in view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int currentPage = -1;
    private OnPageChangeListener pageChangeListener;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (int i = pages.getChildCount() - 1; i >= 0; i--) {
                    if (pages.getChildAt(i).getTop() <= scrollY) {
                        showPage(i);
                        return;
                    }
                }
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void showPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (scrollHandle != null) {
            scrollHandle.setPageNum(page + 1);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void show(List<Bitmap> bitmaps, OnLoadCompleteListener loadListener) {
        pages.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            page.setImageBitmap(bitmap);
            pages.addView(page, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        pageCount = bitmaps.size();
        currentPage = -1;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        if (loadListener != null) {
            loadListener.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            showPage(0);
        }
    }

    public class Configurator {
        private final File file;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private boolean annotationRendering;
        private ScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            // The flag is stored but never read, so annotations get no special drawing here,
            // unlike android-pdf-viewer, which passes it to its renderer to draw annotations.
            annotationRendering = enable;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            handle = scrollHandle;
            return this;
        }

        public void load() {
            final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                    try (PDDocument document = Loader.loadPDF(file)) {
                        PDFRenderer renderer = new PDFRenderer(document);
                        for (int i = 0; i < document.getNumberOfPages(); i++) {
                            // Every page is rendered up front at the view's width, with no zoom,
                            // unlike android-pdf-viewer, which renders the visible page parts on
                            // demand and lets the user zoom.
                            BufferedImage image = renderer.renderImage(i, width / document.getPage(i).getMediaBox().getWidth());
                            int w = image.getWidth(), h = image.getHeight();
                            bitmaps.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
                        }
                    } catch (Throwable e) {
                        // A failure is only logged and no listener is called, whereas
                        // android-pdf-viewer passes the error to an onError listener.
                        Log.e("PDFView", "cannot open " + file, e);
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pageChangeListener = onPageChangeListener;
                            scrollHandle = handle;
                            show(bitmaps, onLoadCompleteListener);
                        }
                    });
                }
            }, "PDFView").start();
        }
    }
}
