package com.zenviren.kaushalya;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Built-in PDF viewer, opened when no installed app handles application/pdf. The
 * "net.sf.andpdf.extra.PDFFILENAME" extra is either a Uri of a remote file, which is first
 * downloaded to the cache dir, or a String path of a local file. Every page is drawn with
 * PdfRenderer at screen width and shown top to bottom.
 */
public class PdfViewingActivity extends Activity {

	public static final String EXTRA_PDFFILENAME = "net.sf.andpdf.extra.PDFFILENAME";

	TextView header_tv;
	ImageView backarrow;
	LinearLayout pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_viewer);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		pages = (LinearLayout) findViewById(R.id.pdf_pages);
		// Started with a plain startActivity, so the back arrow simply closes this screen.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Object extra = getIntent().getExtras().get(EXTRA_PDFFILENAME);
		if (extra instanceof Uri) {
			header_tv.setText(((Uri) extra).getLastPathSegment());
		} else {
			header_tv.setText(new File(String.valueOf(extra)).getName());
		}
		new RenderPdf().execute(extra);
	}

	/**
	 * Fetches the file when needed and renders its pages off the main thread. Returns null when
	 * the file can't be had or read as a PDF, or its pages don't fit in memory.
	 */
	private class RenderPdf extends AsyncTask<Object, Void, List<Bitmap>> {

		@Override
		protected List<Bitmap> doInBackground(Object... params) {
			try {
				File file;
				if (params[0] instanceof Uri) {
					Uri uri = (Uri) params[0];
					if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
						file = new File(getCacheDir(), uri.getLastPathSegment());
						InputStream in = new URL(uri.toString()).openConnection().getInputStream();
						try {
							OutputStream out = new FileOutputStream(file);
							try {
								copyFile(in, out);
							} finally {
								out.close();
							}
						} finally {
							in.close();
						}
					} else {
						file = new File(uri.getPath());
					}
				} else {
					file = new File(String.valueOf(params[0]));
				}

				List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				int width = getResources().getDisplayMetrics().widthPixels;
				PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
				for (int i = 0; i < renderer.getPageCount(); i++) {
					PdfRenderer.Page page = renderer.openPage(i);
					// Keeps the page's aspect ratio at the screen width.
					Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(Color.WHITE);
					page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
					page.close();
					bitmaps.add(bitmap);
				}
				renderer.close();
				return bitmaps;
			} catch (Exception | OutOfMemoryError e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Bitmap> bitmaps) {
			if (bitmaps == null) {
				Toast.makeText(PdfViewingActivity.this, "Unable to open the PDF file", Toast.LENGTH_LONG).show();
				return;
			}
			for (Bitmap bitmap : bitmaps) {
				ImageView page = new ImageView(PdfViewingActivity.this);
				page.setAdjustViewBounds(true);
				page.setImageBitmap(bitmap);
				pages.addView(page);
			}
		}
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
