package com.galsanex.gfdagent.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galsanex.gfdagent.sdk.MDTDTools;
import com.galsanex.gfdagent.sdk.net.ByteArrayRequest;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * PDF 查看页：下载 extra pdfUrl 的文件，逐页显示；标题为 extra pdfTitle。
 */
public class PDFActivity extends Activity {

    private LinearLayout pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("pdfTitle"));
        ScrollView scroll = new ScrollView(this);
        pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
        scroll.addView(pages);
        setContentView(scroll);
        VolleyUtil.addRequest(new ByteArrayRequest(getIntent().getStringExtra("pdfUrl"), new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                show(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(PDFActivity.this, "文件下载失败，请稍后再试");
            }
        }));
    }

    private void show(byte[] pdf) {
        File file = new File(getCacheDir(), "gfd_view.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf);
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                PdfRenderer renderer = new PdfRenderer(fd);
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        Bitmap bitmap;
                        try {
                            bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        } finally {
                            page.close();
                        }
                        ImageView view = new ImageView(this);
                        view.setAdjustViewBounds(true);
                        view.setImageBitmap(bitmap);
                        pages.addView(view);
                    }
                } finally {
                    renderer.close();
                }
            }
        } catch (Exception e) {
            MDTDTools.reportException(this, e);
            ToastUtils.showShort(this, "文件无法打开");
        }
    }
}
