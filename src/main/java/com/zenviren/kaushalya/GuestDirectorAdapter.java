package com.zenviren.kaushalya;

import android.content.Context;

import java.util.List;

/**
 * The director's desk rows of the guest screens; they show as DirectorDeskAdapter shows them.
 * globals is taken as the guest screens pass it.
 */
public class GuestDirectorAdapter extends DirectorDeskAdapter {

	public GuestDirectorAdapter(Context context, int layout, List<NotificationsRowItem> items, String filesUrl,
			Globals globals) {
		super(context, layout, items, filesUrl);
	}
}
