package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints the file given as the intent's data (a file:// Uri typed application/pdf) through
 * Android's PrintManager. The file's bytes are handed over unchanged, and the screen closes once
 * the print job is done or cancelled.
 */
public class PrintDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final File file = new File(getIntent().getData().getPath());
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		PrintJob job = printManager.print(file.getName(), new PrintDocumentAdapter() {

			@Override
			public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
					CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
				if (cancellationSignal.isCanceled()) {
					callback.onLayoutCancelled();
					return;
				}
				callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
						.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
			}

			@Override
			public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
					CancellationSignal cancellationSignal, WriteResultCallback callback) {
				try (InputStream in = new FileInputStream(file);
						OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
					copyFile(in, out);
					in.close();
					out.close();
					callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
				} catch (IOException e) {
					callback.onWriteFailed(e.getMessage());
				}
			}

			// The print framework ties the job to this activity, so it is closed only here.
			@Override
			public void onFinish() {
				finish();
			}
		}, null);
		// No print job means the device has no print service; nothing will call onFinish then.
		if (job == null) {
			finish();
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
